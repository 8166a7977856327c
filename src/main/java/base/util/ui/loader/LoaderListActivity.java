/*
 * ListActivity base class that adds only the shared default image options constant.
 */
package base.util.ui.loader;

import android.app.ListActivity;

public class LoaderListActivity extends ListActivity implements ImageLoaderHost {

}
