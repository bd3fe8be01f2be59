/*
 * Checks the VAST parser against small XML documents built by two string helpers, and the duration
 * parser against literal strings. Each parser test builds a VastParser over one document, reads
 * its single VastAd through getVastAd, and asserts on the fields it collected. The cases are an
 * inline ad, a wrapper ad, a non-numeric attribute that cuts the parse short, a root other than
 * VAST, and the accepted duration forms.
 */
package com.kakao.adfit.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public VAST calls: new VastParser(xml).getVastAd() and DurationParser.parseDuration. */
@RunWith(RobolectricTestRunner.class)
public class VastParserTest {

    /**
     * Wraps the given markup in a VAST 2.0 root holding one Ad, so only the InLine or Wrapper part
     * differs between tests.
     */
    private static String vast(String ad) {
        return "<VAST version=\"2.0\"><Ad id=\"a1\">" + ad + "</Ad></VAST>";
    }

    /**
     * Builds one Linear creative with a 30-second duration, three Tracking elements (start,
     * progress at five seconds, and one whose event name is not recognised), a click-through and a
     * click-tracking URL, and the caller's MediaFile elements; an empty string gives an empty
     * MediaFiles element.
     */
    private static String linear(String mediaFiles) {
        return "<Creatives><Creative><Linear skipoffset=\"25%\"><Duration>00:00:30.000</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">https://example.com/start</Tracking>"
                + "<Tracking event=\"progress\" offset=\"00:00:05\">https://example.com/p5</Tracking>"
                + "<Tracking event=\"other\">https://example.com/x</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>https://example.com/click</ClickThrough>"
                + "<ClickTracking>https://example.com/ct</ClickTracking></VideoClicks>"
                + "<MediaFiles>" + mediaFiles + "</MediaFiles></Linear></Creative></Creatives>";
    }

    @Test
    public void inlineAdKeepsItsUrlsTrackingAndOnlyMp4Files() {
        // The impression URL sits in CDATA with spaces around it and the mp4 URL carries an
        // escaped ampersand, so the assertions below also check trimming and entity decoding; the
        // webm file comes first to show it is dropped.
        VastAd ad = new VastParser(vast("<InLine><AdSystem>Example</AdSystem>"
                + "<Impression><![CDATA[ https://example.com/imp ]]></Impression><Error>https://example.com/err</Error>"
                + linear("<MediaFile type=\"video/webm\" width=\"640\">https://example.com/v.webm</MediaFile>"
                + "<MediaFile type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"360\">https://example.com/v.mp4?a=1&amp;b=2</MediaFile>")
                + "</InLine>")).getVastAd();

        assertEquals("https://example.com/imp", ad.getImpressionUrl());
        assertEquals("https://example.com/err", ad.getErrorUrl());
        assertEquals("00:00:30.000", ad.getAdSystem()); // the Linear's duration is kept here
        assertEquals("https://example.com/click", ad.getClickThroughUrl());
        assertEquals("https://example.com/ct", ad.getClickTrackingUrl());
        // All three Tracking elements are kept in document order, so index 1 is the progress event
        // and index 2 the unrecognised one.
        assertEquals(3, ad.getTrackingEvents().size());
        assertEquals(TrackingEvent.progress, ad.getTrackingEvents().get(1).getEvent());
        assertEquals("00:00:05", ad.getTrackingEvents().get(1).getOffset());
        // An unrecognised event name maps to unknown instead of being skipped, which is why the
        // count is 3.
        assertEquals(TrackingEvent.unknown, ad.getTrackingEvents().get(2).getEvent());
        // Of the two MediaFile elements only the video/mp4 one is kept.
        assertEquals(1, ad.getMediaFiles().size());
        VastMediaFile file = ad.getMediaFiles().get(0);
        assertEquals("https://example.com/v.mp4?a=1&b=2", file.getUrl());
        assertEquals(500, file.getBitrate());
        assertEquals(360, file.getHeight());
    }

    @Test
    public void wrapperAdKeepsItsImpression() {
        // linear("") gives a MediaFiles element with no entries, so the list below is empty.
        VastAd ad = new VastParser(vast("<Wrapper><Impression>https://example.com/wimp</Impression>"
                + "<VASTAdTagURI>https://example.com/next.xml</VASTAdTagURI>" + linear("") + "</Wrapper>")).getVastAd();
        assertEquals("https://example.com/wimp", ad.getImpressionUrl());
        assertEquals("https://example.com/click", ad.getClickThroughUrl());
        // An empty MediaFiles element yields an empty list, unlike the failed parse in the next
        // test, which leaves it null.
        assertEquals(0, ad.getMediaFiles().size());
    }

    @Test
    public void aBadNumberEndsTheParseWithWhatWasReadAndAnotherRootGivesNothing() {
        // The bitrate attribute "fast" is not a number; the Impression comes before it in the
        // document.
        VastAd ad = new VastParser(vast("<InLine><Impression>https://example.com/imp</Impression>"
                + linear("<MediaFile type=\"video/mp4\" bitrate=\"fast\">https://example.com/v.mp4</MediaFile>")
                + "</InLine>")).getVastAd();
        assertEquals("https://example.com/imp", ad.getImpressionUrl());
        // The Impression read before the bad number survives, but the media file list is never
        // filled.
        assertNull(ad.getMediaFiles());

        // A document whose root is not VAST yields no ad at all.
        assertNull(new VastParser("<VMAP></VMAP>").getVastAd());
    }

    @Test
    public void durationsParseFromHoursMinutesSecondsAndMillis() {
        // One minute is 60000 ms, 30 seconds 30000 and .500 adds 500: 60000 + 30000 + 500 = 90500.
        assertEquals(90500, DurationParser.parseDuration("00:01:30.500"));
        // One hour 3600000 + two minutes 120000 + three seconds 3000 = 3723000.
        assertEquals(3723000, DurationParser.parseDuration("01:02:03"));
        // A single part counts as seconds: 45 × 1000 = 45000.
        assertEquals(45000, DurationParser.parseDuration("45"));
        assertEquals(0, DurationParser.parseDuration(null));
        // A null string and a four-part string both give 0.
        assertEquals(0, DurationParser.parseDuration("1:2:3:4"));
        // With two parts the first counts as minutes: 10 × 60000 = 600000, and the unreadable
        // seconds add nothing.
        assertEquals(600000, DurationParser.parseDuration("10:xx")); // the part read before the error
    }
}
