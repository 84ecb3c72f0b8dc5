/*
 * Handles a tap in the file list by reading the "path" entry of the tapped row in
 * manager.fileItems. It opens that path as a directory listing when it is a directory, and as a
 * file otherwise.
 */
package com.wm.android.multirecorder.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;

/**
 * 文件列表选项点击事件监听器
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
	final FileManage manager;

	FileItemClickListener(FileManage manager) {
		this.manager = manager;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		String filepath = (String) ((HashMap) manager.fileItems.get(position)).get("path");
		File filedata = new File(filepath);
		if (filedata.isDirectory()) {
			manager.openDirectory(filepath);
		}
		else {
			manager.openFile(filedata);
		}
	}
}
