package setup;

/**
 * The startup work: marks its initializer as initialized.
 */
public class InitTask implements Runnable {
    public final Initializer initializer;

    public InitTask(Initializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        initializer.initialized = true;
    }
}
