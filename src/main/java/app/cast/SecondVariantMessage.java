/*
 * The variant-2 message. When the class loads, the static block registers DEFAULT_INSTANCE with
 * ProtoMessage, and VariantMessage's dispatch calls the two overrides to get new messages and the
 * default.
 */
package app.cast;

/** One of the three messages that ProtoWrapper(int) builds. */
public final class SecondVariantMessage extends VariantMessage {
    /**
     * Declared above the static block so it is built before it is registered; static initializers
     * run in source order.
     */
    private static final SecondVariantMessage DEFAULT_INSTANCE = new SecondVariantMessage();

    static {
        ProtoMessage.registerDefaultInstance(SecondVariantMessage.class, DEFAULT_INSTANCE);
    }

    private SecondVariantMessage() {
        super(2);
    }

    @Override
    VariantMessage newMessage() {
        return new SecondVariantMessage();
    }

    @Override
    VariantMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SecondVariantMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
