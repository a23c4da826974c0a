/*
 * Holds one chapter record and fills its list row. The binders give it txTitle and txDatePage,
 * then call onResolved. onResolved shows the chapter number and the count of days left.
 * onItemClicked packs the chapter's title, image list and IDs into a Bundle and opens the image
 * viewer. onDownloadClicked hands the chapter to the listener given to the constructor.
 */
package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.listeners.OnItemClickedListener;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ItemChapterListView {

    private Context mContext;

    private final FieldChapters fieldChapters;
    private final OnItemClickedListener listener;

    private FileDownloadService.FileDownloader downloader;

    /**
     * Passed to the image viewer under bundle_boolean.
     */
    private final boolean isLast;

    public ItemChapterListView(final Context context, final FieldChapters fieldChapters, final boolean isLast, final OnItemClickedListener listener) {
        super();
        mContext = context;
        this.fieldChapters = fieldChapters;
        this.isLast = isLast;
        this.listener = listener;
    }

    TextView txTitle;

    TextView txDatePage;

    public void onResolved() {
        // With no chapter, the row keeps whatever text the layout started with.
        if (fieldChapters == null)
            return;

        // A chapter number of zero or below leaves txTitle unchanged.
        if (fieldChapters.getChapterNumber() > 0)
            txTitle.setText(mContext.getString(R.string.chapter_num, "" + fieldChapters.getChapterNumber()));

        try {
            // Days left out of 30, counted from the chapter's publication date to today
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
            final String date = fieldChapters.getChapterPubDate();
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Today is printed with the same date-only pattern so that one formatter parses both
            // dates, which makes the count whole calendar days.
            final String today = dateFormat.format(new Date());
            // A chapter published 12 days ago gives numOfDays 12 and a label of 18. Anything older
            // than 30 days shows a negative number, and a future date shows more than 30. A
            // malformed date makes Joda throw, the catch swallows it, and txDatePage is left as it
            // was.
            final Days days = Days.daysBetween(formatter.parseDateTime(date), formatter.parseDateTime(today));
            final int numOfDays = days.getDays();
            LogUtils.print("days:" + numOfDays);
            txDatePage.setText(mContext.getString(R.string.days_left, "" + (30 - numOfDays)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemClicked() {
        final Bundle arg = new Bundle();
        arg.putString("BUNDLE_STRING", fieldChapters.getTitle());
        // The Bundle needs an ArrayList, so the chapter's images are copied into a new one.
        arg.putStringArrayList("bundle_parcelable", new ArrayList<>(fieldChapters.getChapterImages()));
        arg.putString("product_id", "" + fieldChapters.getProductID());
        arg.putString("chapter_id", "" + fieldChapters.getID());
        arg.putBoolean("bundle_boolean", isLast);
        // The cast assumes the context given to the constructor is a BaseActivity.
        IntentHelper.openImagesViewer((BaseActivity) mContext, arg);
    }

    public void onDownloadClicked() {
        // Nothing happens when either the listener or the chapter is missing.
        if (listener != null && fieldChapters != null)
            listener.onItemClicked(fieldChapters);
    }
}
