/*
 * Holds a VAST skip offset, either a percentage string without its "%" sign or a clock-style time
 * string. It is filled once through the chained Builder and has no setters.
 */
package com.kakao.adfit.vast;

public class SkipOffset {
    //0: percent time offset, 1: time offset
    private int offsetType;
    private String offset;
    
    private SkipOffset(Builder builder) {
        offsetType = builder.offsetType;
        offset = builder.offset;
    }
    
    @Override
    public String toString() {
        // Appends "%" again for percent offsets, so "25" prints as "SkipOffset [offset =25%]".
        return "SkipOffset [offset ="+ offset + (offsetType == 0 ? "%" : "") + "]";
    }
    
    public static final class Builder {
        /**
         * Stays 0, the percent type, when setOffsetType is never called.
         */
        private int offsetType;
        private String offset;
        
        public Builder setOffsetType(int offsetType) {
            this.offsetType = offsetType;
            return this;
        }
        
        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }
        
        public SkipOffset build() {
            return new SkipOffset(this);
        }
    }
}
