/*
 * An empty public class whose only member is a no-argument constructor that does nothing.
 */
package lanbetra.toolbox.full.wifi;

public class PublicWifiStub {
    public PublicWifiStub() {
    }
}
