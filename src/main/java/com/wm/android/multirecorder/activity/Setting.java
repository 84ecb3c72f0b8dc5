/*
 * Preference screen that also checks for updates and downloads them. onCreate loads the
 * preferences and offers only storage paths that exist on the device. It then prepares the update
 * work: updateHandler passes messages from background threads to UpdateMessageHandler on the main
 * thread, apkDownloadTask is created for later use, and VersionCheckTask starts on its own thread.
 * versionCode, notificationManager and the byte counters are the state those tasks share with this
 * screen.
 */
package com.wm.android.multirecorder.activity;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.util.AppManager;
import com.wm.android.multirecorder.util.FileUtils;
import com.wm.android.multirecorder.util.StorageConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * 设置界面，检查并下载更新
 */
public class Setting extends PreferenceActivity {

	int versionCode;
	Handler updateHandler;
	Preference updatePreference;
	NotificationManager notificationManager;
	ApkDownloadTask apkDownloadTask;
	int totalBytes;
	int downloadedBytes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		addPreferencesFromResource(R.xml.preferences);
		// 存储位置：设备上存在的路径
		ArrayList paths = new ArrayList();
		// Paths missing on this device are dropped, so the list may end up empty.
		for (Object path : StorageConfig.storagePaths) {
			if (new File((String) path).exists()) {
				paths.add(path);
			}
		}
		String[] entries = (String[]) paths.toArray(new String[0]);
		ListPreference filepath = (ListPreference) findPreference("filepath");
		// The same strings serve as labels and stored values, so the saved "filepath" is the path
		// itself, which Capture reads.
		filepath.setEntries(entries);
		filepath.setEntryValues(entries);
		findPreference("about").setOnPreferenceClickListener(new AboutClickListener(this));
		updatePreference = findPreference("update");
		// Built on the main thread, so tasks on other threads can hand UI updates to it.
		updateHandler = new Handler(new UpdateMessageHandler(this));
		apkDownloadTask = new ApkDownloadTask(this);
		try {
			// If the lookup fails, versionCode stays 0.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Network I/O may not run on the main thread, so the check gets its own thread.
		new Thread(new VersionCheckTask(this)).start();
	}

	String buildProgressTitle(String text, int total, int downloaded) {
		// Builds "<text> <downloaded>MB/<total>MB" from byte counts through FileUtils.bytesToMb.
		return text + " " + FileUtils.bytesToMb(downloaded) + "MB/" + FileUtils.bytesToMb(total) + "MB";
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
