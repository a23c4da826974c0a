/*
 * Builds the reader from the intent extras. setupViews turns the page names into file names when
 * the chapter is saved, pairs them on a tablet, and hands them to a ViewPager2 whose slide index
 * drives the seek bar and the page counter. getPage turns the slide index back into a page number
 * counted from 1, which onBackPressed returns to the caller and saveReading sends to the server.
 * The download button fetches the chapter zip into localPath through FileDownloader. Its start
 * callback records the series and the chapter in the local database, and a stop or a failure
 * removes them again and restores the download icon.
 */
package com.elbevio.MangaArabia.ui.activities;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.adapters.SliderAdapter;
import com.elbevio.MangaArabia.adapters.SliderTabletAdapter;
import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.database.DownloadsChapters;
import com.elbevio.MangaArabia.database.DownloadsManager;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService.DownloadRequest;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService.FileDownloader;
import com.elbevio.MangaArabia.utils.Methods;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;

/**
 * The chapter reader. Pages come from the chapter's download folder when it was saved, else from
 * the given names. Leaving it saves the reading position on the server for a signed-in user.
 */
public class ImagesViewerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Marked nullable so binding does not throw when the layout has no details_list view.
     */
    @Nullable
    @BindView(R.id.details_list)
    PHV detailsList;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.viewPagerImageSlider)
    ViewPager2 viewPager2;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.slider)
    AppCompatSeekBar slider;
    @BindView(R.id.tx_progress)
    TextView txProgress;
    @BindView(R.id.include)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_downloads)
    ImageView ivDownloads;
    @BindView(R.id.iv_downloaded)
    ImageView ivDownloaded;
    @BindView(R.id.iv_stop_download)
    ImageView ivStopDownload;

    /**
     * Kept for the whole screen, because onBackPressed, saveReading and the download read more
     * keys from it later.
     */
    private Bundle extras;
    /**
     * Page names exactly as passed in; the counter's total and the saved chapter's image list use
     * this list, not the shortened names.
     */
    private ArrayList<String> pages;
    private String productId;
    private String chapterId;
    /**
     * Both the folder the local adapters read from and the unzip target of a download; set in
     * setupViews.
     */
    private String localPath;
    // Pages shown per slide: two side by side on a tablet.
    private int perSlide = 1;
    /**
     * Set once the last slide is shown and never cleared; saveReading checks it before reporting
     * the series as done.
     */
    private boolean reachedEnd = false;
    /**
     * Held so onStopDownloadClicked can stop the download that onDownloadClicked started.
     */
    private FileDownloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_images_viewer);
        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void setupViews() {
        // The caller must pass extras with bundle_parcelable, product_id and chapter_id, and
        // chapter_id must parse as an int.
        extras = getIntent().getExtras();
        pages = extras.getStringArrayList("bundle_parcelable");
        productId = extras.getString("product_id");
        chapterId = extras.getString("chapter_id");
        toolbarTitle.setText(extras.getString("BUNDLE_STRING"));

        // The folder ItemChapterView downloads the chapter into.
        localPath = getExternalFilesDir("") + "/MangaArabia/Images/" + chapterId;
        // local is true whenever the database holds a saved row for this chapter id; the adapters
        // then load files from localPath instead of the given names.
        boolean local = FieldChapterManager.get().getSavedChapter(Integer.parseInt(chapterId)) != null;
        // A downloaded page is the file named by the last part of its name.
        ArrayList<String> names = new ArrayList<>();
        for (String page : pages) {
            // For example "a/b/003.jpg" becomes "003.jpg"; a name with no slash is kept whole,
            // since lastIndexOf returns -1 and substring starts at 0.
            names.add(local ? page.substring(page.lastIndexOf('/') + 1) : page);
        }

        // perSlide must match this pairing, because getPage and the start position multiply and
        // divide by it.
        if (getResources().getBoolean(R.bool.isTablet)) {
            perSlide = 2;
            ArrayList<String[]> pairs = new ArrayList<>();
            for (int i = 0; i < names.size(); i += 2) {
                // An odd count leaves the last pair with an empty second name: 5 pages give [1,2],
                // [3,4], [5,""], so 3 slides.
                pairs.add(new String[]{names.get(i), i + 1 < names.size() ? names.get(i + 1) : ""});
            }
            viewPager2.setAdapter(new SliderTabletAdapter(pairs, local, localPath, viewPager2, this, this));
        } else {
            viewPager2.setAdapter(new SliderAdapter(names, local, localPath, viewPager2, this, this));
        }

        // This counts slides, not pages: 5 pages on a tablet give 3 slides and a seek bar range of
        // 0 to 2.
        int slides = viewPager2.getAdapter().getItemCount();
        slider.setMax(slides - 1);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the pager; progress set from onPageSelected arrives with
                // fromUser false, so the two listeners do not drive each other in a loop.
                if (fromUser) viewPager2.setCurrentItem(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                slider.setProgress(position);
                // Shows the first page of the slide over the total page count: slide 1 on a tablet
                // with 5 pages shows "3 / 5".
                txProgress.setText(getPage() + " / " + pages.size());
                // slides is captured once at setup, so the last slide is the one counted when the
                // adapter was set.
                if (position == slides - 1) reachedEnd = true;
            }
        };
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        int page = extras.getInt("BUNDLE_PAGE_NUMBER");
        // BUNDLE_PAGE_NUMBER counts from 1. Page 4 on a tablet gives slide (4-1)/2 = 1, the slide
        // holding pages 3 and 4. A zero or missing value keeps the first slide.
        if (page > 0) viewPager2.setCurrentItem((page - 1) / perSlide, false);
        // Called directly so the seek bar and counter are filled for the start slide; a chapter
        // with one slide is marked as read to the end at once.
        pageChangeCallback.onPageSelected(viewPager2.getCurrentItem());

        String zipPackage = extras.getString("zip_package");
        // Hidden for a guest or when no zip_package is given; for a saved chapter the downloaded
        // icon takes its place. In every other case both icons keep their layout visibility.
        if (!AuthManager.isSignedIn(this) || zipPackage == null || zipPackage.isEmpty()) {
            ivDownloads.setVisibility(GONE);
        } else if (local) {
            ivDownloads.setVisibility(GONE);
            ivDownloaded.setVisibility(VISIBLE);
        }
    }

    /**
     * The first page of the current slide, counted from 1.
     */
    private int getPage() {
        // Slide 2 gives 2*2+1 = 5 on a tablet and 2*1+1 = 3 on a phone.
        return viewPager2.getCurrentItem() * perSlide + 1;
    }

    /**
     * A tap on a page shows or hides the toolbar.
     */
    @Override
    public void onClick(View v) {
        toolbar.setVisibility(toolbar.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A guest leaves with no result and no server update.
        if (AuthManager.isSignedIn(this)) {
            // The requests are only enqueued, so they may finish after this screen is gone.
            saveReading();
            Intent data = new Intent();
            data.putExtra("chapter_id", chapterId);
            data.putExtra("BUNDLE_PAGE_NUMBER", getPage());
            // Sent as a string, so 12.0 becomes "12.0"; a missing key gives "0.0".
            data.putExtra("BUNDLE_CHAPTER_NUMBER", "" + extras.getDouble("BUNDLE_CHAPTER_NUMBER"));
            // A downloaded chapter is kept for 30 days.
            FieldChapters saved = FieldChapterManager.get().getSavedChapter(Integer.parseInt(chapterId));
            if (saved != null) {
                // The stored pub date must match yyyy-MM-dd or parseDateTime throws; the result is
                // that date plus 30 days in the same format. saveInDataBase stores the current
                // date here.
                data.putExtra("exp_date", DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(saved.getChapterPubDate()).plusDays(30).toString("yyyy-MM-dd"));
            }
            // Only a signed-in exit sets RESULT_OK; otherwise the caller gets the default canceled
            // result.
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    /**
     * addToContinueReading with the page, and addToDoneReading once the last page of the series'
     * last chapter was shown. Nothing waits for the answers.
     */
    private void saveReading() {
        // One callback serves both requests, and all three outcomes do nothing, so the user sees
        // no result of the save.
        HttpCallback<CallResult> callback = new HttpCallback<CallResult>() {
            @Override
            public void onRequestSuccess(Call<CallResult> call, CallResult result) {
            }

            @Override
            public void onRequestError(Call<CallResult> call, String errorBody) {
            }

            @Override
            public void onRequestFail(Call<CallResult> call, String message) {
            }
        };
        // nid is the series id, cid the chapter id, and page the first page of the current slide.
        APIUtils.getService(Urls.HOME_URL_POST, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("nid", productId)
                .addFormDataPart("cid", chapterId)
                .addFormDataPart("page", "" + getPage())
                .build()).addToContinueReading().enqueue(callback);
        // Both are needed: reachedEnd alone only means this chapter's last slide was shown, and
        // the caller's bundle_boolean supplies the rest.
        if (reachedEnd && extras.getBoolean("bundle_boolean")) {
            APIUtils.getService(Urls.HOME_URL_POST, new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("nid", productId)
                    .build()).addToDoneReading().enqueue(callback);
        }
    }

    /**
     * Downloads the chapter as a chapter row does (ItemChapterView.downloadFile).
     */
    public void onDownloadClicked() {
        File dest = new File(localPath);
        dest.mkdirs();
        // The URL comes from zip_package, which setupViews checked is non-empty before it left the
        // download icon showing.
        DownloadRequest request = new DownloadRequest(extras.getString("zip_package"), new File(dest, "chapterImages.zip").getAbsolutePath());
        ivDownloads.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // The zip is unpacked into localPath and then deleted, which leaves the page files the
        // local adapters look up by name.
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true);
        request.setUnzipAtFilePath(localPath);

        downloader = FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                // The chapter is recorded as soon as the download starts, before any page file
                // exists.
                saveInDataBase();
                ivStopDownload.setVisibility(VISIBLE);
            }

            @Override
            public void onDownloadCompleted() {
                ivDownloaded.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivStopDownload.setVisibility(GONE);
            }

            @Override
            public void onDownloadStopped() {
                // A stop and a failure both go through removeFromDataBase, which undoes
                // saveInDataBase and deletes the folder.
                removeFromDataBase();
            }

            @Override
            public void onDownloadFailed() {
                removeFromDataBase();
                Methods.showFailToast(ImagesViewerActivity.this, getString(R.string.check_internet_connection));
            }

            @Override
            public void onDownloadProgress(int progress) {
                // progress is passed straight to the bar, so the service's scale must match the
                // bar's maximum.
                progressBar.setProgress(progress);
            }
        });
        downloader.download(this);
    }

    public void onStopDownloadClicked() {
        // Acts on the downloader from the most recent onDownloadClicked.
        downloader.stopDownload(this);
    }

    /**
     * Stores the series and the chapter as ProductDetailsActivity.onDownloadClicked does.
     */
    private void saveInDataBase() {
        // The series row is added on every download start; what happens to an existing id is left
        // to DownloadsManager.addProduct.
        DownloadsChapters downloadsChapters = new DownloadsChapters();
        downloadsChapters.setID(Integer.parseInt(productId));
        downloadsChapters.setTitle(extras.getString("product_name"));
        downloadsChapters.setImageURL(extras.getString("product_image"));
        downloadsChapters.setFieldGenre(extras.getString("product_tags"));
        DownloadsManager.get().addProduct(downloadsChapters);

        FieldChapters chapter = new FieldChapters();
        chapter.setID(Integer.parseInt(chapterId));
        chapter.setProductID(Integer.parseInt(productId));
        chapter.setTitle(extras.getString("BUNDLE_STRING"));
        // Stores the full page names; setupViews shortens them to file names when the saved
        // chapter is opened again.
        chapter.setChapterImages(pages);
        chapter.setChapterNumber(extras.getDouble("BUNDLE_CHAPTER_NUMBER"));
        // onBackPressed adds 30 days to this date to give the expiry it returns.
        chapter.setChapterPubDate(Methods.getCurrentDate());
        FieldChapterManager.get().addChapter(chapter);
    }

    /**
     * Drops the saved chapter and its folder, and shows the download icon again.
     */
    private void removeFromDataBase() {
        // When no saved row exists nothing is deleted, but the icons are reset either way.
        FieldChapters chapter = FieldChapterManager.get().getSavedChapter(Integer.parseInt(chapterId));
        if (chapter != null) {
            FieldChapterManager.get().removeSavedChapter(chapter);
            Methods.deleteChapterFolders(chapterId);
        }
        ivDownloads.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        ivDownloaded.setVisibility(GONE);
        ivStopDownload.setVisibility(GONE);
    }
}
