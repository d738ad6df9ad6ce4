package x5;

/** Stand-in for the WhisperLink SDK's WPProcessor (not served): a service or callback that a server holds. */
public interface h_2 {
}
