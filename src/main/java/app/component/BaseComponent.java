/*
 * Closing the component closes the Resource from its resource provider, through a cast that needs
 * an AppComponentImpl.
 */
package app.component;

import java.io.Closeable;
import java.io.IOException;

import resource.Resource;

public abstract class BaseComponent implements Closeable {
    @Override
    public void close() throws IOException {
        ((Resource) ((AppComponentImpl) this).resourceProvider.get()).close();
    }
}
