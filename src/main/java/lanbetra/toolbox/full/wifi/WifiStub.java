/*
 * A package-private empty class whose only member is a no-argument constructor.
 */
package lanbetra.toolbox.full.wifi;

class WifiStub {
    WifiStub() {
    }
}
