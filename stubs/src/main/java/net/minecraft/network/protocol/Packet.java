// Stand-in for the host's net.minecraft.network.protocol.Packet (packets are built, never sent).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
