/*
 * Reads the video-mode settings from shared preferences once, at construction, and keeps both the
 * raw values and the display strings. buildSummary joins a header with the quality, length and
 * loop-count strings to form the video-mode summary.
 */
package com.wm.android.multirecorder.info;

import android.content.SharedPreferences;

import com.wm.android.multirecorder.util.VideoConfig;

/**
 * 视频模式信息类
 * 
 */
public class VideoInfo {

	private String resolutionIndex;

	private String resolutionLabel;

	private String lengthValue;

	private String lengthText;

	private String countValue;

	private String countText;
	
	private String filePath;

	public VideoInfo(SharedPreferences preference) {

		resolutionIndex = preference.getString("video_resolution", "0");
		// The index selects a label from VideoConfig.qualityLabels; the default "0" takes the
		// first, and a non-numeric value makes parseInt throw.
		resolutionLabel = "清晰度 " + VideoConfig.qualityLabels.get(Integer.parseInt(resolutionIndex));

		lengthValue = preference.getString("video_length", "10");
		// The stored length is taken as minutes, so the default "10" shows as ten minutes.
		lengthText = "时长 " + lengthValue + " 分钟";
		countValue = preference.getString("video_number", "10");
		countText = "循环 " + countValue + " 个";
		filePath = preference.getString("filepath", "");		
	}

	public StringBuilder buildSummary() {
		return new StringBuilder().append("视频模式\n")
				.append(getResolutionLabel() + "\n")
				.append(getLengthText() + "\n").append(getCountText());
	}

	public String getResolutionIndex() {
		return resolutionIndex;
	}

	public String getResolutionLabel() {
		return resolutionLabel;
	}

	public String getLengthValue() {
		return lengthValue;
	}

	public String getLengthText() {
		return lengthText;
	}

	public String getCountValue() {
		return countValue;
	}

	public String getCountText() {
		return countText;
	}
	
	public String getFilePath() {
		return filePath;
	}
}
