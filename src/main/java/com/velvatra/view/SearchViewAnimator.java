/*
 * Switches a header between a title, icon and content state and a McSearchView. show runs
 * searchFadeIn on the search view (SearchExpandListener reveals, expands and marks it open); 150
 * ms later, StartAnimationTask fades the title out and runs contentFadeIn on the icon, and
 * SearchCollapseListener hides title and content when the title's fade ends. close restores title
 * and content at once and collapses the search through hideSearch. Open state lives in
 * McSearchView's isIsOpen flag, which every entry point checks first except show.
 */
package com.velvatra.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;
import com.manager.loader.R;

import java.lang.reflect.Field;

public class SearchViewAnimator
{
    Animation contentFadeIn;

    private Animation iconFadeOut;

    private Animation searchFadeIn;

    Animation searchFadeOut;

    private Animation searchSlideOut;

    McSearchView searchView;

    TextView titleView;

    private Animation titleFadeIn;

	IconicsTextView iconView;

	View contentView;

	public SearchViewAnimator(Context context, McSearchView view, TextView textView, View view2, IconicsTextView iconicsTextView, SearchView.OnQueryTextListener listener)
    {
    searchView = view;
    titleView = textView;
    iconView = iconicsTextView;
    contentView = view2;
    if (listener != null)
        searchView.setOnQueryTextListener(listener);
    titleFadeIn = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.alphain);
    searchFadeIn = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.titlefadeout);
    searchFadeOut = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.alphaout);
    searchSlideOut = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.titlefadein);
    contentFadeIn = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.contentfadein);
    iconFadeOut = AnimationUtils.loadAnimation(context, com.manager.loader.R.anim.iconfadeout);
    // The query field is recoloured from IconLoader's colours for text and hint.
    android.widget.AutoCompleteTextView commentTextView = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
    commentTextView.setTextColor(IconLoader.getInstance().getColor(R.color.search_text_color));
    commentTextView.setHintTextColor(IconLoader.getInstance().getColor(R.color.search_text_color_light));
    // The cursor drawable is set by reflection on TextView's private mCursorDrawableRes. If the
    // field cannot be found or set, the exception is printed and the default cursor remains.
    try {
		AutoCompleteTextView textview = (AutoCompleteTextView)searchView.findViewById(R.id.search_src_text);
		Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
		field.setAccessible(true);
		field.set(textview, R.drawable.new_cursor);
    } catch (Exception e) {
    	e.printStackTrace();
    }

    }

    /**
     * The open flag is cleared first, then the view is collapsed, unfocused and set to GONE (8).
     */
    final void hideSearch()
    {
        searchView.setIsOpen(false);
        searchView.onActionViewCollapsed();
        searchView.clearFocus();
        searchView.setVisibility(8);
    }

    /**
     * Does nothing unless the search is open; there is no animation, and title and content become
     * visible immediately.
     */
    public void close()
    {
        if (searchView == null)
            return;
        if (searchView.isIsOpen())
        {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            hideSearch();
        }
    }

    /**
     * Acts only while the search is already open. It fades the icon, runs titleFadeIn on the title
     * with a WifiScanner listener, and runs searchSlideOut on the search view with a
     * SearchSlideOutListener.
     */
    public void open()
    {
        if (searchView == null)
            return;
        if (searchView.isIsOpen())
        {
            iconView.startAnimation(iconFadeOut);
            titleFadeIn.setAnimationListener(new WifiScanner(this));
            titleView.startAnimation(titleFadeIn);
            searchSlideOut.setAnimationListener(new SearchSlideOutListener(this));
            searchView.startAnimation(searchSlideOut);
        }
    }

    public boolean isOpen()
    {
        if (searchView == null)
            return false;
        else
            return searchView.isIsOpen();
    }

    /**
     * Does not check the open flag. Each call installs fresh listeners, replacing any set before
     * on the same Animation objects.
     */
    public void show()
    {
        if (searchView == null)
            return;
        else
        {
            searchFadeIn.setAnimationListener(new SearchExpandListener(this));
            searchView.startAnimation(searchFadeIn);
            searchFadeOut.setAnimationListener(new SearchCollapseListener(this));
            // The 150 ms delay lets the search view's fade-in begin before the title starts fading
            // out; the task runs on the UI thread through the title's handler.
            titleView.postDelayed(new StartAnimationTask(this), 150L);
            return;
        }
    }
}
