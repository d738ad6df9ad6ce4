/*
 * Every message starts mutable, with no unknown fields. registerDefaultInstance freezes a class's
 * default instance and stores it in a process-wide map keyed by class. defaultInstanceOf
 * initialises the class before reading the map, so the class's static block has registered by
 * then, and it returns null for a class that never registers.
 */
package app.cast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the generated messages: a mutable instance until it is built, its unknown fields, and the registered default instances. */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends GeneratedMessageBuilder<M, B>> {
    /**
     * Lookups from several threads need no lock, and a second registration for the same class
     * replaces the first.
     */
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;
    private boolean mutable = true;

    // 1: initialization state, 2: record it, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    public abstract Object dynamicMethod(ProtoMessage message, int method);

    public boolean isMutable() {
        return mutable;
    }

    public void markImmutable() {
        mutable = false;
    }

    public static void registerDefaultInstance(Class cls, ProtoMessage defaultInstance) {
        defaultInstance.markImmutable();
        DEFAULT_INSTANCES.put(cls, defaultInstance);
    }

    public static ProtoMessage defaultInstanceOf(Class<? extends ProtoMessage> cls) throws ClassNotFoundException {
        // the class registers its default instance when it is initialised
        Class.forName(cls.getName(), true, cls.getClassLoader());
        return DEFAULT_INSTANCES.get(cls);
    }
}
