/*
 * Drives three home screens against the backend that Host provides. Each test signs users in,
 * hosts a fragment or starts an activity, and polls until content loads. It then acts as a user
 * would and checks both the screen and the backend's later replies. The tests rely on the last
 * signIn before a screen opens being the account that screen runs as. The top and swipe helpers
 * read and drag the card stack used by the fate matching test.
 */
package com.norbevo.mitu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.FateMatchingActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.fragment.HomeCardFragment;
import com.norbevo.mitu.fragment.RankingListFragment;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** B4, B5, B8: the card grid, fate matching and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Test
    public void theCardGridShowsUsersAndOpensAProfile() {
        // Two candidates share gender 1 with the viewer, who signs in last. The grid is expected
        // to leave 卡片男 out and to list 卡片她.
        Host.signIn("13611018001", "卡片她", 2, "卡片市");
        Host.signIn("13611018002", "卡片男", 1, "卡片市");
        Host.signIn("13611018003", "卡片我", 1, "卡片市");
        Host.config();
        Home.locate(0, 0, null, null);
        RecyclerView grid = Home.host(new HomeCardFragment()).requireView().findViewById(R.id.recyclerView);
        // The adapter fills asynchronously, so rows are read only once at least one exists.
        assertTrue(Host.until(() -> grid.getAdapter().getItemCount() > 0));
        List<String> rows = Home.rows(grid);
        // This finds the first row whose text starts with her name and a space. If no row matches,
        // the index runs past the end, get throws and the test fails.
        int her = 0;
        while (!rows.get(her).startsWith("卡片她 ")) her++;
        assertFalse(rows.toString().contains("卡片男"));
        Home.click(grid, her);
        // Clicking the card is expected to start the profile screen. The idle gives that screen
        // time to show the name.
        UserInfoActivity profile = Host.next();
        Host.idle(300);
        assertTrue(Host.texts(profile.getWindow().getDecorView(), new ArrayList<>()).contains("卡片她"));
    }

    /** The name on the top card of the stack: the card added first, drawn last. */
    static String top(ViewGroup stack) {
        // The last child is drawn last, so it is the top card. An empty stack gives "", so the
        // fate test's first wait means "until any card appears".
        int n = stack.getChildCount();
        return n == 0 ? "" : ((TextView) stack.getChildAt(n - 1).findViewById(R.id.name)).getText().toString();
    }

    /** A finger dragging the top card out to one side. */
    static void swipe(View stack, boolean right) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre and ends at the right edge for a like, or at x 0 for a
        // pass.
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f, to = right ? stack.getWidth() : 0;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are four moves 10 ms apart, each a quarter of the way. For a stack 400 wide, x
        // goes 250, 300, 350, 400.
        for (int k = 1; k <= 4; k++) stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, x + (to - x) * k / 4, y, 0));
        // The up event lands on the final edge 50 ms after the down, which ends the gesture.
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void fateMatchingRecordsEachSwipeAndFetchesTheNextBatchWithoutRepeats() {
        // The twelve candidates get numbers 13611019001 to 13611019012. The eleven rounds below
        // leave one card unused.
        for (int i = 1; i <= 12; i++) Host.signIn(String.format("136110190%02d", i), "缘分" + i, 2, "缘分市");
        Host.signIn("13611019099", "缘分我", 1, "缘分市");
        FateMatchingActivity fate = Host.start(new Intent(Home.app(), FateMatchingActivity.class));
        ViewGroup stack = fate.findViewById(R.id.swipCardsView);
        List<String> liked = new ArrayList<>(), passed = new ArrayList<>();
        String shown = "";
        // Even rounds like and odd rounds pass. Rounds 0 to 5 use the buttons, and rounds 6 to 10
        // drag the card.
        for (int i = 0; i < 11; i++) {
            String previous = shown;
            // The test waits for a different top card before recording it, so one card is never
            // counted twice. previous is an effectively final copy the lambda can read.
            assertTrue(Host.until(() -> !top(stack).equals(previous)));
            shown = top(stack);
            (i % 2 == 0 ? liked : passed).add(shown);
            // The right button likes and the left button passes, matching the lists the name was
            // just added to.
            if (i < 6) fate.findViewById(i % 2 == 0 ? R.id.right : R.id.left).performClick();
            else swipe(stack, i % 2 == 0);
            Host.idle(100); // a hand presses once a frame at most
        }
        Host.idle(500);
        List<String> seen = new ArrayList<>(liked);
        seen.addAll(passed);
        // Eleven distinct names show that no card came back during the run.
        assertEquals(11, new HashSet<>(seen).size());

        Map<String, Object> params = new TreeMap<>();
        // The exclusion list is empty, so only the backend's own record of the swipes can keep
        // seen names out of this answer.
        params.put("not_in", new JSONArray());
        String again = Host.call(c -> new HttpUtils().post(Home.app(), "matching/getFateMatchingList", params, c)).data;
        // Names are matched with their JSON quotes, so 缘分1 does not match inside 缘分10.
        for (String name : seen) assertFalse(name, again.contains("\"" + name + "\""));
        // The same map, still holding not_in, is reused with a page size large enough for every
        // candidate.
        params.put("type", "heartbeat");
        params.put("pagesize", 100);
        String hearts = Host.call(c -> new HttpUtils().post(Home.app(), "user/getUserList", params, c)).data;
        for (String name : liked) assertTrue(name, hearts.contains("\"" + name + "\""));
        for (String name : passed) assertFalse(name, hearts.contains("\"" + name + "\""));
    }

    @Test
    public void theRankingShowsTheMostFrequentVisitorsInOrder() {
        int star = Host.signIn("13611020000", "榜主", 2, "榜市").getUser_id();
        Map<String, Object> visit = new TreeMap<>();
        visit.put("user_id", star);
        // Visitor i opens the star's profile i times, so visitors 1 to 4 make 1, 2, 3 and 4
        // visits. Each signIn switches the caller before its visits.
        for (int i = 1; i <= 4; i++) {
            Host.signIn("1361102000" + i, "访客" + i, 1, "榜市");
            for (int k = 0; k < i; k++) Host.call(c -> new HttpUtils().post(Home.app(), "user/getUserInfo", visit, c));
        }
        // The star is signed back in so the ranking loads for that account.
        Host.signIn("13611020000", "榜主", 2, "榜市");
        View ranking = Home.host(new RankingListFragment()).requireView();
        TextView first = ranking.findViewById(R.id.ranking1name);
        assertTrue(Host.until(() -> first.length() > 0));
        // Place i, counting from 0, should hold visitor 4 - i with 4 - i visits: 访客4 with 4次
        // first, then 3, then 2.
        int[][] podium = {{R.id.ranking1name, R.id.ranking1value}, {R.id.ranking2name, R.id.ranking2value}, {R.id.ranking3name, R.id.ranking3value}};
        for (int i = 0; i < 3; i++) {
            assertEquals("访客" + (4 - i), ((TextView) ranking.findViewById(podium[i][0])).getText().toString());
            assertEquals((4 - i) + "次", ((TextView) ranking.findViewById(podium[i][1])).getText().toString());
        }
        // Only visitor 1 is left below the podium, as a single row numbered 4 with 1次.
        List<String> rest = Home.rows(ranking.findViewById(R.id.recyclerView));
        assertEquals(1, rest.size());
        assertTrue(rest.get(0), rest.get(0).startsWith("4 访客1") && rest.get(0).contains("1次"));
    }
}
