package com.telvozo.block.entity;

import com.telvozo.color.FungalColor;
import com.telvozo.init.TelvoZoModBlockEntities;
import com.telvozo.init.TelvoZoModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Entité de l'Étoffe Fongique : mémorise sa {@link FungalColor}, exposée comme composant de
 * données de l'item, comme le nom des effigies.
 */
public class FungalClothBlockEntity extends BlockEntity {
    /** NEUTRAL until the placed item or setColor gives another colour. */
    private FungalColor color = FungalColor.NEUTRAL;

    public FungalClothBlockEntity(BlockPos pos, BlockState state) {
        super(TelvoZoModBlockEntities.FUNGAL_CLOTH.get(), pos, state);
    }

    public FungalColor color() {
        return color;
    }

    /** Marks the block entity for saving and, once it is in a level, sends the colour to clients. */
    public void setColor(FungalColor color) {
        this.color = color;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Color", FungalColor.CODEC.encodeStart(NbtOps.INSTANCE, color).getOrThrow());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing or invalid colour loads as NEUTRAL.
        color = tag.contains("Color")
                ? FungalColor.CODEC.parse(NbtOps.INSTANCE, tag.get("Color")).result().orElse(FungalColor.NEUTRAL)
                : FungalColor.NEUTRAL;
    }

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

    /** Exposes the colour as the FUNGAL_COLOR component, so the item taken from the block keeps it. */
    @Override
    public void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        builder.set(TelvoZoModDataComponents.FUNGAL_COLOR.get(), color);
    }

    /** A placed cloth item gives its colour to the new block entity. */
    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput input) {
        super.applyImplicitComponents(input);
        color = input.getOrDefault(TelvoZoModDataComponents.FUNGAL_COLOR.get(), FungalColor.NEUTRAL);
    }

    @Override
    public void removeComponentsFromTag(CompoundTag tag) {
        super.removeComponentsFromTag(tag);
        tag.remove("Color");
    }
}
