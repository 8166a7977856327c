/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package lanbetra.toolbox.full;

class EmptyMarker {
}
