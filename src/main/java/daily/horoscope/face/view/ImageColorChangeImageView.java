/*
 * Keeps a pressed flag in step with touch events and paints a circle over the image on every draw.
 * The circle is translucent white while pressed and fully transparent otherwise. onTouchEvent sets
 * the flag on down, clears it on up or cancel, and invalidates to redraw.
 */
package daily.horoscope.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 押している間だけ半透明の白い円をかぶせるImageView
 */
public class ImageColorChangeImageView extends AppCompatImageView {

    public boolean pressed = false;

    public ImageColorChangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        if (pressed) {
            paint.setColor(Color.argb(160, 250, 250, 250));
        } else {
            paint.setColor((Color.argb(0, 0, 0, 0)));
        }
        // Both centre and radius come from the canvas width. A width of 120 gives a circle at
        // (60,60) with radius 60, which fits a square image.
        int imgW = canvas.getWidth();

        float r = imgW / 2.0F;

        canvas.drawCircle(r, r, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN && pressed == false) {
            pressed = true;
            this.invalidate();
        } else if ((event.getAction() == MotionEvent.ACTION_UP && pressed == true)
                || (event.getAction() == MotionEvent.ACTION_CANCEL && pressed == true)) {
            pressed = false;
            this.invalidate();
        }

        // The event is always passed on, so the base image view's own touch handling still sees
        // every event.
        return super.onTouchEvent(event);

    }
}
