// Stand-in for Forge 47's IEventBus: only the members this mod and its hosts call.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    void unregister(Object target);

    /** True when a cancelable event was cancelled. */
    boolean post(Event event);
}
