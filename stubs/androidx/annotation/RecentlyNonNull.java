// Stand-in for outside code (Google Play services), written for this project.
package androidx.annotation;

/**
 * Marks a value that is never null.
 */
public @interface RecentlyNonNull {
}
