/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package lanbetra.luckad.ad.callback;

public interface AdCallback {
}
