/*
 * Plain mutable holder: every field starts null except status ("init") and the two flags (false),
 * and apart from the setters no method here changes them. Alias accessors share one field, so the
 * last write under any alias wins: setContent("a") then setDescription("b") makes getSubtitle()
 * return "b". No method checks its argument, so nulls are kept as given.
 */
package lanbetra.luckad.ad;

import java.net.URI;
import java.util.ArrayList;

/**
 * One house offer (cross-promotion ad) parsed by GiftBoxAd or rebuilt by the gift-box screen.
 * Some values are read under a second name by the gift-box screens; both names use one field:
 * appId/packageName, description/subtitle/content, cta/buttonText, bannerUrl/imageUrl/image,
 * iconUrl/icon, link/linkUrl, finalLink/targetUrl, trackUrl/trackingUrl/clickUrl/psnUrl,
 * clickUrls/trackingUrls, revenueModel/adType, origin/source.
 * status runs "init", "loading", then "succeed" or "fail".
 */
public class AdItem {
    private String title;
    private String description;
    private String cta;
    private String iconUrl;
    private String bannerUrl;
    private String thumbnailUrl;
    private String packageName;
    private String link;
    private String finalLink;
    private String marketUrl;
    private String trackUrl;
    private String impressionUrl;
    /**
     * Impression beacons as a list; impressionUrl holds a single one separately, and neither is
     * filled from the other.
     */
    private ArrayList<String> impressionUrls;
    /**
     * Click beacons, read back through getTrackingUrls; kept apart from trackUrl, the single
     * tracking address.
     */
    private ArrayList<String> clickUrls;
    private String adChoiceIcon;
    private String adChoiceLink;
    private String price;
    private String revenueModel;
    private String origin;
    private String offerId;
    /**
     * setStatus accepts any string, so the init, loading, succeed or fail order is kept by
     * callers, not checked here.
     */
    private String status = "init";
    private boolean ready;
    private boolean converted;
    private URI uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return description;
    }

    public String getContent() {
        return description;
    }

    /**
     * Writes description, replacing whatever setDescription stored.
     */
    public void setContent(String content) {
        this.description = content;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public String getButtonText() {
        return cta;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIcon() {
        return iconUrl;
    }

    /**
     * Overwrites iconUrl, so setIcon and setIconUrl replace each other.
     */
    public void setIcon(String icon) {
        this.iconUrl = icon;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getImageUrl() {
        return bannerUrl;
    }

    public String getImage() {
        return bannerUrl;
    }

    /**
     * Writes bannerUrl, which getBannerUrl, getImageUrl and getImage all return.
     */
    public void setImage(String image) {
        this.bannerUrl = image;
    }

    /**
     * No parser fills it; the gift-box card shows its thumbnail only when it is set.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Stores into packageName, so setAppId and setPackageName overwrite each other.
     */
    public void setAppId(String appId) {
        this.packageName = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkUrl() {
        return link;
    }

    public String getFinalLink() {
        return finalLink;
    }

    public void setFinalLink(String finalLink) {
        this.finalLink = finalLink;
    }

    public String getTargetUrl() {
        return finalLink;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getTrackingUrl() {
        return trackUrl;
    }

    /**
     * getTrackUrl, getTrackingUrl, getClickUrl and getPsnUrl all return trackUrl, which
     * setTrackUrl writes.
     */
    public String getClickUrl() {
        return trackUrl;
    }

    public String getPsnUrl() {
        return trackUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show here.
     */
    public void setImpressionUrls(ArrayList<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setClickUrls(ArrayList<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    /**
     * Returns clickUrls, the list setClickUrls stored, not impressionUrls.
     */
    public ArrayList<String> getTrackingUrls() {
        return clickUrls;
    }

    public void setAdChoiceIcon(String adChoiceIcon) {
        this.adChoiceIcon = adChoiceIcon;
    }

    public void setAdChoiceLink(String adChoiceLink) {
        this.adChoiceLink = adChoiceLink;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRevenueModel() {
        return revenueModel;
    }

    public void setRevenueModel(String revenueModel) {
        this.revenueModel = revenueModel;
    }

    /**
     * Same value as getRevenueModel.
     */
    public String getAdType() {
        return revenueModel;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSource() {
        return origin;
    }

    /**
     * Writes origin, so setOrigin and setSource overwrite each other.
     */
    public void setSource(String source) {
        this.origin = source;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setConverted(boolean converted) {
        this.converted = converted;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }
}
