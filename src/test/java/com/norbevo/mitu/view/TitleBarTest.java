package com.norbevo.mitu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.HelpActivity;
import com.norbevo.mitu.activity.ProposalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen's title bar: titled from its @Page name, its right button reaches the screen's
 * listener, and back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void helpTitleBar() {
        Host.backend();
        HelpActivity help = Host.start(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        TitleBar titleBar = help.findViewById(R.id.titleBar);
        assertTrue(find(titleBar, "帮助").isShown());

        find(titleBar, "反馈").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProposalActivity.class.getName(), next.getComponent().getClassName());

        find(titleBar, "返回").performClick();
        assertTrue(help.isFinishing());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
