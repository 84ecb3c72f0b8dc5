/*
 * Builds the quality-label and resolution maps once at class load and exposes them statically.
 */
package com.wm.android.multirecorder.util;

import java.util.HashMap;

/**
 * 系统配置
 * 
 */
public class VideoConfig {
	public static HashMap qualityLabels;
	public static HashMap resolutionSizes;
	static {
		qualityLabels = new QualityLabels();
		resolutionSizes = new ResolutionSizes();
	}
}
