/*
 * Keeps the caller's array itself in a public field, without copying it.
 */
package core;

/** A source over a byte array. */
public final class ByteArraySource implements Source {
    public final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }
}
