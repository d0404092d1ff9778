// Stand-in for XUI's MiniLoadingDialog: a small dialog with a spinner and a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniLoadingDialog extends Dialog {

    public MiniLoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        // The spinner is a stock ProgressBar here, not the custom loading view that XUI's mini
        // loading dialog draws.
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        box.addView(text);
        setContentView(box);
    }

    /** Closes the dialog for good. */
    public void recycle() {
        if (isShowing()) {
            dismiss();
        }
    }
}
