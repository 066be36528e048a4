/*
 * Checks that ComponentFactory picks what to build from its last argument: kind 0 gives an AppRoot
 * and queues its startup task, any other kind gives a Coordinator.
 */
package app.component;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import resource.Resource;
import scheduling.Coordinator;
import setup.Initializer;
import storage.StorageBackend;

public class ComponentFactoryTest {
    @Test
    public void kindZeroBuildsRootAndQueuesTheInitTask() {
        List<Runnable> queue = new ArrayList<>();
        // Queues tasks instead of running them, so the test can see the startup task before and
        // after it runs.
        Initializer initializer = new Initializer(queue::add);
        StorageBackend storage = new StorageBackend();
        // The first supplier becomes the root's primaryStorage; kind 0 is the last argument.
        AppRoot root = (AppRoot) new ComponentFactory(() -> storage, () -> null, () -> null, () -> null, () -> initializer, 0).get();
        assertSame(storage, root.primaryStorage);
        assertFalse(initializer.initialized);
        // The factory queued exactly the startup task as the first entry; running it sets the
        // flag.
        queue.get(0).run();
        assertTrue(initializer.initialized);
    }

    @Test
    public void otherKindBuildsCoordinator() {
        Resource resource = new Resource();
        // With kind 1 the fourth supplier supplies the Coordinator's resource.
        Coordinator coordinator = (Coordinator) new ComponentFactory(() -> null, () -> null, () -> null, () -> resource, () -> null, 1).get();
        assertSame(resource, coordinator.resource);
    }
}
