package app.playservices;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MissingFeatureExceptionTest {
    @Test
    public void messageNamesTheFeature() {
        assertEquals("Missing sign_in", new MissingFeatureException(new q3.d_2("sign_in")).getMessage());
        assertEquals("Missing null", new MissingFeatureException(null).getMessage());
    }
}
