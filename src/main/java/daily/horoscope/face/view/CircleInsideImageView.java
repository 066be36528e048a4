/*
 * Clips its image to a circle: each onDraw builds a new circular path from the view's current
 * width and height, then clips the canvas to it before the base class draws.
 */
package daily.horoscope.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 画像を円の中だけに表示するImageView
 */
public class CircleInsideImageView extends AppCompatImageView {

    public CircleInsideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle fits the smaller side, centred in the view.
        Path circle = new Path();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is drawn only inside the circle; a
        // 200 by 100 view, for example, clips to radius 50 centred at (100, 50).
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
