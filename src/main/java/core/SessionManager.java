/*
 * Each manager owns one registry whose ids sit in a HashSet, so duplicates collapse and releasing
 * an absent id does nothing.
 */
package core;

import java.util.HashSet;
import java.util.Set;

/** Keeps the ids of the open sessions. */
public class SessionManager {
    public final Registry registry = new Registry();

    /** The open session ids. */
    public static final class Registry {
        public final Set<String> ids = new HashSet<>();

        public void release(String id) {
            ids.remove(id);
        }
    }
}
