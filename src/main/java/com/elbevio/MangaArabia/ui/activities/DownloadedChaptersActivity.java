/*
 * Lists the chapters saved on the device for one product, whose ID and name come in as intent
 * extras. Each listing pass reads the saved chapters from FieldChapterManager, deletes from the
 * database and from disk each chapter whose publication date is 30 or more days old, and adds a
 * row view for each remaining one. An empty-state layout is shown when no row is left. Tapping a
 * row asks for confirmation, deletes that chapter the same way and then runs the listing pass
 * again.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class DownloadedChaptersActivity extends BaseActivity implements OnItemClickedListener {

    @BindView(R.id.tx_title)
    AppCompatTextView txTitle;
    @BindView(R.id.list)
    PHV phv;
    @BindView(R.id.no_product_layout)
    View noProductLayout;
    @BindView(R.id.tx_no_product_title)
    TextView txNoProductTitle;
    @BindView(R.id.tx_no_product_desc)
    TextView txNoProductDesc;

    private Context mContext;
    private LinearLayoutManager layoutManager;
    /**
     * -1 marks "no product"; the list is only loaded when this becomes positive.
     */
    private int productID = -1;
    private String productName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckOrientation();
        setContentView(R.layout.activity_downloaded_chapters);
        ButterKnife.bind(this);

        mContext = this;

        setupViews();
    }

    @Override
    protected void setupViews() {
        /*
            Prepare list view
         */
        layoutManager = new LinearLayoutManager(App.getContext(), RecyclerView.VERTICAL, false);
        phv.getBuilder()
                .setHasFixedSize(true)
                .setLayoutManager(layoutManager);
        phv.addItemDecoration(new DividerItemDecoratorNoLast(ContextCompat.getDrawable(phv.getContext(),
                R.drawable.divider_22dp), true, false));
        /*
            get product ID and name from intent extras
         */
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // getInt returns 0 when the key is absent, which also fails the productID > 0
                // check, so nothing is loaded.
                productID = b.getInt("product_id");
                productName = b.getString("product_name");
            }
        }

        //set product name to title textView
        if (productName != null) {
            txTitle.setText(productName);
        }

        //if productID is available then fetch data from database
        if (productID > 0) {
            // With no valid ID the list stays empty and the empty-state layout keeps whatever
            // visibility the layout file gives it.
            fetchDataFromDataBase();
        }
    }

    /*
        Fetch saved chapters from database and also delete expired chapters
     */
    private void fetchDataFromDataBase() {
        // Clears earlier rows first, because this method runs again after each deletion and would
        // otherwise add duplicates.
        phv.removeAllViews();


        //fetch data from database by product id
        List<FieldChapters> savedChapters = FieldChapterManager.get().getSavedChapters(productID);
        if (savedChapters != null && savedChapters.size() > 0) {
            // The total count of saved chapters, expired ones included, used below to flag the
            // last row.
            int chaptersCount = savedChapters.size();
            boolean isValid = false;
            int counter = 0;
            for (FieldChapters chapter : savedChapters) {
                // Each chapter has its own try, so an unparsable date only skips that chapter
                // instead of stopping the whole list.
                try {
                    //delete any expired chapter


                    DateTimeFormatter formatterServer = DateTimeFormat.forPattern("yyyy-MM-dd");

                    //get chapter pub date
                    String chapterPubDate = chapter.getChapterPubDate();

                    //get current time
                    @SuppressLint("SimpleDateFormat") String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

                    //calculate days between current and chapter release date
                    int days = Days.daysBetween(formatterServer.parseDateTime(chapterPubDate),
                            formatterServer.parseDateTime(currentTime)).getDays();
                    LogUtils.print("days:" + days);

                    // Example: published 30 days ago gives 30 - 30 = 0, so the chapter is deleted;
                    // 29 days ago gives 1, so it is shown. A publication date in the future gives
                    // negative days and is kept.
                    if ((30 - days) <= 0) {
                        //delete this chapter from memory and from database
                        FieldChapterManager.get().removeSavedChapter(chapter);
                        // The chapter's files sit in folders keyed by its ID, so they are removed
                        // along with the database entry.
                        Methods.deleteChapterFolders("" + chapter.getID());
                    } else {
                        isValid = true;
                        //this is a valid chapter to show
                        ItemChapterListView view = new ItemChapterListView(mContext, chapter, ++counter == chaptersCount, this);
                        this.phv.addView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // isValid stays false when every chapter expired or failed to parse, so the
            // empty-state message is shown even though the list had entries.
            if (!isValid) {
                txNoProductTitle.setText(mContext.getString(R.string.no_completed_found));
                noProductLayout.setVisibility(View.VISIBLE);
            } else {
                noProductLayout.setVisibility(View.GONE);
            }
        } else {
            // A null or empty result from the database gets the same empty-state message.
            txNoProductTitle.setText(mContext.getString(R.string.no_completed_found));
            noProductLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // The list is not reloaded here; it is only rebuilt in setupViews and after a deletion.
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClicked(Object object) {
        // Only FieldChapters objects open the delete dialog; any other clicked object is ignored.
        if (object instanceof FieldChapters) {

            //ask user for delete this
            Dialogs.showAlert(mContext, getString(R.string.attention),
                    getString(R.string.delete_chapter_question),
                    new OnClickAlertListener() {
                        @Override
                        public void onClickOk() {
                            //delete clicked
                            FieldChapters chapter = (FieldChapters) object;
                            try {
                                //delete this chapter from memory and from database
                                FieldChapterManager.get().removeSavedChapter(chapter);
                                Methods.deleteChapterFolders("" + chapter.getID());

                                // Rebuilding from the database makes the rows, the last-row flag
                                // and the empty state reflect the deletion.
                                fetchDataFromDataBase();
                            } catch (Exception ex) {
                                // If removal throws, the list is not rebuilt and the row stays on
                                // screen.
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
