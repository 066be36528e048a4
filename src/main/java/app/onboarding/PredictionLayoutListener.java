/*
 * Rewrites the prediction text once, after its first layout, so each line the TextView wrapped
 * keeps its break while spaces inside a line are collapsed. PredictionFragment attaches it only
 * before Lollipop, after setting the raw prediction as the text.
 */
package app.onboarding;

import android.text.Layout;
import android.view.ViewTreeObserver;

public class PredictionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PredictionFragment fragment;

    public PredictionLayoutListener(PredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Layout layout = fragment.predictionText.getLayout();
        StringBuilder sb = new StringBuilder();
        // rebuild the text line by line, keeping the line breaks the layout chose
        for (int i=0;i<layout.getLineCount();i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            // Line offsets are valid for fragment.prediction because the TextView was just given
            // that same string.
            String line = fragment.prediction.substring(start,end);
            // Here a space is dropped unless another follows, without skipping the pair, so two
            // spaces yield one and three yield two.
            for (int j=0;j<line.length()-1;j++) {
                Character ch = line.charAt(j);
                if (ch==' ') {
                    if (line.charAt(j+1)==' ') {
                        sb.append(' ');
                    }
                } else {
                    sb.append(ch);
                }
            }
            Character lastChar = line.charAt(line.length()-1);
            // A trailing space or newline from wrapping is dropped; the explicit "\n" below
            // replaces it between lines only.
            if (lastChar!='\n'&&lastChar!=' ') sb.append(lastChar);
            if (i<layout.getLineCount()-1) sb.append("\n");
        }
        fragment.predictionText.setText(sb.toString());
        // Removing itself prevents the setText above from triggering this rewrite again on the
        // next layout.
        fragment.predictionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
