/*
 * Opens the About screen when the preference this listener is attached to is clicked, using the
 * Setting activity as the launching context.
 */
package com.wm.android.multirecorder.activity;

import android.content.Intent;
import android.preference.Preference;

class AboutClickListener implements Preference.OnPreferenceClickListener {

	final Setting setting;

	AboutClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent it = new Intent(setting, About.class);
		setting.startActivity(it);
		return false;
	}
}
