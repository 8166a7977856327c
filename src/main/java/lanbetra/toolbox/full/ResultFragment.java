/*
 * Fragment that shows the fra_clean_result layout: onCreateView hands the layout to the base
 * class's setContentView and returns its getContentView, getFragment returns the instance itself,
 * and getTrackModule returns null.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import base.util.ui.fragment.BaseFragment;
import base.util.ui.track.BaseTrackFragment;

public class ResultFragment extends BaseTrackFragment {
    public static Fragment newInstance() {
        return new ResultFragment();
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fra_clean_result);
        return getContentView();
    }
}
