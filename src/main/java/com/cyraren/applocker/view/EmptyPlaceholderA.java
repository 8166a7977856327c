/*
 * Declares an empty package-private class with no members.
 */
package com.cyraren.applocker.view;

class EmptyPlaceholderA {
}
