/*
 * Checks the file browser opened from Capture: entries newest first, entering a folder by tapping
 * it, and opening a file with a typed view intent.
 */
package com.wm.android.multirecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FileManageTest {

	/**
	 * Joins the entry file names with spaces, in list order.
	 */
	private static String names(FileManage manager) {
		StringBuilder names = new StringBuilder();
		for (Object item : manager.fileItems) {
			names.append(new File((String) ((HashMap) item).get("path")).getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void browsesNewestFirstAndOpensFiles() throws Exception {
		Capture capture = Start.launch();
		File video = new File(capture.saveDir, "a.mp4");
		video.createNewFile();
		// Creating a.mp4 touched the video folder, so its time is set back to 1000000000 ms, older
		// than b.jpg made next.
		capture.saveDir.setLastModified(1000000000L);
		// b.jpg goes into the parent, the MultiRecorder folder the browser opens.
		new File(capture.saveDir.getParent(), "b.jpg").createNewFile();

		capture.showFilesButton.performClick();
		FileManage manager = Robolectric.buildActivity(FileManage.class,
				shadowOf(capture).getNextStartedActivity()).setup().get();
		assertEquals("b.jpg video", names(manager));
		assertEquals(2, manager.getListAdapter().getCount());

		ListView list = manager.getListView();
		// Row 1 is the video folder; tapping it replaces the list with that folder's contents.
		list.performItemClick(null, 1, 1);
		assertEquals("a.mp4", names(manager));
		list.performItemClick(null, 0, 0);
		Intent view = shadowOf(manager).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(video), view.getData());
		assertEquals("video/*", view.getType());
	}
}
