package w5;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the WhisperLink SDK's Device (not served): a device's uuid, name and routes (explorer id to route). */
public class f_2 {
    public String a;
    public String k;
    public Map<String, r0_2> x = new HashMap<>();

    public f_2(String uuid, String name) {
        k = uuid;
        a = name;
    }
}
