/*
 * Each field is a distinct object that equals only itself, so it matters only by identity.
 */
package handles;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class HandleConstants {
    public static final Object BOOLEAN_ENTRY = new Object();
    public static final Object NESTED_FIELDS_ENTRY = new Object();
}
