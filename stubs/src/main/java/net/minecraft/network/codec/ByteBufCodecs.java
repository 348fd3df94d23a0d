// Stand-in for the host's net.minecraft.network.codec.ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    // Seven bits per byte, low bits first; the high bit says another byte follows.
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int rest = value;
        for (; (rest & ~0x7F) != 0; rest >>>= 7) buf.writeByte(rest & 0x7F | 0x80);
        buf.writeByte(rest);
    }, buf -> {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    });
    // Byte length as a VarInt, then the UTF-8 bytes.
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, text) -> {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        int length = VAR_INT.decode(buf);
        String text = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return text;
    });
}
