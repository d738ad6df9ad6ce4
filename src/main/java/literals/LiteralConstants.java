/*
 * A single distinct marker object that matters only by its identity.
 */
package literals;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class LiteralConstants {
    public static final Object MIXED_FIELDS_ENTRY = new Object();
}
