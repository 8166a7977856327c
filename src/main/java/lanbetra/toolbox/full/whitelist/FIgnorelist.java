/*
 * Holds only the IgnoreItem type, a bare holder for one path string.
 */
package lanbetra.toolbox.full.whitelist;

/**
 * The ignore list of the whitelist screen. Listeners of WhitelistManager get its entries.
 */
public class FIgnorelist {

	/**
	 * One ignored path.
	 */
	public static class IgnoreItem {
		public String path;
	}
}
