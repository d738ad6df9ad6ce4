/*
 * Subclasses give their variant number, a new instance and their default instance, and
 * dynamicMethod answers ProtoMessage's numbered requests from those three.
 */
package app.cast;

/** The three messages that ProtoWrapper(int) builds; each is its own message type, built by ProtoWrapper(variant). */
abstract class VariantMessage extends ProtoMessage implements MessageMarker {
    private final int variant;

    VariantMessage(int variant) {
        this.variant = variant;
    }

    abstract VariantMessage newMessage();

    abstract VariantMessage defaultInstance();

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method) {
            case 1:
                // The answer is always byte 1, whatever the message holds.
                return (byte) 1;
            case 3:
                // The layout pairs this class's default instance with an empty info string and an
                // empty object array.
                return new RawMessageLayout(defaultInstance(), "", new Object[0]);
            case 4:
                return newMessage();
            case 5:
                // The builder takes the subclass's own number, e.g. SecondVariantMessage gives
                // ProtoWrapper(2).
                return new ProtoWrapper(variant);
            case 6:
                return defaultInstance();
            default:
                // Any other code, such as 2, yields null.
                return null;
        }
    }
}
