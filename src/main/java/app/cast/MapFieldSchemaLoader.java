package app.cast;

public final class MapFieldSchemaLoader {
    public static final int SCHEMA_VERSION;

    static {
        SCHEMA_VERSION = 0;
        try {
            Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor()
                    .newInstance();
        } catch (Exception e) {
            // ignored when the full schema is not available
        }
        new MapLayoutSchema();
    }
}
