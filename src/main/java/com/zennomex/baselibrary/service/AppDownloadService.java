/*
 * Runs sub-app package downloads on background threads and installs the results. onStartCommand
 * routes each intent to start, which registers a cancel flag for the URL in running and queues
 * download on the pool. download resumes from a cache file with a Range header, writes to it, then
 * install unpacks into a staging folder that replaces the menu folder, and a database row records
 * the version. The running map is shared by the main thread, which sets flags to pause, and the
 * workers, which remove their entry when done. The service stops itself once the last download
 * ends.
 */
package com.zennomex.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads and installs sub-app packages. Start it with the extras "extra_app" (the Application)
 * and "extra_action" (0 start, 1 pause), or "extra_app_list" (a list of Applications to start). Progress goes out as AppDownloadEvent keyed by the
 * package URL (menuResource): status 0 with the percent while downloading, 1 paused, 2 installed,
 * 3 failed. An installed package is unpacked into files/apps/&lt;menuId&gt; and stored as a
 * TApplication row with its version.
 */
public class AppDownloadService extends Service {
    private static final String TAG = "AppDownloadService";

    public static final String EXTRA_APP = "extra_app";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_APP_LIST = "extra_app_list";
    public static final int ACTION_START = 0;
    public static final int ACTION_PAUSE = 1;

    /**
     * At most three packages transfer at once; further starts wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Downloads in progress, keyed by URL; the flag is set to ask the download to stop.
     */
    private final Map<String, boolean[]> running = new ConcurrentHashMap<>();
    private OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built by RetrofitClient.buildClient, so package requests carry the same token and
        // language headers as API calls, with a 60 second timeout.
        client = RetrofitClient.buildClient(60);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A list takes precedence: every entry is started and any action extra is ignored.
        @SuppressWarnings("unchecked")
        java.util.ArrayList<Application> list = (java.util.ArrayList<Application>) intent.getSerializableExtra(EXTRA_APP_LIST);
        if (list != null) {
            for (Application application : list) {
                start(application);
            }
            return START_NOT_STICKY;
        }
        Application application = intent.getParcelableExtra(EXTRA_APP);
        int action = intent.getIntExtra(EXTRA_ACTION, ACTION_START);
        if (application == null || StringUtils.isEmpty(application.getMenuResource())) {
            return START_NOT_STICKY;
        }
        String url = application.getMenuResource();
        // Pause only sets the flag of a download already running; the worker sees it on its next
        // read. With no running entry for the URL nothing happens.
        if (action == ACTION_PAUSE) {
            boolean[] cancel = running.get(url);
            if (cancel != null) {
                cancel[0] = true;
            }
        } else {
            start(application);
        }
        return START_NOT_STICKY;
    }

    private void start(Application application) {
        String url = application.getMenuResource();
        // A URL already in running is skipped, so repeated start intents for one package do not
        // download it twice.
        if (!StringUtils.isEmpty(url) && !running.containsKey(url)) {
            boolean[] cancel = new boolean[1];
            running.put(url, cancel);
            executor.execute(() -> download(application, cancel));
        }
    }

    private void download(Application application, boolean[] cancel) {
        String url = application.getMenuResource();
        File appsDir = new File(getFilesDir(), "apps");
        // The name includes a hash of the URL, so a menu whose package URL changes gets a fresh
        // file rather than resuming from another package's bytes.
        File packageFile = new File(getCacheDir(), "app_" + application.getMenuId() + "_"
                + Integer.toHexString(url.hashCode()) + ".tmp");
        File menuDir = new File(appsDir, String.valueOf(application.getMenuId()));
        try {
            long downloaded = packageFile.exists() ? packageFile.length() : 0;
            Request.Builder builder = new Request.Builder().url(absoluteUrl(url));
            // A partial file left by a pause makes the request ask only for the missing bytes.
            if (downloaded > 0) {
                builder.header("Range", "bytes=" + downloaded + "-");
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // Only a 206 answer is appended; any other success means the server sent the whole
                // file, so the count restarts and the file is overwritten.
                boolean append = response.code() == 206;
                if (!append) {
                    downloaded = 0;
                }
                // Example: 400 bytes on disk and a 206 with content length 600 give total 1000;
                // after 100 more bytes the progress is 500 * 100 / 1000 = 50. An unknown length
                // gives -1 and no progress events.
                long total = body.contentLength() < 0 ? -1 : body.contentLength() + downloaded;
                int lastProgress = -1;
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(packageFile, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Returning here keeps the partial file, so the next start resumes from
                        // it; the finally block still removes the running entry.
                        if (cancel[0]) {
                            RxBus.get().post(new AppDownloadEvent(AppDownloadEvent.STATUS_PAUSE, url).setMenuId(application.getMenuId()));
                            return;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        if (total > 0) {
                            int progress = (int) (downloaded * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                RxBus.get().post(new AppDownloadEvent(AppDownloadEvent.STATUS_DOWNLOADING, url, progress).setMenuId(application.getMenuId()));
                            }
                        }
                    }
                }
            }
            // Unpacking into a staging folder first means a failed unpack leaves the previously
            // installed folder untouched; the old folder is only deleted once the new one is
            // complete.
            File stagingDir = new File(appsDir, application.getMenuId() + ".tmp");
            Utils.deleteFile(stagingDir);
            stagingDir.mkdirs();
            install(packageFile, stagingDir);
            Utils.deleteFile(menuDir);
            if (!stagingDir.renameTo(menuDir)) {
                throw new IOException("cannot move " + stagingDir);
            }
            packageFile.delete();
            TApplication tApplication = new TApplication(application.getMenuId(), application.getMenuVersion(),
                    menuDir.getAbsolutePath());
            GreenDaoManager.getInstance().getDaoSession().getTApplicationDao().insertOrReplace(tApplication);
            // Posting 100 before success fills the bar even when the length was unknown and no
            // progress was posted.
            RxBus.get().post(new AppDownloadEvent(AppDownloadEvent.STATUS_DOWNLOADING, url, 100).setMenuId(application.getMenuId()));
            RxBus.get().post(new AppDownloadEvent(AppDownloadEvent.STATUS_SUCCESS, url).setMenuId(application.getMenuId()));
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "download of " + url + " failed: " + e.getMessage());
            // After a failure the partial file is deleted, so a retry downloads from the start.
            packageFile.delete();
            RxBus.get().post(new AppDownloadEvent(AppDownloadEvent.STATUS_FAILED, url).setMenuId(application.getMenuId()));
        } finally {
            // Runs on success, pause and failure alike, freeing the URL for a later start.
            running.remove(url);
            if (running.isEmpty()) {
                stopSelf();
            }
        }
    }

    private static String absoluteUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = Constants.BASE_URL;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base + url;
    }

    /**
     * Unpacks a zip package into dir; any other file is stored in dir as it is.
     */
    private static void install(File packageFile, File dir) throws IOException {
        if (!isZip(packageFile)) {
            copy(new FileInputStream(packageFile), new File(dir, "index"));
            return;
        }
        // The trailing separator makes the prefix check match only paths inside dir, not a sibling
        // whose name merely begins with the same text.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(packageFile)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Entries whose name resolves outside dir, such as one with "../", abort the whole
                // install with an IOException.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = zip.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                zip.closeEntry();
            }
        }
    }

    private static boolean isZip(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Packages are told apart by their first two bytes; a file shorter than two bytes
            // counts as not a zip.
            return in.read() == 'P' && in.read() == 'K';
        }
    }

    private static void copy(InputStream input, File target) throws IOException {
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Setting every flag makes running workers post a pause and stop at their next read;
        // shutdown takes no new tasks but does not interrupt them.
        for (boolean[] cancel : running.values()) {
            cancel[0] = true;
        }
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
