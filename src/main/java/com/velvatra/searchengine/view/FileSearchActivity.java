/*
 * Hosts a FileSearchFragment under a titlebar and passes it the query and the root path from the
 * launching intent. The title shows the result count carried by each SearchProgressEvent, and back
 * presses go to the fragment first.
 */
package com.velvatra.searchengine.view;

import android.app.SearchManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;
import com.velvatra.R;
import com.velvatra.event.SearchProgressEvent;
import de.greenrobot.event.EventBus;

/**
 * Search
 * 
 */
public class FileSearchActivity extends BaseTitlebarFragmentActivity
{
    private FileSearchFragment mFragment;
    public static final String FRAGMENT_TAG = "SearchFragment";
    public static final String SEARCH_ROOT_PATH = "search_root_path";
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        title = getResources().getString(R.string.search);
        setTitle(title);
        setContentView(R.layout.activity_fragment_search);

        // Either extra is null when the intent lacks it, and it is passed on to the fragment as
        // is.
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        final String rootPath = getIntent().getStringExtra(SEARCH_ROOT_PATH);

        // Set up the fragment.
        // Create the search fragment and add it as our sole content.
        mFragment = (FileSearchFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // After recreation the fragment manager restores the fragment under its tag, so this
        // lookup keeps a second copy from being added; new arguments are set only on first
        // creation.
        if (mFragment == null)
        {
            mFragment = new FileSearchFragment();
            Bundle args = new Bundle();
            args.putString(SearchManager.QUERY, query);
            args.putString(SEARCH_ROOT_PATH, rootPath);
            mFragment.setArguments(args);

            // commitAllowingStateLoss lets the add go ahead even after the activity's state has
            // been saved, at the cost of the change possibly not being restored.
            getSupportFragmentManager().beginTransaction().add(R.id.frag_holder, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTrackModule()
    {
        return FileSearchActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed()
    {
        // A true result from pressBack means the fragment used the press, so the activity stays
        // open.
        if (!mFragment.pressBack())
        {
            super.onBackPressed();
        }
    }

    /**
     * The event bus calls this on the main thread. A count of 12 puts "12" into the
     * find_many_results format, while zero or less puts back the plain title.
     */
    public void onEventMainThread(SearchProgressEvent event)
    {
        try
        {
            final int count = event.getCount();
            if (count > 0)
                updateTitle(String.format(getString(R.string.find_many_results), count + ""));
            else
                updateTitle(title);
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    @Override
    public boolean onTitlebarBackClick(View v)
    {
        // SDK_INT above 4 holds on all but the earliest API levels. The method returns false when
        // the fragment used the press and true otherwise.
        if (Build.VERSION.SDK_INT > 4)
            if (mFragment.pressBack())
            {
                return false;
            }

        return true;
    }

}
