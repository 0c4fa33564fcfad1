/*
 * setDebug stores the flag in one static field shared by the whole process.
 */
package lib.core.debug;

public class DebugConfig {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
