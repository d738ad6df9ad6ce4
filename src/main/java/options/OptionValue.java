package options;

/** The value of an option. */
public interface OptionValue {
}
