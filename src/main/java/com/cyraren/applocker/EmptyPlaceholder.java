/*
 * Holds no state and does nothing; its one constructor is empty.
 */
package com.cyraren.applocker;

class EmptyPlaceholder {
    @SuppressWarnings("unused")
    EmptyPlaceholder() {

    }
}
