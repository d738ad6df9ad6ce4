package app.cast;

/** The value of OptionsRecord's options field. */
public final class OptionsEntry {
}
