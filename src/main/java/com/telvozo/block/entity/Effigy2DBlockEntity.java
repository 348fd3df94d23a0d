/*
 * Holds the name of the 2D model shown by a placed block. It saves the name in NBT under
 * "ModelName", sends the same data to clients through the update tag and packet, and copies it to
 * the item as the EFFIGY_NAME component. setModelName is the only setter, and it marks the entity
 * dirty and pushes an update to clients. On load, the server clears the name when
 * EffigyPaths.exists3d reports no model in the world folder.
 */
package com.telvozo.block.entity;

import com.telvozo.export.EffigyPaths;
import com.telvozo.init.TelvoZoModBlockEntities;
import com.telvozo.init.TelvoZoModDataComponents;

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
 * Entité posée des effigies 2D : mémorise le nom du modèle à rendre, comme
 * {@link EffigyBlockEntity}, mais sans le calcul des moitiés occupées.
 */
public class Effigy2DBlockEntity extends BlockEntity {
    private String modelName = "";

    public Effigy2DBlockEntity(BlockPos pos, BlockState state) {
        super(TelvoZoModBlockEntities.EFFIGY_2D.get(), pos, state);
    }

    public String modelName() {
        return modelName;
    }

    public void setModelName(String name) {
        this.modelName = name;
        // Marks the entity for saving; level is null before the entity joins a world, and in that
        // case only the field changes.
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("ModelName", modelName);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // getString returns an empty string when the key is missing, so a tag without it loads
        // with no model.
        modelName = tag.getString("ModelName");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Reusing saveAdditional sends clients exactly the saved fields.
        saveAdditional(tag, registries);
        return tag;
    }

    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        // The name travels to the item as a component when the block becomes an item.
        builder.set(TelvoZoModDataComponents.EFFIGY_NAME.get(), modelName);
    }

    @Override
    public void removeComponentsFromTag(CompoundTag tag) {
        super.removeComponentsFromTag(tag);
        // The name already travels as a component, so the duplicate NBT key is removed.
        tag.remove("ModelName");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only the server checks the world folder; clearing through setModelName also updates
        // clients.
        if (!modelName.isEmpty()
                && level instanceof ServerLevel serverLevel
                && !EffigyPaths.exists3d(serverLevel.getServer().getWorldPath(LevelResource.ROOT), modelName)) {
            setModelName("");
        }
    }
}
