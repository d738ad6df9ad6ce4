/*
 * RawMessageLayout returns PROTO2 when the first flag bit of its info string is set.
 */
package app.cast;

/** The syntax a message layout was generated from. */
public enum LayoutSchema {
    PROTO2,
    PROTO3
}
