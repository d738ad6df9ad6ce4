/*
 * One static mutable field shared by all callers, zero until assigned.
 */
package core;

/** Defaults of sources. */
public final class SourceDefaults {
    public static int flags;

    private SourceDefaults() {
    }
}
