/*
 * Maps integer keys 1 and 2 to width-by-height resolution strings.
 */
package com.wm.android.multirecorder.util;

import java.util.HashMap;

class ResolutionSizes extends HashMap {
	ResolutionSizes() {
		put(1, "1280X720");
		put(2, "1920X1080");
	}
}
