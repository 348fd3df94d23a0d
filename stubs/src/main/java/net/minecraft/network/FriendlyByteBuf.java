// Stand-in for the host's net.minecraft.network.FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;
import java.nio.ByteOrder;
import net.minecraft.network.codec.ByteBufCodecs;

// Netty's plain delegating wrapper is not public: swapping the source's little-endian view back
// sends every call to the source, with its own indices and big-endian order.
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source.order(ByteOrder.LITTLE_ENDIAN)); }

}
