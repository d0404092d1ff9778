/*
 * Starts the app from its launcher intent under Robolectric in two cases. On a first open, a
 * consent dialog must be answered before any other screen starts. On a later open with a kept
 * login, the app goes to the main screen, or back to login when the server rejects the kept token.
 * launch sets the first-open flag in the shared settings before starting, so each case follows
 * from that flag and from whatever token TokenUtils holds. Host.next and Host.until wait for the
 * next started activity, because the splash moves on only after delays and network replies.
 */
package com.norbevo.mitu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.activity.LoginActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A1, A2: the launcher's start, on the first open and with a kept login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The app from its launcher icon, as a phone starts it. */
    static Activity launch(boolean firstOpen) {
        // Called only for its effect, so the backend (whose port and markPaid other tests use) is
        // in place before the splash makes any request.
        Host.backend();
        // This flag picks the branch: true shows the consent dialog, false takes the kept-login
        // path.
        SettingSPUtils.getInstance().setIsFirstOpen(firstOpen);
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent is the launcher entry in the manifest, so the real first
        // screen starts rather than a class named here.
        return Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void firstOpenAsksForConsentBeforeAnythingStarts() {
        // Clears any kept login, so that accepting consent must lead to LoginActivity rather than
        // the main screen.
        TokenUtils.handleLogoutSuccess();
        Activity splash = launch(true);
        // Advances 1.5 s of the paused clock, so the null check below shows that nothing started
        // on a timer before consent.
        Host.idle(1500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull("nothing starts before consent", Host.next());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the activity it found, since a captured local
        // must be effectively final.
        Activity[] next = {null};
        assertTrue(Host.until(() -> (next[0] = Host.next()) != null));
        assertTrue(next[0] instanceof LoginActivity);
        // Accepting clears the first-open flag, so the next launch skips the dialog.
        assertFalse(SettingSPUtils.getInstance().isFirstOpen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        Activity splash = launch(true);
        Host.idle(200);
        // The negative button is the refusal; the clock then runs 1.5 s to show that nothing
        // starts afterwards either.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(1500);
        assertTrue(splash.isFinishing());
        assertNull(Host.next());
        // Refusing leaves the flag set, so the dialog returns on the next launch.
        assertTrue(SettingSPUtils.getInstance().isFirstOpen());
    }

    @Test
    public void keptLoginGoesThroughToTheMainScreen() {
        User user = Host.signIn("13800000201", "Kept", 1, "Shenzhen");
        // Logs the IM SDK out, so the login-user check below proves the splash logged in again
        // with the kept identifier.
        V2TIMManager.getInstance().logout(null);
        launch(false);
        Activity[] next = {null};
        assertTrue(Host.until(() -> (next[0] = Host.next()) != null));
        assertTrue(next[0] instanceof MainActivity);
        assertEquals(user.getIm_identifier(), V2TIMManager.getInstance().getLoginUser());
        assertEquals("Kept", com.norbevo.mitu.my.User.getInstance().getUserInfo().getName());

        TokenUtils.setToken("expired"); // a kept login that the server no longer knows: its profile fails
        // Empties Robolectric's queue of started activities left by the first launch, so the wait
        // below sees only what the second launch starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch(false);
        assertTrue(Host.until(() -> (next[0] = Host.next()) != null));
        assertTrue(next[0] instanceof LoginActivity);
        // The rejected profile request ends in this toast before login opens.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
