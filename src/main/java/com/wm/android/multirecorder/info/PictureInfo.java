/*
 * Reads the picture-mode settings from shared preferences once, at construction, and keeps both
 * the raw values and the display strings. buildSummary joins a header with the resolution,
 * interval and duration strings to form the picture-mode summary.
 */
package com.wm.android.multirecorder.info;

import android.content.SharedPreferences;

import com.wm.android.multirecorder.util.VideoConfig;

public class PictureInfo {
	private String resolutionIndex;

	private String resolutionLabel;

	private String resolutionText;

	private String durationValue;

	private String durationText;

	private String lastValue;

	private String lastText;
	
	private String filePath;

	public PictureInfo(SharedPreferences preference) {
		resolutionIndex = preference.getString("pic_resolution", "2");
		// The stored index selects an entry of VideoConfig.resolutionSizes; the default "2" gives
		// the third entry.
		resolutionLabel = (String) VideoConfig.resolutionSizes.get(Integer
				.parseInt(resolutionIndex));
		resolutionText = "分辨率" + resolutionLabel;
		durationValue = preference.getString("pic_duration", "10");
		durationText = "拍照间隔 " + durationValue + "秒";
		lastValue = preference.getString("pic_last", "600");
		// Stored in seconds and shown in whole minutes using integer division, so the default 600
		// shows 10 and 90 shows 1.
		lastText = "持续"
				+ Integer.parseInt(lastValue) / 60 + "分钟";
		filePath = preference.getString("filepath", "");
	}

	public StringBuilder buildSummary() {
		return new StringBuilder().append("拍照模式\n")
				.append(getResolutionText() + "\n")
				.append(getDurationText() + "\n").append(getLastText());
	}
	
	public String getResolutionLabel() {
		return resolutionLabel;
	}

	public String getResolutionText() {
		return resolutionText;
	}

	public String getDurationValue() {
		return durationValue;
	}

	public String getDurationText() {
		return durationText;
	}

	public String getLastValue() {
		return lastValue;
	}

	public String getLastText() {
		return lastText;
	}
	
	public String getFilePath() {
		return filePath;
	}
}
