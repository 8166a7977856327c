/*
 * Opens the folder picked in the path bar. It passes the bar's FileHolder to the fragment's open,
 * or builds one from the file when none is given.
 */
package com.velvatra.occupancy;

import com.velvatra.files.FileHolder;
import com.velvatra.view.PathBar;

import java.io.File;

class PathBarListener implements PathBar.OnPathChangedListener {
    final SimpleAnalysisListFragment fragment;

    PathBarListener(SimpleAnalysisListFragment simpleAnalysisListFragment) {
        fragment = simpleAnalysisListFragment;
    }

    @Override
    public void onPathChanged(File file, FileHolder fileholder) {
        FileHolder fileholder1 = fileholder;
        if (fileholder == null)
            fileholder1 = new FileHolder(file, fragment.getActivity());
        fragment.open(fileholder1);
    }
}
