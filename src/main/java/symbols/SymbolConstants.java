/*
 * Two distinct marker objects, each equal only to itself and told apart by identity.
 */
package symbols;

/** Stands for the enum-value checker that a message layout of app.cast names; the layouts are only held, never parsed. */
public final class SymbolConstants {
    public static final Object MIXED_FIELDS_ENTRY = new Object();
    public static final Object NESTED_FIELDS_ENTRY = new Object();
}
