/*
 * Mutable option store with two key-indexed maps, one for values and one for override flags.
 */
package options;

import java.util.HashMap;
import java.util.Map;

/** Option values by key, and the keys set over the defaults. */
public class Options {
    public final Map<String, OptionValue> values = new HashMap<>();
    public final Map<String, Boolean> overrides = new HashMap<>();

    public Options copy() {
        // The copy gets its own maps, so later puts do not leak between them, but the OptionValue
        // objects are shared.
        Options copy = new Options();
        copy.values.putAll(values);
        copy.overrides.putAll(overrides);
        return copy;
    }

    public void set(String key, OptionValue value) {
        // Replaces any earlier value for the key and leaves overrides untouched.
        values.put(key, value);
    }
}
