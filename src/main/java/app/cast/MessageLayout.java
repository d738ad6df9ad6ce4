/*
 * Describes a message's layout: its schema, its proto2 flag and its field count.
 */
package app.cast;

public interface MessageLayout {
    LayoutSchema getSchema();

    boolean isProto2();

    int getFieldCount();
}
