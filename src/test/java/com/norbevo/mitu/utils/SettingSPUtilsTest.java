package com.norbevo.mitu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.my.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings that the start and the home screen rest on: the privacy dialog only until it is
 * accepted, and the pair popup snoozed for an hour by its "不配对" button.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSPUtilsTest {

    /** A fresh install asks for consent; once accepted, the next open goes straight on. */
    @Test
    public void privacyAskedUntilAccepted() {
        Host.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Host.start(launch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertTrue(Host.until(() -> GlobalConfig.getInstance().getConfig() != null));

        ShadowAlertDialog.reset();
        Host.start(launch);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pairSnoozedForAnHour() {
        Host.signIn("13800000001", "小美", 2, "深圳");
        Host.signIn("13800000002", "小明", 1, "深圳");
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);

        Host.start(main);
        assertTrue(Host.until(() -> pairDialog() != null));
        long now = System.currentTimeMillis() / 1000;
        pairDialog().findViewById(R.id.noPairButton).performClick();
        assertEquals(now + 3600, SettingSPUtils.getInstance().getPairTime(), 1);
        assertNull(pairDialog());

        Host.start(main);
        Host.idle(1000);
        assertNull(pairDialog());
    }

    /** The pair popup when it is showing. */
    private static android.app.Dialog pairDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.noPairButton) != null) return dialog;
        }
        return null;
    }
}
