/*
 * Shows the saved chapters as a list, removes any saved 30 or more days ago, and lets the user
 * delete one after a confirmation dialog. onCreate sets the layout, binds the views and prepares
 * the list container, and onResume rebuilds the rows from the database each time the screen comes
 * back to the front. A deletion, whether by age or by the user, removes the chapter's database
 * record and its chapter folders, and the empty-state layout is shown whenever no row is left.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.listeners.OnClickAlertListener;
import com.elbevio.MangaArabia.listeners.OnItemClickedListener;
import com.elbevio.MangaArabia.utils.Dialogs;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.ItemChapterListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationsActivity extends BaseActivity implements OnItemClickedListener {

    @BindView(R.id.tx_title)
    AppCompatTextView txTitle;
    @BindView(R.id.list)
    PHV phv;
    @BindView(R.id.no_notifications_layout)
    View noNotificationsLayout;
    @BindView(R.id.tx_no_product_title)
    TextView txNoProductTitle;
    @BindView(R.id.tx_no_product_desc)
    TextView txNoProductDesc;


    private Context mContext;

    private int productID = -1;
    private LinearLayoutManager layoutManager;
    private String productName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView because it finds the bound views in the
        // layout just set.
        CheckOrientation();
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        mContext = this;

        setupViews();
    }

    @Override
    protected void setupViews() {

        layoutManager = new LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false);
        phv.getBuilder().setHasFixedSize(true).setLayoutManager(layoutManager);
        phv.addItemDecoration(new DividerItemDecoratorNoLast(ContextCompat.getDrawable(phv.getContext(), R.drawable.divider_vertical), true, false));

        // Starts with the empty state visible; the first load in onResume hides it once at least
        // one chapter row is added.
        noNotificationsLayout.setVisibility(View.VISIBLE);
    }

    private void fetchDataFromDataBase() {

        // Clears rows from the previous pass so each resume or delete rebuilds the list instead of
        // appending to it.
        phv.removeAllViews();
        List<FieldChapters> chapters = FieldChapterManager.get().getSavedChapters(productID);
        if (chapters != null && chapters.size() > 0) {
            boolean availableToView = false;

            int i = 0, size = chapters.size();
            for (FieldChapters chapter : chapters) {
                // A failure for one chapter, such as an unparseable date, is printed and only that
                // chapter is skipped.
                try {

                    // Both dates go through the same yyyy-MM-dd pattern, so the time of day is
                    // dropped and diff counts whole calendar days; a chapter dated three days
                    // before today gives diff 3.
                    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

                    String chapterPubDate = chapter.getChapterPubDate();//yyyy-MM-dd

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String todayDate = sdf.format(new Date());//yyyy-MM-dd


                    int diff = Days.daysBetween(dtf.parseDateTime(chapterPubDate), dtf.parseDateTime(todayDate)).getDays();
                    LogUtils.print("days:" + diff);
                    // Published 29 days ago gives diff 29 and daysLeft 1, so the chapter is kept.
                    // At 30 days daysLeft is 0 and the chapter is removed. A future date gives a
                    // negative diff and is kept.
                    int daysLeft = 30 - diff;

                    // saved chapters older than 30 days are removed together with their files
                    if (daysLeft <= 0) {
                        FieldChapterManager.get().removeSavedChapter(chapter);
                        FieldChapterManager.get().removeSavedChapter(chapter);
                        Methods.deleteChapterFolders("" + chapter.getID());
                        // Skipping here keeps availableToView false if every chapter has expired.
                        continue;
                    }

                    availableToView = true;
                    // i counts only the rows actually added, and ++i == size compares it with the
                    // full chapter count taken before any removal.
                    phv.addView(new ItemChapterListView(mContext, chapter, (++i == size), this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If every chapter expired or failed, no row was added, so the empty state shows with
            // the no-completed text.
            if (availableToView) {
                noNotificationsLayout.setVisibility(View.GONE);
            } else {
                txNoProductTitle.setText(mContext.getString(R.string.no_completed_found));
                noNotificationsLayout.setVisibility(View.VISIBLE);
            }

        } else {
            txNoProductTitle.setText(mContext.getString(R.string.no_completed_found));
            noNotificationsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume prunes and redraws the list each time the screen returns, not
        // only when it first opens.
        fetchDataFromDataBase();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button takes the same back path, so it also gets the slide-out
            // animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the closing activity uses slide_out while the screen
        // beneath does not animate.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    /**
     * Bound to the close button by the view binding class; it reuses onBackPressed to get the same
     * animation.
     */
    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClicked(final Object object) {
        // Only chapter rows react; any other object passed in is ignored.
        if (object instanceof FieldChapters) {
            Dialogs.showAlert(mContext, getString(R.string.attention), getString(R.string.delete_chapter_question), new OnClickAlertListener() {
                @Override
                public void onClickOk() {
                    FieldChapters chapter = (FieldChapters) object;
                    try {
                        FieldChapterManager.get().removeSavedChapter(chapter);
                        Methods.deleteChapterFolders("" + chapter.getID());
                        // Reloading redraws the list without the deleted chapter and shows the
                        // empty state if it was the last one.
                        fetchDataFromDataBase();
                    } catch (Exception ignored) {
                        LogUtils.print("Failed to delete");
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    }
}
