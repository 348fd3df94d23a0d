package com.telvozo.block;

import com.telvozo.TelvoZoMod;
import com.telvozo.export.SavedModelFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bloc générique servant à fabriquer les blocs d'effigie « fixes » (non éditables).
 *
 * <p>La forme n'est pas un cube plein : elle est <em>calculée</em> depuis le modèle
 * <em>embarqué comme ressource du mod</em>, chargé une seule fois via
 * {@code getResourceAsStream} et lu via {@link SavedModelFile#read}. Chaque élément du
 * modèle devient une boîte de la forme.
 */
public abstract class FixedEffigyBlock extends Block {

    /** Forme calculée une fois pour toutes depuis le modèle enregistré (voir la javadoc de classe). */
    private final VoxelShape shape;

    protected FixedEffigyBlock(BlockBehaviour.Properties properties, String modelId) {
        super(properties);
        // Computed once per block instance, so getShape returns the same shape for every state and
        // position.
        this.shape = computeShape(modelId);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shape;
    }

    /**
     * Forme = union des boîtes des éléments du modèle embarqué ; repli sur un cube plein
     * si le modèle est vide ou ne peut pas être lu.
     */
    private static VoxelShape computeShape(String modelId) {
        // The leading slash makes the path absolute from the classpath root. For example, "cup"
        // gives /assets/telvozo/models/block/cup.json.
        String path = "/assets/" + TelvoZoMod.MODID + "/models/block/" + modelId + ".json";
        try (InputStream in = FixedEffigyBlock.class.getResourceAsStream(path)) {
            // getResourceAsStream returns null rather than throwing when the resource is absent.
            // Turning that null into an IOException routes it to the full-cube fallback below.
            if (in == null) {
                throw new IOException("modèle introuvable dans les ressources du mod : " + path);
            }
            List<SavedModelFile.Element> elements = SavedModelFile.read(in);
            if (elements.isEmpty()) return Shapes.block();
            // Starts from the empty shape so that the union holds exactly the element boxes.
            VoxelShape shape = Shapes.empty();
            for (SavedModelFile.Element element : elements) {
                float[] from = element.from();
                float[] to = element.to();
                shape = Shapes.or(shape, Shapes.box(
                        from[0], from[1], from[2],
                        to[0], to[1], to[2]));
            }
            // optimize merges the unioned boxes, so later shape queries work on fewer parts.
            return shape.optimize();
        } catch (IOException e) {
            TelvoZoMod.LOGGER.warn(
                    "TelvoZo: échec du calcul de la forme du bloc fixe '{}', repli sur un cube plein",
                    modelId, e);
            return Shapes.block();
        }
    }
}
