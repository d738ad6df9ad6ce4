/*
 * A single distinct marker object that matters only by its identity.
 */
package trailingverify;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class TrailingFieldVerifier {
    public static final Object INSTANCE = new Object();
}
