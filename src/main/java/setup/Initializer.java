package setup;

import java.util.concurrent.Executor;

/**
 * Runs the startup work on its executor.
 */
public class Initializer {
    public final Executor executor;

    /**
     * Set by InitTask once the startup work has run.
     */
    public volatile boolean initialized;

    public Initializer(Executor executor) {
        this.executor = executor;
    }
}
