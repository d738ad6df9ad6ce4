/*
 * A single distinct marker object that matters only by its identity.
 */
package tokens;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class TokenConstants {
    public static final Object BYTE_STRINGS_ENTRY = new Object();
}
