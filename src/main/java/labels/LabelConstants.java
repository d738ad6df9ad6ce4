/*
 * A single distinct marker object that matters only by its identity.
 */
package labels;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class LabelConstants {
    public static final Object INT_FIELDS_ENTRY = new Object();
}
