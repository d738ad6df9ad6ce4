/*
 * Abstract contract for unknown-field sets: read them from a message, write them back, merge two
 * of them, size them in normal or message-set encoding, and freeze a message.
 */
package app.cast;

/** The operations on the unknown fields of a message. */
public abstract class SchemaBase {
    public abstract int getSerializedSize(Object fields);

    public abstract int getSerializedSizeAsMessageSet(Object fields);

    public abstract Object getUnknownFields(Object message);

    public abstract void makeImmutable(Object message);

    public abstract Object merge(Object destFields, Object srcFields);

    public abstract void setUnknownFields(Object message, Object fields);

    public abstract void discardBuilder();
}
