/*
 * Declares an empty package-private class with no members.
 */
package util.ui;

class PlaceholderHolder {
}
