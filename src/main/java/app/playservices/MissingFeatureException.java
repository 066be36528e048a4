/*
 * Unchecked exception that carries the missing Play services Feature and builds its message on
 * demand from that feature's string form.
 */
package app.playservices;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

import text.MessageBuilder;

public final class MissingFeatureException
extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(@RecentlyNonNull Feature feature) {
        this.feature = feature;
    }

    @Override
    @RecentlyNonNull
    public String getMessage() {
        String featureName = String.valueOf(this.feature);
        // The capacity is the feature text's length plus 8, which covers the eight characters of
        // the "Missing " prefix.
        StringBuilder sb = new StringBuilder(featureName.length() + 8);
        return MessageBuilder.append(sb, "Missing ", featureName);
    }
}
