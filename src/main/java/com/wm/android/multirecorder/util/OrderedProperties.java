/*
 * Properties that keep first-insertion key order: put records each key in a linked set, and
 * keySet, keys and stringPropertyNames read that set.
 */
package com.wm.android.multirecorder.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class OrderedProperties extends Properties {
	private final LinkedHashSet orderedKeys = new LinkedHashSet();

	public String getKeyByValue(String targetValue) {
		String key = null;
		// Scans every key and keeps the last match, so with duplicate values the latest-inserted
		// key wins; returns null if none match.
		for (Object o : this.keySet()) {
			String tmpKey = (String) o;
			if (this.getProperty(tmpKey).equals(targetValue)) {
				key = tmpKey;
			}
		}
		return key;
	}

	public Set keySet() {
		return this.orderedKeys;
	}

	public Enumeration keys() {
		return Collections.enumeration(this.orderedKeys);
	}

	public Object put(Object key, Object value) {
		orderedKeys.add(key);
		return super.put(key, value);
	}

	public Set stringPropertyNames() {
		Set<String> set = new LinkedHashSet<String>();

		for (Object key : orderedKeys) {
			set.add((String) key);
		}

		return set;
	}
}
