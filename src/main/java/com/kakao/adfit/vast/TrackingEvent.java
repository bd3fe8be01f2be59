/*
 * Lists the tracking event names the VAST reader recognises and maps attribute text onto them,
 * with unknown as the fallback.
 */
package com.kakao.adfit.vast;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum TrackingEvent {
    creativeView,
    start,
    complete,
    firstQuartile,
    midpoint,
    thirdQuartile,
    progress,
    mute,
    unmute,
    pause,
    resume,
    rewind,
    skip,
    thirtySeconds,
    unknown;
    
    /**
     * Matching is exact and case-sensitive against the constant names. "Start" or "close"
     * therefore become unknown, as do null and empty input.
     */
    public static TrackingEvent parse(@Nullable String eventName) {
        if(TextUtils.isEmpty(eventName)) {
            return unknown;
        }
        for (TrackingEvent event : values()) {
            if (TextUtils.equals(event.name(), eventName)) {
                return event;
            }
        }
        return unknown;
    }
}
