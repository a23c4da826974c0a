/*
 * Backs one chapter row. It holds the chapter data and a click listener, fills the widgets that a
 * binder stores in its package fields, and runs the chapter's zip download. onResolved chooses the
 * title, the date line and which download control is visible from the sign-in state and the local
 * saved-chapter record. A download tap starts a FileDownloader that unzips into a folder for this
 * chapter. Its callbacks save the chapter through the listener when the download starts, and
 * remove the saved record and its folders when it is stopped or fails, switching the icons to
 * match.
 */
package com.elbevio.MangaArabia.vholders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.homeResponse.FieldChaptersExport;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.listeners.OnChapterItemClickedListener;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService.DownloadRequest;
import com.elbevio.MangaArabia.network_connection_checker.FileDownloadService.FileDownloader;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.io.File;

import org.jsoup.Jsoup;

public class ItemChapterView {

    private Context mContext;
    private final FieldChaptersExport fieldChaptersExport;
    private final OnChapterItemClickedListener listener;

    public ItemChapterView(Context mContext, FieldChaptersExport fieldChaptersExport, OnChapterItemClickedListener listener) {
        this.mContext = mContext;
        this.fieldChaptersExport = fieldChaptersExport;
        this.listener = listener;

    }

    /**
     * These package-private widget fields are assigned by a binder's bindViews and may be set back
     * to null by its unbind. Methods that touch them must run only while the row is bound.
     */
    TextView txTitle;
    TextView txDatePage;


    ProgressBar progressBar;
    ImageView ivDownloads;
    ImageView ivDownloaded;
    ImageView ivStopDownload;

    public void onResolved() {
        // A chapter number of zero or less shows no title.
        if (fieldChaptersExport.getChapterNumber()>0)
            txTitle.setText(mContext.getString(R.string.chapter_num, "" + fieldChaptersExport.getChapterNumber()));
        else
            txTitle.setText("");

        // Download icons are managed only for a signed-in user and a chapter with a non-empty zip
        // package: a saved record shows the downloaded icon, no record the download button.
        // Otherwise every download control is hidden.
        if (AuthManager.isSignedIn(mContext) && fieldChaptersExport.getZipPackage() != null && !fieldChaptersExport.getZipPackage().isEmpty()) {

            if (FieldChapterManager.get().getSavedChapter(fieldChaptersExport.getId())!=null)
            {
                ivDownloads.setVisibility(GONE);
                ivDownloaded.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivStopDownload.setVisibility(GONE);
            } else {
                ivDownloads.setVisibility(VISIBLE);
                ivDownloaded.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                ivStopDownload.setVisibility(GONE);
            }



        } else {
            ivDownloads.setVisibility(GONE);
            ivDownloaded.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            ivStopDownload.setVisibility(GONE);
        }
        // The progress is reset to 0 after whichever branch ran above, so the bar starts empty the
        // next time it is shown.
        progressBar.setProgress(0);




        // The date text is first stripped of HTML markup by Jsoup, then converted from the
        // yyyy-MM-dd pattern to dd MMMM yyyy. If the conversion returns null, txDatePage keeps its
        // previous text and no page count is added.
        if (fieldChaptersExport.getChapterPubDate() != null) {
            String clean = Jsoup.parse(fieldChaptersExport.getChapterPubDate()).text();
            String convertDate = Methods.GetDateFromString(clean, "yyyy-MM-dd", "dd MMMM yyyy");
            if (convertDate != null) {
                txDatePage.setText(convertDate);
                // The line is built as date, ". ", pages text, ".". For example, a chapter with 12
                // images gives the converted date, then ". ", then the pages string formatted with
                // "12", then ".".
                txDatePage.append(". ");


                if (fieldChaptersExport.getChapterImages() != null) {
                    // The page count is the size of the image list, passed as a string, so an
                    // empty list shows 0. A null list leaves only the date and ". ".
                    txDatePage.append(mContext.getString(R.string.pages, "" + fieldChaptersExport.getChapterImages().size()));
                    txDatePage.append(".");

                }

            }

        }

    }

    public void onItemClicked() {
        // With no listener, a row tap is ignored.
        if (listener == null) return;


        listener.onItemClicked(fieldChaptersExport);


    }

    public void onDownloadClicked() {

        // The zip package URL goes straight to downloadFile. onResolved shows this button only for
        // a signed-in user and a non-empty URL.
        downloadFile(fieldChaptersExport.getZipPackage());

    }

    public void onStopDownloadClicked() {


        // downloader is assigned only in downloadFile, so this needs a download started earlier
        // from this same instance.
        downloader.stopDownload(mContext);

    }


    private FileDownloader downloader;

    public void downloadFile(String fileUrl) {
        // Files go under the app's external files directory, in MangaArabia/Images/ followed by
        // the chapter id. The zip is written there as chapterImages.zip, unpacked into the same
        // folder, then deleted.
        String rootPath = App.getInstance().getApplicationContext().getExternalFilesDir("").toString() + "/MangaArabia/Images/" + fieldChaptersExport.getId();
        File dest = new File(rootPath);
        dest.mkdirs();
        String filename = "chapterImages.zip";
        File zipFile = new File(dest, filename);

        String path = zipFile.getAbsolutePath();
        DownloadRequest request = new DownloadRequest(fileUrl, path);
        // The icons switch before the download begins: the button is hidden and the progress bar
        // shown. The stop button appears only once onDownloadStarted fires.
        ivDownloads.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true); //Remove zip file after extracting it
        request.setUnzipAtFilePath(rootPath); //Unzipped location

        // Started saves the chapter through the listener and shows stop. Completed shows the
        // downloaded icon. Stopped and failed both remove the saved record and its folders, then
        // restore the download button; failed also shows a connection toast.
        downloader = FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                LogUtils.print("onDownloadStarted: ");
                saveInDataBase();

                ivStopDownload.setVisibility(VISIBLE);

            }

            @Override
            public void onDownloadCompleted() {
                LogUtils.print("onDownloadCompleted: ");

                ivDownloads.setVisibility(GONE);
                ivDownloaded.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivStopDownload.setVisibility(GONE);

            }

            @Override
            public void onDownloadStopped() {

                LogUtils.print("onDownloadStopped: ");
                removeFromDataBase();


                ivDownloads.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivDownloaded.setVisibility(GONE);

                ivStopDownload.setVisibility(GONE);
            }



            @Override
            public void onDownloadFailed() {

                LogUtils.print("onDownloadFailed: ");
                removeFromDataBase();

                Methods.showFailToast((BaseActivity) mContext, mContext.getString(R.string.check_internet_connection));

                ivDownloads.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivDownloaded.setVisibility(GONE);

                ivStopDownload.setVisibility(GONE);



            }

            @Override
            public void onDownloadProgress(int progress) {
                LogUtils.print("progress: " + progress);
                // The raw progress value is put on the bar directly, so it fills fully at the
                // bar's maximum.
                progressBar.setProgress(progress);

            }

        });

        downloader.download(mContext);
    }


    private void saveInDataBase() {
        // Saving goes through the listener. With a null listener nothing is saved, and a later
        // stop or failure then finds no record to remove.
        if (listener == null) return;

        listener.onDownloadClicked(fieldChaptersExport);

    }

    private void removeFromDataBase()
    {
        // The record is looked up by chapter id. With no saved record nothing is deleted;
        // otherwise both the record and the folders named after its ID are removed.
        FieldChapters chapter = FieldChapterManager.get().getSavedChapter(fieldChaptersExport.getId());

        if (chapter != null) {

            FieldChapterManager.get().removeSavedChapter(chapter);

            Methods.deleteChapterFolders(""+chapter.getID());

        }
    }
}
