/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.cyraren.applocker.view;

class SpareMarker {
}
