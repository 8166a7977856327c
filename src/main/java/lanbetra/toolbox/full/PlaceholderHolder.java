/*
 * Declares an empty package-private class with no fields or methods.
 */
package lanbetra.toolbox.full;

class PlaceholderHolder {
}
