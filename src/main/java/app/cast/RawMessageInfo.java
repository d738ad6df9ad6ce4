/*
 * Adds nothing to RawMessageLayout: the constructor passes all three arguments to it unchanged.
 */
package app.cast;

/** A RawMessageLayout, as the GeneratedMessage classes name it. */
public final class RawMessageInfo extends RawMessageLayout {
    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
