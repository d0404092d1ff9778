// Stand-in for XUI's MultiLineEditText: a text box that reports its content.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText itself, without XUI's character counter.
 */
public class MultiLineEditText extends AppCompatEditText {
    public MultiLineEditText(Context context) {
        super(context);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getContentText());
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }
}
