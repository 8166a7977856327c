/*
 * Background task that resolves the click URL of one ad in GiftBoxAd's ad list to its final
 * landing link and records it. doInBackground calls resolveRedirects, which follows HTTP redirects
 * by hand until a response is not a redirect or points to a Play Store link. saveResolvedUrl then
 * marks the list entry converted, appends a copy to GiftBoxAd's prepared and ad lists and caches
 * Play Store links per package. Last, saveToPreferences writes up to 15 ads, deduplicated by
 * title, to the "GiftBoxAd" preferences.
 */
package com.cyraren.applocker.adtool;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import base.util.AsyncTaskEx;

import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.GiftBoxAd;

public class GpLinkTask extends AsyncTaskEx<Integer, Void, Void>
{

    private Context context;
    /**
     * Position in GiftBoxAd's ad list, fixed at construction and used in place of the execute
     * params.
     */
    private int index;

    public GpLinkTask(Context context, int index)
    {
        this.context = context;
        this.index = index;
    }

    /**
     * synchronized locks only this task instance, so it serializes calls on one task but not
     * across tasks.
     */
    public synchronized void resolveRedirects()
    {
        // The platform's http.agent system property is sent as User-Agent on every hop.
        String agent = System.getProperty("http.agent");

        String url = ((AdItem) GiftBoxAd.getInstance(context).getAdList().get(index)).getClickUrl();

        HttpURLConnection connection = null;

        try
        {
            while (true)
            {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Redirects are not followed automatically, so each Location can be checked and a
                // Play Store target can end the chain.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestProperty("User-Agent", agent);
                int responseCode = connection.getResponseCode();

                // Any other status, such as 200 or 404, leaves the switch, and the current url is
                // stored as the final link.
                switch (responseCode)
                {
                    // HTTP_MOVED_PERM 301
                    // HTTP_MOVED_TEMP 302
                    // HTTP_SEE_OTHER 303
                    // HTTP_TEMP_REDIRECT 307
                    case HttpURLConnection.HTTP_MOVED_PERM:
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                    case HttpURLConnection.HTTP_SEE_OTHER:
                    case 307:
                        String location = connection.getHeaderField("Location");
                        GiftBoxAd.getInstance(context).log("GiftBoxAd", "GiftBoxAd::location::url-location->"+location);
                        // if url redirect to GP link, we needn't convert again
                        if(location.indexOf("http://play.google.com")>-1 || location.indexOf("https://play.google.com")>-1 || location.indexOf("market://")>-1){
                            url = location;
                        }
                        else {
                            // A relative Location resolves against the current URL: from a path
                            // /a/b, "c" becomes /a/c and "/x" becomes /x on the same host, while
                            // an absolute Location replaces the URL whole.
                            URL baseUrl = new URL(url);
                            // Handle relative URLs
                            url = new URL(baseUrl, location).toExternalForm();
                            // Loops to request the new URL; a null Location throws earlier and is
                            // caught below.
                            continue;
                        }
                }

                ((AdItem) GiftBoxAd.getInstance(context).getAdList().get(index)).setLink(url);
                saveResolvedUrl(url,index);

                return;
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    /**
     * Ignores params. resolveRedirects already catches its own failures, so this catch covers
     * anything else, and the result is always null.
     */
    @Override
    protected Void doInBackground(Integer... params)
    {
        try
        {
            resolveRedirects();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存广告数组 ，使用状态
     *
     * @param GPLink
     */
    public void saveResolvedUrl(String GPLink, int index)
    {
        try
        {
            List<AdItem> mArrAds = GiftBoxAd.getInstance(context).getAdList();
            // A null or blank link with a non-empty list marks the entry "fail"; a null or empty
            // list does nothing, and an index outside the list throws and is caught at the end.
            if (GPLink != null && !GPLink.trim().equals("") && mArrAds != null && mArrAds.size() > 0)
            {

                mArrAds.get(index).setLink(GPLink);
                mArrAds.get(index).setConverted(true);
                mArrAds.get(index).setStatus("succeed");

                GiftBoxAd.getInstance(context).log("GiftBoxAd::Load-GP by new url--" + index + "->", " url-2-->" + GPLink);

                // The copy carries the final link, a parsed URI and the original's display fields.
                // A link that is not a valid URI throws URISyntaxException here, after the
                // original entry was already marked succeed, and skips the remaining steps.
                AdItem adItem = new AdItem();
                adItem.setLink(GPLink);
                adItem.setUri(new URI(GPLink));
                adItem.setConverted(true);
                adItem.setStatus("succeed");

                adItem.setTitle(mArrAds.get(index).getTitle());
                adItem.setContent(mArrAds.get(index).getContent());
                adItem.setIcon(mArrAds.get(index).getIcon());
                adItem.setImage(mArrAds.get(index).getImage());
                adItem.setPackageName(mArrAds.get(index).getPackageName());
                adItem.setCta(mArrAds.get(index).getCta());
                adItem.setSource(mArrAds.get(index).getSource());

                try
                {
                    GiftBoxAd.getPreparedAds().add(adItem);
                    // The prepared size is read back from the list after each add, so the two stay
                    // equal.
                    GiftBoxAd.setPreparedSize(GiftBoxAd.getPreparedAds().size());
                    GiftBoxAd.getInstance(context).log("GiftBoxAd", "Ad prepareList's size is -->" + GiftBoxAd.getPreparedSize());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // save the actual link to the cache
                if(GPLink.indexOf("http://play.google.com")>-1 || GPLink.indexOf("https://play.google.com")>-1 || GPLink.indexOf("market://")>-1)
                {
                    // Only Play Store links are cached, keyed by the original entry's package name
                    // together with its offer id.
                    GiftBoxAd.getInstance(context).log("GiftBoxAd", "GiftBoxAd::save gp final link-->" + GPLink);
                    GiftBoxAd.getInstance(context).saveGfbPackageInfo(mArrAds.get(index).getPackageName(), GPLink, mArrAds.get(index).getOfferId());
                }

                // Creates the ads list on first use, so the add below never meets null.
                if (GiftBoxAd.getInstance(context).getAds() == null)
                    GiftBoxAd.getInstance(context).setAds(new ArrayList<AdItem>());
                GiftBoxAd.getInstance(context).getAds().add(adItem);

                // save the ads to the preferences
                try
                {
                    GiftBoxAd.getInstance(context).log("GiftBoxAd", "GiftBoxAd::save convert url!!!");
                    // Persists the whole source ad list, not the prepared list; errors are printed
                    // without undoing the updates in memory.
                    saveToPreferences(mArrAds);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (mArrAds != null && mArrAds.size() > 0)
            {
                mArrAds.get(index).setStatus("fail");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * 实现Preference的缓存
     * 请注意：只存储前15条
     * 注：在存储之前，按标题进行去重操作，标题相同时只保存一条
     *
     * @param adList
     */
    public void saveToPreferences(List<AdItem> adList)
    {
        // Only items with a non-blank link are kept, and of those the first item for each title
        // wins; contains compares titles with equals, so a null title is also kept once.
        ArrayList<String> titleList = new ArrayList<String>();
        ArrayList<AdItem> adList_filter = new ArrayList<AdItem>();

        // here, remove all the replicate items
        for (int i = 0; i < adList.size(); i++)
        {
            final AdItem adItem = adList.get(i);
            if (adItem.getLink() != null && !adItem.getLink().trim().equals(""))
            {
                String current_title = adItem.getTitle();
                if (!titleList.contains(current_title))
                {
                    titleList.add(current_title);
                    adList_filter.add(adItem);
                }
            }
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("GiftBoxAd", Context.MODE_PRIVATE).edit();
        // here, we only save 15 offers locally
        final int MAX_LOCAL = 15;
        // saved_size is min(15, filtered count): 20 unique ads save 15, while 4 save 4.
        int saved_size = (MAX_LOCAL > adList_filter.size()) ? adList_filter.size() : MAX_LOCAL;
        // The count is committed before the items, so a failure partway leaves a count larger than
        // the number of items written.
        editor.putInt("preparelist_size", saved_size);
        editor.commit();
        for (int i = 0; i < saved_size; i++)
        {
            final AdItem adItem = adList_filter.get(i);
            // Each item uses a fresh editor and its own synchronous commit; keys follow
            // "preparelist_<i>_<field>", and the date is the time of this save.
            editor = context.getSharedPreferences("GiftBoxAd", Context.MODE_PRIVATE).edit();
            GiftBoxAd.getInstance(context).log("Native Ads", "the saved title is " + i + "-->" + adItem.getTitle());
            editor.putString("preparelist_" + i + "_title", adItem.getTitle());
            editor.putString("preparelist_" + i + "_content", adItem.getContent());
            editor.putString("preparelist_" + i + "_icon", adItem.getIcon());
            editor.putString("preparelist_" + i + "_image", adItem.getImage());
            editor.putString("preparelist_" + i + "_link", adItem.getLink());
            editor.putString("preparelist_" + i + "_pkg", adItem.getPackageName());
            editor.putString("preparelist_" + i + "_cta", adItem.getCta());
            editor.putLong("preparelist_" + i + "_date", System.currentTimeMillis());
            editor.commit();
        }
    }
}
