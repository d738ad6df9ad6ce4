/*
 * A single distinct marker object that matters only by its identity.
 */
package tags;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class TagConstants {
    public static final Object BOOLEAN_ENTRY = new Object();
}
