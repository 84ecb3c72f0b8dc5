/*
 * Downloads the app's APK into the download folder of external storage and reports progress to the
 * Setting activity through its updateHandler. It sends message 1 once the content length is known,
 * message 2 after each chunk and message 3 when the whole file is written. The byte counts go
 * straight into fields of setting, where the handler reads them.
 */
package com.wm.android.multirecorder.activity;

import android.os.Environment;

import com.wm.android.multirecorder.util.FileUtils;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * apk更新任务
 * 
 */
class ApkDownloadTask implements Runnable {

	final Setting setting;

	ApkDownloadTask(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		try {
			URL url = new URL("http://downloads.example/multirecorder/app/multirecorder.apk");
			URLConnection conn = url.openConnection();
			setting.totalBytes = conn.getContentLength();
			setting.updateHandler.sendEmptyMessage(1);
			String outputPath = FileUtils.ensureDir(Environment
					.getExternalStorageDirectory().getPath() + "/download")
					.getPath() + "/multirecorder.apk";
			RandomAccessFile output = new RandomAccessFile(
					outputPath, "rw");
			// Truncates any earlier copy so that a shorter download leaves no stale trailing
			// bytes.
			output.setLength(0);
			InputStream is = conn.getInputStream();
			int length = 0;
			byte[] buffer = new byte[1024];
			// output
			while ((length = is.read(buffer)) != -1) {
				setting.downloadedBytes += length;
				setting.updateHandler.sendEmptyMessage(2);
				output.write(buffer, 0, length);
			}
			is.close();
			output.close();
			// 启动安装
			setting.updateHandler.sendEmptyMessage(3);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
