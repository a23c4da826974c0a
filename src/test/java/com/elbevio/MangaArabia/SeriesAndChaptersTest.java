/*
 * Exercises the home tab, the series page, the reader and the chapter download screens end to end.
 * State is seeded through backend api calls and the local chapter, favourite and reading managers
 * before each activity is built. Views are located by their exact text through shown, which idles
 * the main looper and then searches only shown views; row climbs from such a view to the
 * RecyclerView row holding it. Downloads are checked against the folder named after the chapter id
 * under the external files dir. One test replaces the backend with a slow zip server and starts
 * the backend again on the same port before it ends.
 */
package com.elbevio.MangaArabia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.ui.activities.DownloadedChaptersActivity;
import com.elbevio.MangaArabia.ui.activities.ImagesViewerActivity;
import com.elbevio.MangaArabia.ui.activities.MainActivity;
import com.elbevio.MangaArabia.ui.activities.ProductDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab, series page, reader, chapter downloads and downloaded chapters, through the real
 * screens against the backend replacement. A tall screen lets the lists lay out every row.
 */
@Config(qualifiers = "w320dp-h6000dp")
public class SeriesAndChaptersTest extends AppTestBase {

    @Test
    public void homeTabShowsSeriesSyncsFavouritesAndPurgesExpiredDownloads() throws IOException {
        signIn();
        // The backend's favourites hold only series 12, and its reading entry points at series 11,
        // chapter 1102, page 3.
        api("addToFavorites", token(), "nid", "12");
        api("addToContinueReading", token(), "nid", "11", "cid", "1102", "page", "3");
        // A chapter dated 30 days ago must be purged when the home screen starts.
        File expired = saveChapter(1301, 13, 30);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shown(main, "Most recent") != null);

        // The first shown ViewPager is the home slider, and here it holds two pages.
        ViewPager slider = (ViewPager) first(main, v -> v instanceof ViewPager);
        assertEquals(2, slider.getAdapter().getCount());
        assertNotNull(shown(slider, "Harbor Lights"));
        // The Continue reading section's row must contain the series from the reading entry seeded
        // above.
        assertNotNull(shown(row(shown(main, "Continue reading")), "Desert Falcon"));
        View mostRecent = row(shown(main, "Most recent"));
        RecyclerView list = (RecyclerView) mostRecent.getParent();
        List<String> titles = new ArrayList<>();
        // The rows after the Most recent header in the same RecyclerView are collected in screen
        // order. The tall screen from Config keeps all of them as laid-out children.
        for (int i = list.indexOfChild(mostRecent) + 1; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tx_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Clockwork Garden", "Harbor Lights", "Desert Falcon", "Paper Moon"), titles);
        // Home's load leaves the local favourites matching the server's answer: 12 is in and 11 is
        // out.
        assertTrue(FavoritesManager.findProductInFavorites(12));
        assertFalse(FavoritesManager.findProductInFavorites(11));
        // Both the record and the folder of the expired chapter must be gone.
        assertNull(FieldChapterManager.get().getSavedChapter(1301));
        assertFalse(expired.exists());
    }

    @Test
    public void seriesPageShowsDetailsAndTakesFavouriteRatingAndShare() throws IOException {
        // Two other readers rate series 11 with 5 and 3 before sign-in, so the page shows their
        // average, (5 + 3) / 2 = 4.0, and "2 ratings".
        rateAs("rami@example.com", 11, "5");
        rateAs("dana@example.com", 11, "3");
        signIn();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(11)).setup().get();
        waitUntil(() -> shown(details, "Chapter 3.0") != null);
        for (String text : Arrays.asList("Desert Falcon", "Layla Mansour", "Chapters", "Chapter 1.0", "Chapter 2.0", "Staff", "4.0", "2 ratings")) {
            assertNotNull(text, shown(details, text));
        }
        // The staff name is checked in the joined text of all views rather than as one exact text
        // view.
        assertTrue(shownText(details).contains("Omar Saleh"));

        // Toggling the favourite swaps the add and remove icons and changes the backend's
        // favourites in each direction.
        details.findViewById(R.id.iv_favorite).performClick();
        waitUntil(() -> details.findViewById(R.id.iv_remove_favorite).isShown());
        assertTrue(api("getFavorites", token()).contains("\"nid\":11"));
        details.findViewById(R.id.iv_remove_favorite).performClick();
        waitUntil(() -> details.findViewById(R.id.iv_favorite).isShown());
        assertFalse(api("getFavorites", token()).contains("\"nid\":11"));

        // Tapping the ratings row opens the rating sheet, which becomes the activity's first
        // fragment.
        row(shown(details, "2 ratings")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().getFragments().get(0);
        ((RatingBar) sheet.getDialog().findViewById(R.id.rating_bar)).setRating(4);
        sheet.getDialog().findViewById(R.id.btn_save).performClick();
        waitUntil(() -> "Thank you for your rating".equals(ShadowToast.getTextOfLatestToast()));
        // The signed-in reader's rating of 4 raises the backend's rating count from 2 to 3.
        assertTrue(api("seriesNode", null, "nid", "11").contains("\"nbOfRate\":3"));

        details.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the backend's base URL followed by product/11, and it sits inside a
        // chooser intent.
        assertEquals(server.getBaseUrl() + "product/11",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void readerShowsPagesAndSavesWhereTheReaderLeft() throws IOException {
        signIn();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(11)).setup().get();
        waitUntil(() -> shown(details, "Chapter 2.0") != null);
        // Opening a chapter starts the reader for a result, and its intent is then used to build
        // the reader separately.
        row(shown(details, "Chapter 2.0")).findViewById(R.id.mainLay).performClick();
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        ImagesViewerActivity reader = Robolectric.buildActivity(ImagesViewerActivity.class, open).setup().get();
        SeekBar slider = reader.findViewById(R.id.slider);
        assertNotNull(shown(reader, "Sandstorm"));
        assertEquals(4, ((ViewPager2) reader.findViewById(R.id.viewPagerImageSlider)).getAdapter().getItemCount());
        // The slider is zero-based: four pages give a max of 3, and progress 2 shows "3 / 4".
        assertEquals(3, slider.getMax());
        assertNotNull(shown(reader, "1 / 4"));
        waitForPageImage(reader);

        // The listener is called directly with fromUser set to true, as a drag would call it.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 2, true);
        assertNotNull(shown(reader, "3 / 4"));
        reader.findViewById(R.id.closeBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        // Closing the reader saves the position on the backend as chapter 1102, page 3, the
        // one-based page.
        waitUntil(() -> call("getContinueReading").contains("{\"seriesId\":11,\"chapterId\":1102,\"page\":3"));

        // Feeding the reader's result back to the series page makes its row read "Chapter 2.0,
        // page 3". Opening the chapter from that row resumes at 3 / 4.
        shadowOf(details).receiveResult(open, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        row(shown(details, "Chapter 2.0, page 3")).findViewById(R.id.mainLay).performClick();
        ImagesViewerActivity again = Robolectric.buildActivity(ImagesViewerActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        assertNotNull(shown(again, "3 / 4"));
    }

    @Test
    public void chapterDownloadsStopsFailsAndReadsFromItsFolder() throws Exception {
        signIn();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(11)).setup().get();
        waitUntil(() -> shown(details, "Chapter 3.0") != null);
        View first = row(shown(details, "Chapter 1.0"));
        first.findViewById(R.id.iv_downloads).performClick();
        // The progress bar shows as soon as the icon is tapped, and it gives way to the downloaded
        // icon when the download completes.
        assertTrue(first.findViewById(R.id.progressBar).isShown());
        waitUntil(() -> first.findViewById(R.id.iv_downloaded).isShown());
        assertFalse(first.findViewById(R.id.progressBar).isShown());
        String[] pages = folder(1101).list();
        Arrays.sort(pages);
        // The chapter's zip must unpack into three pages with ordered names.
        assertEquals(Arrays.asList("001.png", "002.png", "003.png"), Arrays.asList(pages));
        assertNotNull(FieldChapterManager.get().getSavedChapter(1101));

        // Stop while the zip is still arriving.
        int port = server.getPort();
        // The slow server takes over the backend's port, so the next download stalls partway
        // through its body.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = slowZips(release);
        View second = row(shown(details, "Chapter 2.0"));
        second.findViewById(R.id.iv_downloads).performClick();
        waitUntil(() -> second.findViewById(R.id.iv_stop_download).isShown());
        // A saved record already exists while the download runs. Stopping it must remove both the
        // record and the folder.
        assertNotNull(FieldChapterManager.get().getSavedChapter(1102));
        second.findViewById(R.id.iv_stop_download).performClick();
        waitUntil(() -> second.findViewById(R.id.iv_downloads).isShown());
        // The handler is released and the slow server stopped, which leaves no listener on the
        // port for the third download.
        release.countDown();
        slow.stop(0);
        assertFalse(second.findViewById(R.id.progressBar).isShown());
        assertNull(FieldChapterManager.get().getSavedChapter(1102));
        assertFalse(folder(1102).exists());

        // Nothing answers at the zip URL now.
        View third = row(shown(details, "Chapter 3.0"));
        third.findViewById(R.id.iv_downloads).performClick();
        // The failed download shows the connection toast, brings back the download icon and leaves
        // no folder.
        waitUntil(() -> "Please check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(third.findViewById(R.id.iv_downloads).isShown());
        assertFalse(folder(1103).exists());
        // The backend comes back on the same port only after the failure has been checked.
        server = BackendServer.start(port);

        first.findViewById(R.id.mainLay).performClick();
        ImagesViewerActivity reader = Robolectric.buildActivity(ImagesViewerActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        // The reader opened from the downloaded chapter marks it as downloaded.
        assertTrue(reader.findViewById(R.id.iv_downloaded).isShown());
        // Offline the page is the saved file: the remote fallback of a bare file name serves nothing.
        waitForPageImage(reader);
    }

    @Test
    public void downloadedChaptersShowDaysLeftAndDeleteAfterConfirmation() throws IOException {
        signIn();
        // The chapter is saved 10 days ago, so the downloads list should show 30 − 10 = 20 days
        // left.
        File saved = saveChapter(1101, 11, 10);
        ActivityController<ProductDetailsActivity> series = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(11)).setup();
        waitUntil(() -> shown(series.get(), "Chapter 3.0") != null);
        assertTrue(row(shown(series.get(), "Chapter 1.0")).findViewById(R.id.iv_downloaded).isShown());
        // The series page is paused and stopped but not destroyed, so it can be restarted after
        // the deletion.
        series.pause().stop();
        DownloadedChaptersActivity screen = Robolectric.buildActivity(DownloadedChaptersActivity.class, downloadsIntent()).setup().get();
        assertNotNull(shown(screen, "Desert Falcon"));
        assertNotNull(shown(row(shown(screen, "20 days left")), "Chapter 1.0"));

        row(shown(screen, "20 days left")).findViewById(R.id.iv_trash).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(shown(confirm.getWindow().getDecorView(), "Do you want to delete this chapter?"));
        // Confirming deletes at once: the row goes, the empty text shows, and both the record and
        // the folder are removed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shown(screen, "20 days left"));
        assertNotNull(shown(screen, "Nothing here yet"));
        assertNull(FieldChapterManager.get().getSavedChapter(1101));
        assertFalse(saved.exists());

        // Restarting the series page must bring chapter 1 back to the download icon.
        series.restart().resume();
        View first = row(shown(series.get(), "Chapter 1.0"));
        assertTrue(first.findViewById(R.id.iv_downloads).isShown());
        assertFalse(first.findViewById(R.id.iv_downloaded).isShown());
    }

    /** The rule: a saved chapter is kept 29 days after its date and removed at 30, by home and by the downloads list. */
    @Test
    public void savedChaptersExpireThirtyDaysAfterTheirDate() throws IOException {
        // 29 and 30 days sit on either side of the cut: the 29-day chapter has 1 day left, and the
        // 30-day one is removed.
        File kept = saveChapter(1101, 11, 29);
        File expired = saveChapter(1102, 11, 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen purges on start, and waiting on the record avoids racing that removal.
        waitUntil(() -> FieldChapterManager.get().getSavedChapter(1102) == null);
        assertFalse(expired.exists());
        assertNotNull(FieldChapterManager.get().getSavedChapter(1101));
        assertTrue(kept.exists());

        File expiredToo = saveChapter(1103, 11, 30);
        DownloadedChaptersActivity screen = Robolectric.buildActivity(DownloadedChaptersActivity.class, downloadsIntent()).setup().get();
        // The downloads screen purges as well: the 29-day chapter shows "1 days left" and is the
        // only row that remains.
        assertNotNull(shown(screen, "1 days left"));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.list)).getChildCount());
        assertNull(FieldChapterManager.get().getSavedChapter(1103));
        assertFalse(expiredToo.exists());
    }

    /** Chapters show for platform "121" or no restriction, else "available in paper"; reviews only past one rating. */
    @Test
    public void chaptersFollowThePlatformAndReviewsNeedTwoRatings() throws IOException {
        // A single rating on series 14 must not show a ratings count.
        rateAs("rami@example.com", 14, "5");
        ProductDetailsActivity paper = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(14)).setup().get();
        // Series 14 shows the print-only text instead of chapters, while series 12 shows chapters
        // and no such text.
        waitUntil(() -> shown(paper, "This series is available in print only") != null);
        assertNull(shown(paper, "Chapter 1.0"));
        assertNull(shown(paper, "1 ratings"));

        ProductDetailsActivity open = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(12)).setup().get();
        waitUntil(() -> shown(open, "Chapter 2.0") != null);
        assertNotNull(shown(open, "Chapter 1.0"));
        assertNull(shown(open, "This series is available in print only"));
    }

    /** Home's answer replaces the favourites held (a stale one goes), and series pages show that state. */
    @Test
    public void favouritesFollowTheServersAnswer() throws IOException {
        signIn();
        api("addToFavorites", token(), "nid", "12");
        // A local favourite for 13 that the server lacks must be dropped when the home screen
        // loads.
        FavoritesManager.addFavorites(13, null);
        // Building the home screen is enough, and the activity itself is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> FavoritesManager.findProductInFavorites(12));
        assertFalse(FavoritesManager.findProductInFavorites(13));

        ProductDetailsActivity liked = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(12)).setup().get();
        // Series pages read the favourite state at once, showing the remove icon for 12 and the
        // add icon for 13.
        assertTrue(liked.findViewById(R.id.iv_remove_favorite).isShown());
        assertFalse(liked.findViewById(R.id.iv_favorite).isShown());
        ProductDetailsActivity other = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(13)).setup().get();
        assertTrue(other.findViewById(R.id.iv_favorite).isShown());
        assertFalse(other.findViewById(R.id.iv_remove_favorite).isShown());
    }

    /** The series page keeps the server's reading entry only when a local record has its series and first chapter. */
    @Test
    public void continueReadingNeedsAMatchingLocalRecord() throws IOException {
        signIn();
        api("addToContinueReading", token(), "nid", "11", "cid", "1102", "page", "3");
        // With only the server entry, the series page shows no reading row.
        assertNull(readingRow());
        // A local record for chapter 1101 of series 11 still does not produce the row.
        ContinueReadingManager.get().addContinueReading(new ContinueReading(1101, 11, 2, "2024-01-01"));
        assertNull(readingRow());

        // Once the home screen has written a local record for series 11, chapter 1102, the series
        // row shows the server's page.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ContinueReadingManager.get().getContinueReading(11, 1102) != null);
        assertEquals("Chapter 2.0, page 3", readingRow().getText().toString());
    }

    // --- helpers ---

    /** Replaces the backend on its port by one that sends the first bytes of a zip and holds the rest until released. */
    private HttpServer slowZips(CountDownLatch release) throws IOException {
        // The backend is stopped first so the slow server can bind its port.
        int port = server.getPort();
        server.stop();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        slow.createContext("/", ex -> {
            // Declares a 100000-byte body but writes and flushes only 1000 zero bytes. The client
            // sees the download begin and then stall until release, or until the 10-second wait
            // runs out.
            ex.sendResponseHeaders(200, 100000);
            ex.getResponseBody().write(new byte[1000]);
            ex.getResponseBody().flush();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ex.close();
        });
        slow.start();
        return slow;
    }

    /** The continue-reading row of series 11, or null. */
    private TextView readingRow() {
        // Each call builds a new series page, so the row reflects the local records at that
        // moment.
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, seriesIntent(11)).setup().get();
        waitUntil(() -> shown(details, "Chapter 3.0") != null);
        // Returns null when the page shows no tx_chapter view.
        return (TextView) first(details, v -> v.getId() == R.id.tx_chapter);
    }

    private static Intent downloadsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DownloadedChaptersActivity.class)
                .putExtra("product_id", 11).putExtra("product_name", "Desert Falcon");
    }

    private static File folder(int chapterId) {
        // The same path that saveChapter writes to: MangaArabia/Images/<chapter id> under the
        // external files dir.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "MangaArabia/Images/" + chapterId);
    }

    private String call(String endpoint) {
        try {
            // Wraps IOException in AssertionError so the call can be used where checked exceptions
            // are not allowed, as in the waitUntil condition above.
            return api(endpoint, token());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers another reader on the backend and rates the series as that reader. */
    private void rateAs(String email, int series, String rating) throws IOException {
        String answer = api("appregister", null, "first_name", "A", "last_name", "B", "email", email, "password", "x");
        // A regex cuts the access token out of the register answer, and the rate call sends it as
        // a Bearer value.
        String access = answer.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        api("rate", "Bearer " + access, "nid", "" + series, "rating", rating);
    }

    private static String shownText(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), v -> v instanceof TextView, found);
        // Joins all shown text views with newlines, so a check can find text that is part of a
        // longer view.
        StringBuilder sb = new StringBuilder();
        for (View v : found) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    private static String token() {
        return AuthManager.getAuthToken(RuntimeEnvironment.getApplication());
    }

    /** A chapter saved as a download would save it, dated days ago, with one page in its folder. */
    private static File saveChapter(int id, int productId, int daysAgo) throws IOException {
        // The date is today minus daysAgo in ISO form, which drives the expiry and days-left
        // checks. The single page name matches the one file written below.
        FieldChapterManager.get().addChapter(new FieldChapters(id, productId, "Chapter " + id,
                new ArrayList<>(Arrays.asList("001.png")), 1, LocalDate.now().minusDays(daysAgo).toString()));
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "MangaArabia/Images/" + id);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "001.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        return folder;
    }

    private static Intent seriesIntent(int id) {
        Bundle extras = new Bundle();
        // product_id goes in as an int, the same type that downloadsIntent puts.
        extras.putInt("product_id", id);
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtras(extras);
    }

    /** Waits until the reader's first page shows a backend page image (360 wide), not default_img (32). */
    private static void waitForPageImage(ImagesViewerActivity reader) {
        ImageView page = (ImageView) first(reader, v -> v.getId() == R.id.imageSlide);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each try idles 100 ms, so the image load's posted work reaches the view.
            return page.getDrawable().getIntrinsicWidth() == 360;
        });
    }

    private static View first(Activity activity, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), test, found);
        // Returns the first match in depth-first order among shown views, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, Predicate<View> test, List<View> found) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** The shown text view with exactly this text, after a layout pass. */
    private static TextView shown(Activity activity, String text) {
        // Idling first lets pending list and text updates land before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static TextView shown(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** The list row holding this view. */
    private static View row(View view) {
        // Climbs parents until the next parent is a RecyclerView, so the view must sit inside a
        // RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
