package com.wm.android.multirecorder.activity;

import android.app.NotificationManager;
import android.preference.Preference;
import android.support.v4.app.af;

import com.wm.android.multirecorder.R;

class UpdateClickListener implements Preference.OnPreferenceClickListener {

	final UpdateMessageHandler handler;

	UpdateClickListener(UpdateMessageHandler handler) {
		this.handler = handler;
	}

	// 用户选择更新
	@Override
	public boolean onPreferenceClick(Preference preference) {
		af builder = new af(
				handler.setting).a(handler.setting.buildProgressTitle(
				handler.setting.getResources().getString(R.string.updating), 0, 0)).a(R.drawable.launcher);
		handler.setting.notificationManager = (NotificationManager) handler.setting
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		handler.setting.notificationManager.notify(1127, builder.a());
		new Thread(handler.setting.apkDownloadTask).start();
		preference.setOnPreferenceClickListener(null);
		return false;
	}
}
