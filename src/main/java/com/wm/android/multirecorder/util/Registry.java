/*
 * Holds one shared static map, created once when the class is loaded.
 */
package com.wm.android.multirecorder.util;

import java.util.HashMap;

public class Registry {
	 public static final HashMap map = new RegistryEntries();
}
