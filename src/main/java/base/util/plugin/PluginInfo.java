/*
 * Holds one plugin entry read from the plugin list, filled in through setters by the list parser.
 * Two methods ask AppVersionUtil about the package using the stored context and package name.
 * checkInstalled records whether the package is present. checkUpdatable compares the listed
 * version code with the installed one, so the package name and version code must be set before
 * these methods run. As a ChildItem, each entry offers its app name as key and a fixed id of zero.
 */
package base.util.plugin;

import android.content.Context;

import base.util.AppVersionUtil;
import base.util.ui.listview.ChildItem;

public class PluginInfo implements PluginConstants, ChildItem {

	/** 插件名称 */
	private String appName;
	/** 插件包名 **/
	private String packageName;
	/** 插件的版本号 */
	private int versionCode;
	/** 插件的版本名称 */
	private String versionName;
	/** 插件大小 */
	private long size;
	/** 插件的下载地址 */
	private String googleUrl;
	/** 插件是否已经安装 */
	private boolean installed;
	/** 插件是否可以更新 */
	private boolean updatable;
	/** 插件介绍 */
	private String introduction;
	/** 评分 */
	private float rating;
	/** 下载次数 */
	private long downloads;
	/** 黑色色图标地址 */
	private String blackIconUrl;
	/** 白色图标地址 */
	private String whiteIconUrl;
	/** 最小平台版本号 */
	private int minSdkVersion;
	/** 排名 */
	private long ranking;
	/** 发布日期 */
	private long publishTime;
	/** 更新日期 */
	private String updateDate;
	private String blackIconUrlAlt;
	
	private long updateTime;
	/** 类名 */
	private String className;
	
	private String tag = PluginInfo.class.getSimpleName();
	
	/**
	 * Read by checkInstalled and checkUpdatable; it stays null when the no-argument constructor is
	 * used.
	 */
	private Context context;
	
	public PluginInfo(){
		
	}
	
	public PluginInfo(Context context) {
		this.context = context;
	}
	
	public boolean isInstalled() {
		return installed;
	}
	
	/**
	 * Returns the value just stored, which lets checkInstalled pass the installed state straight
	 * back to its caller.
	 */
	public boolean setInstalled(boolean installed) {
		this.installed = installed;
		return isInstalled();
	}
	
	public PluginInfo setIntroduction(String introduction){
		this.introduction = introduction;
		return this;
	}
	
	public String getAppName() {
		return appName;
	}
	
	public PluginInfo setAppName(String name) {
		this.appName = name;
		return this;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public PluginInfo setGoogleUrl(String googleUrl) {
		this.googleUrl = googleUrl;
		return this;
	}
	
	public PluginInfo setClassName(String className) {
		this.className = className;
		return this;
	}
	
	public String getClassName() {
		return className;
	}
	
	public boolean checkInstalled() {
		return setInstalled(AppVersionUtil.isInstalled(context, getPackageName()));
	}
	
	/**
	 * Only ever sets updatable to true. For example, a listed 12 against an installed 10 sets it,
	 * while an installed 12, or a non-positive installed code, leaves the previous value
	 * unchanged.
	 */
	public void checkUpdatable() {
		int currentVersion = AppVersionUtil.getVersionCode(context, getPackageName());
		if (currentVersion <= 0) {
			return;
		}
		if (versionCode > currentVersion) {
			updatable = true;
		}
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setBlackIconUrl(String blackIconUrl) {
		this.blackIconUrl = blackIconUrl;
	}

	public void setWhiteIconUrl(String whiteIconUrl) {
		this.whiteIconUrl = whiteIconUrl;
	}

	public void setMinSdkVersion(int minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}

	public void setBlackIconUrlAlt(String blackIconUrlAlt) {
		this.blackIconUrlAlt = blackIconUrlAlt;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setDownloads(long downloads) {
		this.downloads = downloads;
	}

	public void setRanking(long ranking){
		this.ranking = ranking;
	}
	
	public int getMinSdkVersion() {
		return minSdkVersion;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}


	/**
	 * Entries are keyed by app name, so two plugins with the same name share a key.
	 */
	@Override
	public String getKey() {
		return appName;
	}

	/**
	 * Every entry reports id 0, so the id cannot tell entries apart.
	 */
	@Override
	public long getId() {
		return 0;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
}
