/*
 * Tests the pair and recommend popups that opening the main screen can show. It finds each popup
 * among Robolectric's shown dialogs by a view only that popup holds, then presses its buttons. A
 * greeting is checked on the backend through the is_chat flag of getUserInfo, not on screen. Both
 * snooze times are reset before each test, so an earlier test cannot hide the popups. The snooze
 * test moves the stored times back by hand instead of waiting the hour.
 */
package com.norbevo.mitu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.SettingSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** B6, B7: the pair and recommend popups that the main screen brings up, and their snoozes. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    @Before
    public void freshInstall() {
        SettingSPUtils.getInstance().setPairTime(0);
        SettingSPUtils.getInstance().setRecommendTime(0);
    }

    /** The showing popup that holds this view, or null. */
    static Dialog popup(int id) {
        // Dismissed dialogs stay in this list, hence the isShowing check. The search runs newest
        // first, so the latest showing instance wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The popup that holds this view, once it shows. */
    static Dialog await(int id) {
        // The result of until is ignored. If the popup never shows, this returns null, which
        // callers assert on or dereference.
        Host.until(() -> popup(id) != null);
        return popup(id);
    }

    /** Whether the caller has greeted this user, as the backend kept it. */
    static boolean greeted(int userId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", userId);
        // The flag is read with getBooleanValue, so a reply without is_chat counts as not greeted.
        return JSONObject.parseObject(Host.call(c -> new HttpUtils().post(Home.app(), "user/getUserInfo", params, c)).data).getBooleanValue("is_chat");
    }

    @Test
    public void thePairPopupGreetsTheSuggestedUserAndOpensTheChat() {
        Host.signIn("13611014001", "配对她", 2, "配对市");
        Host.signIn("13611014002", "配对我", 1, "配对市");
        Host.config();
        Home.main();
        // Only the pair popup holds noPairButton, so that view identifies it.
        Dialog pair = await(R.id.noPairButton);
        assertNotNull(pair);
        // The suggested name is read before the click, which is expected to close the popup.
        String name = ((TextView) pair.findViewById(R.id.name)).getText().toString();
        pair.findViewById(R.id.rightButton).performClick();
        Host.idle(300);
        assertFalse(pair.isShowing());
        ChatActivity chat = Host.next();
        // The chat screen is expected to receive the greeted user as a serialized ChatInfo extra,
        // so its name must match the popup's.
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chat_info");
        assertEquals(name, info.getUser_info().getName());
        assertTrue(greeted(info.getUser_info().getUser_id()));
    }

    @Test
    public void theRecommendPopupGreetsTheChosenUsersInOneCall() {
        // Two candidates and then the viewer sign in. Only the second candidate is meant to be
        // greeted.
        int skipped = Host.signIn("13611015001", "推荐乙", 2, "推荐市").getUser_id();
        int chosen = Host.signIn("13611015002", "推荐甲", 2, "推荐市").getUser_id();
        Host.signIn("13611015003", "推荐我", 1, "推荐市");
        Host.config();
        Home.main();
        Dialog recommend = await(R.id.noRecommend);
        RecyclerView list = recommend.findViewById(R.id.recyclerView);
        List<String> rows = Home.rows(list);
        // The candidate who signed in later is expected in the first row.
        assertTrue(rows.toString(), rows.get(0).startsWith("推荐甲") && rows.get(1).startsWith("推荐乙"));
        // Every row is expected to start out chosen, so clicking row 1 leaves only 推荐甲 selected.
        Home.click(list, 1);
        recommend.findViewById(R.id.sayHelloButton).performClick();
        Host.idle(300);
        assertFalse(recommend.isShowing());
        assertTrue(greeted(chosen));
        assertFalse(greeted(skipped));
    }

    @Test
    public void greetingNobodyIsRefusedAndThePopupStays() {
        Host.signIn("13611016001", "无选她", 2, "无选市");
        Host.signIn("13611016002", "无选我", 1, "无选市");
        Host.config();
        Home.main();
        Dialog recommend = await(R.id.noRecommend);
        RecyclerView list = recommend.findViewById(R.id.recyclerView);
        // Clicking every row unchooses them all, so nobody is left to greet.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) Home.click(list, i);
        recommend.findViewById(R.id.sayHelloButton).performClick();
        // The toast is posted asynchronously, so the test polls for it before comparing.
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择要打招呼的人", ShadowToast.getTextOfLatestToast());
        assertTrue(recommend.isShowing());
        // the list shows everyone chosen again, as the next greeting would send it
        for (int i = 0; i < list.getChildCount(); i++) assertTrue(list.getChildAt(i).findViewById(R.id.choice).isSelected());
    }

    @Test
    public void theSnoozesHoldForTheHour() {
        Host.signIn("13611017001", "稍后她", 2, "稍后市");
        Host.signIn("13611017002", "稍后我", 1, "稍后市");
        Host.config();
        Home.main();
        // Each popup is closed with its own snooze button. The pair popup is awaited and closed
        // before the recommend popup is awaited.
        await(R.id.noPairButton).findViewById(R.id.noPairButton).performClick();
        await(R.id.noRecommend).findViewById(R.id.noRecommend).performClick();
        assertNull(popup(R.id.noPairButton));
        assertNull(popup(R.id.noRecommend));
        SettingSPUtils sp = SettingSPUtils.getInstance();
        // Snooze times are kept in seconds. The expected value is now plus 3600, allowing 30 s of
        // drift while the test runs.
        long hour = System.currentTimeMillis() / 1000 + 3600;
        assertTrue(Math.abs(sp.getPairTime() - hour) < 30 && Math.abs(sp.getRecommendTime() - hour) < 30);
        // Reopening the main screen inside the hour must bring up neither popup.
        Home.main();
        assertNull(popup(R.id.noPairButton));
        assertNull(popup(R.id.noRecommend));
        // an hour later
        sp.setPairTime(sp.getPairTime() - 3600);
        sp.setRecommendTime(sp.getRecommendTime() - 3600);
        Home.main();
        assertNotNull(await(R.id.noPairButton));
        assertNotNull(await(R.id.noRecommend));
    }
}
