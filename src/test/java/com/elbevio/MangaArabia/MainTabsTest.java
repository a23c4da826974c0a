/*
 * Drives the main screen's library, search and video tabs through Robolectric against the backend
 * reached with api and server, checking both the screens and the backend's state. Each test builds
 * MainActivity, opens a tab by clicking its bottom-menu item, and then finds views through
 * onScreen. onScreen only accepts text views that really lie inside the window, so pages scrolled
 * away in a pager never match. await, tapInRow and started keep running the main looper between
 * checks, because loaded lists, page scrolls and started activities only appear after queued
 * main-thread work runs. One test swaps the backend for a failing server on the same port and
 * restarts the backend in finally, so later tests find it again.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import com.elbevio.MangaArabia.database.DownloadsChapters;
import com.elbevio.MangaArabia.database.DownloadsManager;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.ui.activities.ImagesViewerActivity;
import com.elbevio.MangaArabia.ui.activities.MainActivity;
import com.elbevio.MangaArabia.ui.activities.SignInActivity;
import com.elbevio.MangaArabia.ui.activities.VideoPlayerActivity;
import com.elbevio.MangaArabia.utils.Methods;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTestBase {

    /** The text view on screen (not on a page scrolled away) showing exactly this text, or null. */
    private static TextView onScreen(View view, String text) {
        // Depth-first search. A view that is INVISIBLE or GONE cuts off its whole subtree, so the
        // children of a hidden page are never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // getGlobalVisibleRect is false for a view clipped wholly outside the window, which is how
        // a pager's off-screen page is excluded even though it stays VISIBLE. contentEquals
        // compares the CharSequence directly, without a toString call.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new Rect())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = onScreen(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text shows, letting page scrolls and animations run on. */
    private static TextView await(Activity activity, String text) {
        waitUntil(() -> {
            // Each try advances the main looper's clock by 100 ms, so pager scroll animations and
            // delayed posts move forward between checks instead of the condition spinning on a
            // frozen clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return onScreen(activity.getWindow().getDecorView(), text) != null;
        });
        // The view is searched for again because the waiting condition can only return a boolean.
        return onScreen(activity.getWindow().getDecorView(), text);
    }

    /** Taps a view of the list row that shows this title. */
    private static void tapInRow(Activity activity, String title, int id) {
        // Climbs from the title text to the enclosing row layout with id mainLay, so the title
        // must sit inside such a row. When id is R.id.mainLay itself, findViewById returns the
        // row, so the whole row is tapped.
        View row = await(activity, title);
        while (row.getId() != R.id.mainLay) row = (View) row.getParent();
        row.findViewById(id).performClick();
        // Idling runs the work the click posted, such as a started request or a list update,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openTab(Activity activity, int menuId) {
        // Clicking the bottom-menu item switches tabs, and idling lets the tab's content attach
        // and begin loading.
        activity.findViewById(menuId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tab is clicked through its tab view rather than selected in code, so the pager moves by
     * the same path as a user tap.
     */
    private static void libraryPage(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that this activity starts for a result (skipping the permission request). */
    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> screen) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            // getNextStartedActivityForResult removes each entry it returns. Other started
            // screens, such as a permission request, are therefore consumed and skipped until one
            // aimed at the wanted class appears. The one-element array carries that match out of
            // the lambda.
            next[0] = shadowOf(activity).getNextStartedActivityForResult();
            return next[0] != null && next[0].intent.getComponent() != null
                    && next[0].intent.getComponent().getClassName().equals(screen.getName());
        });
        return next[0];
    }

    @Test
    public void libraryListsFavouritesDownloadsReadingAndCompleted() throws Exception {
        // Seeds the backend with two favourites, a reading position for series 11 at chapter 1102
        // page 3, and series 13 marked done. A local download record for series 14 with one
        // chapter feeds the downloads page.
        signIn();
        String token = AuthManager.getAuthToken(RuntimeEnvironment.getApplication());
        api("addToFavorites", token, "nid", "12");
        api("addToFavorites", token, "nid", "11");
        api("addToContinueReading", token, "nid", "11", "cid", "1102", "page", "3");
        api("addToDoneReading", token, "nid", "13");
        DownloadsManager.get().addProduct(new DownloadsChapters(14, "Paper Moon", null, "Romance"));
        FieldChapterManager.get().addChapter(new FieldChapters(1401, 14, "First Page", Collections.emptyList(), 1, Methods.getCurrentDate()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.menu_library);

        // The favourites page comes first, and waiting for one of its rows means the list has
        // loaded.
        await(main, "Desert Falcon");
        // Removing a favourite must drop its row from the screen and also from the backend's
        // getFavorites answer.
        tapInRow(main, "Harbor Lights", R.id.iv_remove);
        waitUntil(() -> onScreen(main.getWindow().getDecorView(), "Harbor Lights") == null);
        assertFalse(api("getFavorites", token).contains("Harbor Lights"));

        // Page 1 must show the download that was seeded locally above.
        libraryPage(main, 1);
        await(main, "Paper Moon");
        // Series 11 must still be a favourite after the other favourite was removed.
        assertTrue(FavoritesManager.findProductInFavorites(11));

        libraryPage(main, 2);
        // Page 2 holds the reading entries, and tapping a row starts the reader for a result.
        tapInRow(main, "Desert Falcon", R.id.mainLay);
        ShadowActivity.IntentForResult reader = started(main, ImagesViewerActivity.class);
        assertEquals("11", reader.intent.getStringExtra("product_id"));
        ImagesViewerActivity reading = Robolectric.buildActivity(ImagesViewerActivity.class, reader.intent).setup().get();
        assertEquals("Sandstorm", ((TextView) reading.findViewById(R.id.toolbar_title)).getText().toString());
        // The reader resumes at the saved position: page 3 of the chapter's 4 pages, with the
        // chapter title in the toolbar.
        assertEquals("3 / 4", ((TextView) reading.findViewById(R.id.tx_progress)).getText().toString());

        // Page 3 lists completed series. Viewing it leaves the favourite state alone, and series
        // 13, which was only marked done, is not a favourite.
        libraryPage(main, 3);
        await(main, "Clockwork Garden");
        assertTrue(FavoritesManager.findProductInFavorites(11));
        assertFalse(FavoritesManager.findProductInFavorites(13));
    }

    /** A library list whose server answers with a failure code after the screen has gone does not crash. */
    @Test
    public void leavingTheLibraryBeforeAFailedAnswerArrives() throws Exception {
        signIn();
        // The replacement server must bind the port the app already uses, so the backend is
        // stopped first and its port is reused.
        int port = server.getPort();
        server.stop();
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every path gets the same answer, held back until release so the activity can be
        // destroyed while its requests are still open. The body carries code 0, the failure answer
        // the library list gets.
        failing.createContext("/", ex -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{\"code\":0}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The count rises only after close, so the body has already been sent when the test
            // sees it. Only getFavorites requests are counted.
            if (ex.getRequestURI().getPath().endsWith("getFavorites")) answered.incrementAndGet();
        });
        failing.start();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            openTab(controller.get(), R.id.menu_library);
            // The activity goes through pause, stop and destroy before any answer is released.
            controller.pause().stop().destroy();
            release.countDown();
            waitUntil(() -> answered.get() > 0);
            // Sleeping and idling fifty times gives the network threads time to post their
            // callbacks, then runs those callbacks against the destroyed screen. The test passes
            // as long as none of them throws.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // A second countDown does nothing if the latch is already released, and it frees the
            // handler if the try block failed early. The backend is then restarted on the same
            // port and stored back in server for the later tests.
            release.countDown();
            failing.stop(0);
            server = BackendServer.start(port);
        }
    }

    @Test
    public void guestGetsSignInPageThenTheLibraryTabs() {
        // There is no signIn here, so the library tab opens as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.menu_library);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // For a guest the tab strip is GONE and the pager holds a single page, the sign-in page.
        waitUntil(() -> tabs.getVisibility() == View.GONE);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.pager)).getAdapter().getItemCount());
        View emailSignIn = main.findViewById(R.id.linearLayout_email_login);
        assertTrue(emailSignIn.getGlobalVisibleRect(new Rect()));
        emailSignIn.performClick();

        ShadowActivity.IntentForResult signIn = started(main, SignInActivity.class);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_mail).findViewById(R.id.cet_input)).setText(EMAIL);
        ((EditText) screen.findViewById(R.id.et_pass).findViewById(R.id.cet_input)).setText(PASSWORD);
        screen.findViewById(R.id.btn_sign_in).performClick();
        waitUntil(screen::isFinishing);
        // Delivers the sign-in screen's result code to main as an activity result. The two screens
        // were built separately, so nothing else would carry it.
        shadowOf(main).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), null);

        openTab(main, R.id.menu_library);
        String[] titles = main.getResources().getStringArray(R.array.library_list);
        // Reopening the tab after sign-in must show one tab per entry of library_list, in that
        // order. It must also show the empty-favourites text, since this account has no
        // favourites.
        waitUntil(() -> tabs.getVisibility() == View.VISIBLE && tabs.getTabCount() == titles.length);
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        await(main, main.getString(R.string.no_favorites_found));
    }

    /** The history chips, as shown. */
    private static List<String> chips(Activity activity) {
        // Reads the chip texts in child order. When the container is not shown, an empty list is
        // returned, which is how a cleared history reads.
        ViewGroup tags = activity.findViewById(R.id.tagContainerLayout);
        List<String> texts = new ArrayList<>();
        if (tags.isShown()) for (int i = 0; i < tags.getChildCount(); i++) texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void searchWaitsForTypingToPauseThenListsMatches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.menu_search);
        TextView query = main.findViewById(androidx.appcompat.R.id.search_src_text);
        query.setText("har");
        // Only 500 ms pass between the two texts. Afterwards only "harbor" ends up in the history,
        // so the partial text was never kept as a search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        query.setText("harbor");
        await(main, "Harbor Lights");
        assertNull(onScreen(main.getWindow().getDecorView(), "Desert Falcon"));
        assertEquals(Collections.singletonList("harbor"), chips(main));
    }

    @Test
    public void searchHistoryKeepsTenNewestAcrossRestartsUntilCleared() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.menu_search);
        SearchView search = main.findViewById(R.id.searchView);
        // Thirteen submits, the last one repeating "ha". The expected chips show the rules: newest
        // first, at most ten, "zzz" not kept, and the second "ha" leaving the first one in its
        // place rather than moving it to the front. That keeps eleven queries, so "a", the oldest,
        // falls off.
        String[] queries = {"a", "e", "o", "r", "i", "l", "n", "g", "de", "ha", "zzz", "moon", "ha"};
        for (String q : queries) {
            search.setQuery(q, true);
            // Each submit waits until the activity reports no dialog before the next query, so the
            // searches don't overlap.
            waitUntil(() -> !main.isDialogShowing());
        }
        List<String> shown = chips(main);
        assertEquals(Arrays.asList("moon", "ha", "de", "g", "n", "l", "i", "r", "o", "e"), shown);

        // A fresh activity reads the stored history. Only the set is compared, so the order after
        // a restart is not checked.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(again, R.id.menu_search);
        assertEquals(new HashSet<>(shown), new HashSet<>(chips(again)));
        // The trash icon clears the history, and a third activity confirms that the clearing was
        // stored as well.
        again.findViewById(R.id.ic_trash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chips(again).isEmpty());

        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(third, R.id.menu_search);
        assertTrue(chips(third).isEmpty());
    }

    @Test
    public void videosListAndPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.menu_videos);
        // Tapping the trailer row starts the player with a plain startActivity, so
        // getNextStartedActivity is used here rather than the for-result variant.
        tapInRow(main, "Desert Falcon trailer", R.id.mainLay);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals("Desert Falcon trailer", ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString());
        // The player's video URI is the backend's base URL followed by the video's path under
        // files/videos.
        assertEquals(server.getBaseUrl() + "files/videos/desert-falcon.mp4",
                shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
