/*
 * Inflates the share-button layout into itself and wires the back image to a ShareClickListener,
 * which receives this group. Callers hand in the current screen capture through setScreenBitmap.
 * That capture and a progress dialog are kept as public fields.
 */
package daily.horoscope.face.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.ShareClickListener;

import daily.horoscope.face.R;

/**
 * 共有ボタンのレイアウトを表示するViewGroup
 */
public class ShareButtonViewGroup2 extends RelativeLayout {

    /** 現在表示している画面のキャプチャ */
    public Bitmap screenBitmap = null;
    public ProgressDialog progressDialog;

    public ShareButtonViewGroup2(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this group as the root attaches the layout's views directly to it, so the
        // findViewById call below can find them.
        inflater.inflate(R.layout.share_btn_layout2, this);

        View backBtn = this.findViewById(R.id.ivBack);
        backBtn.setOnClickListener(new ShareClickListener(this));
    }

    public void setScreenBitmap(Bitmap bitmap){
        this.screenBitmap = bitmap;
    }


}
