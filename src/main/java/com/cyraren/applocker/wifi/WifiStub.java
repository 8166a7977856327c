/*
 * An empty package-private class with no fields or methods.
 */
package com.cyraren.applocker.wifi;

class WifiStub
{
}
