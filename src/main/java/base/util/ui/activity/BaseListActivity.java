/*
 * Skinned base for list activities, built on LoaderListActivity. On creation it clears the layout
 * inflater's private factory-set flag by reflection and installs a SkinInflaterFactory. It
 * registers with IconLoader on resume, and on destroy it unregisters and cleans up the factory.
 * Theme updates reapply the skin, and views built in code join through dynamicAddView.
 */
package base.util.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import base.util.ui.loader.LoaderListActivity;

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
public abstract class BaseListActivity extends LoaderListActivity implements 
		SkinAwareActivity,
		ThemeUpdateListener, 
		DynamicViewListener {
	private SkinInflaterFactory skinInflaterFactory;
	/**
	 * Not reassigned anywhere in this class, so only a missing factory stops onThemeUpdate.
	 */
	private boolean responseOnSkinChanging = true;
		
	/**
	 * Whether onCreate calls ActivityThemeHelper.applyTheme.
	 */
	public boolean enableOrientation() {
		return true;
	}

	/**
	 * Returns the application context, not this activity.
	 */
	public Context getContext() {
		return getApplicationContext();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (enableOrientation()) {
			ActivityThemeHelper.applyTheme(this);
		}
		
		//檢查LayoutInflater的mFactorySet是否為true,只有為false的時候才能setFactory  
		try {  
		    // On NoSuchFieldException or an access error the factory stays null, so onThemeUpdate
		    // and dynamicAddView below become no-ops.
		    Field field = LayoutInflater.class.getDeclaredField("mFactorySet");  
		    field.setAccessible(true);  
		    field.setBoolean(getLayoutInflater(), false);  
		    skinInflaterFactory = new SkinInflaterFactory();  
		    getLayoutInflater().setFactory(skinInflaterFactory);  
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
		if (skinInflaterFactory != null)
			skinInflaterFactory.clean();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered again on every resume and removed only in onDestroy.
		IconLoader.getInstance().register((ThemeUpdateListener) this);
	}
	
	@Override
	public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
		if (skinInflaterFactory != null)
			skinInflaterFactory.addDynamicAttrs(this, view, pDAttrs);  
	}
	
	@Override
	public void onThemeUpdate() {
		if(!responseOnSkinChanging || skinInflaterFactory == null)
			return;
		skinInflaterFactory.applySkin();  
	}
}
