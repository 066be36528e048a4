// Stand-in for outside code (Google Play services), written for this project.
package common;

/**
 * Null-safe equality.
 */
public class Equality {
    /**
     * True if both are null or a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
