/*
 * Turns each plugin element of the list XML into a PluginInfo. It reads the element's attributes,
 * checks install and update state against the device, and keeps the entry only if the device SDK
 * level meets the entry's minimum. Entries are added in document order to a list created with the
 * parser and returned by getPlugins. Apart from that list, the handler keeps only the last entry
 * it built.
 */
package base.util.plugin;

import android.content.Context;
import android.os.Build;

import base.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PluginListParser extends DefaultHandler implements PluginConstants {

	private List<PluginInfo> plugins;
	
	private PluginInfo currentPlugin;
	
	private Context context;
	
	public PluginListParser(Context context) {
		this.context = context;
		this.plugins = new ArrayList<PluginInfo>();
	}
	
	public List<PluginInfo> getPlugins() {
		return plugins;
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	
	@Override 
	 public void startElement(String uri,String localName,String qName,Attributes attributes){ 
		// A parser that is not namespace-aware can report an empty local name, so the qualified
		// name is used instead.
		if(localName.length() == 0) {
			localName = qName;
		}
		if (localName.equals("plugin")) { 
			currentPlugin = new PluginInfo(context);
			
			currentPlugin.setPackageName(attributes.getValue("pkg_name"));
			currentPlugin.setAppName(attributes.getValue("app_name"));
			currentPlugin.setClassName(attributes.getValue("class_name"));
			currentPlugin.setBlackIconUrl(attributes.getValue("diy_v6_blackicon_url"));
			currentPlugin.setGoogleUrl(attributes.getValue("google_url"));
			currentPlugin.setIntroduction(attributes.getValue("introduction"));
			
			currentPlugin.setRating(ParseUtil.parseFloat(attributes.getValue("rating")));
			currentPlugin.setDownloads(ParseUtil.parseLong(attributes.getValue("downloads")));
			currentPlugin.setSize(ParseUtil.parseLong(attributes.getValue("size")));
			currentPlugin.setRanking(ParseUtil.parseLong(attributes.getValue("ranking")));
			
			currentPlugin.checkInstalled();
			
			currentPlugin.setVersionCode(ParseUtil.parseInt(attributes.getValue("version_code")));
			currentPlugin.setVersionName(attributes.getValue("version_name"));
			
			// Runs after the version code has been set on the lines above, since it compares that
			// value with the installed version.
			currentPlugin.checkUpdatable();
			
			currentPlugin.setUpdateDate(attributes.getValue("update_date"));
			
			ParseUtil.parseTime(attributes.getValue("publish_date"), "yyyy/MM/dd");
			
			currentPlugin.setPublishTime(ParseUtil.parseTime(attributes.getValue("publish_date"), "yyyy/MM/dd"));
			currentPlugin.setUpdateTime(ParseUtil.parseTime(attributes.getValue("update_date"), "yyyy/MM/dd"));
			
			currentPlugin.setWhiteIconUrl(attributes.getValue("diy_v6_whiteicon_url"));
			currentPlugin.setBlackIconUrlAlt(attributes.getValue("diy_v6_blackicon_url"));
			currentPlugin.setMinSdkVersion(ParseUtil.parseInt(attributes.getValue("min_sdk_version")));
			// Example: an entry with min_sdk_version 21 on a device at SDK level 19 returns here,
			// so it is built but never added.
			if (Build.VERSION.SDK_INT < currentPlugin.getMinSdkVersion()) {
				return;
			}
			
			plugins.add(currentPlugin);
		} 
		
	}
	
}
