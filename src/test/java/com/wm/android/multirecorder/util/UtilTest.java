/*
 * Plain JUnit tests of the utilities: OrderedProperties keeps first-seen key order and finds a key
 * by its value, and FileUtils sorts newest first and deletes entries past a kept count while
 * sparing folders.
 */
package com.wm.android.multirecorder.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class UtilTest {

	@Test
	public void orderedPropertiesKeepOrderAndFindKeys() throws Exception {
		OrderedProperties props = new OrderedProperties();
		// alpha appears twice: its later value 4 replaces 2 but its position stays second, so
		// looking up 2 finds nothing.
		props.load(new StringReader("zeta=1\nalpha=2\nmid=3\nalpha=4\n"));
		assertEquals("[zeta, alpha, mid]", Collections.list(props.keys()).toString());
		assertEquals("mid", props.getKeyByValue("3"));
		assertNull(props.getKeyByValue("2"));
	}

	@Test
	public void excessFilesGoNewestFirstButFoldersStay() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		File[] made = { new File(dir, "old"), new File(dir, "folder"), new File(dir, "new") };
		made[0].createNewFile();
		made[1].mkdir();
		made[2].createNewFile();
		for (int i = 0; i < made.length; i++) {
			// Times of 1000000000, 2000000000 and 3000000000 ms order them new, folder, old from
			// newest.
			made[i].setLastModified(1000000000L * (i + 1));
		}
		File[] sorted = FileUtils.sortByLastModified(dir.listFiles());
		assertArrayEquals(new File[] { made[2], made[1], made[0] }, sorted);
		// Keeping 1 of the three leaves new; folder survives because it is a directory, so only
		// old is deleted.
		FileUtils.deleteExcessFiles(sorted, 1);
		assertEquals("[false, true, true]", Arrays.toString(new boolean[] { made[0].exists(), made[1].exists(), made[2].exists() }));
	}
}
