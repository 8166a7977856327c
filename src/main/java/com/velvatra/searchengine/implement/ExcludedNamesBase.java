/*
 * Holds one static set of folder names, built once when the class loads and shared by every
 * subclass.
 */
package com.velvatra.searchengine.implement;

import java.util.HashSet;

public class ExcludedNamesBase<T> {
    // 搜索时跳过的文件夹名（小写）
    protected static HashSet<String> excludedNames = new HashSet<String>() {
        {
            add("lost.dir");
            add("android");
            add("brut.googlemaps");
            add("navione");
            add("picstore");
        }

    };
}
