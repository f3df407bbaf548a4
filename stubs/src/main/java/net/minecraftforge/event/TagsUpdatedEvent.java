// Stand-in for Forge (stubs/): fired once the server has loaded (bound) the data packs' tags.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {
}
