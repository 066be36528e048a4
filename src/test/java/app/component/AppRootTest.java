/*
 * Checks that AppRoot.init builds its component once, that getInstance throws before init, and
 * that closing the component closes its Resource.
 */
package app.component;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRootTest {
    @Test
    public void initBuildsOneRoot() throws Exception {
        // Clears the static instance so the test starts uninitialized whatever ran before it.
        AppRoot.instance = null;
        assertEquals("Not initialized!", assertThrows(IllegalStateException.class, AppRoot::getInstance).getMessage());
        AppRoot.init(RuntimeEnvironment.getApplication());
        AppComponentImpl component = (AppComponentImpl) AppRoot.instance;
        // A second init keeps the first component rather than building a new one.
        AppRoot.init(RuntimeEnvironment.getApplication());
        assertSame(component, AppRoot.instance);
        assertSame(AppRoot.getInstance(), AppRoot.getInstance());
        component.close();
        // The provider always hands back the same Resource, so the flag set by close is visible
        // here.
        assertTrue(component.resourceProvider.get().closed);
    }
}
