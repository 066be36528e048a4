/*
 * Builds the notice panel shown once today's reading has already been opened. It inflates its
 * layout, reads the stored user name, and fills the message and the close-button label in one of
 * two languages. MainActivity.resolveLanguage chooses the language, and only the "th" branch
 * attaches a TextJustifier. The close button fades the panel out through FadeOutClickListener, and
 * callers may later add a touch listener or change the font.
 */
package daily.horoscope.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.FadeOutClickListener;
import app.ui.TextJustifier;

import daily.horoscope.face.MainActivity;
import daily.horoscope.face.R;

import text.MessageBuilder;

/**
 * 占いのボタンを押した後、既にアクセスしていたことを示すView
 */
public class AlreadyCheckView extends RelativeLayout {

    /** 戻るためのボタン */
    public Button closeButton;

    /**
     * Holds the composed greeting, which is set once in the constructor.
     */
    public TextView messageView;

    public AlreadyCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 1.UIの構築
        View root = inflate(getContext(), R.layout.customview_already_check, this);

        // 2.戻るボタンの設定
        closeButton = root.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new FadeOutClickListener(this));
        messageView = root.findViewById(R.id.tvMessage);

        // The name comes from the private "app" preferences. When no name is stored, the fixed
        // default string is used, so the message always contains some name.
        String userName = getContext().getSharedPreferences("app", Context.MODE_PRIVATE).getString("name", "unknown001");

        String lang = MainActivity.resolveLanguage(getContext());

        // Any language code other than "th" falls through to the English branch.
        if (lang.equals("th")) {
            String messageAllText = MessageBuilder.build("\u0e27\u0e31\u0e19\u0e19\u0e35\u0e49  \u0e04\u0e38\u0e13  ",
                    userName,
                    "  \u0e44\u0e14\u0e49 \u0e23\u0e31\u0e1a \u0e14\u0e27\u0e07 \u0e44\u0e1b \u0e41\u0e25\u0e49\u0e27  \u0e01\u0e23\u0e38\u0e13\u0e32 \u0e01\u0e25\u0e31\u0e1a \u0e21\u0e32 \u0e23\u0e31\u0e1a \u0e43\u0e2b\u0e21\u0e48 \u0e43\u0e19 \u0e27\u0e31\u0e19 \u0e1e\u0e23\u0e38\u0e48\u0e07\u0e19\u0e35\u0e49\n\u0e2b\u0e32\u0e01 \u0e15\u0e49\u0e2d\u0e07 \u0e01\u0e32\u0e23 \u0e2d\u0e48\u0e32\u0e19 \u0e14\u0e27\u0e07 \u0e27\u0e31\u0e19\u0e19\u0e35\u0e49 \u0e2d\u0e35\u0e01 \u0e04\u0e23\u0e31\u0e49\u0e07  \u0e01\u0e14 \u0e17\u0e35\u0e48 \u0e1b\u0e38\u0e48\u0e21 \u0e14\u0e49\u0e32\u0e19 \u0e25\u0e48\u0e32\u0e07");

            closeButton.setText(R.string.read_again_th);
            messageView.setText(messageAllText);

            // The justifier gets the full message text and is run by the message view's global
            // layout pass.
            TextJustifier justifyTextObserver = new TextJustifier(this, messageAllText);
            messageView.getViewTreeObserver().addOnGlobalLayoutListener(justifyTextObserver);
        } else {
            String tmpMessage = MessageBuilder.build(userName,
                    " have already got the prediction for today. Please come again tomorrow.\n"
                    + "Click the button below to read today's prediction again.");
            closeButton.setText(R.string.read_again);
            messageView.setText(tmpMessage);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Adds a touch listener on top of the existing fade-out click listener. The null check covers
     * a layout without btnClose.
     */
    public void setBtnTouchListener(OnTouchListener listener){
        if(closeButton != null){
            closeButton.setOnTouchListener(listener);
        }
    }


    /**
     * Applies one typeface to both the button and the message. Call it after construction, because
     * the constructor sets the text but not the font.
     */
    public void setFont(Typeface typeface){
        if(closeButton != null){
            closeButton.setTypeface(typeface);
        }
        if(messageView != null){
            messageView.setTypeface(typeface);
        }
    }

}
