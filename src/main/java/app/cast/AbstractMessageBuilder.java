package app.cast;

/** Base of the message builders. */
public abstract class AbstractMessageBuilder<MessageType, BuilderType> {
}
