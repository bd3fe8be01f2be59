/*
 * Carries the parsed result of a VAST document: impression, error and click URLs, the ad system
 * text, tracking entries and media files. VastParser writes into one Builder while it reads, and
 * it calls build() both for debug logging and in getVastAd. Each build creates a new VastAd from
 * the builder's current fields, so setter calls made afterwards do not reach VastAds that were
 * already built.
 */
package com.kakao.adfit.vast;

import java.util.List;

/**
 * Result of a VAST parse. Only the fields with getters are kept; the id, ad tag URI, skip offset
 * and extension set on the builder are not carried over.
 */
public class VastAd {

    /**
     * Empty type. The Builder has a field of this type but no setter for it, so that field stays
     * null.
     */
    public static class Extension {

    }

    private String errorUrl;
    private String impressionUrl;
    private String adSystem;
    private List<Tracking> trackingEvents;
    private String clickThroughUrl;
    private String clickTrackingUrl;
    private List<VastMediaFile> mediaFiles;

    private VastAd(Builder builder) {
        errorUrl = builder.errorUrl;
        impressionUrl = builder.impressionUrl;
        adSystem = builder.adSystem;
        // Lists are stored by reference, not copied, so a change made to the builder's list after
        // build shows through the getters.
        trackingEvents = builder.trackingEvents;
        clickThroughUrl = builder.clickThroughUrl;
        clickTrackingUrl = builder.clickTrackingUrl;
        mediaFiles = builder.mediaFiles;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    /**
     * Null until a MediaFiles element has been read. After that it holds only the video/mp4
     * entries, and the list may be empty.
     */
    public List<VastMediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public static final class Builder {
        private String id;
        private String adTagUri;

        private String impressionUrl;
        private String adSystem;
        private String clickThroughUrl;
        private String clickTrackingUrl;
        /**
         * Fields that are never set stay null, so a VastAd built before the matching element was
         * read returns null from that getter.
         */
        private List<Tracking> trackingEvents;
        private SkipOffset skipOffset;
        private Extension extension;
        private String errorUrl;

        private List<VastMediaFile> mediaFiles;

        public Builder setSkipOffset(SkipOffset skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        public Builder setClickThroughUrl(String clickThroughUrl) {
            this.clickThroughUrl = clickThroughUrl;
            return this;
        }

        public Builder setMediaFiles(List<VastMediaFile> mediaFiles) {
            this.mediaFiles = mediaFiles;
            return this;
        }

        /**
         * Can be called any number of times. Each call passes the builder's current references
         * into a fresh VastAd and leaves the builder unchanged.
         */
        public VastAd build() {
            return new VastAd(this);
        }

        public Builder setClickTrackingUrl(String clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
            return this;
        }

        public Builder setTrackingEvents(List<Tracking> trackingEvents) {
            this.trackingEvents = trackingEvents;
            return this;
        }

        public Builder setAdSystem(String adSystem) {
            this.adSystem = adSystem;
            return this;
        }

        public Builder setErrorUrl(String errorUrl) {
            this.errorUrl = errorUrl;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setImpressionUrl(String impressionUrl) {
            this.impressionUrl = impressionUrl;
            return this;
        }

        public Builder setAdTagUri(String adTagUri) {
            this.adTagUri = adTagUri;
            return this;
        }
    }
}
