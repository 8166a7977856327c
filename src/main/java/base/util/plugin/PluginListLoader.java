/*
 * Loads the plugin list into PluginInfo objects by SAX-parsing an XML file on storage. If that
 * parse fails for any reason, it falls back to a language-specific copy in the app assets. Both
 * attempts feed the same PluginListParser, which collects the entries. The storage attempt logs,
 * deletes the file and rethrows, while the assets attempt logs its errors and swallows them.
 */
package base.util.plugin;

import android.content.Context;

import base.util.CleanState;
import base.util.CloseUtils;
import base.util.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PluginListLoader {

	private static final String TAG = "f";

	private Context context;

	public PluginListLoader(Context context) {
		this.context = context;
	}

	public List<PluginInfo> loadPlugins() {
		// One parser serves both attempts, so entries read before a storage failure stay in its
		// list, and the assets entries are added after them.
		PluginListParser parser = new PluginListParser(context);
		try {
			parseFromSdcard2(context,
					parser, PluginConstants.pluginListPath);
		} catch (Exception e) {
			parseFromAssets(context, parser,
					PluginListPaths.getLocalizedPluginListPath(context));
		}
		return parser.getPlugins();
	}

	public void parseFromSdcard2(Context context,DefaultHandler handler, String path)
	        throws IOException, ParserConfigurationException, SAXException {
	    InputStream is = null;
	    try {
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        SAXParser parser = factory.newSAXParser();
	        XMLReader reader = parser.getXMLReader();
	        reader.setContentHandler(handler);
	        is = new FileInputStream(path);
	        reader.parse(new InputSource(is));
	    } catch (Exception e) {
	        CleanState.appendLog(context, PluginConstants.pluginDir, "A::parseFromSdcard(1): " + e);
	        // drop the unreadable file so the next load falls back to the assets
	        FileUtil.deleteFile(path);
	        // Rethrowing is what makes loadPlugins switch to the assets; this compiles because the
	        // try body throws only the checked types named in the throws clause.
	        throw e;
	    } finally {
	        CloseUtils.closeQuietly(is);
	    }
	}
	
	public void parseFromAssets(Context context, DefaultHandler handler,String path) {
		InputStream is = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(handler);
			is = context.getAssets().open(path);
			reader.parse(new InputSource(is));
		} catch (ParserConfigurationException e) {
			CleanState.logException(TAG, e);
			CleanState.appendLog(context, PluginConstants.pluginDir, "parseFromAssert(): " + e);
		} catch (SAXException e) {
			CleanState.logException(TAG, e);
			CleanState.appendLog(context, PluginConstants.pluginDir, "parseFromAssert(): " + e);
		} catch (IOException e) {
			CleanState.logException(TAG, e);
			CleanState.appendLog(context, PluginConstants.pluginDir, "parseFromAssert(): " + e);
		} finally {
			CloseUtils.closeQuietly(is);
		}
	}
}
