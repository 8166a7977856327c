/*
 * Fragment-capable base with the same skin lifecycle as the other themed activities. On creation
 * it runs the theme hook, resets the inflater's factory-set flag by reflection and installs a
 * SkinInflaterFactory. It registers with IconLoader on resume, and unregisters and cleans up the
 * factory on destroy. Subclasses can turn skin reapplication off through
 * enableResponseOnSkinChanging. They can add code-built views to skinning either by attribute list
 * or by a single attribute name and resource, and they can use the protected pager and adapter
 * fields.
 */
package base.util.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.util.ui.loader.LoaderFragmentActivity;

import com.manager.loader.IconLoader;
import com.manager.loader.SkinInflaterFactory;

import java.lang.reflect.Field;
import java.util.List;

import skin.loader.attr.DynamicAttr;
import skin.loader.listener.DynamicViewListener;
import skin.loader.listener.ThemeUpdateListener;

/**
 * 受主题管理的Activity
 * 
 */
public abstract class BaseFragmentActivity extends LoaderFragmentActivity implements 
		SkinAwareActivity, 
		ThemeUpdateListener, 
		DynamicViewListener {
	private SkinInflaterFactory mSkinInflaterFactory;
	private boolean isResponseOnSkinChanging = true;
	protected FragmentPagerAdapter mAdapter;
	protected ViewPager mPager;
	
	/**
	 * Whether onCreate calls ActivityThemeHelper.applyTheme.
	 */
	public boolean enableOrientation() {
		return true;
	}
	
	/**
	 * While the flag is false, onThemeUpdate returns without reapplying the skin; it starts as
	 * true.
	 */
	protected final void enableResponseOnSkinChanging(boolean enable){
		isResponseOnSkinChanging = enable;
	}

	/**
	 * Uses the activity's own package manager, unlike getContext, which returns the application
	 * context.
	 */
	public PackageManager getPM() {
		return getPackageManager();
	}

	public Context getContext() {
		return getApplicationContext();
	}

	public ActivityManager getAM() {
		return (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	public LayoutInflater getInflater() {
		return getLayoutInflater();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Because super is never called, neither the view hierarchy nor fragment state is written to
	 * outState, so a recreated activity starts without them.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// deliberately does not call super, so no instance state is saved
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (enableOrientation()) {
			ActivityThemeHelper.applyTheme(this);
		}
		
		//檢查LayoutInflater的mFactorySet是否為true,只有為false的時候才能setFactory  
		try {  
		    // Any of the three caught reflection errors leaves mSkinInflaterFactory null, and
		    // every skin method in this class then does nothing.
		    Field field = LayoutInflater.class.getDeclaredField("mFactorySet");  
		    field.setAccessible(true);  
		    field.setBoolean(getLayoutInflater(), false);  
		    mSkinInflaterFactory = new SkinInflaterFactory();  
		    getLayoutInflater().setFactory(mSkinInflaterFactory);  
		} catch (NoSuchFieldException e) {  
		    e.printStackTrace();  
		} catch (IllegalArgumentException e) {  
		    e.printStackTrace();  
		} catch (IllegalAccessException e) {  
		    e.printStackTrace();  
		}  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IconLoader.getInstance().unregister(this);
		if (mSkinInflaterFactory != null)
			mSkinInflaterFactory.clean();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		IconLoader.getInstance().register((ThemeUpdateListener) this);
	}
	
	protected void dynamicAddSkinEnableView(View view, List<DynamicAttr> pDAttrs) {
		if (mSkinInflaterFactory != null)
			mSkinInflaterFactory.addDynamicAttrs(this, view, pDAttrs);  
	}
	
	/**
	 * Registers one attribute, named by attrName, with resource value resValue for the view; the
	 * call is ignored when no factory was installed.
	 */
	protected void dynamicAddSkinEnableView(View view, String attrName, int resValue) {
		if (mSkinInflaterFactory != null)
			mSkinInflaterFactory.addDynamicAttr(this, view, attrName, resValue);  
	}
	
	@Override
	public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
		if (mSkinInflaterFactory != null)
			mSkinInflaterFactory.addDynamicAttrs(this, view, pDAttrs);  
	}
	
	@Override
	public void onThemeUpdate() {
		if(!isResponseOnSkinChanging || mSkinInflaterFactory == null)
			return;
		mSkinInflaterFactory.applySkin();  
	}
}
