/*
 * Resolves layout information for a message class by asking that class's registered default
 * instance for it through dynamicMethod code 3. One shared instance serves all callers.
 */
package app.cast;

public final class MessageLayoutFactory implements MessageLayoutProvider {
    public static final MessageLayoutFactory INSTANCE = new MessageLayoutFactory();

    @Override
    public final MessageLayout getLayout(Class messageClass) {
        if (!ProtoMessage.class.isAssignableFrom(messageClass)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageClass.getName()));
        }
        try {
            return (MessageLayout) ProtoMessage.defaultInstanceOf(messageClass.asSubclass(ProtoMessage.class)).dynamicMethod(null, 3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(messageClass.getName()), e);
        }
    }

    @Override
    public final boolean isSupported(Class messageClass) {
        return ProtoMessage.class.isAssignableFrom(messageClass);
    }
}
