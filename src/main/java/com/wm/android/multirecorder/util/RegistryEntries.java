package com.wm.android.multirecorder.util;

import java.util.HashMap;

/**
 * The entries of Registry.map; it starts empty.
 */
class RegistryEntries extends HashMap {
}
