package com.wm.android.multirecorder.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * This class provides function to the file.
 */
public class FileUtils {
	/**
	 * Get the mb from byte.
	 * 
	 * @param n
	 *            the bytes
	 * @return mb
	 */
	public static int bytesToMb(long n) {
		// Rounds to the nearest megabyte; for example 1,572,864 bytes gives 2.
		return Math.round(n / (1024f * 1024));
	}

	public static File ensureDir(String dirPathName) {
		File file = new File(dirPathName);
		// Creates any missing parent folders as well; the result of mkdirs is not checked.
		if (!file.exists()) {
			file.mkdirs();
		}

		return file;
	}

	public static String timestampNow() {
		String datePattern = "yyyyMMddHHmmss";
		// Zero-padded and fixed width, so names sort in time order; for example 2:05:09 pm on 3
		// March 2024 gives 20240303140509.
		SimpleDateFormat format = new SimpleDateFormat(datePattern);
		return format.format(Calendar.getInstance().getTime());
	}

	/**
	 * Keeps the first keepCount entries in array order and deletes the later ones. Sort
	 * newest-first beforehand to keep the newest files. Directories still take up a kept position
	 * but are never deleted.
	 */
	public static void deleteExcessFiles(File[] files, int keepCount) {
		if (files.length > keepCount) {
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				if (f.isFile() && i >= keepCount) {
					System.out.println(f.getName() + " deleted is "
							+ f.delete());
				}
			}
		}
	}

	public static File[] sortByLastModified(File[] files) {
		// Sorts the given array in place and returns that same array.
		Arrays.sort(files, new FileAgeComparator());
		return files;
	}

}
