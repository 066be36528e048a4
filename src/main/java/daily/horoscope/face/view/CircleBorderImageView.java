/*
 * Draws a snapshot of another ImageView's drawing cache over its own area, with a circle cut out.
 * onLayout stores this view's on-screen rectangle in bounds. onDraw uses that rectangle both as
 * the source region in the snapshot and as the size of the off-screen bitmap. Until setBgImageView
 * is called and a layout gives a non-zero width, it draws like a plain View.
 */
package daily.horoscope.face.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircleBorderImageView extends View {

    /** 背景を表示するImageView */
    public ImageView bgImageView = null;
    /**
     * Global visible rectangle, filled by onLayout and empty until the first layout.
     */
    public Rect bounds = new Rect();

    @Override
    public void onDraw(Canvas canvas) {

        // 現在の画面をBitmapに変換
        if(this.bgImageView != null &&  this.bounds.width() != 0){

            // This is null unless the background view has its drawing cache enabled. In that case
            // only the grey circle is drawn.
            Bitmap bitmap = this.bgImageView.getDrawingCache();

            int desW = bounds.width();
            int desH = bounds.height();

            Bitmap roundBitmap = Bitmap.createBitmap(desW, desH, Bitmap.Config.ARGB_8888);

            Canvas canvas2 = new Canvas(roundBitmap);

            Paint paint = new Paint();

            paint.setAntiAlias(true);
            canvas2.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);

            // The circle is centred and its radius is half the width. A 200x300 area gives centre
            // (100,150) and radius 100.
            canvas2.drawCircle(desW/2, desH/2, desW/2, paint);
            // With SRC_OUT, the snapshot lands only where the circle was not painted. The circle
            // turns transparent and the image stays around it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

            if(bitmap != null){
                canvas2.drawBitmap(bitmap, bounds, canvas2.getClipBounds(), paint);
            }

            if(roundBitmap != null){
                canvas.drawBitmap(roundBitmap, 0, 0, null);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are refreshed on every layout, and a redraw is requested so the cut-out follows
        // the view's new position.
        this.getGlobalVisibleRect(bounds);
        invalidate();
    }


    public void setBgImageView(ImageView imageView){
        this.bgImageView = imageView;
    }

}
