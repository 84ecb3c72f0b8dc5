/*
 * Starts the update when the user taps the update preference. It posts an initial progress
 * notification for zero of zero bytes, then runs the Setting activity's download task on a new
 * thread.
 */
package com.wm.android.multirecorder.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.Preference;

import com.wm.android.multirecorder.R;

class UpdateClickListener implements Preference.OnPreferenceClickListener {

	final UpdateMessageHandler handler;

	UpdateClickListener(UpdateMessageHandler handler) {
		this.handler = handler;
	}

	// 用户选择更新
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Notification.Builder builder = new Notification.Builder(
				handler.setting).setContentTitle(handler.setting.buildProgressTitle(
				handler.setting.getResources().getString(R.string.updating), 0, 0)).setSmallIcon(R.drawable.launcher);
		handler.setting.notificationManager = (NotificationManager) handler.setting
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same id as UpdateMessageHandler, so later progress notifications replace this
		// one.
		handler.setting.notificationManager.notify(1127, builder.build());
		new Thread(handler.setting.apkDownloadTask).start();
		// Removing the listener stops a second tap from starting a second download.
		preference.setOnPreferenceClickListener(null);
		return false;
	}
}
