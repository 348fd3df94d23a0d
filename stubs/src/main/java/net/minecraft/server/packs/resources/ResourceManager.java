// Stand-in for the host's net.minecraft.server.packs.resources.ResourceManager: reads assets/<namespace>/<path> from the classpath.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
        if (url == null) throw new FileNotFoundException(location.toString());
        return new Resource(url);
    }
}
