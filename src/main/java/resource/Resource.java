package resource;

/**
 * A resource that is released by close().
 */
public class Resource {
    /**
     * True once close() was called.
     */
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
