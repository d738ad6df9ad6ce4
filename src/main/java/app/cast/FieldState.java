/*
 * count is static, so one counter is shared by the whole process.
 */
package app.cast;

/** The extension fields of an extendable message. */
public final class FieldState {
    public static int count;
}
