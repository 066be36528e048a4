/*
 * Swaps the text colour to a fixed light yellow while a touch is down and puts back the colour
 * read at construction when the touch ends or is cancelled.
 */
package daily.horoscope.face.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 押している間だけ文字の色を変えるButton
 */
public class TextColorChangeButton extends AppCompatButton {

    public static final int PRESSED_COLOR = Color.rgb(255, 240, 160);
    public int normalColor;

    public TextColorChangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, after super has applied the XML attributes, so a text colour set later by
        // other code is replaced by this value on the next release.
        normalColor = getCurrentTextColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as ACTION_MOVE, leave the colour as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setTextColor(PRESSED_COLOR);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL is handled too, so the colour comes back when the gesture is taken
            // away rather than released.
            setTextColor(normalColor);
        }
        // The base class still receives every event, so click handling keeps working.
        return super.onTouchEvent(event);
    }
}
