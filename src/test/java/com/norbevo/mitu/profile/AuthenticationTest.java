/*
 * Walks the authentication centre as a signed-in user. It reads each row's status, submits the
 * real-name form through its validation toasts, and submits the person check with a photo handed
 * back as if the picture selector had returned it. The test ends by opening a fresh centre and
 * checking that both rows now read "待审核". The helpers open, rows and go work on the visible view
 * tree through Screen's find, tap and texts.
 */
package com.norbevo.mitu.profile;

import static com.norbevo.mitu.profile.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.AuthenticationCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The authentication centre and its two authentications (F10): each goes to review and shows "待审核". */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @Test
    public void bothAuthenticationsWaitForReview() throws Exception {
        Host.signIn("13900140021", "Auth User", 2, "广州");
        Activity center = open();
        // rows keeps only titles and status words in screen order, so each title is followed by
        // its own status.
        assertEquals(List.of("真人认证", "去认证", "实名认证", "去认证"), rows(center));

        go(center, "实名认证");
        Activity realName = Host.next();
        tap(realName, "提交");
        // An empty form fails on the name first, before the ID number is checked.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.realName)).setText("张三");
        ((EditText) realName.findViewById(R.id.idCard)).setText("1234");
        // A four-digit number fails the format check; the clock is advanced before the toast is
        // read.
        tap(realName, "提交");
        Host.idle(300);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.idCard)).setText("11010519491231002X");
        tap(realName, "提交");
        Host.idle(300);
        assertTrue(realName.isFinishing());

        go(center, "真人认证");
        Activity person = Host.next();
        tap(person, "提交");
        assertEquals("请先拍摄照片", ShadowToast.getTextOfLatestToast());
        // Granting storage permission up front lets the tap open the selector rather than a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.idle(800); // the selector ignores a tap within 800 ms of the clock's start, as a double tap
        tap(person, "拍照");
        // A small file in the cache directory stands as the photo; the media item's path and
        // compressed path both point to it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // The selector's request is taken from the started-activity queue, so receiveResult can
        // match the reply to the request the screen made.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivers RESULT_OK with the selector's own result extra, as a camera return would.
        shadowOf(person).receiveResult(ask,
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // box2 turns selected once the photo is accepted, marking that step done.
        assertTrue(person.findViewById(R.id.box2).isSelected());
        Host.idle(100); // ButterKnife takes one tap per frame
        tap(person, "提交");
        // box3 is selected only after the submission's reply arrives, so the test waits for it
        // rather than for a fixed time.
        Host.until(() -> person.findViewById(R.id.box3).isSelected());
        assertEquals("提交成功，请等待审核", ((android.widget.TextView) person.findViewById(R.id.msg)).getText().toString());
        assertTrue(person.findViewById(R.id.box3).isSelected());

        // A newly opened centre loads its statuses again, so both rows now show the review state.
        assertEquals(List.of("真人认证", "待审核", "实名认证", "待审核"), rows(open()));
    }

    private static Activity open() {
        // The 300 ms idle gives the centre time to fill its rows before a caller reads them.
        Activity center = Host.start(new Intent(RuntimeEnvironment.getApplication(), AuthenticationCenterActivity.class));
        Host.idle(300);
        return center;
    }

    private static List<String> rows(Activity center) {
        List<String> rows = texts(center);
        // retainAll keeps duplicates and original order, so "去认证" stays once after each title.
        rows.retainAll(List.of("真人认证", "实名认证", "去认证", "待审核"));
        return rows;
    }

    /** Taps the "去认证" button of the row named name. */
    private static void go(Activity center, String name) {
        ((View) find(center.getWindow().getDecorView(), name).getParent()).findViewById(R.id.authBtn).performClick();
    }
}
