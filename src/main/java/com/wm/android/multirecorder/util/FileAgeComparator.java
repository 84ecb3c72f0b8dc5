/*
 * Orders files newest first by last-modified time, as FileUtils.sortByLastModified uses it.
 */
package com.wm.android.multirecorder.util;

import java.io.File;
import java.util.Comparator;

class FileAgeComparator implements Comparator {
	public boolean equals(Object obj) {
		return true;
	}

	public int compare(Object o1, Object o2) {
		File data1 = (File) o1;
		File data2 = (File) o2;
		return compareByModified(data1, data2);
	}

	public int compareByModified(File data1, File data2) {
		// Order by descending
		long diff = data2.lastModified() - data1.lastModified();
		// Example: o1 modified at 2000 and o2 at 1000 gives diff -1000, so -1 puts o1 first.
		if (diff > 0) {
			return 1;
		} else if (diff == 0) {
			return 0;
		} else {
			return -1;
		}
	}
}
