/*
 * Fetches a properties file over the network and sends message 0, which offers the update, when
 * its version entry is a number above setting.versionCode.
 */
package com.wm.android.multirecorder.activity;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 版本检查任务
 * 
 */
class VersionCheckTask implements Runnable {

	final Setting setting;

	VersionCheckTask(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		try {
			URL url = new URL("http://downloads.example/multirecorder/app/version");
			Properties props = new Properties();
			InputStream is = url.openStream();
			props.load(is);
			is.close();
			String version = props.getProperty("version");
			if (version != null) {
				if (Integer.parseInt(version) > setting.versionCode) {
					// 启动更新
					setting.updateHandler.sendEmptyMessage(0);
				}
			}
		}
		catch (Exception e) {
			// A missing version entry does nothing, while a non-numeric entry or any network
			// failure is only logged.
			e.printStackTrace();
		}
	}
}
