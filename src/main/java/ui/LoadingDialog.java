package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain loading dialog: a spinner that the user cannot cancel.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
