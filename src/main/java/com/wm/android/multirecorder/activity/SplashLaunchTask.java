/*
 * Waits two seconds, then opens the Capture screen from Main; an interrupt during the wait skips
 * the launch.
 */
package com.wm.android.multirecorder.activity;

import android.content.Intent;

/**
 * 启动应用任务
 */
class SplashLaunchTask implements Runnable {

	final Main main;

	SplashLaunchTask(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);

			// 启动拍摄界面
			Intent it = new Intent(main, Capture.class);
			main.startActivity(it);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
