/*
 * Empty package-private class with a no-argument constructor and no state or behaviour.
 */
package com.cyraren.applocker.view;

class PlaceholderHolder {
    PlaceholderHolder() {
    }
}
