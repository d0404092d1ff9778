/*
 * Tests the home tab's recommend and nearby lists, the filter screen and the announcement marquee.
 * Each test signs in several accounts, sets or clears the device location through Home, and starts
 * MainActivity. list() finds a tab's RecyclerView by walking HomeFragment's child fragments for a
 * matching "type" argument. tap() clicks a clickable span inside a marquee line, and find()
 * returns the innermost clickable view that carries a text.
 */
package com.norbevo.mitu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.FateMatchingActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.activity.UserScreenActivity;
import com.norbevo.mitu.fragment.HomeFragment;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** B1-B3: the home lists, their filter and the announcement marquee, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /** The home tab's list of this type ("recommend" or "nearby"). */
    static RecyclerView list(MainActivity main, String type) {
        // Only HomeFragment is searched; its child fragments are the tabs, and each tab names its
        // list type in its arguments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeFragment)) continue;
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (type.equals(tab.requireArguments().getString("type"))) return tab.requireView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no HomeFragment holds a tab of this type, such as before the home tab is
        // attached.
        throw new AssertionError("no " + type + " list");
    }

    @Test
    public void listsPageThroughRegisteredUsersNearestFirstAndOpenAProfile() {
        Host.signIn("13611010000", "翠湖近邻", 2, "翠湖市");
        Map<String, Object> near = new TreeMap<>();
        // The first account posts a location of 30.0, 120.0. The device is later put at 30.01,
        // 120.0, and 0.01 degree of latitude is about 1.11 km, shown as "1.1km".
        near.put("location", JSONObject.parseObject("{latitude:30.0,longitude:120.0}"));
        Host.call(c -> new HttpUtils().post(Home.app(), "user/getHomeList", near, c));
        // %02d pads the number, so the mobiles run 13611010001 to 13611010020 and never collide
        // with the first account.
        for (int i = 1; i <= 20; i++) Host.signIn(String.format("136110100%02d", i), "翠湖" + i, 2, "翠湖市");
        Host.signIn("13611010098", "翠湖男", 1, "翠湖市");
        // The viewer signs in last and has gender 1, like the account just before it; that account
        // must not be listed.
        Host.signIn("13611010099", "翠湖我", 1, "翠湖市");
        Host.config();
        Home.locate(30.01, 120.0, "浙江省", "翠湖市");
        MainActivity main = Home.main();
        RecyclerView recommend = list(main, "recommend");
        Host.until(() -> recommend.getAdapter().getItemCount() > 0);
        // The first page holds 20 rows, while 21 gender-2 accounts are in this city, so the last
        // must come from paging.
        assertEquals(20, recommend.getAdapter().getItemCount());
        // Scrolls far down and idles until the count stops growing; before starts at -1 so the
        // loop runs at least once.
        for (int before = -1; before != recommend.getAdapter().getItemCount(); Host.idle(400)) {
            before = recommend.getAdapter().getItemCount();
            recommend.scrollBy(0, 1_000_000);
        }
        List<String> names = new ArrayList<>();
        // Row texts are joined with spaces, so the first word is the name. The HashSet check fails
        // if any name repeats across pages.
        for (String row : Home.rows(recommend)) names.add(row.split(" ")[0]);
        assertEquals(names.size(), new HashSet<>(names).size());
        assertTrue(names.contains("翠湖近邻") && names.contains("翠湖20"));
        assertFalse(names.contains("翠湖男"));
        // The nearest nearby row must be the account with the posted location, shown with its
        // distance and city.
        String nearest = Home.rows(list(main, "nearby")).get(0);
        assertTrue(nearest, nearest.startsWith("翠湖近邻 ") && nearest.contains("1.1km | 翠湖市"));

        // Tapping the first row opens that user's profile, which shows the same name.
        Home.click(recommend, 0);
        UserInfoActivity profile = Host.next();
        Host.idle(300);
        assertTrue(Host.texts(profile.getWindow().getDecorView(), new ArrayList<>()).contains(names.get(0)));
    }

    @Test
    public void withoutALocationTheNearbyListPutsTheSameCityFirst() {
        Host.signIn("13611011001", "青岗外城", 2, "远岭市");
        Host.signIn("13611011002", "青岗同城", 2, "青岗市");
        Host.signIn("13611011003", "青岗我", 1, "青岗市");
        Host.config();
        // A null city sets no last known location and drops the earlier location client.
        Home.locate(0, 0, null, null);
        MainActivity main = Home.main();
        RecyclerView nearby = list(main, "nearby");
        assertTrue(Host.until(() -> nearby.getAdapter().getItemCount() > 0));
        List<String> rows = Home.rows(nearby);
        // Without a location, the nearby list puts the viewer's own city first and shows no
        // distances.
        assertTrue(rows.get(0), rows.get(0).startsWith("青岗同城 "));
        assertFalse(rows.toString().contains("km"));
    }

    @Test
    public void theFilterNarrowsBothLists() {
        Host.signIn("13611012001", "滤镜离异", 2, "滤镜市");
        Map<String, Object> edit = new TreeMap<>();
        // The first account sets its own emotion_status to 1 before the others sign in.
        edit.put("emotion_status", 1);
        Host.call(c -> new HttpUtils().post(Home.app(), "user/editUser", edit, c));
        Host.signIn("13611012002", "滤镜单身", 2, "滤镜市");
        Host.signIn("13611012003", "滤镜我", 1, "滤镜市");
        Host.config();
        Home.locate(0, 0, null, null);
        MainActivity main = Home.main();
        Host.until(() -> list(main, "recommend").getAdapter().getItemCount() > 0);
        // Before filtering, the account with no emotion status set is listed.
        assertTrue(Home.rows(list(main, "recommend")).toString().contains("滤镜单身"));
        main.findViewById(R.id.screen).performClick();
        UserScreenActivity screen = Host.next();
        View emotion = find(screen.findViewById(R.id.groupListView), "情感状态");
        emotion.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the third choice, index 2, which the row then shows as "离异", and confirms with the
        // positive button.
        shadowOf(picker).clickOnItem(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Home.texts(emotion, new ArrayList<>()).contains("离异"));
        find(screen.findViewById(R.id.titleBar), "确定").performClick();
        assertTrue(screen.isFinishing());
        // The filter screen finished with a result, which is handed back to main as if the system
        // delivered it. Idling 600 ms lets both lists reload.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle(600);
        for (String type : new String[]{"recommend", "nearby"}) {
            String rows = Home.rows(list(main, type)).toString();
            // Both lists must now hold the filtered account and drop the other one.
            assertTrue(rows, rows.contains("滤镜离异") && !rows.contains("滤镜单身"));
        }
    }

    @Test
    public void theMarqueeShowsTheAnnouncementsAndATapRunsItsAction() {
        Host.signIn("13611013001", "公告我", 1, "公告市");
        Host.config();
        MainActivity main = Home.main();
        ViewGroup marquee = main.findViewById(R.id.home_subtitle);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) lines.add(((TextView) marquee.getChildAt(i)).getText().toString());
        // The marquee's children are the announcement lines, and two known lines must be among
        // them.
        assertTrue(lines.toString(), lines.contains("欢迎来到这里，每日签到领金币") && lines.contains("开通会员，查看谁喜欢你"));
        // One span shows a toast and another starts the matching screen; each is checked right
        // after its tap.
        tap(marquee, "每日签到");
        assertEquals("在“我的”页面签到领奖励", ShadowToast.getTextOfLatestToast());
        tap(marquee, "去缘分匹配");
        assertTrue(Host.next() instanceof FateMatchingActivity);
    }

    /** Taps the clickable part of a marquee line that shows this text. */
    static void tap(ViewGroup marquee, String part) {
        for (int i = 0; i < marquee.getChildCount(); i++) {
            TextView line = (TextView) marquee.getChildAt(i);
            // The cast assumes each line's text carries spans; a plain string would throw
            // ClassCastException.
            Spanned text = (Spanned) line.getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                // Matches the exact spanned text, not the whole line, so part must equal the
                // clickable words.
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(part)) {
                    span.onClick(line);
                    return;
                }
            }
        }
        // Fails the test when no line has a span with this text.
        throw new AssertionError("no " + part);
    }

    /** The innermost clickable view under root whose texts include this one. */
    static View find(View root, String text) {
        // Children are searched first, so a clickable row wins over a clickable ancestor that
        // shows the same text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Home.texts skips views that are not visible, so a view whose text is hidden is not
        // returned.
        return root.hasOnClickListeners() && Home.texts(root, new ArrayList<>()).contains(text) ? root : null;
    }
}
