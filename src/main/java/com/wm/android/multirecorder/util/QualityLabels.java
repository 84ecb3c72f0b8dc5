/*
 * Maps camcorder quality constants to short display labels; the low-quality constant gets a
 * Chinese label meaning default.
 */
package com.wm.android.multirecorder.util;

import android.media.CamcorderProfile;

import java.util.HashMap;

class QualityLabels extends HashMap {
	QualityLabels() {
		put(CamcorderProfile.QUALITY_720P, "720P");
		put(CamcorderProfile.QUALITY_480P, "480P");
		put(CamcorderProfile.QUALITY_CIF, "288P");
		put(CamcorderProfile.QUALITY_QVGA, "240P");
		put(CamcorderProfile.QUALITY_QCIF, "144P");
		put(CamcorderProfile.QUALITY_LOW, "默认");
	}
}
