/*
 * Shows one text view with the application label followed by the installed package's version name.
 * The screen adds itself to AppManager in onCreate and removes itself in onDestroy.
 */
package com.wm.android.multirecorder.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.util.AppManager;

/**
 * 关于界面：应用名称和版本
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		TextView text = new TextView(this);
		try {
			text.setText(getString(R.string.app_name) + " "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the text is never set, yet the empty view still becomes
			// the content, so the screen opens blank instead of crashing.
			e.printStackTrace();
		}
		setContentView(text);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
