/*
 * Fetches a remote JSON configuration that chooses an ad plan, loads app-install ads from one of
 * several ad sources on a background task, and hands them out one at a time. A single lazily
 * created instance holds the current ad list, while the cursor, plan name, prepared-ad list and a
 * few listeners are static and shared. The usual flow starts with checkAd or fetchGiftBoxConfig,
 * whose ConfigLoadTask stores the plan and limits and then calls loadAdByType. That call may start
 * AdLoadTask, which parses ads, replaces adList and resets the cursor, after which getNextAd and
 * findNextIndex walk the list. Ads for apps already on the device are filtered out during parsing,
 * and numeric and flag settings persist in the application config store or in per-flag
 * SharedPreferences files.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import base.android.BaseApplication;
import base.util.AppVersionUtil;
import base.util.AsyncTaskEx;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftBoxAd {

	public static final String TAG = GiftBoxAd.class.getSimpleName ();
	
    public boolean isGiftBoxShown = false;
	public boolean isClickable = true;
	/**
	 * Static guard read by checkAd; many of the error handlers below also clear it.
	 */
	private static boolean isChecking;
	
	/**
	 * Number of ads requested per fetch; both AdHttpUtil calls receive it.
	 */
	private static int adCount = 10;
	

    /**
     * Null until resetPreparedAds or resetAds has run once, because the static field has no
     * initializer.
     */
    public static List<AdItem> getPreparedAds() {
		return preparedAds;
	}

	public static String getAdsPlan() {
		return adsPlan;
	}

	public static int getIndex() {
		return index;
	}

	public static int getPreparedSize() {
		return preparedSize;
	}

	public static int getPreparedIndex() {
		return preparedIndex;
	}

	public static void setIndex(int index) {
		GiftBoxAd.index = index;
	}

	public static void setPreparedIndex(int preparedIndex) {
		GiftBoxAd.preparedIndex = preparedIndex;
	}

	/**
	 * preparedSize is kept apart from preparedAds, so callers must set it to the list length after
	 * filling the list. A larger value makes findUninstalledIndex fail inside its catch and return
	 * 0.
	 */
	public static void setPreparedSize(int preparedSize) {
		GiftBoxAd.preparedSize = preparedSize;
	}

	private Context context;

	/**
	 * Source of the remote configuration that ConfigLoadTask reads.
	 */
	private final String giftBoxUrl = "https://ads.example/ad/giftbox29.html";
	private final String AD_TYPE_ALL = "all";
	private final String TIME_UNIT_HOUR = "hour";

	public final String GFB_CLICK_VALUE = "GFB_CLICK_VALUE";
	public final String GFB_CLICK_KEY = "GFB_CLICK_KEY";
	public final String GFB_PKG_DATE = "GFB_PKG_DATE";
	public final String IS_GFB_VALUE = "IS_GFB_VALUE";
	public final String IS_GFB_KEY = "IS_GFB_KEY";

	/**
	 * Flags read through SharedPreferences use the *_VAL string as the file name and the *_KEY
	 * string as the entry inside it, as isGdpr does; settings read through
	 * BaseApplication.getConfig use only the key.
	 */
	private final String IS_NATIVE_EXPRESS_VALUE = "IS_NATIVE_EXPRESS_VALUE";
	private final String IS_NATIVE_EXPRESS_KEY = "IS_NATIVE_EXPRESS_KEY";
	private final String AD_ID_VALUE = "AD_ID_VALUE";
	private final String AD_ID_KEY = "AD_ID_KEY";
	private final String AD_ID_VALUE_2 = "AD_ID_VALUE_2";
	private final String AD_ID_KEY_2 = "AD_ID_KEY_2";
	private final String ADMOB_NEW_VAL = "ADMOB_NEW_VAL";
	private final String ADMOB_NEW_KEY = "ADMOB_NEW_KEY";
	private final String LOAD_ADMOB_TIME_VAL = "LOAD_ADMOB_TIME_VAL";
	private final String LOAD_ADMOB_TIME_KEY = "LOAD_ADMOB_TIME_KEY";
	private final String IS_SHOW_ADVANCED_VAL = "IS_SHOW_ADVANCED_VAL";
	private final String IS_SHOW_ADVANCED_KEY = "IS_SHOW_ADVANCED_KEY";
	private final String IS_FB_LOAD_NOW_VAL = "IS_FB_LOAD_NOW_VAL";
	private final String IS_FB_LOAD_NOW_KEY = "IS_FB_LOAD_NOW_KEY";
	private final String IS_SHOW_BOOST_VAL = "IS_SHOW_BOOST_VAL";
	private final String IS_SHOW_BOOST_KEY = "IS_SHOW_BOOST_KEY";
	private final String UNLOCK_BOOST_TIME_VAL = "UNLOCK_BOOST_TIME_VAL";
	private final String UNLOCK_BOOST_TIME_KEY = "UNLOCK_BOOST_TIME_KEY";
	private final String ADMOB_ONE_VAL = "ADMOB_ONE_VAL";
	private final String ADMOB_ONE_KEY = "ADMOB_ONE_KEY";
	private final String FULLAD_OPEN_VAL = "FULLAD_OPEN_VAL";
	private final String FULLAD_OPEN_KEY = "FULLAD_OPEN_KEY";
	private final String IS_SHOW_FULL_AD_VAL = "IS_SHOW_FULL_AD_VAL";
	private final String IS_SHOW_FULL_AD_KEY = "IS_SHOW_FULL_AD_KEY";
	private final String IS_SHOW_FB_AD_VAL = "IS_SHOW_FB_AD_VAL";
	private final String IS_SHOW_FB_AD_KEY = "IS_SHOW_FB_AD_KEY";
	private final String IS_SHOW_AP_FB_AD_VAL = "IS_SHOW_AP_FB_AD_VAL";
	private final String IS_SHOW_AP_FB_AD_KEY = "IS_SHOW_AP_FB_AD_KEY";
	private final String IS_SHOW_FB_FULL_VAL = "IS_SHOW_FB_FULL_VAL";
	private final String IS_SHOW_FB_FULL_KEY = "IS_SHOW_FB_FULL_KEY";
	private final String IS_LOAD_BOOST_F_VAL = "IS_LOAD_BOOST_F_VAL";
	private final String IS_LOAD_BOOST_F_KEY = "IS_LOAD_BOOST_F_KEY";
	private final String BOOST_F_NUM_VAL = "BOOST_F_NUM_VAL";
	private final String BOOST_F_NUM_KEY = "BOOST_F_NUM_KEY";
	private final String SHOW_FULL_AD_TIME_LMT_KEY = "SHOW_FULL_AD_TIME_LMT_KEY";
	private final String LOAD_ADMOB_NUM_KEY = "LOAD_ADMOB_NUM_KEY";
	private final String UPDATE_VERSION_KEY = "UPDATE_VERSION_KEY";
	private final String CHRG_TIME_VAL = "CHRG_TIME_VAL";
	private final String CHRG_TIME_KEY = "CHRG_TIME_KEY";
	private final String IS_SHOW_UNLOCK_KEY = "IS_SHOW_UNLOCK_KEY";
	private final String SHOW_UNLOCK_NUM_KEY = "SHOW_UNLOCK_NUM_KEY";
	private final String IS_BANNER_ADVANCED_VAL = "IS_BANNER_ADVANCED_VAL";
	private final String IS_BANNER_ADVANCED_KEY = "IS_BANNER_ADVANCED_KEY";
	private final String IS_GDPR_VAL = "IS_GDPR_VAL";
	private final String IS_GDPR_KEY = "IS_GDPR_KEY";
	private final String IS_GDPR_AGREE_VAL = "IS_GDPR_AGREE_VAL";
	private final String IS_GDPR_AGREE_KEY = "IS_GDPR_AGREE_KEY";
	private final String IS_TOOL_F_VAL = "IS_TOOL_F_VAL";
	private final String IS_TOOL_F_KEY = "IS_TOOL_F_KEY";
	private final String TOOL_F_NUM_VAL = "TOOL_F_NUM_VAL";
	private final String TOOL_F_NUM_KEY = "TOOL_F_NUM_KEY";
	private final String UNBLOCK_AD_NUM_VAL = "UNBLOCK_AD_NUM_VAL";
	private final String UNBLOCK_AD_NUM_KEY = "UNBLOCK_AD_NUM_KEY";
	private final String IS_PRELOAD_ANX_AD_VAL = "IS_PRELOAD_ANX_AD_VAL";
	private final String IS_PRELOAD_ANX_AD_KEY = "IS_PRELOAD_ANX_AD_KEY";
	private final String IS_DIRECT_SHOW_AD_VAL = "IS_DIRECT_SHOW_AD_VAL";
	private final String IS_DIRECT_SHOW_AD_KEY = "IS_DIRECT_SHOW_AD_KEY";

    /**
     * Private, so instances come only from getInstance; the context is kept for preference reads,
     * install checks and starting activities.
     */
    private GiftBoxAd(Context context) {
        this.context = context;
    }

    private static List<AdItem> preparedAds ;

    private static int preparedIndex = 0;

	private static int preparedSize = 0;


	/**
	 * Returns the current prepared cursor and advances it, wrapping to 0 at preparedSize. With
	 * size 3 and cursor 2 it returns 2 and leaves 0. With size 0 it always returns 0, because the
	 * incremented value 1 is not below 0.
	 */
	public static int nextPreparedIndex() {
		int result = preparedIndex;
		preparedIndex ++;
		if(preparedIndex>=preparedSize){
			preparedIndex = 0;
		}
		return result;
	}


	/**
	 * Scans preparedAds from index up to preparedSize and returns the first position whose package
	 * is not installed, skipping null entries. It returns 0 when every scanned entry is installed
	 * or null, when index is at or past preparedSize, or when the scan throws, for example while
	 * preparedAds is still null. Example: size 4, index 1, items 1 and 2 installed, item 3 not:
	 * returns 3.
	 */
	public int findUninstalledIndex(int index) {
		try{
			log ("getAdPreparedUninstalledIndex","index-->" + index + "-sizeOfAdPrepared->" + preparedSize);
			if(index<preparedSize) {

				boolean isAllInstalled = true;
				for (int i = index; i<preparedSize;i++) {
					AdItem ad = preparedAds.get(i);
					if(ad!=null) {
						log ("getAdPreparedUninstalledIndex11111","unistalled-->" + i + "--name-->" + ad.getTitle());
						if(!AppVersionUtil.isAppInstalled(context, ad.getPackageName())){
							index  = i;
							isAllInstalled = false;
							log ("getAdPreparedUninstalledIndex22222","unistalled-->" + i  + "--name-->" + ad.getTitle());
							break;
						}
					}
				}

				if (isAllInstalled) {
					index = 0;
				}
			}else{
				index = 0;
			}

		}catch(Exception E){
			index = 0;
		}

		return index;
	}
	
	/**
	 * Returns the first not installed ad index starting from the given one;
	 * when that ad has already succeeded or failed, the following ad is marked as loading.
	 */
	public int findNextIndex(int index) {
		// Requires adList to be set; a null or empty list throws inside this try and yields 0.
		try{
			int start = index;
			// An out-of-range index restarts the scan at 0, but index itself changes only when an
			// uninstalled ad is found. If every ad is installed, an in-range index is kept as
			// given, while an out-of-range one makes the later get throw, so 0 is returned.
			if(index >= adList.size()){
				start = 0;
			}
			
			for (int i = start; i<adList.size();i++) {
				AdItem ad = adList.get(i);
				if(!AppVersionUtil.isAppInstalled(context, ad.getPackageName())){
					index  = i;
					break;
				}else{
					log(TAG, "g-already installed->"+i);
				}
			}

			AdItem ad = adList.get(index);
			
			// For a finished ad the returned index stays on it; only the following ad, wrapping to
			// 0 after the last, moves from init to loading. Example: size 3, item 2 succeeded,
			// item 0 in init becomes loading and 2 is returned. A null status throws and the catch
			// returns 0.
			if(ad.getStatus().equals("succeed") || ad.getStatus().equals("fail")){
				log(TAG, "g-status->"+ad.getStatus());
				int curIndex = index;
				index+=1;
				if(index >= adList.size()){
					index = 0;
				}
				AdItem adNext = adList.get(index);
				log(TAG, "g-next-status->"+adNext.getStatus());
				
				if(adNext.getStatus().equals("init")){
					adNext.setStatus("loading");
				}
				
				index = curIndex;
				
			}else if(ad.getStatus().equals("loading")){
				log(TAG, "g-status->"+ad.getStatus());
				return index;
			}else if(ad.getStatus().equals("init")){
				log(TAG, "g-status->"+ad.getStatus());
				ad.setStatus("loading");
				
				return index;
			}
		}catch(Exception E){
			return 0;
		}
		
		return index;
	}

	/**
	 * Notified by loadAds; cleared by clearListeners.
	 */
	private AdReadyListener finishListener;

	private int loadCounter = 0;
	private int adCap = 9;
	
	/**
	 * A failed fetch leaves result empty, which parseAppNextAds turns into an empty list, so
	 * callers get a list rather than an exception.
	 */
	public ArrayList<AdItem> loadAppNextAds() {
		
		
		ArrayList<AdItem> items = new ArrayList<AdItem> ();

		String result = "";
        try {
        	result = AdHttpUtil.fetchOfferWall(context, adCount);

        }catch (Exception e){
        	logError(e);
        }

		return parseAppNextAds(result);
	}
	
	/**
	 * The getGiftBoxAd response goes to parsePersonalyAds; as with loadAppNextAds, a failed fetch
	 * yields an empty list.
	 */
	public ArrayList<AdItem> loadPersonalyAds() {
		
		ArrayList<AdItem> items = new ArrayList<AdItem> ();

		String result = "";
        try {
        	result = AdHttpUtil.getGiftBoxAd(context, adCount);
        }catch (Exception e){
        	logError(e);
        }

		return parsePersonalyAds(result);
	}

	public ArrayList<AdItem> loadPubnativeAds() {
		
		ArrayList<AdItem> items = new ArrayList<AdItem> ();

		String result = "";

		return parsePubnativeAds(result);
	}


    /**
     * Static, so a listener set through the instance is kept across calls; clearListeners resets
     * it to null.
     */
    private static View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        GiftBoxAd.clickListener = clickListener;
    }

    private boolean isAdShown = false;
    private AdListener listener;

    private static LinearLayout bannerLayout;

    /**
     * Drops the ready, click and ad listeners and the banner layout; the click listener and layout
     * are the static ones.
     */
    public void clearListeners(){
        setFinishListener(null);
        setClickListener(null);
        setBannerLayout(null);
        setListener(null);
    }

    /**
     * onReady is called as soon as execute returns, whereas adList is replaced inside the task's
     * doInBackground, so the listener cannot count on the new ads being present.
     */
    public void loadAds () {
        try {
            AdLoadTask loadTask = new AdLoadTask (context, AD_TYPE_ALL);
            loadTask.execute();
            if (finishListener != null)
                finishListener.onReady ();
        }catch (Throwable t) {
            t.printStackTrace ();
        }
    }
	
	/**
	 * Expects a root object with an "ads" array; each ad has "meta", "beacons" and "assets" arrays
	 * whose entries carry a "type" and a "data" string that is itself JSON. Any exception outside
	 * the inner try blocks stops the loop and returns the ads gathered so far.
	 */
	public ArrayList<AdItem> parsePubnativeAds (String string) {
	
		ArrayList<AdItem> list = new ArrayList<AdItem> ();
		
		if(string == null || string.trim().equals ("")){
			
			return list;
		}
		
		try{
	        
	        string = string.trim();
	        
	        
	        JSONObject rootJObject = new JSONObject(string);
	        
	        JSONArray ads = rootJObject.getJSONArray("ads");
	        
	        if(ads==null || ads.length()==0){
	        	log (TAG, "pubnative ads is ZERO!");
	        	
	        	return list;
	        }
	        
	        String appId = "";
	        String adType = "";
	        String points = "";
	        String adChoiceIcon = "";
	        String adChoiceLink = "";
	        JSONArray metaArray = null;
	        
	        String impString = "";
	        String clickString = "";
	        for(int j=0; j<ads.length(); j++){
	        	
		
					JSONObject tmp = (JSONObject) ads.get(j);
					
					metaArray = tmp.getJSONArray("meta");
					
					// Meta values are reset for each ad so nothing carries over from the previous
					// one; a meta type that is absent leaves its field empty.
					appId = "";
					adType = "";
					points = "";
					adChoiceIcon = "";
					adChoiceLink = "";
					for(int k=0; k<metaArray.length();k++){
						
						JSONObject meta = (JSONObject) metaArray.get(k);
						
						String type = meta.getString("type");
						
						String data = meta.getString("data");
						
						JSONObject dataJObject = new JSONObject(data);
						log(TAG,TAG + "::pubnative ads dataObj-->"
								+ dataJObject.toString());
						if(type.equals("bundleid")){
							
							appId = dataJObject.getString("text");
						}else if(type.equals("revenuemodel")){
							
							adType = dataJObject.getString("text");
						}else if(type.equals("points")){
							
							points = dataJObject.getString("number");
						}else if(type.equals("contentinfo")){
							
							adChoiceIcon = dataJObject.getString("icon");
							adChoiceLink = dataJObject.getString("link");
						}
					}
					
					log(TAG,TAG + "::pubnative ads appId-->" + appId);
					log(TAG,TAG + "::pubnative ads adType-->" + adType);
					log(TAG,TAG + "::pubnative ads points-->" + points);
					log(TAG,TAG + "::pubnative ads adChoiceIcon-->" + adChoiceIcon);
					log(TAG,TAG + "::pubnative ads adChoiceLink-->" + adChoiceLink);
					
					// Cost-per-action ads for apps already installed are dropped; other revenue
					// models are kept even when installed.
					if(adType.toLowerCase ().equals ("cpa") && AppVersionUtil.isAppInstalled(context, appId)){
						continue;
					}
					
					AdItem pop = new AdItem();
					pop.setAdChoiceIcon (adChoiceIcon);
					pop.setAdChoiceLink (adChoiceLink);

		
					// get the impressionUrl and click url
					ArrayList<String> clickUrlList = new ArrayList<String>();
					ArrayList<String> imUrlList = new ArrayList<String>();
					// Beacons are optional: a missing array or a malformed beacon is printed and
					// skipped, leaving empty or partial URL lists. Beacon types other than
					// impression and click are ignored.
					try{
						JSONArray	beacons = tmp.getJSONArray("beacons");
						
						for(int k=0; k<beacons.length();k++){
							
							impString ="";
							
							clickString = "";
							
				try{
							String beaconsString = beacons.get(k).toString ();
							
							JSONObject beacon = new JSONObject (beaconsString);
							
							String beaconData = beacon.getString ("data");
							
							JSONObject beaconDataJObj = new JSONObject (beaconData);
							
							String beaconUrl = beaconDataJObj.getString ("url");
							
							String beaconType = beacon.getString ("type");
							
							if(beaconType!=null && beaconType.equals ("impression")){
								
								impString = beaconUrl;
								imUrlList.add (impString);
								log(TAG,TAG + "::pubnative ads impString-->" + impString);
							}else if(beaconType!=null && beaconType.equals ("click")){
								clickString = beaconUrl;
								clickUrlList.add (clickString);
								log(TAG,TAG + "::pubnative ads ClickString-->" + clickString);
							}
				}catch (Exception E){
					E.printStackTrace ();
				}
							
						}
					
					}catch(Exception E){
						E.printStackTrace ();
					}
					
					
					
					pop.setImpressionUrls (imUrlList);
					pop.setClickUrls (clickUrlList);
					try{
						
						// Points are divided by 1000 to give the price, so 250 points gives 0.25.
						// A cost-per-action ad priced below priceThreshold (0.10) is skipped, so
						// 50 points (0.05) drops it. Empty or non-numeric points make parseDouble
						// throw; the catch keeps the ad with no price set.
						double price = Double.parseDouble (points) / 1000;
						if(adType.toLowerCase ().equals ("cpa") && isPriceCheck && price < priceThreshold){
							log(TAG,TAG + "::pubnative ads price-is-low->" + price + "<" + priceThreshold);
							continue;
						}else{
							pop.setPrice (String.valueOf (price));
							
							log(TAG,TAG + "::pubnative ads price--->" + pop.getPrice());
						}
						
					}catch(Exception E){
						logError (E);
					}
					
					pop.setAppId (appId);
					
					// The link is required; a missing one throws and ends the whole parse.
					String trackingUrl = tmp.getString ("link");
					
					
					pop.setTrackUrl (trackingUrl);
					
					log(TAG,TAG + "::pubnative ads getTrackUrl--->" + pop.getTrackUrl());
					pop.setOrigin ("PubNative");
					
					log(TAG,TAG + "::pubnative ads origin-->" + pop.getOrigin());
					
					// title, icon_url, banner, cta, desc
					

					String title = "";
					String description = "";
					String cta = "";
					String icon_url = "";
					String banner_url = "";
					
					// Unknown asset types are ignored, and absent ones leave their fields as empty
					// strings.
					JSONArray assets = tmp.getJSONArray ("assets");
					
					JSONObject assetJsonObject = null;
					
					JSONObject dataJObject = null;
					
					for(int k=0; k<assets.length(); k++){
						
						assetJsonObject = (JSONObject) assets.get (k);
						
						String type = assetJsonObject.getString ("type");
						
						String data = assetJsonObject.getString ("data");
						
						dataJObject = new JSONObject (data);
						
						if(type.equals ("icon")){

							icon_url = dataJObject.getString ("url");
						}else if(type.equals ("banner")){

							banner_url = dataJObject.getString ("url");
						}else if(type.equals ("title")){

							title = dataJObject.getString ("text");

						}else if(type.equals ("description")){

							description = dataJObject.getString ("text");

						}else if(type.equals ("cta")){

							cta = dataJObject.getString ("text");
						}
					}
					
					pop.setTitle (title);
					pop.setDescription (description);
					pop.setCta (cta);
					pop.setIconUrl (icon_url);
					pop.setBannerUrl (banner_url);
					pop.setReady (false);
					
					log(TAG,TAG + "::pubnative ads title-->" + pop.getTitle());
					log(TAG,TAG + "::pubnative ads description-->" + pop.getDescription());
					log(TAG,TAG + "::pubnative ads icon_url-->" + pop.getIconUrl());
					log(TAG,TAG + "::pubnative ads banner_url-->" + pop.getBannerUrl());
					
					pop.setRevenueModel (adType);
					
					// Non-CPA ads are first marked succeeded and ready, with the tracking link as
					// final link; the isDirectShow branch then sets the final ready flag for every
					// ad. With isDirectShow true every ad ends not ready and CPA ads get no status
					// here; with it false every ad becomes succeeded and ready. A tracking link
					// that is not a valid URI throws URISyntaxException and ends the parse.
					if(!adType.trim ().toLowerCase ().equals ("cpa")){
						pop.setStatus ("succeed");
						pop.setReady (true);
						pop.setUri (new URI (pop.getTrackUrl()));
						pop.setFinalLink (pop.getTrackUrl());
					}
                    if(isDirectShow){
                        pop.setReady(false);
                    }else{
                        pop.setStatus ("succeed");
                        pop.setFinalLink (pop.getTrackUrl());
                        pop.setUri (new URI (pop.getTrackUrl()));
                        pop.setReady (true);
                    }
					
					list.add (pop);
		}
    }catch(Exception E){
    	isChecking = false;
		logError (E);
    }
		return list;
	}



	/**
	 * Separate from adList; only setAds and getAds touch it here.
	 */
	private List<AdItem> ads;

    public List<AdItem> getAds() {
        return ads;
    }

    /**
     * Null or empty URLs are ignored; otherwise the request runs on a new UrlPostThread, so the
     * caller is not blocked.
     */
    public void sendImpressionUrl (String url) {
		if (url == null || url.equals (""))
			return;
		try {
			UrlPostThread thread = new UrlPostThread (this, url);
			thread.start ();
			log(TAG,"ImpressionUrl::send to server now!");
		} catch (Exception e) {
			log(TAG, "POP-new-failed record!");
			isChecking = false;
			GiftBoxAd.logError (e);
		}
	}
    
    /**
     * Compares against the same default, 10, that getShowUnlockNum uses, so the store is written
     * only when the value changes; errors are printed and ignored. The other config-store setters
     * follow this pattern with their own defaults.
     */
    public void setShowUnlockNum(int num){
    	try {
    		if(BaseApplication.getConfig().getInt (SHOW_UNLOCK_NUM_KEY, 10) != num){
    			BaseApplication.getConfig().putInt (SHOW_UNLOCK_NUM_KEY, num);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }
    
    /**
     * Falls back to 3 both when unset and when the config store throws; setLoadAdmobNum compares
     * against the same 3.
     */
    public int getLoadAdmobNum(){
    	try {
			return BaseApplication.getConfig().getInt (LOAD_ADMOB_NUM_KEY, 3);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return 3;
    }
    
	/**
	 * Default 1, matching setShowFullAdTimeLmt.
	 */
	public int getShowFullAdTimeLmt(){
    	try {
			return BaseApplication.getConfig().getInt (SHOW_FULL_AD_TIME_LMT_KEY, 1);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return 1;
    }
	
	/**
	 * Unlike the config-store getters, these read private SharedPreferences directly with no
	 * catch, so they need a non-null context.
	 */
	public int getToolFNum(){
		SharedPreferences sp = context.getSharedPreferences (TOOL_F_NUM_VAL, Context.MODE_PRIVATE);
		return sp.getInt (TOOL_F_NUM_KEY, 3);
    }
	
	public int getUnlockBoostTime(){
		SharedPreferences sp = context.getSharedPreferences (UNLOCK_BOOST_TIME_VAL, Context.MODE_PRIVATE);
		return sp.getInt (UNLOCK_BOOST_TIME_KEY, 3);
    }
	
	/**
	 * Default 0, matching setUpdateVersion.
	 */
	public int getUpdateVersion(){
    	try {
			return BaseApplication.getConfig().getInt (UPDATE_VERSION_KEY, 0);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return 0;
    }
	
	/**
	 * Replaces the static list with a new empty one rather than clearing it, so a list obtained
	 * earlier from getPreparedAds keeps its items; preparedSize and preparedIndex are left
	 * unchanged.
	 */
	public void resetPreparedAds () {
        GiftBoxAd.preparedAds = new ArrayList<AdItem> ();
	}
	
	public boolean resetAds(){
		
		resetPreparedAds ();
		
		return true;
	}

    public boolean isGdpr () {
		SharedPreferences sp = context.getSharedPreferences (IS_GDPR_VAL, Context.MODE_PRIVATE);
		return sp.getBoolean (IS_GDPR_KEY, false);
    }
	/**
	 * Delegates to AdTimeUtil with a one-hour window and the key CHK_AD_KEY; checkAd does nothing
	 * while this is false.
	 */
	public boolean isCheckAdEnabled(){
		return AdTimeUtil.isHoursExpired (1, "CHK_AD_KEY");
    }
	
	private boolean isLoaded = false;
	
	public boolean isLoaded(){
		return isLoaded;
    }
    
    /**
     * Defaults to false, so the MP and ANX plans load nothing until this flag is stored as true.
     */
    public boolean isPreloadAnxAd(){
    	
    	SharedPreferences sp = context.getSharedPreferences(IS_PRELOAD_ANX_AD_VAL, Context.MODE_PRIVATE);
        return sp.getBoolean (IS_PRELOAD_ANX_AD_KEY, false);
    }
    
    /**
     * Defaults to true, unlike the other preference flags here.
     */
    public boolean isShowBoost(){
    	SharedPreferences sp = 
				context.getSharedPreferences(IS_SHOW_BOOST_VAL, 
						Context.MODE_PRIVATE);
		
		return sp.getBoolean (IS_SHOW_BOOST_KEY, true);
    }
    
    public boolean isToolF(){
    	SharedPreferences sp = 
				context.getSharedPreferences(IS_TOOL_F_VAL, 
						Context.MODE_PRIVATE);
		
		return sp.getBoolean (IS_TOOL_F_KEY, false);
    }

	/**
	 * Starts ConfigLoadTask without the hourly and in-progress checks that checkAd applies.
	 */
	public void fetchGiftBoxConfig () {
		try {
			ConfigLoadTask task = new ConfigLoadTask (context);
			task.execute();
		} catch (Throwable e) {
			e.printStackTrace ();
		}
	}

    /**
     * Targets the Play Store's AssetBrowserActivity explicitly, so the intent fails when that app
     * or activity is absent; the exception is caught and printed. NEW_TASK is required because the
     * stored context may not be an Activity.
     */
    public void openInPlayStore(String url){
        try{

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse (url));
            intent.setClassName ("com.android.vending", "com.android.vending.AssetBrowserActivity");
            context.startActivity (intent);
        } catch(Exception E) {
        	isChecking = false;
			GiftBoxAd.logError (E);
        }
    }
    
    /**
     * Performs a blocking GET with a 15-second connect timeout and returns the body decoded with
     * the platform default charset. It returns an empty string on any error or non-200 status; a
     * failed status read leaves code at 0. It must run off the main thread, as it does in
     * ConfigLoadTask.
     */
    public String fetchPage (String urlstring) {
		URL url;
		HttpURLConnection connection = null;
		String string = "";
		log(TAG, "getRequestByURL:Amazon URL-->" + urlstring);
		try {
			url = new URL (urlstring);
			
			connection = (HttpURLConnection)
                url.openConnection ();
			connection.setConnectTimeout (15 * 1000);
			connection.setRequestMethod ("GET");
			connection.setDoInput (true);
			
			int code = 0;
			try{
				code = connection.getResponseCode ();
			
			}catch(Exception E){
				isChecking = false;
				GiftBoxAd.logError (E);
			}
			
			if (code == HttpURLConnection.HTTP_OK) {
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream ();
				byte[] buffer = new byte[1024];
				int len;
				try{
					while ( (len = connection.getInputStream ().read (buffer)) != -1) {
						baos.write (buffer, 0, len);
					}
					string = new String (baos.toByteArray ());
				}catch(Exception E){
					isChecking = false;
					GiftBoxAd.logError (E);
				}finally{
					baos.close ();
				}
			}
		} catch (Exception e) {
			isChecking = false;
			GiftBoxAd.logError (e);
		} finally {
			if (connection != null) {
				connection.disconnect ();
			}
		}
		log(TAG, "getRequestByURL:the page content from Aamzon-->" + urlstring + " = "
			+ string);
		return string;
	}
    
    /**
     * Only the MP and ANX plans can start loading, and only when isPreloadAnxAd is true. Any other
     * plan, including the P, PS and PSKAMP values that AdLoadTask handles, resets the prepared
     * list instead. A null adType makes the string switch throw NullPointerException, which the
     * catch absorbs.
     */
    public void loadAdByType(String adType){
    	
    	try {
    		
			switch (adType) {

                case "MP":
                    if (isPreloadAnxAd()) {
                        loadAds();
                    }
                    break;


                case "ANX":
                    if (isPreloadAnxAd()) {
                        loadAds();
                    }
                    break;
                default:
                    log(TAG, "enter case default->!!!!!!!!!!!!!!!!");
                    resetAds();
                    break;
            }
		} catch (Exception e) {
			isChecking = false;
			GiftBoxAd.logError (e);
		}
    }
    
    /**
     * Uses an implicit VIEW intent, so the system picks any app that handles the link, unlike
     * openInPlayStore.
     */
    public void openMarketLink(String link){

        try{

        	log(TAG,TAG + "::start url with GP!!!-->" + link);
        	
            Intent intent = 
            		new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(link));
            context.startActivity (intent);
        }catch(Throwable t){
        	t.printStackTrace ();
        }
    	
    }

    /**
     * Returns "unknown" until setGdprAgreeStatus has stored a value.
     */
    public String getGdprAgreeStatus(){
        SharedPreferences sp = context.getSharedPreferences(IS_GDPR_AGREE_VAL, Context.MODE_PRIVATE);
        return sp.getString (IS_GDPR_AGREE_KEY, "unknown");
    }
    
    public void setUpdateVersion(int updateV){
    	try {
    		if(BaseApplication.getConfig().getInt (UPDATE_VERSION_KEY, 0) != updateV){
    			BaseApplication.getConfig().putInt (UPDATE_VERSION_KEY, updateV);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }

	private String pubnativeCode = "P";
	private String mode = "M";

	public void setBannerLayout(LinearLayout bannerLayout) {
        GiftBoxAd.bannerLayout = bannerLayout;
	}

	private final String separator = "###";

	/**
	 * Minimum price, in the units produced by dividing points by 1000, for cost-per-action
	 * pubnative ads when isPriceCheck is true.
	 */
	private double priceThreshold = 0.10;

	private boolean isEnabled = true;

	// when set, pubnative ads are left not ready instead of being marked as succeeded
	private boolean isDirectShow = true;

	/**
	 * When true, ConfigLoadTask loads ads only on devices with a Play Store package.
	 */
	private boolean isCheckGpSupport = true;

	private int netChangeLimit = 1;

	/**
	 * Uses commit, which writes synchronously on the calling thread.
	 */
	public void setGdprAgreeStatus(String status){
        SharedPreferences sp = context.getSharedPreferences(IS_GDPR_AGREE_VAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString (IS_GDPR_AGREE_KEY, status);
        e.commit ();
    }

    public void setAds(List<AdItem> items) {
        this.ads = items;
    }

    private static GiftBoxAd instance;

    /**
     * Creates the instance on the first call with that context and returns the same object
     * afterwards; later calls ignore their context argument.
     */
    public static GiftBoxAd getInstance (Context context) {
	    if (instance == null)
            instance = new GiftBoxAd (context);
        return instance;
    }
    
    public void setShowFullAdTimeLmt(int time){
    	try {
    		if(BaseApplication.getConfig().getInt (SHOW_FULL_AD_TIME_LMT_KEY, 1) != time){
    			BaseApplication.getConfig().putInt (SHOW_FULL_AD_TIME_LMT_KEY, time);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }

    public void setLoadAdmobNum(int num){
    	try {
    		if(BaseApplication.getConfig().getInt (LOAD_ADMOB_NUM_KEY, 3) != num){
    			BaseApplication.getConfig().putInt (LOAD_ADMOB_NUM_KEY, num);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }

	private boolean isShowPopup = true;
    
    /**
     * Default 15, matching setChrgTime; the config key is CHRG_TIME_KEY even though a
     * CHRG_TIME_VAL file name exists.
     */
    public int getChrgTime(){
    	

		try {
			return BaseApplication.getConfig().getInt (CHRG_TIME_KEY, 15);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return 15;
    }

    public void setChrgTime(int time){
    	try {
    		if(BaseApplication.getConfig().getInt (CHRG_TIME_KEY, 15) != time){
    			BaseApplication.getConfig().putInt (CHRG_TIME_KEY, time);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }

    public void setFinishListener(AdReadyListener listener) {
        finishListener = listener;
    }

    /**
     * Cursor for getNextAd, shared through the static field and reset to 0 whenever AdLoadTask
     * replaces adList.
     */
    private static int index = 0 ;

	/**
	 * Starts as "MP" and is overwritten by ConfigLoadTask from the remote adsPlan field.
	 */
	private static String adsPlan = "MP";

	/**
	 * Null until AdLoadTask or setAdList runs; getNextAd then returns null and findNextIndex
	 * returns 0.
	 */
	private ArrayList<AdItem> adList;

	public void setAdList(ArrayList<AdItem> adList) {
        this.adList = adList;
    }
	
	private boolean isPriceCheck = true;

    /**
     * Stores three entries in the GFB_PKG_CTX file, keyed from the package name: the name itself,
     * the name plus "_imp", and the name plus "_date" holding the current time in milliseconds. A
     * later call for the same package overwrites all three.
     */
    public void saveGfbPackageInfo (String packageName, String imp, String click) {
        SharedPreferences preferences = context.getSharedPreferences ("GFB_PKG_CTX", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit ();

        String imUrl = packageName + "_imp";

        String dateUrl = packageName + "_date";

        editor.putString (packageName, imp);
        editor.putString(imUrl, click);
        editor.putLong (dateUrl, System.currentTimeMillis ());
        editor.commit ();
    }

    /**
     * Reads an "apps" array in which every ad needs androidPackage, pixelImp, urlApp, title, desc,
     * urlImg, buttonText and urlImgWide. A missing field throws and ends the parse with the ads
     * gathered so far; installed packages are skipped.
     */
    public ArrayList<AdItem> parseAppNextAds(String json) {

        ArrayList<AdItem> list = new ArrayList<AdItem> ();

        if (json == null || json.trim().equals (""))
            return list;

        try {
            json = json.trim ();

            JSONObject rootJObject = new JSONObject (json);

            JSONArray ads = rootJObject.getJSONArray ("apps");

            if (ads == null || ads.length () == 0) {
                log(TAG, "AppNext ads is ZERO!");
                return list;
            }

            String url = "";
            for (int j = 0; j < ads.length (); j++) {

                JSONObject ad = (JSONObject) ads.get (j);

                String appId = ad.getString ("androidPackage");

                log(TAG, "AppNext ads appid--" + j + "->" + appId);

                if (appId == null) continue;

                if (AppVersionUtil.isAppInstalled(context, appId)) {
                    continue;
                }

                AdItem adItem = new AdItem ();

                adItem.setAppId (appId);

                adItem.setImpressionUrl (ad.getString ("pixelImp"));

                log(TAG, "AppNext ads impressionUrl--->" + adItem.getImpressionUrl ());

                url = ad.getString ("urlApp");

                adItem.setTrackUrl (url);

                adItem.setMarketUrl (url);

                log(TAG, "AppNext ads getTrackUrl--->" + adItem.getTrackUrl());

                adItem.setLink (url);


                adItem.setOrigin ("AppNext");

                log(TAG, "AppNext ads origin-->" + adItem.getOrigin());

                adItem.setTitle (ad.getString ("title"));

                adItem.setDescription (ad.getString ("desc"));

                adItem.setIconUrl(ad.getString ("urlImg"));

                adItem.setCta (ad.getString ("buttonText"));

                adItem.setBannerUrl (ad.getString ("urlImgWide"));

                adItem.setReady (true);

                log(TAG, "persona.ly ads title-->" + adItem.getTitle());
                log(TAG, "persona.ly ads description-->" + adItem.getDescription());
                log(TAG, "persona.ly ads icon_url-->" + adItem.getIconUrl());
                log(TAG, "persona.ly ads banner_url-->" + adItem.getBannerUrl());
                log(TAG, "persona.ly ads revenue_model-->" + adItem.getRevenueModel());

                adItem.setRevenueModel ("cpa");
                adItem.setStatus ("succeed");
                adItem.setReady (true);

                adItem.setUri (new URI (adItem.getTrackUrl ()));
                adItem.setFinalLink (adItem.getTrackUrl ());

                // When present and non-empty, market_url replaces the tracking URL as final link,
                // URI and link. Its absence only prints a stack trace, and the market URL set
                // earlier keeps urlApp.
                try {
                    String finalUrl = ad.getString ("market_url");
                    if (finalUrl != null && !finalUrl.equals ("")) {
                        adItem.setFinalLink (finalUrl);
                        adItem.setUri (new URI (finalUrl));
                        adItem.setLink (finalUrl);
                    }
                } catch (Throwable t) {
                    t.printStackTrace ();
                }

                log(TAG, "AppNext ads getAdFinalLink--->" + adItem.getFinalLink());

                list.add (adItem);
            }

        } catch (Exception E) {
            isChecking = false;
            GiftBoxAd.logError (E);
        }


        return list;
    }

    public void setListener (AdListener listener) {
        this.listener = listener;
    }

    /**
     * Background loader that chooses its ad source from the static adsPlan.
     */
    private class AdLoadTask extends AsyncTaskEx<Void, Void, Void> {

        private Context context ;

        private String adType;

        public AdLoadTask (Context context, String adType) {
            this.context = context;
            this.adType = adType;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            ArrayList<AdItem> result = new ArrayList<>();

            try {

                // MP and ANX fetch only when isPreloadAnxAd is true and otherwise leave the list
                // empty; P, PS and PSKAMP use the getGiftBoxAd source; any other plan goes to the
                // pubnative path.
                switch (getAdsPlan()) {
                    case "MP":
                        if (isPreloadAnxAd ()) {
                            result = loadAppNextAds ();
                        }
                        break;
                    case "ANX":
                        if (isPreloadAnxAd ()) {
                            result = loadAppNextAds ();
                        }
                        break;
                    case "P":
                    case "PS":
                    case "PSKAMP" :
                        result = loadPersonalyAds ();
                        break;
                    default:
                        result = loadPubnativeAds ();
                        break;
                }
            } catch (Exception e) {
                logError (e);
            }


            // Always replaces adList with a fresh list, even when loading failed, and resets the
            // shared cursor to 0, so a failed load empties the rotation.
            setAdList (new ArrayList<AdItem> ());
            getAdList ().addAll (result);
            index = 0;

            return null;
        }

        @Override
        protected void onPostExecute (Void aVoid) {
        }
    }

    public ArrayList<AdItem> getAdList(){
		return adList;
	}

    private class ConfigLoadTask extends AsyncTaskEx<Void, Void, Void> {

        private Context context ;

        public ConfigLoadTask (Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // Fields are read in a fixed order, and a missing or mistyped one throws, leaving
                // earlier ones applied and later ones unchanged. Example: without mLoadAdmobNum,
                // the plan, net-change limit, charge time and full-ad limit are updated, but the
                // admob number, update version and unlock settings are not.
                String json = fetchPage (giftBoxUrl);

                // An empty page changes nothing, but onPostExecute still runs with the previous
                // plan.
                if(json==null || json.trim().equals ("")) return null;

                JSONObject rootJObject = new JSONObject(json);

                adsPlan = rootJObject.getString ("adsPlan");
                netChangeLimit = rootJObject.getInt("netChangeTimeLmt");
                setChrgTime(rootJObject.getInt("mChargineTimeLmt"));
                setShowFullAdTimeLmt(rootJObject.getInt("mShowFullAdTimeLmt"));
                setLoadAdmobNum(rootJObject.getInt("mLoadAdmobNum"));
                setUpdateVersion(rootJObject.getInt ("mUpdateVersionNum"));
                setShowUnlock(rootJObject.getBoolean("isShowUnlcok"));
                setShowUnlockNum(rootJObject.getInt("mShowUnlcokNum"));

                log (TAG, "ad_type-adsPlan->" + adsPlan);
            } catch (Throwable t) {
                t.printStackTrace ();
            }

            return null;
        }

        @Override
        protected void onPostExecute (Void aVoid) {
            try {

                log (TAG, "GiftBoxAd::check if GP is installed");
                // Runs whether or not the fetch succeeded, so a failed fetch loads by the
                // previously stored plan.
                if (isCheckGpSupport) {
                    if (isGooglePlayInstalled (context)) {
                        log (TAG, "GiftBoxAd::isCheckGPSupport-1->true and support GP");
                        loadAdByType (getAdsPlan ());
                    }
                } else {
                    log (TAG, "GiftBoxAd::isCheckGPSupport-1->false");
                    loadAdByType (getAdsPlan ());
                }

            } catch (Throwable t) {
                t.printStackTrace ();
            }
        }
    }

    /**
     * Prints the stack trace; log, below, discards its arguments, so only errors produce output.
     */
    public static void logError (Throwable e) {
        e.printStackTrace ();
	}

    /**
     * Every log call in this class has no effect beyond building its message string.
     */
    public static void log (String tag, String log) {
    }

    /**
     * Reads a "result" array; each ad's "info" and "creative" values are JSON objects encoded as
     * strings and parsed again. A missing required field throws and ends the parse with the ads
     * gathered so far.
     */
    public ArrayList<AdItem> parsePersonalyAds(String json) {
		ArrayList<AdItem> list = new ArrayList<> ();
		if (json == null || json.trim ().equals (""))
			return list;

		try {
			json = json.trim ();

			JSONObject rootJObject = new JSONObject (json);

			JSONArray ads = rootJObject.getJSONArray ("result");

			if (ads == null || ads.length () == 0) {
                log(TAG, "persona.ly ads is ZERO!");
                return list;
            }

            String appId = "";

            String url = "";
            for (int j = 0; j < ads.length (); j++) {

                JSONObject ad = (JSONObject) ads.get (j);

                JSONObject info = new JSONObject (ad.getString ("info"));

                appId = info.getString("appId");

                log(TAG, "persona.ly ads appid--" + j + "->" + appId);

                if (AppVersionUtil.isAppInstalled(context, appId))
                    continue;

                AdItem adItem = new AdItem ();

                adItem.setAppId (appId);

                adItem.setImpressionUrl (ad.getString ("impressionUrl"));

                log(TAG, "persona.ly ads impressionUrl--->" + adItem.getImpressionUrl ());

                adItem.setTrackUrl (ad.getString ("trackingUrl"));

                log(TAG, "persona.ly ads getTrackUrl--->" + adItem.getTrackUrl());

                adItem.setLink (info.getString ("landingPage"));

                log(TAG, "persona.ly ads getLink--->" + adItem.getLink());

                adItem.setOrigin ("Personaly");

                log(TAG, "persona.ly ads origin-->" + adItem.getOrigin());

                adItem.setTitle (info.getString ("appName"));

                adItem.setDescription (info.getString ("appDescription"));

                JSONObject creative = new JSONObject (ad.getString ("creative"));

                adItem.setIconUrl(creative.getString ("appIcon"));

                adItem.setCta (creative.getString ("cta"));

                // The banner prefers the "L" image layout, falls back to "M", and stays empty when
                // neither exists.
                try {
                    JSONObject layOut = new JSONObject (creative.getString ("imageLayout"));

                    JSONObject mObject = new JSONObject (layOut.getString ("L"));

                    adItem.setBannerUrl (mObject.getString ("url"));
                } catch (Throwable t) {

                    t.printStackTrace ();

                    adItem.setBannerUrl ("");
                    try {
                        JSONObject layOut = new JSONObject (creative.getString ("imageLayout"));

                        JSONObject mObject = new JSONObject (layOut.getString ("M"));

                        adItem.setBannerUrl (mObject.getString ("url"));
                    } catch (Throwable ts) {
                    }
                }


                adItem.setReady (false);

                log(TAG, "persona.ly ads title-->" + adItem.getTitle());
                log(TAG, "persona.ly ads description-->" + adItem.getDescription());
                log(TAG, "persona.ly ads icon_url-->" + adItem.getIconUrl());
                log(TAG, "persona.ly ads banner_url-->" + adItem.getBannerUrl());
                log(TAG, "persona.ly ads revenue_model-->" + adItem.getRevenueModel());

                adItem.setRevenueModel ("cpa");
                adItem.setStatus ("succeed");
                adItem.setReady (true);

                adItem.setUri (new URI (adItem.getTrackUrl ()));
                adItem.setFinalLink (adItem.getTrackUrl ());

                list.add (adItem);
            }

		} catch (Exception E) {
			isChecking = false;
			GiftBoxAd.logError (E);
		}
		
		
		return list;
	}

	private ArrayList<String> beaconUrls = new ArrayList<String> ();
	
	private String adPlatform = "PS";
	private String adOrigin = "";
	private boolean isTrackEnabled = true;

	/**
	 * Returns without work unless isCheckAdEnabled passes and isChecking is false; otherwise it
	 * starts ConfigLoadTask, which carries on to loadAdByType.
	 */
	public void checkAd(){

		try{
            if(!isCheckAdEnabled()){
				return;
			}

			if(isChecking){

				return;
			}else {
				
				log (TAG, "GiftBoxAd checkAd!");
                isChecking = true;
                new ConfigLoadTask (context).execute();
                isChecking = false;
			}
		}catch(Exception E){
			isChecking = false;
			GiftBoxAd.logError (E);
		}
	}

    /**
     * Round-robin over the singleton's adList using the shared static index: with three ads and
     * index 2 it returns the third ad and resets index to 0. It returns null when the list is null
     * or empty. An index left past the end by setIndex or by setAdList with a shorter list throws
     * IndexOutOfBoundsException, since there is no catch.
     */
    public AdItem getNextAd (){

        GiftBoxAd RC_AD = GiftBoxAd.getInstance (context);
        ArrayList<AdItem> arrayList = RC_AD.getAdList();
        AdItem item = null;
        if (arrayList != null && arrayList.size() > 0) {
            item = arrayList.get (index);
            index += 1;
            if (index >= arrayList.size())
                index = 0;

        }
        return item;
    }
    
    /**
     * Read with the same default, false, that setShowUnlock compares against.
     */
    public boolean isShowUnlock(){
    	try {
			return BaseApplication.getConfig().getBoolean (IS_SHOW_UNLOCK_KEY, false);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return false;
    }

    /**
     * Read with the same default, 10, that setShowUnlockNum compares against.
     */
    public int getShowUnlockNum(){
    	try {
			return BaseApplication.getConfig().getInt (SHOW_UNLOCK_NUM_KEY, 10);
		}catch(Throwable t){
			t.printStackTrace ();
		}
	
		return 10;
    }

    /**
     * Compares against the default false before writing, so an unchanged value is not stored
     * again.
     */
    public void setShowUnlock(boolean isShow){
    	try {
    		if(BaseApplication.getConfig().getBoolean (IS_SHOW_UNLOCK_KEY, false) != isShow){
    			BaseApplication.getConfig().putBoolean (IS_SHOW_UNLOCK_KEY, isShow);
    		}
		}catch(Throwable t){
			t.printStackTrace ();
		}
    }

    /**
     * Checks two package names for the Play Store; either one counts as installed.
     */
    public static boolean isGooglePlayInstalled(Context context){

       return AppVersionUtil.isAppInstalled (context, "com.android.vending") ||
                AppVersionUtil.isAppInstalled (context, "market.android.com");
    }

}
