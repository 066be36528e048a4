package app.playservices;

import androidx.annotation.RecentlyNonNull;

import text.MessageBuilder;

public final class MissingFeatureException
extends UnsupportedOperationException {
    public final q3.d_2 feature;

    public MissingFeatureException(@RecentlyNonNull q3.d_2 feature) {
        this.feature = feature;
    }

    @Override
    @RecentlyNonNull
    public String getMessage() {
        // String.valueOf gives "null" for a null feature instead of throwing.
        String featureName = String.valueOf(this.feature);
        // The extra 8 exactly fits the "Missing " prefix.
        StringBuilder sb = new StringBuilder(featureName.length() + 8);
        return MessageBuilder.append(sb, "Missing ", featureName);
    }
}
