// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer (values are not sent, so no codec).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
