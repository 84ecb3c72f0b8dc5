/*
 * Splash screen: sets the splash layout and runs SplashLaunchTask on a new thread, whose started
 * intent is what the tests build Capture from. It joins and leaves AppManager like the other
 * screens.
 */
package com.wm.android.multirecorder.activity;

import android.app.Activity;
import android.os.Bundle;

import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.util.AppManager;

/**
 * 启动画面
 */
public class Main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.splash);
		new Thread(new SplashLaunchTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
