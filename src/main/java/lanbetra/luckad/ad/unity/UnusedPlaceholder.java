/*
 * Empty package-private class with no members or behavior.
 */
package lanbetra.luckad.ad.unity;

class UnusedPlaceholder {
}
