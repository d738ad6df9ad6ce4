package app.cast;

/** Element type of a repeated message field, named in a message layout. */
public final class LongNested {
}
