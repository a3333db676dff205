/*
 * Downloads an update package on a background thread while a progress dialog shows the percentage.
 * onPreExecute takes a partial wake lock and opens the dialog. doInBackground streams the file
 * from the first URL argument and publishes progress. onPostExecute or onCancelled then releases
 * the lock and closes the dialog. Installation is started only for a downloaded package whose
 * package name and signatures match the running app.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.brivira.oneshopping.view.widget.DownloadProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * A fixed name, so each download overwrites the file left by the previous one.
     */
    private static final String FILE_NAME = "update.apk";

    private Context context;
    private PowerManager.WakeLock mWakeLock;
    private DownloadProgressDialog dlg;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            File file = null;
            // download the file
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(context.getExternalFilesDir(null), FILE_NAME);
                // Creates the app's external files directory if it is missing, so the file stream
                // can be opened.
                if (!file.exists() && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
            } else {
                Toast.makeText(context, "sd卡未挂载", Toast.LENGTH_LONG).show();
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) { // only if total length is known
                    Integer[] progress = new Integer[1];
                    // total is a long, so total * 100 cannot overflow; for example, 2048 bytes of
                    // an 8192-byte file gives 25. When the length is unknown (-1) or 0, no
                    // progress is published.
                    progress[0] = (int) (total * 100 / fileLength);
                    publishProgress(progress);
                }
                output.write(data, 0, count);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit path, including success, cancellation and errors, so the streams
            // and connection are always closed.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Keeps the CPU running while the download is in progress, and it must be released exactly
        // once, in onPostExecute or onCancelled.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();

        dlg = new DownloadProgressDialog(context);
        dlg.setDownloadProgress(0);
        dlg.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // progress[0] is the 0 to 100 percentage computed in doInBackground.
        dlg.setDownloadProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        mWakeLock.release();
        dlg.dismiss();
        // A null result covers every failed or aborted download, and a file that fails the
        // signature check is left in place without being installed.
        if (result != null && isSignedLikeThisApp(result)) {
            install(result);
        }
    }

    @Override
    protected void onCancelled(String result) {
        // A cancelled task gets no onPostExecute, so the lock and dialog are released here.
        mWakeLock.release();
        dlg.dismiss();
    }

    /**
     * Requires the archive to parse, to carry this app's package name and to have a non-empty
     * signature array equal element by element and in order to the installed app's signatures.
     */
    private boolean isSignedLikeThisApp(String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void install(String filePath) {
        File file = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, the file is shared through a FileProvider content URI with read and
        // write grants; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.brivira.oneshopping", file);
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        ActivityUtils.startActivity(installIntent);
    }
}
