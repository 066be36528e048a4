package checks;

import java.util.Arrays;

/**
 * Helpers for exceptions thrown by library code.
 */
public class Checks {
    /**
     * Removes the frames of {@code className} from t's stack trace and returns t.
     */
    public static <T extends Throwable> T cleanStackTrace(T t, String className) {
        t.setStackTrace(Arrays.stream(t.getStackTrace())
            .filter(frame -> !frame.getClassName().equals(className))
            .toArray(StackTraceElement[]::new));
        return t;
    }
}
