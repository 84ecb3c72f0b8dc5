/*
 * Keeps one lazily created shared instance that holds a list of activities, which callers register
 * and unregister, and a parameter map, which callers replace and read. exitApp walks the
 * registered activities and finishes each one, then ends the process, so only activities added and
 * not yet removed are finished.
 */
package com.wm.android.multirecorder.util;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Activit管理类：用于Activity管理和应用程序退出
 * 
 * 
 */
public class AppManager extends Application {
	private static AppManager instance;
	private List activities;
	private HashMap extras;

	private AppManager() {
		activities = new LinkedList();
		extras = new HashMap();
	}

	/**
	 * 单例模式中获取唯一的AppManager实例
	 */
	public static AppManager getInstance() {
		// The instance is created on the first call, and later calls return that same object.
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}
	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 从堆栈移除Activity
	 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 设置传递参数
	 * 
	 */
	public void setExtras(HashMap extraParams) {
		extras = extraParams;
	}

	public void exitApp() {
		// 退出所有activity
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity next = (Activity) it.next();
			next.finish();
		}
		System.exit(0);
	}

	/**
	 * 获取extras
	 */
	public HashMap getExtras() {
		return extras;
	}

}
