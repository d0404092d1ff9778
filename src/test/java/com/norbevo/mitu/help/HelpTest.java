/*
 * Tests the help, feedback, report and customer service screens, driving them with the shared
 * Steps helpers and Host. Each test signs in its own account and opens a screen with open() or a
 * tap. It then checks shown texts, toasts, whether the screen finishes, or the next started
 * screen. The report test also answers the image picker by hand and picks a reason in an
 * AlertDialog.
 */
package com.norbevo.mitu.help;

import static com.norbevo.mitu.Steps.click;
import static com.norbevo.mitu.Steps.root;
import static com.norbevo.mitu.Steps.tap;
import static com.norbevo.mitu.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Steps;
import com.norbevo.mitu.activity.AboutMyActivity;
import com.norbevo.mitu.activity.HelpActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** L1-L5: help with hot questions and categories, feedback, a report with images, customer service. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static Activity open(Class<? extends Activity> type) {
        // Starts the screen for the signed-in user and idles so its content is loaded before texts
        // are read.
        Activity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), type));
        Host.idle(300);
        return a;
    }

    @Test
    public void helpHotQuestionsAndCategories() {
        Host.signIn("13900001621", "求助", 1, "北京");
        Activity help = open(HelpActivity.class);
        assertTrue(texts(root(help)).containsAll(List.of("账号问题", "充值问题", "其他问题", "1、如何修改资料？", "2、充值后金币没到账？")));
        String answer = "在“我的”页面点击头像进入编辑资料即可修改。";
        // The answer is hidden at first; tapping its question shows it, and a second tap hides it
        // again.
        assertFalse(texts(root(help)).contains(answer));
        tap(root(help), "1、如何修改资料？");
        assertTrue(texts(root(help)).contains(answer));
        tap(root(help), "1、如何修改资料？");
        assertFalse(texts(root(help)).contains(answer));
        // Tapping a category opens a list of that category only: it has the account questions and
        // lacks the recharge one.
        tap(root(help), "账号问题");
        Activity list = Host.next();
        Host.idle(300);
        assertTrue(texts(root(list)).containsAll(List.of("账号问题", "1、如何修改资料？", "2、如何注销账号？")));
        assertFalse(texts(root(list)).contains("1、充值后金币没到账？"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        Host.signIn("13900001622", "反馈", 2, "北京");
        tap(root(open(HelpActivity.class)), "反馈");
        Activity proposal = Host.next();
        // An empty submit is refused with a toast. With text, the thanks toast appears and the
        // screen finishes.
        click(proposal.findViewById(R.id.submitBtn));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) proposal.findViewById(R.id.inputText)).setText("希望增加夜间模式");
        click(proposal.findViewById(R.id.submitBtn));
        assertEquals("反馈成功，感谢你的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(proposal.isFinishing());
    }

    @Test
    public void reportNeedsTextImagesAndReason() throws Exception {
        // The reported account signs in first so it exists. The reporter signs in after it and
        // becomes the acting user.
        User reported = Host.signIn("13900001623", "被举报", 2, "北京");
        Host.signIn("13900001624", "举报人", 1, "北京");
        Host.config();
        // The profile is built from the server's user info for the reported account, fetched as
        // the reporter.
        User other = JSONObject.parseObject(Steps.data("user/getUserInfo", "user_id", reported.getUser_id()), User.class);
        Activity profile = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", other));
        // Taps the more icon by its string resource text, then the report row of the sheet that
        // opens.
        tap(root(profile), profile.getString(R.string.more_icon));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Activity report = Host.next();
        // Submit checks its fields in order: description, then screenshots, then reason. Each
        // toast is asserted before the next field is filled.
        tap(root(report), "提交");
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.inputText)).setText("发广告");
        tap(root(report), "提交");
        assertEquals("请上传证据截图", ShadowToast.getTextOfLatestToast());
        // the user allows the album, taps the add tile, and the picker gives back two small screenshots
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(((RecyclerView) report.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_select_pic));
        // Earlier starts can come first; the loop below skips those with a negative request code
        // until it reaches the picker's start.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(report).getNextStartedActivityForResult();
        while (pick.requestCode < 0) pick = Shadows.shadowOf(report).getNextStartedActivityForResult(); // the starts before it
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("shot", ".png");
            // Each file holds the PNG signature bytes followed by the index, so the two
            // screenshots differ.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        Shadows.shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Host.idle(300);
        tap(root(report), "提交");
        // With text and images in place, submit now fails only on the missing reason.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        tap(root(report), "举报原因");
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second reason, index 1, and confirms it with the positive button.
        Shadows.shadowOf(reasons).clickOnItem(1);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(root(report), "提交");
        Host.idle(300);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // Success shows a toast and finishes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void customerServiceOpensAChat() {
        Host.signIn("13900001625", "问客服", 1, "北京");
        tap(root(open(AboutMyActivity.class)), "在线客服");
        Activity chat = Host.next();
        Host.idle(300);
        // The shown texts are the assertion message, so a failure prints what the chat displayed.
        assertTrue(texts(root(chat)).toString(), texts(root(chat)).contains("官方客服"));
    }
}
