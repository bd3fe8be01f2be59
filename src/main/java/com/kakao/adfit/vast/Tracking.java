/*
 * Holds one entry of a VAST TrackingEvents list: the event kind, the element's trimmed text and
 * the raw offset attribute. VastParser fills it through the chained Builder, and any field that is
 * never set stays null.
 */
package com.kakao.adfit.vast;

public class Tracking {
    private TrackingEvent event;
    private String value;
    private String offset;

    private Tracking(Builder builder) {
        event = builder.event;
        value = builder.value;
        offset = builder.offset;
    }

    public TrackingEvent getEvent() {
        return event;
    }

    public String getOffset() {
        return offset;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Tracking [event=" + event + ", value=" + value + ", offset =" + offset + "]";
    }

    public static final class Builder {
        private TrackingEvent event;
        private String value;
        /**
         * Raw offset attribute text with no parsing; it is null when the Tracking element has no
         * offset attribute.
         */
        private String offset;

        /**
         * Each setter returns the same Builder, which lets VastParser set event, value and offset
         * in one chained expression.
         */
        public Builder setEvent(TrackingEvent event) {
            this.event = event;
            return this;
        }

        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }

        public Tracking build() {
            return new Tracking(this);
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
