/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats), not the SDK: only the
 * members the app calls. No native ad is ever made here.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
