/*
 * Robolectric tests of the 动态 tab's feeds, a topic's page, and users' own post lists, with posts
 * made through Posts.publish under users signed in by fixed mobiles. dynamicTab starts
 * MainActivity, switches to the tab and returns its DynamicFragment, whose child
 * DynamicListFragments are keyed by their type argument. Tests wait with Host.until for lists to
 * fill, check which texts appear and in what order, and click through to a detail or the publish
 * screen. The last test points the mitu.api.base property at an unreachable address for one retry,
 * then restores it.
 */
package com.norbevo.mitu.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.DynamicInfoActivity;
import com.norbevo.mitu.activity.DynamicTopicInfoActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.MyUserInfoActivity;
import com.norbevo.mitu.activity.ReleaseDynamicActivity;
import com.norbevo.mitu.activity.UserDynamicActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.fragment.DynamicFragment;
import com.norbevo.mitu.fragment.DynamicListFragment;
import com.norbevo.mitu.utils.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** C1 the feeds, C2 a topic's page, C13 a user's own post list. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * The application that builds the intents and records the activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The 动态 tab of the main screen, brought up. */
    private DynamicFragment dynamicTab() {
        MainActivity main = Host.start(new Intent(app, MainActivity.class));
        // Clicking tabDynamic brings up the tab; the idle lets its fragments attach.
        main.findViewById(R.id.tabDynamic).performClick();
        Host.idle(300);
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the main screen started on its own
        // The loop above drains the activities the main screen started, so later Host.next calls
        // see only the test's own; the first DynamicFragment found is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DynamicFragment) return (DynamicFragment) f;
        throw new AssertionError("no 动态 tab");
    }

    @Test
    public void feedsListRecommendedNewestAndFollowedPosts() {
        User amy = Host.signIn("13712120101", "Amy", 2, "北京");
        Posts.publish("C1甲", 0);
        Host.signIn("13712120102", "Bob", 1, "上海");
        Posts.publish("C1乙", 0);
        Host.signIn("13712120103", "Cat", 1, "北京");
        // Cat sends Api.heartbeat to Amy's id with false; the focus feed checked below then holds
        // Amy's post but not Bob's.
        Host.call(cb -> Api.getInstance().heartbeat(app, amy.getUser_id(), false, cb));
        DynamicFragment tab = dynamicTab();
        Map<String, DynamicListFragment> pages = new HashMap<>();
        // Each page's type argument keys its fragment: recommend, newest and focus.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) pages.put(f.getArguments().getString("type"), (DynamicListFragment) f);
        Map<String, List<String>> feeds = new HashMap<>(); // the texts of each list's items
        for (String type : List.of("recommend", "newest", "focus")) {
            // Waits until each adapter has items, then takes the texts from its data.
            Host.until(() -> pages.get(type).mAdapter.getItemCount() > 0);
            feeds.put(type, pages.get(type).mAdapter.getData().stream().map(DynamicInfo::getText).collect(Collectors.toList()));
        }
        assertTrue(feeds.get("recommend").containsAll(List.of("C1甲", "C1乙")));
        List<String> newest = feeds.get("newest");
        // Newest lists Bob's later post before Amy's.
        assertTrue(newest.indexOf("C1乙") < newest.indexOf("C1甲"));
        // The newest card shows the author, 打招呼 and the text.
        assertTrue(Host.texts(pages.get("newest").getView(), new ArrayList<>()).containsAll(List.of("Bob", "打招呼", "C1乙")));
        assertTrue(feeds.get("focus").contains("C1甲"));
        assertFalse(feeds.get("focus").contains("C1乙"));
        // a card opens the post's detail
        View card = Posts.byText(pages.get("newest").getView(), "C1乙");
        while (card.getId() != R.id.dynamic) card = (View) card.getParent();
        // The loop above climbs from the text to the card with id dynamic, which is clicked.
        card.performClick();
        DynamicInfoActivity info = Host.next();
        // A post with no comments shows 评论（0）.
        Host.until(() -> Posts.texts(info).contains("评论（0）"));
        assertTrue(Posts.texts(info).containsAll(List.of("Bob", "C1乙", "评论（0）")));
    }

    @Test
    public void topicStripOpensTheTopicWithItsPosts() {
        Host.signIn("13712120201", "Amy", 2, "北京");
        // One post goes in with 2 as its second argument, the topic id queried below, and one with
        // 0.
        Posts.publish("C2在话题里", 2);
        Posts.publish("C2无话题", 0);
        // The server's total for topic 2 is read, so the page's count can be checked as total
        // followed by 动态.
        int count = JSONObject.parseObject(Posts.ask("dynamic/getDynamicList", "type", "topic", "dynamic_topic_id", 2)).getIntValue("total");
        DynamicFragment tab = dynamicTab();
        View strip = tab.getView().findViewById(R.id.recyclerView);
        Host.until(() -> Posts.byText(strip, "#周末去哪儿") != null);
        // The parent of the topic label is clicked to open the topic.
        View topic = Posts.byText(strip, "#周末去哪儿");
        ((View) topic.getParent()).performClick();
        DynamicTopicInfoActivity page = Host.next();
        Host.until(() -> Posts.texts(page).contains("C2在话题里"));
        List<String> texts = Posts.texts(page);
        assertTrue(texts.containsAll(List.of("#周末去哪儿", count + "动态", "C2在话题里")));
        assertFalse(texts.contains("C2无话题"));
        // The publish button carries topic id 2 to ReleaseDynamicActivity.
        page.findViewById(R.id.toReleasedynamic).performClick();
        Intent release = shadowOf(app).getNextStartedActivity();
        assertEquals(ReleaseDynamicActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(2, release.getIntExtra("dynamic_topic_id", 0));
    }

    @Test
    public void userPostListsHoldTheirPostsWithPublishOnMine() {
        Host.signIn("13712121301", "Amy", 2, "北京");
        Posts.publish("C13她的", 0);
        // Amy's User is fetched from user/getUserInfo while she is signed in, for opening her
        // profile later.
        User amy = JSONObject.parseObject(Posts.ask("user/getUserInfo"), User.class);
        Host.signIn("13712121302", "Cat", 1, "北京");
        Posts.publish("C13我的", 0);
        Host.config();
        // From Cat's own info screen, lastDynamicBox opens her post list.
        Host.start(new Intent(app, MyUserInfoActivity.class)).findViewById(R.id.lastDynamicBox).performClick();
        Activity mine = Host.next();
        Host.until(() -> Posts.texts(mine).contains("C13我的"));
        // Cat's list is titled 我的的动态 and holds only her post.
        assertTrue(Posts.texts(mine).containsAll(List.of("我的的动态", "C13我的")));
        assertFalse(Posts.texts(mine).contains("C13她的"));
        mine.findViewById(R.id.toReleasedynamic).performClick();
        assertEquals(ReleaseDynamicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity profile = Host.start(new Intent(app, UserInfoActivity.class).putExtra("user_info", amy));
        // A fixed 500 ms idle lets the profile load before lastDynamicBox is clicked.
        Host.idle(500);
        profile.findViewById(R.id.lastDynamicBox).performClick();
        UserDynamicActivity hers = Host.next();
        Host.until(() -> Posts.texts(hers).contains("C13她的"));
        assertTrue(Posts.texts(hers).containsAll(List.of("Amy的动态", "C13她的")));
        assertFalse(Posts.texts(hers).contains("C13我的"));
        // Another user's list keeps the publish button hidden.
        assertFalse(hers.findViewById(R.id.toReleasedynamic).isShown());
    }

    @Test
    public void anEmptyListOffersItsRetryAgainAfterARetryFails() {
        User dan = Host.signIn("13712121303", "Dan", 1, "北京");
        Activity list = Host.start(new Intent(app, UserDynamicActivity.class).putExtra("name", "Dan").putExtra("user_id", dan.getUser_id()));
        // A user with no posts gets an empty list offering 刷新.
        Host.until(() -> Posts.texts(list).contains("刷新"));
        String base = System.getProperty("mitu.api.base");
        // Nothing listens on port 1 of localhost, so the retry's request fails; the old base is
        // restored right after.
        System.setProperty("mitu.api.base", "http://127.0.0.1:1/"); // the phone is offline
        Posts.byText(list.getWindow().getDecorView(), "刷新").performClick();
        // Any toast is taken as the sign that the retry failed.
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        System.setProperty("mitu.api.base", base);
        // The list still offers 刷新; the message prints the texts if it does not.
        assertTrue(Posts.texts(list).toString(), Posts.texts(list).contains("刷新"));
    }
}
