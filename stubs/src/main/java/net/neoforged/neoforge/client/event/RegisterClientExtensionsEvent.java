// Stand-in for the host's net.neoforged.neoforge.client.event.RegisterClientExtensionsEvent.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class RegisterClientExtensionsEvent extends Event {
    public final Map<Item, IClientItemExtensions> items = new HashMap<>();

    /**
     * A repeated item overwrites here; NeoForge throws on duplicates.
     */
    public void registerItem(IClientItemExtensions extensions, Item... items) { for (Item item : items) this.items.put(item, extensions); }
}
