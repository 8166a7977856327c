/*
 * Maps file extensions to MIME types and MIME types to icons. getInstance builds the single shared
 * instance on its first call by feeding R.xml.mimetypes through MimeTypeXmlParser, which registers
 * each entry with or without an icon; later calls return that same object. getMimeType asks
 * Android's MimeTypeMap first and uses the registered table only as a fallback.
 */
package com.velvatra.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import base.util.PathUtils;

import com.velvatra.R;

import java.util.HashMap;
import java.util.Map;

public class MimeTypeRegistry {

    private static MimeTypeRegistry instance;
    private Map<String, String> extensionToMime = new HashMap<String, String>();
    private Map<String, Drawable> iconsByMime = new HashMap<String, Drawable>();

    private MimeTypeRegistry() {

    }

    public static MimeTypeRegistry getInstance(Context context) {
        if (instance == null) {
            MimeTypeXmlParser parser = null;
            try {
                parser = new MimeTypeXmlParser(context, context.getPackageName());
            } catch (Exception e1) {
            }
            try {
                XmlResourceParser resource_parser = context.getResources().getXml(R.xml.mimetypes);
                // The instance is stored before parsing, so if parsing throws part-way it keeps
                // the entries read so far and is not rebuilt on later calls.
                instance = new MimeTypeRegistry();
                parser.parse(resource_parser, instance);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return instance;
    }

    public String getMimeType(String name) {
        String extension = PathUtils.getExtension(name);
        if (extension.length() > 0) {
            String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
            if (result != null) {
                return result;
            }
        }
        extension = extension.toLowerCase();
        String mime = extensionToMime.get(extension);
        return mime == null ? "*/*" : mime;
    }

    /**
     * Icons are keyed by MIME type, so extensions that share a type share one icon, and the last
     * one registered wins.
     */
    public void registerMimeTypeWithIcon(String extension, String mimeType, Drawable icon) {
        registerMimeType(extension, mimeType);
        iconsByMime.put(mimeType, icon);

    }

    /**
     * Lowercasing here matches the lowercased lookup in getMimeType; registering the same
     * extension again replaces its earlier type.
     */
    public void registerMimeType(String extension, String mimeType) {
        extension = extension.toLowerCase();
        extensionToMime.put(extension, mimeType);
    }

    public Drawable getIcon(String mimeType) {
        return iconsByMime.get(mimeType);
    }

}
