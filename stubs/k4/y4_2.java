// Stand-in for outside code (analytics client), written for this project.
package k4;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics interface the app calls.
 */
public interface y4_2 {
    long a();

    void b(String value);

    void c(String first, String second, Bundle bundle);

    List<Bundle> d(String first, String second);

    Map<String, Object> e(String first, String second, boolean flag);

    String f();

    int g(String value);

    String h();

    void i(String value);

    String j();

    String k();

    void l(Bundle bundle);

    void m(String first, String second, Bundle bundle);
}
