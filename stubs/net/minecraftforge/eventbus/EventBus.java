// Stand-in for Forge 1.18.2's event bus (the host, absent here): written from the mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** A bus: listeners are kept in registration order and called by priority, event type and generic type. */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();
    /** Targets already registered: registering one again adds nothing (as Forge's bus does). */
    private final Set<Object> registered = new HashSet<>();

    /** type == null: a consumer added by addListener, whose event type is learnt on first delivery. */
    private static final class Listener {
        final EventPriority priority;
        final Class<?> type;
        final Type generic;
        final Consumer<Event> call;
        final Set<Class<?>> rejected = new HashSet<>();

        Listener(EventPriority priority, Class<?> type, Type generic, Consumer<Event> call) {
            this.priority = priority;
            this.type = type;
            this.generic = generic;
            this.call = call;
        }
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> start = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> k = start; k != null && k != Object.class; k = statics ? null : k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
                // Methods whose parameter count is not one, or whose parameter is not an Event,
                // are skipped silently here, while Forge's bus throws IllegalArgumentException for
                // a @SubscribeEvent method like that.
                if (a == null || Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1) continue;
                Class<?> type = m.getParameterTypes()[0];
                if (!Event.class.isAssignableFrom(type) || !seen.add(m.getName() + type.getName())) continue;
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                    generic = rawClass(p.getActualTypeArguments()[0]);
                }
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                listeners.add(new Listener(a.priority(), type, generic, e -> invoke(m, receiver, e)));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge's bus works out the consumer's event type from its lambda when the consumer is
        // added. This stub leaves the type null and learns it on delivery by catching the
        // consumer's failed cast (see castAtEntry in post).
        listeners.add(new Listener(EventPriority.NORMAL, null, null, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> now = new ArrayList<>(listeners);
        now.sort(Comparator.comparingInt(l -> l.priority.ordinal()));
        for (Listener l : now) {
            // Once the event is canceled, no later listener runs. Forge's bus still calls
            // listeners that subscribed with receiveCanceled set.
            if (event.isCanceled()) break;
            if (l.type != null) {
                if (!l.type.isInstance(event)) continue;
                if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) continue;
                l.call.accept(event);
            } else if (!l.rejected.contains(event.getClass())) {
                try {
                    l.call.accept(event);
                } catch (ClassCastException ex) {
                    if (!castAtEntry(ex, event)) throw ex;
                    l.rejected.add(event.getClass());
                }
            }
        }
        return event.isCanceled();
    }

    /** The consumer's own parameter cast failed (the event is not its type), not something inside it. */
    private static boolean castAtEntry(ClassCastException ex, Event event) {
        StackTraceElement[] st = ex.getStackTrace();
        if (st.length == 0 || ex.getMessage() == null || !ex.getMessage().contains(event.getClass().getName())) return false;
        String top = st[0].getClassName();
        return top.contains("$$Lambda") || top.equals(EventBus.class.getName());
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class<?> c) return c;
        if (t instanceof ParameterizedType p) return (Class<?>) p.getRawType();
        return Object.class;
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable c = ex.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }
}
