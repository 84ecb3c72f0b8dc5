/*
 * Turns messages from the background update tasks into changes on the Setting screen. Message 0
 * offers the update on the preference, 2 refreshes the progress notification from the shared byte
 * counts, and 3 shows an install notification whose tap opens the downloaded APK with the package
 * installer. Other codes, such as 1, change nothing here. All notifications share one id, so each
 * replaces the last.
 */
package com.wm.android.multirecorder.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.wm.android.multirecorder.R;

import java.io.File;

class UpdateMessageHandler implements Handler.Callback {

	final Setting setting;

	UpdateMessageHandler(Setting setting) {
		this.setting = setting;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			setting.updatePreference.setSummary(setting
					.getResources().getString(R.string.findnewversionprompt));
			setting.updatePreference
					.setOnPreferenceClickListener(new UpdateClickListener(this));
		}

		if (msg.what == 2) {
			// 更新
			Notification.Builder builder = new Notification.Builder(
					setting).setContentTitle(setting
					.buildProgressTitle(
							setting.getResources().getString(R.string.updating),
							setting.totalBytes, setting.downloadedBytes))
					.setSmallIcon(R.drawable.launcher);
			// notificationManager is assigned in UpdateClickListener before it starts the download
			// thread that sends this message.
			setting.notificationManager.notify(1127, builder.build());
		}

		if (msg.what == 3) {
			Notification.Builder builder = new Notification.Builder(
					setting).setContentTitle(setting
					.buildProgressTitle(
							setting.getResources().getString(
									R.string.setupapp),
							setting.totalBytes, setting.downloadedBytes))
					.setSmallIcon(R.drawable.launcher);
			setting.notificationManager.notify(1127, builder.build());
			// 此时，整个apk应该已经下载完毕
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Required because the activity is started from a PendingIntent rather than from
			// within an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/download/multirecorder.apk")),
					"application/vnd.android.package-archive");
			PendingIntent pd = PendingIntent.getActivity(
					setting, 0, intent, 0);
			builder.setContentIntent(pd);
			setting.notificationManager.notify(1127, builder.build());
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
