/*
 * Builder over OptionsRecord that reads and writes its options entry through the wrapped record
 * instance.
 */
package app.cast;

public final class OptionsMessage extends GeneratedMessageBuilder implements MessageMarker {
    public OptionsMessage() {
        super(OptionsRecord.getDefaultInstance());
    }
    public final OptionsEntry getOptions() {
        return ((OptionsRecord) instance).getOptions();
    }

    public final void setOptions(OptionsEntry value) {
        // Called before each write into the record.
        ensureMutable();
        OptionsRecord.setOptions((OptionsRecord) instance, value);
    }

    /**
     * The argument is ignored; both constructors start from the same default.
     */
    public OptionsMessage(int dummy) {
        super(OptionsRecord.getDefaultInstance());
    }
}
