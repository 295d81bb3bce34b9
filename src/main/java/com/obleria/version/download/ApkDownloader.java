/*
 * Downloads an APK with the system DownloadManager into the public Downloads folder and reports
 * start, progress and completion to one listener. Build an instance with create, optionally call
 * setAllowRoaming, then call download, which enqueues the request and starts monitoring.
 * Monitoring polls the download's byte counts once a second on a single-thread scheduler and also
 * listens for the completion broadcast, which stops polling and hands over the file's Uri. The
 * listener, download id and manager live in fields shared by the polling thread and the receiver.
 */
package com.obleria.version.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.obleria.version.util.AppInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ApkDownloader
{

    
    private Context           context;
    
    private boolean                  allowRoaming = true;
    
    private DownloadManager          downloadManager;
    
    private ScheduledExecutorService scheduler;
    
    /**
     * Id returned by enqueue; both the progress query and the final Uri lookup use it, so a later
     * download call replaces it.
     */
    private long                     downloadId;
    
    private DownloadListener         listener;

    public static ApkDownloader create(Context context)
    {

        return new ApkDownloader(context);
    }
    
    private BroadcastReceiver receiver;

    private ApkDownloader(Context context)
    {

        this.context = context;

    }

    public ApkDownloader setAllowRoaming(boolean allowRoaming)
    {

        this.allowRoaming = allowRoaming;
        return this;
    }

    public void download(String url, DownloadListener listener)
    {

        this.listener = listener;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(allowRoaming);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("新版本Apk");
        request.setDescription("Apk Downloading");
        request.setVisibleInDownloadsUi(true);
        // The file is named after the app label; if getAppName returns null, Java string
        // concatenation yields "null.apk".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AppInfo.getAppName(context) + ".apk");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        if (this.listener != null)
            this.listener.onStart();
        // Called after onStart, so onStart always comes before any progress callback from this
        // download.
        startMonitoring();
    }

    // 每秒查询一次进度，并监听下载完成广播
    private void startMonitoring()
    {

        // Tears down any earlier poller and receiver so a repeated download call leaves only one
        // monitor reporting to the listener.
        if (scheduler != null)
            scheduler.shutdownNow();
        if (receiver != null)
            context.unregisterReceiver(receiver);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // First poll runs at once (delay 0), then every 1000 ms; the Runnable runs on the
        // scheduler thread, so onProgress arrives off the main thread.
        scheduler.scheduleAtFixedRate(new Runnable()
        {

            @Override
            public void run()
            {

                int[] result = queryProgress();
                if (listener != null)
                    listener.onProgress(result[0], result[1]);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new BroadcastReceiver()
        {

            @Override
            public void onReceive(Context context, Intent intent)
            {

                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                {
                    // Unregisters itself and shuts the scheduler down before reporting, so no new
                    // polls are scheduled once the file is done.
                    context.unregisterReceiver(receiver);
                    receiver = null;
                    scheduler.shutdown();
                    if (listener != null)
                    {
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        listener.onComplete(uri);
                    }
                }

            }
        };
        context.registerReceiver(receiver, intentFilter);

    }

    // 返回 {已下载字节数, 总字节数}，查询不到时为 -1
    private int[] queryProgress()
    {

        // Holds {downloaded, total}; stays {-1, -1} when the cursor has no row for downloadId.
        int[] bytesAndStatus = new int[]
        { -1, -1 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try
        {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst())
            {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    public interface DownloadListener
    {

        public void onStart();

        public void onProgress(int current, int total);

        public void onComplete(Uri uri);
    }

}
