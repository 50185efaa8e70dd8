/*
 * Downloads one sura's audio from the URL in the "quran_sound" extra to a file under the app's
 * data directory whose name ends in the "surah_name" extra and ".mp3". The copy loop reports
 * progress through the receiver with result code 8344 and checks the static
 * MainActivity.stopDownload flag between chunks. Afterwards any partial file is deleted, and a
 * finished copy is confirmed by a network check and an HTTP probe. Whenever 111 is reported and no
 * file for the sura exists, the sura's entry in the "down" preferences is set to 0.
 */
package com.calviza.abdullahjuhni;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * IntentService runs each intent on one worker thread, one after another. The "receiver" extra
 * gets progress 0–100 while reading, then a final code: 110 if cancelled, 111 if the download
 * failed, else 100 or 111 after the connectivity check.
 */
public class DownloadService extends IntentService {
  /**
   * Set when a cancel is seen and reset after 110 is reported, so the next intent starts
   * uncancelled.
   */
  public boolean cancelled = false;
  /**
   * Shared editor for the "down" preferences, reassigned before each write.
   */
  public static SharedPreferences.Editor editor;

  @Override
  public final void onHandleIntent(Intent intent) {
    final String quranSound = intent.getStringExtra("quran_sound");
    final String surahName = intent.getStringExtra("surah_name");
    final ResultReceiver receiver = intent.getParcelableExtra("receiver");
    int count;
    boolean failed = false;
    File partialFile = null;
    try {
      // A name that resolves outside the target directory throws here, before any connection, and
      // the run ends as failed.
      File outputFile = resolveOutputFile(surahName);
      URL url = new URL(quranSound);
      URLConnection connection = url.openConnection();
      connection.connect();
      int lenghtOfFile = connection.getContentLength();
      // Both streams are closed however the copy ends.
      try (InputStream input = new BufferedInputStream(connection.getInputStream());
           OutputStream output = new FileOutputStream(outputFile)) {
        // Until the copy ends, the file holds only a part of the sura.
        partialFile = outputFile;
        final byte[] data = new byte[1024];
        long total = 0;

        while ((count = input.read(data)) != -1) {
          total += count;
          // The flag is reset here so it cancels only this download; the chunk just read is
          // dropped, and the file is deleted below.
          if (MainActivity.stopDownload) {
            MainActivity.stopDownload = false;
            cancelled = true;
            stopSelf();
            break;
          }
          Bundle resultData = new Bundle();
          // Percent of the reported content length, e.g. 51200 bytes of 102400 gives 50. A length
          // that the server does not report (-1) or reports as 0 gives 0.
          final int progress = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
          resultData.putInt("progress", progress);
          // One message goes out per read, before that chunk is written.
          receiver.send(8344, resultData);
          output.write(data, 0, count);
        }
        output.flush();
      }
      // A completed copy keeps its file; a cancelled one leaves partialFile set for deletion.
      if (!cancelled) partialFile = null;
    } catch (IOException e) {
      e.printStackTrace();
      // Covers a malformed URL, a rejected name, connection errors and write errors; the file, if
      // it was opened, is deleted below.
      failed = true;
    }
    // A cancelled or failed copy leaves no part of a sura behind.
    if (partialFile != null) partialFile.delete();
    if (cancelled) {
      cancelled = false;
      Bundle resultData = new Bundle();
      final int progress = 110;
      resultData.putInt("progress", progress);
      receiver.send(8344, resultData);
    } else {
      ConnectivityManager connectivityManager =
              (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null with no active network, which counts as not connected.
      boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
      // A failed download reports 111 without the check, as a lost connection does.
      if (isConnected && !failed) {
        try {
          // Only reached when not cancelled or failed. A 200 from this host reports 100, and
          // anything else reports 111. The connect timeout is one second.
          final URL url = new URL("http://www.google.com/");
          final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
          urlConnection.setRequestProperty("User-Agent", "test");
          urlConnection.setRequestProperty("Connection", "close");
          urlConnection.setConnectTimeout(1000);
          urlConnection.connect();
          if (urlConnection.getResponseCode() == 200) {
            // no error
            Bundle resultData = new Bundle();
            final int progress = 100;
            resultData.putInt("progress", progress);
            receiver.send(8344, resultData);
          } else {
            // error
            Bundle resultData = new Bundle();
            final int progress = 111;
            resultData.putInt("progress", progress);
            receiver.send(8344, resultData);

            // Here the copy completed, so the file normally exists and no preference is written.
            File f =
                    new File(
                            getApplicationInfo().dataDir
                                    + getString(R.string.filename)
                                    + surahName
                                    + ".mp3");
            if (!f.exists()) {

              getSharedPreferences("down", MODE_PRIVATE);
              editor = getSharedPreferences("down", MODE_PRIVATE).edit();
              editor.putInt(surahName, 0);
              editor.apply();
            }
          }

        } catch (IOException e) {
          // A timeout or connection failure of the probe is treated like a non-200 reply.
          final String warning = "Error checking internet connection";
          Log.i("warning", warning, e);
          Bundle resultData = new Bundle();
          final int progress = 111;
          resultData.putInt("progress", progress);
          receiver.send(8344, resultData);

          File f =
                  new File(
                          getApplicationInfo().dataDir
                                  + getString(R.string.filename)
                                  + surahName
                                  + ".mp3");
          if (!f.exists()) {

            getSharedPreferences("down", MODE_PRIVATE);
            editor = getSharedPreferences("down", MODE_PRIVATE).edit();
            editor.putInt(surahName, 0);
            editor.apply();
          }
        }
      } else {

        // error
        Bundle resultData = new Bundle();
        // Reached when failed or offline; after a failed copy the file was deleted, so the entry
        // is set to 0.
        final int progress = 111;
        resultData.putInt("progress", progress);
        receiver.send(8344, resultData);
        File f =
                new File(
                        getApplicationInfo().dataDir
                                + getString(R.string.filename)
                                + surahName
                                + ".mp3");
        if (!f.exists()) {

          getSharedPreferences("down", MODE_PRIVATE);
          editor = getSharedPreferences("down", MODE_PRIVATE).edit();
          editor.putInt(surahName, 0);
          editor.apply();
        }
      }
    }
  }

  public DownloadService() {
    // The name is used for the worker thread.
    super(DownloadService.class.getSimpleName());
  }

  private File resolveOutputFile(String surahName) throws IOException {
    // The target directory is the canonical parent of prefix + ".mp3"; names whose canonical path
    // leaves it, for example through "..", throw IOException.
    String prefix = getApplicationInfo().dataDir + getString(R.string.filename);
    File base = new File(prefix + ".mp3").getCanonicalFile().getParentFile();
    File file = new File(prefix + surahName + ".mp3");
    if (base == null
            || !file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
      throw new IOException("Invalid file name: " + surahName);
    }
    return file;
  }
}
