/*
 * Checks that the exception message is "Missing " followed by the feature, and that a null feature
 * still yields a message.
 */
package app.playservices;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.Feature;
import org.junit.Test;

public class MissingFeatureExceptionTest {
    @Test
    public void messageNamesTheFeature() {
        assertEquals("Missing sign_in", new MissingFeatureException(new Feature("sign_in")).getMessage());
        // String concatenation turns a null feature into the text "null".
        assertEquals("Missing null", new MissingFeatureException(null).getMessage());
    }
}
