package d6;

/** Stand-in for the WhisperLink SDK's DescriptionFilter (not served): matches services by id (null: any). */
public class i_2 {
    public final String a;

    public i_2(String sid) {
        a = sid;
    }
}
