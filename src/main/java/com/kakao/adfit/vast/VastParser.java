/*
 * Reads a VAST XML string with an XmlPullParser as soon as the object is constructed. It descends
 * from VAST to Ad, then to InLine or Wrapper, then through Creatives and Creative to Linear, and
 * writes each value it finds into one shared VastAd.Builder. Each reader method starts on its own
 * start tag and returns on the matching end tag, which lets the enclosing loop carry on with the
 * next sibling. Unwanted elements are passed over whole by skip. A parse failure is logged, and
 * whatever was set before it stays in the builder for getVastAd to return.
 */
package com.kakao.adfit.vast;

import android.text.TextUtils;
import android.util.Xml;

import com.kakao.adfit.log.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastParser {

    /**
     * Created only after the root tag is confirmed as VAST. If parsing fails before that point it
     * stays null, and getVastAd then returns null.
     */
    private VastAd.Builder vastAdBuilder;
    /**
     * Replaced by the list from each TrackingEvents element read, so when there are several Linear
     * elements the last one's list is kept.
     */
    private List<Tracking> trackingEvents = new ArrayList<Tracking>();

    /**
     * Exceptions from parsing are caught here, so the constructor does not throw for malformed XML
     * or bad numbers. Values read before the failure are kept.
     */
    public VastParser(String vastString) {
        try {
            parse(vastString);
        } catch (Exception e) {
            Logger.error("Error parsing VAST XML", e);
        }
    }

    /**
     * An empty name returns "" without moving the parser. Otherwise the parser must be on the
     * named start tag, and it ends on the matching end tag. require throws XmlPullParserException
     * when the element does not match.
     */
    private String readTextElement(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
        if(TextUtils.isEmpty(name)) {
            return "";
        }
        parser.require(XmlPullParser.START_TAG, null, name);
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, name);
        return value;
    }

    private void parse(String vastString) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, tag names are compared exactly as written, including any
        // prefix.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(vastString));
        // parse
        parser.nextTag();

        // The root element must be VAST. Any other root throws here, before the builder exists.
        parser.require(XmlPullParser.START_TAG, null, "VAST");
        vastAdBuilder = new VastAd.Builder();
        // Iterates over the direct children of VAST. An "Ad" child is read in full, and its reader
        // leaves the parser on the Ad end tag. Any other child is skipped whole.
        while(parser.next() != XmlPullParser.END_TAG) {
            // Text and whitespace events between child elements are passed over.
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            if(name.equals("Ad")) {
                // When there are several Ad elements, each one overwrites the id and any field it
                // sets again, so the later Ad's values win.
                vastAdBuilder.setId(parser.getAttributeValue(null, "id"));
                readAd(parser);
            } else {
                skip(parser);
            }
        }
    }
    
    /**
     * Stores the trimmed text of VASTAdTagURI and leaves the parser on its end tag.
     */
    private void readAdTagUri(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "VASTAdTagURI");
        String adTagUri = readText(parser);
        vastAdBuilder.setAdTagUri(adTagUri);
        parser.require(XmlPullParser.END_TAG, null, "VASTAdTagURI");
    }
 
    /**
     * Reads the InLine and Wrapper children of one Ad. Both readers write into the same builder.
     */
    private void readAd(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, "Ad");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name.equals("InLine")) {
                Logger.debug("VAST file contains inline ad information.");
                readInLine(parser);
            }
            if(name.equals("Wrapper")) {
                Logger.debug("VAST file contains wrapped ad information. [" + this + "]");
                readWrapper(parser);
            }
        }
    }

    /**
     * Reads one Creative. A Linear child gets its skipoffset attribute recorded and then its
     * contents read, and the other children are skipped.
     */
    private void readCreative(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Creative");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name != null && name.equals("Linear")) {
                String skipOffset = parser.getAttributeValue(null, "skipoffset");
                SkipOffset.Builder builder = new SkipOffset.Builder();
                // An offset without a colon is taken as a percentage and loses its last character,
                // so "25%" is stored as "25" with type 0. An offset with a colon, such as
                // "00:00:05", is stored whole with type 1. When the attribute is absent, any
                // earlier skip offset is kept.
                if(skipOffset != null && skipOffset.indexOf(":") < 0) {
                    builder.setOffsetType(0);
                    builder.setOffset(skipOffset.substring(0, skipOffset.length() - 1));
                    vastAdBuilder.setSkipOffset(builder.build());
                } else if (skipOffset != null && skipOffset.indexOf(":") >= 0) {
                    builder.setOffsetType(1);
                    builder.setOffset(skipOffset);
                    vastAdBuilder.setSkipOffset(builder.build());
                }
                // Builds a throwaway VastAd only to log it; the builder is unchanged.
                Logger.debug("Linear skip offset is " + vastAdBuilder.build().toString());
                readLinear(parser);
            }else if(name != null && name.equals("NonLinearAds")) {
                //skip
                skip(parser);
            }else {
                skip(parser);
            }
        }
    }
    
    /**
     * Each Creative child is read in turn, so when several carry Linear data the later one
     * overwrites the earlier values.
     */
    private void readCreatives(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Creatives");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name != null && name.equals("Creative")) {
                readCreative(parser);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * Reads Impression, Creatives and Error inside an InLine. A repeated Impression or Error
     * element replaces the earlier URL.
     */
    private void readInLine(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "InLine");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name != null && name.equals("Impression")) {
                // noinspection DuplicateStringLiteralInspection
                vastAdBuilder.setImpressionUrl(readTextElement(parser, "Impression"));
                Logger.debug("Impression tracker url: " + vastAdBuilder.build().getImpressionUrl());
            } else if(name != null && name.equals("Creatives")) {
                readCreatives(parser);
            } else if(name != null && name.equals("Error")) {
                vastAdBuilder.setErrorUrl(readTextElement(parser, "Error"));
                Logger.debug("Error url: " + vastAdBuilder.build().getErrorUrl());
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Reads the Duration, TrackingEvents, MediaFiles and VideoClicks children of one Linear
     * element.
     */
    private void readLinear(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Linear");
        while(parser.next() != XmlPullParser.END_TAG) {
            // The name is read before the event type is checked, so for text or end events it can
            // be null or stale. That is why every branch below checks for null.
            String name = parser.getName();
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if(name != null && name.equals("Duration")) {
                vastAdBuilder.setAdSystem(readTextElement(parser, name));
                Logger.debug("Video duration: " + vastAdBuilder.build().getAdSystem());
            } else if(name != null && name.equals("TrackingEvents")) {
                trackingEvents = readTrackingEvents(parser);
                vastAdBuilder.setTrackingEvents(trackingEvents);
            }else if(name != null && name.equals("MediaFiles")) {
                readMediaFiles(parser);
            }else if(name != null && name.equals("VideoClicks")) {
                readVideoClicks(parser);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * Builds a fresh list for each MediaFiles element and sets it on the builder at the end,
     * replacing any earlier list even when no video/mp4 entry was found.
     */
    private void readMediaFiles(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "MediaFiles");
        List<VastMediaFile> mediaFiles = new ArrayList<VastMediaFile>();
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name != null && name.equals("MediaFile")) {
                parser.require(XmlPullParser.START_TAG, null, "MediaFile");
                // Attributes are read before readText, because getAttributeValue only answers
                // while the parser sits on the start tag.
                String mediaType = parser.getAttributeValue(null, "type");
                String bitrate = parser.getAttributeValue(null, "bitrate");
                String width = parser.getAttributeValue(null, "width");
                String height = parser.getAttributeValue(null, "height");
                // The XML parser has already decoded entities once, so these replacements undo a
                // second level of escaping. For example, "a&amp;amp;b" in the XML arrives as
                // "a&amp;b" and becomes "a&b".
                String url = readText(parser).replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                if (mediaType != null && "video/mp4".equals(mediaType)) {
                    VastMediaFile.Builder builder = new VastMediaFile.Builder();
                    builder.setUrl(url);
                    // Integer.valueOf throws NumberFormatException for a non-numeric attribute.
                    // That ends the whole parse through the constructor's catch.
                    builder.setBitrate(bitrate != null ? Integer.valueOf(bitrate) : 0);
                    builder.setWidth(width != null ? Integer.valueOf(width) : 0);
                    builder.setHeight(height != null ? Integer.valueOf(height) : 0);
                    Logger.debug("MediaFile: " + builder.toString());
                    mediaFiles.add(builder.build());
                }
                // Holds for both cases of readText. With text, readText moved to the end tag.
                // Without text, its single next() already landed on the end tag of an empty
                // element.
                parser.require(XmlPullParser.END_TAG, null, "MediaFile");
            } else {
                skip(parser);
            }
        }
        vastAdBuilder.setMediaFiles(mediaFiles);
    }

    /**
     * Advances one event. If it is text, the text is read and nextTag moves on to the closing tag.
     * Otherwise the parser stays on that event, normally the end tag of an empty element, and ""
     * is returned. The result is always trimmed.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // noinspection ConstantConditions
        if( parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        } else {
            Logger.debug("No text: " + parser.getName());
        }
        return result.trim();
    }

    /**
     * Collects every Tracking child into a new list and skips other children. Event names go
     * through TrackingEvent.parse, so unrecognised names become unknown, while the offset
     * attribute is kept raw and may be null.
     */
    private ArrayList<Tracking> readTrackingEvents(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
        ArrayList<Tracking> trackingEvents = new ArrayList<Tracking>();
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name == null || !name.equals("Tracking")) {
                skip(parser);
                continue;
            }
            // Both attributes are taken before readText moves the parser off the start tag.
            String event = parser.getAttributeValue(null, "event");
            String offset = parser.getAttributeValue(null, "offset");
            Logger.debug("tracking event : " + event);
            parser.require(XmlPullParser.START_TAG, null, "Tracking");
            Tracking.Builder builder = new Tracking.Builder();
            builder.setEvent(TrackingEvent.parse(event)).setValue(readText(parser)).setOffset(offset);
            Tracking tracking = builder.build();
            trackingEvents.add(tracking);
            Logger.debug("Added VAST tracking \"" + tracking.toString() + "\"");
            parser.require(XmlPullParser.END_TAG, null, "Tracking");
        }
        return trackingEvents;
    }

    /**
     * Stores the ClickThrough and ClickTracking URLs and skips other children. When either element
     * repeats, the last one wins.
     */
    private void readVideoClicks(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "VideoClicks");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name != null && name.equals("ClickThrough")) {
                vastAdBuilder.setClickThroughUrl(readTextElement(parser, name));
                Logger.debug("Video clickthrough url: " + vastAdBuilder.build().getClickThroughUrl());
            } else if (name != null && name.equals("ClickTracking")) {
                vastAdBuilder.setClickTrackingUrl(readTextElement(parser, name));
                Logger.debug("Video clicktracking url: " + vastAdBuilder.build().getClickTrackingUrl());
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Reads Impression, Creatives and VASTAdTagURI inside a Wrapper. The referenced tag URI is
     * only stored, not fetched.
     */
    private void readWrapper(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Wrapper");
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name != null && name.equals("Impression")) {
                vastAdBuilder.setImpressionUrl(readTextElement(parser, name));
                Logger.debug("Impression tracker url: " + vastAdBuilder.build().getImpressionUrl());
            } else if (name != null && name.equals("Creatives")) {
                readCreatives(parser);
            } else if (name != null && name.equals("VASTAdTagURI")) {
                //target uri
                //support depth 1
                readAdTagUri(parser);
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Must start on a start tag. It counts nesting until the matching end tag. For <a><b/></a> the
     * depth goes 1, then 2 at <b>, 1 at </b> and 0 at </a>, where it stops. Text events leave the
     * depth unchanged.
     */
    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if(parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while(depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Builds a new VastAd from the builder's current state on each call, or returns null when the
     * root VAST tag was never reached.
     */
    public synchronized VastAd getVastAd() {
        return vastAdBuilder == null ? null : vastAdBuilder.build();
    }
}
