package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldChaptersExport;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.listeners.ContinueReadingClickedListener;

/**
 * The chapter and page to go back to in a series; a tap hands both to the listener.
 */
public class ContinueReadingView {

    private Context mContext;
    private int chapterID;
    private String chapterNumber;
    private int pageNumber;
    private String expDate;
    private final ContinueReadingClickedListener listener;

    TextView txChapter;
    TextView txDate;

    /**
     * From the saved position of a series: its first chapter and the page set on it.
     */
    public ContinueReadingView(Context context, ProductItemR product, ContinueReadingClickedListener listener) {
        this.mContext = context;
        this.listener = listener;
        FieldChaptersExport chapter = product.getFieldChaptersExport().get(0);
        this.chapterID = chapter.getId();
        this.chapterNumber = "" + chapter.getChapterNumber();
        this.pageNumber = product.getPageNum();
    }

    /**
     * From the reader's result; a missing chapter number or date is null, a missing page -1.
     */
    public ContinueReadingView(Context context, int chapterID, String chapterNumber, int pageNumber, String expDate,
                               ContinueReadingClickedListener listener) {
        this.mContext = context;
        this.chapterID = chapterID;
        this.chapterNumber = chapterNumber;
        this.pageNumber = pageNumber;
        this.expDate = expDate;
        this.listener = listener;
    }

    public void onResolved() {
        String text = chapterNumber != null ? mContext.getString(R.string.chapter_num, chapterNumber) : "";
        if (pageNumber > 0)
            text += (text.isEmpty() ? "" : ", ") + mContext.getString(R.string.rows_page_num, pageNumber);
        txChapter.setText(text);
        txDate.setText(expDate != null ? mContext.getString(R.string.rows_available_until, expDate) : null);
        txDate.setVisibility(expDate != null ? View.VISIBLE : View.GONE);
    }

    public void onItemClicked() {
        // Without a chapter to go back to the tap does nothing.
        if (listener != null && chapterID > 0)
            listener.ContinueReadingClicked(chapterID, pageNumber);
    }
}
