/*
 * Fixed, ordered list of candidate storage directories, each ending in a slash; /storage entries
 * come before /mnt and root-level ones.
 */
package com.wm.android.multirecorder.util;

import java.util.ArrayList;

class SdCardPaths extends ArrayList {
	SdCardPaths() {
		add("/storage/sdcard/");
		add("/storage/sdcard0/");
		add("/storage/sdcard1/");
		add("/storage/sdcard2/");
		add("/storage/extsdcard/");
		add("/storage/removable/sdcard/");
		add("/storage/removable/sdcard0/");
		add("/storage/removable/sdcard1/");
		add("/storage/removable/sdcard2/");
		// The bare /mnt/ directory itself is a candidate too.
		add("/mnt/");
		add("/mnt/sdcard/");
		add("/mnt/sdcard0/");
		add("/mnt/sdcard1/");
		add("/mnt/sdcard2/");
		add("/mnt/extsd/");
		add("/mnt/external_sd/");
		add("/mnt/extsdcard/");
		add("/sdcard/");
		add("/sdcard0/");
		add("/sdcard1/");
		add("/sdcard2/");
		add("/storage/emulated/legacy/");
	}
}
