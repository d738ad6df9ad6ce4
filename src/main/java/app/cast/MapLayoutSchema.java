package app.cast;

/** The schema of map fields in the lite runtime. */
public class MapLayoutSchema {
}
