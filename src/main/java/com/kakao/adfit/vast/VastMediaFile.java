/*
 * Holds one playable media file entry: its URL, bitrate, width and height. VastParser creates one
 * for each MediaFile of type video/mp4 and passes 0 for any missing numeric attribute. The values
 * are fixed once built, because there are no setters.
 */
package com.kakao.adfit.vast;

public class VastMediaFile {
    private int bitrate;
    private int width;
    private int height;
    private String url;

    private VastMediaFile(Builder builder) {
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
        url = builder.url;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
    
    @Override
    public String toString() {
        return "VastMediaFile [britrate=" + bitrate + ", width=" + width + ", height=" + height + ",url=" + url + "]";
    }

    public static final class Builder {
        /**
         * Numeric fields stay 0 when their setter is never called, which the parser relies on for
         * absent attributes.
         */
        private int bitrate;
        private int width;
        private int height;
        private String url;

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call returns a new VastMediaFile holding the builder's current values.
         */
        public VastMediaFile build() {
            return new VastMediaFile(this);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }  
    }
}
