package w5;

/** Stand-in for the WhisperLink SDK's Route (not served): one way to reach a device. */
public class r0_2 {
}
