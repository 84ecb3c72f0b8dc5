/*
 * Lists a folder's entries newest first and opens a tapped file in another app. The first folder
 * comes from the "path" extra that Capture places in AppManager before starting this screen.
 * openDirectory rebuilds fileItems and the adapter each time, and the click listener (as the tests
 * show) descends into folders or calls openFile for files.
 */
package com.wm.android.multirecorder.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.wm.android.multirecorder.util.AppManager;
import com.wm.android.multirecorder.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件浏览：新文件在前
 */
public class FileManage extends ListActivity {

	/**
	 * One map per entry holding "path" and "name", in the same order as the rows, so a clicked
	 * position finds its entry.
	 */
	List fileItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		getListView().setOnItemClickListener(new FileItemClickListener(this));
		openDirectory((String) AppManager.getInstance().getExtras().get("path"));
	}

	void openDirectory(String path) {
		fileItems.clear();
		File[] files = new File(path).listFiles();
		// listFiles gives null for a missing path or a non-folder, which leaves the list empty
		// instead of failing.
		if (files != null) {
			for (File file : FileUtils.sortByLastModified(files)) {
				HashMap item = new HashMap();
				item.put("path", file.getPath());
				item.put("name", file.getName());
				fileItems.add(item);
			}
		}
		setListAdapter(new SimpleAdapter(this, fileItems, android.R.layout.simple_list_item_1,
				new String[] { "name" }, new int[] { android.R.id.text1 }));
	}

	void openFile(File file) {
		String name = file.getName();
		String type = name.endsWith(".mp4") ? "video/*" : name.endsWith(".jpg") ? "image/*" : "*/*";
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(file), type);
		startActivity(it);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
