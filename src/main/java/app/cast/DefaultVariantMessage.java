/*
 * Holds one shared instance, created and registered with ProtoMessage when the class is
 * initialised, and registration marks it immutable. newMessage gives a fresh instance on each
 * call, while defaultInstance and getDefaultInstance always return the shared one.
 */
package app.cast;

/** One of the three messages that ProtoWrapper(int) builds. */
public final class DefaultVariantMessage extends VariantMessage {
    private static final DefaultVariantMessage DEFAULT_INSTANCE = new DefaultVariantMessage();

    static {
        ProtoMessage.registerDefaultInstance(DefaultVariantMessage.class, DEFAULT_INSTANCE);
    }

    private DefaultVariantMessage() {
        super(1);
    }

    @Override
    VariantMessage newMessage() {
        return new DefaultVariantMessage();
    }

    @Override
    VariantMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultVariantMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
