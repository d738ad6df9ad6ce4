package w5;

/** Stand-in for the WhisperLink SDK's service Description (not served): the service id. */
public class c_2 {
    public String a;

    public c_2(String sid) {
        a = sid;
    }
}
