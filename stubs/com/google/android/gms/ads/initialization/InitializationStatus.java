/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization), not the SDK: the app
 * uses this type only as a parameter.
 */
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's interface declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
