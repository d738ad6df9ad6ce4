/*
 * schemaFor builds a new Schema for one class, and every Schema shares the single UNKNOWN_FIELDS
 * helper. mergeFrom copies each instance field of that class by reflection from src onto dest. It
 * then reads both messages' unknown fields, merges them, and stores the result on dest.
 */
package app.cast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Hands out the schema that checks, freezes and merges the messages of a class. */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    private static final UnknownFieldSchema UNKNOWN_FIELDS = new UnknownFieldSchema();

    /**
     * There is no cache: two calls for the same class give two separate Schema objects.
     */
    public Schema schemaFor(Class messageClass) {
        return new Schema(messageClass);
    }

    /** The operations on the messages of one class: the fields it declares and its unknown fields. */
    public static final class Schema {
        private final Class messageClass;

        Schema(Class messageClass) {
            this.messageClass = messageClass;
        }

        // these messages have no required fields
        public boolean isInitialized(Object message) {
            return true;
        }

        public void makeImmutable(Object message) {
            UNKNOWN_FIELDS.makeImmutable(message);
        }

        public void mergeFrom(Object dest, Object src) {
            // getDeclaredFields lists only the fields declared on messageClass itself, so fields
            // inherited from a superclass are not copied.
            for (Field field : messageClass.getDeclaredFields()) {
                // Static fields belong to the class, not to either message, so they are left
                // alone.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Each field is overwritten even when src holds null or 0, e.g. a null string
                    // in src clears dest's. Object fields are assigned by reference, so afterwards
                    // dest and src point at the same objects.
                    field.set(dest, field.get(src));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The unknown fields are combined rather than replaced: dest's set is passed first and
            // src's second, and the merged set is stored back on dest.
            UNKNOWN_FIELDS.setUnknownFields(dest,
                    UNKNOWN_FIELDS.merge(UNKNOWN_FIELDS.getUnknownFields(dest), UNKNOWN_FIELDS.getUnknownFields(src)));
        }
    }
}
