/*
 * Process-wide cache from string keys to Uri values, created on the first getInstance call. put,
 * get and clear each hold one private lock, so no two of them touch the HashMap at the same time.
 */
package com.velvatra;

import android.net.Uri;

import java.util.HashMap;

public class UriCache {
    private static UriCache instance = null;
    private final Object lock = new Object();
    private HashMap<String, Uri> cache = new HashMap<>();

    public static UriCache getInstance() {
        if (instance == null) {
            instance = new UriCache();
        }
        return instance;
    }

    public void clear() {
        synchronized (this.lock) {
            this.cache.clear();
        }
    }

    public void put(String key, Uri value) {
        synchronized (this.lock) {
            this.cache.put(key, value);
        }
    }

    public Uri get(String key) {
        synchronized (this.lock) {
            // A key that is absent returns null.
            if (this.cache.containsKey(key)) {
                Uri uri = this.cache.get(key);
                return uri;
            }
            return null;
        }
    }
}
