/*
 * Reads a MIME type XML resource into a MimeTypeRegistry. parse stores the pull parser and the
 * target registry and must come before parseDocument, which uses both. parseDocument walks events
 * up to END_DOCUMENT and sends each "type" start tag to readTypeEntry; the "MimeTypes" root and
 * all end tags are passed over.
 */
package com.velvatra.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.velvatra.iconicdroid.FileIconFactory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MimeTypeXmlParser {

    private XmlPullParser parser;
    private Context context;
    private MimeTypeRegistry registry;

    public MimeTypeXmlParser(Context context, String packageName) {

        this.context = context;

    }

    /**
     * Registers the extension and mimetype attributes. If an icon attribute names something
     * FileIconFactory returns non-null for, the entry goes in with that icon; otherwise, for a
     * missing attribute, a null icon or an exception, it is registered as a plain type. A missing
     * extension attribute makes registerMimeType throw, which ends parsing.
     */
    private void readTypeEntry() {
        String extension = parser.getAttributeValue(null, "extension");
        String mimeType = parser.getAttributeValue(null, "mimetype");
        String iconName = parser.getAttributeValue(null, "icon");

        Drawable icon = null;
        if (iconName != null) {
            try {
                icon = FileIconFactory.getFileIcon(context, iconName);
                if (icon != null) {
                    registry.registerMimeTypeWithIcon(extension, mimeType, icon);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        registry.registerMimeType(extension, mimeType);
    }

    public void parse(XmlResourceParser parser1, MimeTypeRegistry registry) throws IOException, XmlPullParserException {
        this.parser = parser1;
        this.registry = registry;
        parseDocument();
    }

    public void parseDocument() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName returns null for events that aren't tags; it is only read in the tag cases
            // below.
            String name = parser.getName();
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                break;
            case XmlPullParser.START_TAG:
                if (name.equals("MimeTypes")) {

                } else if (name.equals("type")) {
                    readTypeEntry();
                }
                break;
            case XmlPullParser.END_TAG:
                if (name.equals("MimeTypes"))
                    break;
                break;
            }
            eventType = parser.next();

        }

    }

}
