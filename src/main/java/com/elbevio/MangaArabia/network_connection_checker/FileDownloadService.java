/*
 * Fetches a URL into a file with OkHttp on its worker threads, can extract the result as a zip
 * into a folder, and posts each step to a listener through a main-thread Handler. A caller builds
 * a DownloadRequest, gets a FileDownloader for it and calls download; stopDownload cancels the
 * pending Call. An error during the transfer or extraction, and a cancel, end in onFailure, which
 * deletes the partial files and reports either stopped or failed.
 */
package com.elbevio.MangaArabia.network_connection_checker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (a chapter zip) with OkHttp off the main thread, optionally unzips it, and
 * reports every step to the listener on the main thread.
 */
public class FileDownloadService {

    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        void onDownloadCompleted();

        void onDownloadStopped();

        void onDownloadFailed();

        void onDownloadProgress(int progress);
    }

    public static class DownloadRequest {
        private final String url;
        private final String destFilePath;
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        private String unzipAtFilePath;

        public DownloadRequest(String url, String destFilePath) {
            this.url = url;
            this.destFilePath = destFilePath;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    public static class FileDownloader implements Callback {
        /**
         * One client is shared by all downloaders, so their requests reuse its connection pool and
         * threads.
         */
        private static final OkHttpClient client = new OkHttpClient();

        /**
         * OkHttp calls back on its own threads; posting through this main-looper handler makes
         * every listener call run on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;
        private Call call;

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            try {
                call = client.newCall(new Request.Builder().url(request.url).build());
            } catch (IllegalArgumentException e) {
                // not an http(s) url
                handler.post(listener::onDownloadFailed);
                // Returning here leaves call null, so a later stopDownload does nothing.
                return;
            }
            call.enqueue(this);
        }

        /** Cancels the transfer; the worker then removes the files and reports stopped. */
        public void stopDownload(Context context) {
            if (call != null) call.cancel();
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            delete(new File(request.destFilePath));
            if (request.requiresUnzip && request.unzipAtFilePath != null)
                delete(new File(request.unzipAtFilePath));
            // A cancel and a real error both arrive here, and isCanceled picks which listener
            // method to post.
            handler.post(call.isCanceled() ? listener::onDownloadStopped : listener::onDownloadFailed);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            File zip = new File(request.destFilePath);
            try (ResponseBody body = response.body()) {
                // A non-2xx status fails before onDownloadStarted, so the listener sees failed
                // without started.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                handler.post(listener::onDownloadStarted);
                long total = body.contentLength(), done = 0;
                int last = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Integer percent of the declared length, e.g. 8192 of 200000 bytes gives
                        // 4; when the length is unknown (-1), progress stays 0.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the percent changes, so small chunks don't flood the
                        // main thread.
                        if (percent != last) {
                            last = percent;
                            handler.post(() -> listener.onDownloadProgress(percent));
                        }
                    }
                }
                if (request.requiresUnzip) {
                    unzip(zip, new File(request.unzipAtFilePath));
                    if (request.deleteZipAfterExtract) zip.delete();
                }
                // A cancel during extraction only ends the unzip loop, so this throw routes it to
                // onFailure and from there to onDownloadStopped.
                if (call.isCanceled()) throw new IOException("Canceled");
                handler.post(listener::onDownloadCompleted);
            } catch (Exception e) {
                // Errors that are not IOExceptions are wrapped, so they get the same cleanup and a
                // failed report.
                onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }

        private void unzip(File zip, File dir) throws IOException {
            try (ZipFile zipFile = new ZipFile(zip)) {
                // The trailing separator makes the prefix test below reject a sibling folder whose
                // name merely begins with this folder's name.
                String root = dir.getCanonicalPath() + File.separator;
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements() && !call.isCanceled()) {
                    ZipEntry entry = entries.nextElement();
                    File file = new File(dir, entry.getName());
                    // An entry whose resolved path leaves the target folder, such as one named
                    // ../x, stops the unzip with an IOException.
                    if (!file.getCanonicalPath().startsWith(root)) throw new IOException("Bad entry " + entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // An archive may list a file before its folder entry, so the parent folder is
                    // created first.
                    file.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                }
            }
        }

        private static void delete(File file) {
            // listFiles returns null for a plain or missing file, so recursion stops there and
            // only file.delete runs.
            File[] children = file.listFiles();
            if (children != null) for (File child : children) delete(child);
            file.delete();
        }
    }
}
