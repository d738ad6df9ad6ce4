/*
 * The variant-3 message. When the class loads, its default instance is registered with
 * ProtoMessage, and VariantMessage's dispatch calls the two overrides for new messages and that
 * default.
 */
package app.cast;

/** One of the three messages that ProtoWrapper(int) builds. */
public final class ThirdVariantMessage extends VariantMessage {
    /**
     * Must stay above the static block: static initializers run in source order, so the instance
     * exists before it is registered.
     */
    private static final ThirdVariantMessage DEFAULT_INSTANCE = new ThirdVariantMessage();

    static {
        ProtoMessage.registerDefaultInstance(ThirdVariantMessage.class, DEFAULT_INSTANCE);
    }

    private ThirdVariantMessage() {
        super(3);
    }

    @Override
    VariantMessage newMessage() {
        return new ThirdVariantMessage();
    }

    @Override
    VariantMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ThirdVariantMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
