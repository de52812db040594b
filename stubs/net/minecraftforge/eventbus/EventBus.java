// Stand-in for Forge 47's EventBus: calls the @SubscribeEvent methods registered with it, in the order they were registered.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private record Listener(Object owner, Method method) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) {
                listeners.add(new Listener(target, m));
            }
        }
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(l -> l.owner() == target);
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in registration order and keep running after a cancel, unlike Forge, which
        // sorts them by priority and skips a cancelled event for listeners not marked
        // receiveCanceled.
        for (Listener l : listeners) {
            if (l.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    l.method().invoke(l.owner() instanceof Class<?> ? null : l.owner(), event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
