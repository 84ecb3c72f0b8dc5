/*
 * Publishes the storage candidate list as a static field filled at class load.
 */
package com.wm.android.multirecorder.util;

import java.util.ArrayList;

public class StorageConfig {
	public static ArrayList storagePaths;
	static {
		storagePaths = new SdCardPaths();
	}
}
