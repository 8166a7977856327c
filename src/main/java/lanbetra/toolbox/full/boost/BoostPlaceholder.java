/*
 * Empty package-private class with no fields, methods or behavior.
 */
package lanbetra.toolbox.full.boost;

class BoostPlaceholder {
}
