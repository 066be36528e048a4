/*
 * Bundles five collaborators that scheduled work runs with into one holder whose fields never
 * change after construction.
 */
package scheduling;

import java.util.concurrent.Executor;

import codec.Codec;
import monitor.Monitor;
import resource.Resource;
import setup.Registry;

/**
 * Holds the parts that scheduled work runs with.
 */
public class Coordinator {
    public final Executor executor;
    public final Codec codec;
    public final Registry registry;
    public final Resource resource;
    public final Monitor monitor;

    /**
     * Each argument is stored as given with no checks; ComponentFactoryTest builds one with only a
     * resource and every other part null.
     */
    public Coordinator(Executor executor, Codec codec, Registry registry, Resource resource, Monitor monitor) {
        this.executor = executor;
        this.codec = codec;
        this.registry = registry;
        this.resource = resource;
        this.monitor = monitor;
    }
}
