/*
 * Defines integer constant NONE as zero, assigned inside a static initializer.
 */
package app.cast;

import java.util.logging.Logger;

public final class Constants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(Constants.class.getName());
    }
}
