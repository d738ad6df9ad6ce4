/*
 * Single-method interface that turns one option value into an Options set.
 */
package options;

/** Makes options from a value. */
public interface OptionTransform {
    Options apply(OptionValue value);
}
