/*
 * Turns a numeric string id into a font-glyph icon drawable. getFileIcon delegates to
 * getFileIconWithPadding with padding on. That method picks a glyph with a switch, then sets up an
 * IconDrawableBuilder with colors from IconLoader, padding, offset and size. The builder itself is
 * returned as the Drawable. An id that matches no case yields null.
 */
package com.velvatra.iconicdroid;

import android.content.Context;
import android.graphics.drawable.Drawable;

import lib.drawable.IconDrawableBuilder;
import com.manager.loader.IconLoader;
import com.velvatra.R;

/**
 * 文件图标构造类
 */
public class FileIconFactory {

    /**
     * Always asks for padding, so callers get the 5-unit padding branch.
     */
    public static Drawable getFileIcon(Context context, String iconId) {
        return getFileIconWithPadding(context, iconId, true);
    }

    public static Drawable getFileIconWithPadding(Context context, String iconId, boolean padding) {

        IconDrawableBuilder builder = null;
        FmFont.Icon fmIcon = null;
        // Default vertical offset for every glyph; only the video case ("5") overrides it below.
        float offset = 0.5f;
        // A String switch throws NullPointerException on a null iconId, and matching is exact, so
        // "05" or " 5" falls to default and ends as null.
        switch (iconId) {
            case "0":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_FOLDER;
                break;
            case "1":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_UNKNOW;
                break;
            case "2":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_ZIP;
                break;
            case "3":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_IMAGE;
                break;
            case "4":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_APK;
                break;
            case "5":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_VIDEO;
                offset = 0.43478262f;
                break;
            case "6":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_XML;
                break;
            case "7":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_TXT;
                break;
            case "8":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_DOC;
                break;
            case "9":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_HTML;
                break;
            case "10":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_PPT;
                break;
            case "11":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_MUSIC;
                break;
            case "12":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_XLS;
                break;
            case "13":
                fmIcon = FmFont.Icon.FMT_ICON_FILE_CSV;
                break;
            case "14":
                fmIcon = FmFont.Icon.FMT_ICON_SD;
                break;
            default:
                break;
        }

        // For example, padding true gives 5 and false gives 0; the value is applied only if a
        // glyph was chosen.
        int padToApply = padding ? 5 : 0;
        // With no glyph chosen, builder stays null and the method returns null, so callers must
        // handle a missing icon.
        if (fmIcon != null) {
            builder = new IconDrawableBuilder(context);
            builder.setIcon(fmIcon);
            builder.setColor(IconLoader.getInstance().getColor(R.color.icon_image_color));
            builder.setPadding(padToApply);
            builder.setBackgroundColor(IconLoader.getInstance().getColor(R.color.v8_common_title_view_color));
            builder.setOffset(offset);
            builder.setSize( 96);
        }
        return builder;

    }

}
