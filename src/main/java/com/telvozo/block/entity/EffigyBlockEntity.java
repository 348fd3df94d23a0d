package com.telvozo.block.entity;

import com.telvozo.export.EffigyPaths;
import com.telvozo.export.SavedModelFile;
import com.telvozo.init.TelvoZoModBlockEntities;
import com.telvozo.init.TelvoZoModDataComponents;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Entité posée : mémorise le nom de l'effigie 3D à rendre ; son modèle est lu dans le
 * dossier 3D du monde (voir {@link EffigyPaths}), sous {@code « nom »/model.json}. Le nom
 * est aussi exposé comme composant de données de l'item.
 */
public class EffigyBlockEntity extends BlockEntity {
    /**
     * Empty means no effigy is assigned. It is never null, because loadAdditional reads "" for a
     * missing key.
     */
    private String modelName = "";
    /**
     * Calculés quand le nom du modèle change (voir {@link #setModelName}) et persistés
     * (voir {@link #saveAdditional}).
     */
    private boolean hasBottomHalf = true;
    private boolean hasTopHalf = true;

    public EffigyBlockEntity(BlockPos pos, BlockState state) {
        super(TelvoZoModBlockEntities.EFFIGY.get(), pos, state);
    }

    public String modelName() {
        return modelName;
    }

    /** Voir {@link #hasBottomHalf}. */
    public boolean hasBottomHalf() {
        return hasBottomHalf;
    }

    /** Voir {@link #hasBottomHalf}. */
    public boolean hasTopHalf() {
        return hasTopHalf;
    }

    public void setModelName(String name) {
        this.modelName = name;
        // Halves are computed only on the server, where the world folder can be reached. The
        // client receives the server's values through the update tag instead.
        if (!name.isEmpty() && level instanceof ServerLevel serverLevel) {
            try {
                // Reads model.json inside the folder named after the effigy, under the world's 3D
                // directory.
                Path modelJson = EffigyPaths.resolve3dDir(serverLevel.getServer().getWorldPath(LevelResource.ROOT))
                        .resolve(name).resolve("model.json");
                List<SavedModelFile.Element> elements = SavedModelFile.read(modelJson);
                SavedModelFile.Halves halves = SavedModelFile.occupiedHalves(elements);
                this.hasBottomHalf = halves.bottom();
                this.hasTopHalf = halves.top();
            } catch (IOException e) {
                // Modèle illisible : repli sur « les deux moitiés ».
                this.hasBottomHalf = true;
                this.hasTopHalf = true;
            }
        } else {
            // Both halves true is the same default used by the field initialisers and by the
            // unreadable-model case.
            this.hasBottomHalf = true;
            this.hasTopHalf = true;
        }
        // Runs after the halves are set, so the save and the client packet both include them.
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("ModelName", modelName);
        tag.putBoolean("HasBottom", hasBottomHalf);
        tag.putBoolean("HasTop", hasTopHalf);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        modelName = tag.getString("ModelName");
        // Saves without HasBottom or HasTop load as true, matching the default, instead of
        // getBoolean's false.
        hasBottomHalf = !tag.contains("HasBottom") || tag.getBoolean("HasBottom");
        hasTopHalf = !tag.contains("HasTop") || tag.getBoolean("HasTop");
    }

    /** Envoie au client les mêmes données que celles sauvegardées. */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        // Only the name becomes the EFFIGY_NAME component. The halves are recomputed whenever a
        // name is set.
        builder.set(TelvoZoModDataComponents.EFFIGY_NAME.get(), modelName);
    }

    @Override
    public void removeComponentsFromTag(CompoundTag tag) {
        super.removeComponentsFromTag(tag);
        // ModelName already travels as the component, so it is removed from the item's
        // block-entity data. HasBottom and HasTop stay.
        tag.remove("ModelName");
    }

    /** Filet de sécurité : si le fichier de l'effigie a disparu, la pose redevient vierge. */
    @Override
    public void onLoad() {
        super.onLoad();
        // Clearing through setModelName also resets both halves to true, marks the entity for
        // saving and notifies clients.
        if (!modelName.isEmpty()
                && level instanceof ServerLevel serverLevel
                && !EffigyPaths.exists3d(serverLevel.getServer().getWorldPath(LevelResource.ROOT), modelName)) {
            setModelName("");
        }
    }
}
