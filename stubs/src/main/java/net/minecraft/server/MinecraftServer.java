// Stand-in for the host's net.minecraft.server.MinecraftServer: only its world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.getId()).normalize(); }
}
