/*
 * Builds TimeZoneData from a JSON tree rather than by binding fields, reading isoDateTime,
 * originalDateTime, noTimezoneData, timezoneName, offset and timeTbdMessage. Date strings are
 * parsed as ISO text first. If that throws, the text is read as epoch milliseconds and placed in
 * the named zone. Absent keys leave their fields at default values, except timeTbdMessage, which
 * becomes an empty string.
 */
package com.valraren.utils.serialization.datetime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class TimeZoneDataDeserializer extends StdDeserializer<TimeZoneData> {

    public TimeZoneDataDeserializer() {
        super((Class<?>) null);
    }

    @Override
    public TimeZoneData deserialize(final JsonParser pP, final DeserializationContext pCtxt) throws IOException,
            JsonProcessingException {
        final TimeZoneData timeZoneData = new TimeZoneData();
        final JsonNode rootNode = pP.getCodec().readTree(pP);
        final JsonNode isoDateTimeNode = rootNode.get("isoDateTime");
        final JsonNode timezoneNameNode = rootNode.get("timezoneName");
        final JsonNode timeTbdMessageNode = rootNode.get("timeTbdMessage");
        final JsonNode offsetNode = rootNode.get("offset");
        final JsonNode originalDateTimeNode = rootNode.get("originalDateTime");
        final JsonNode noTimezoneDataNode = rootNode.get("noTimezoneData");

        DateTime isoDateTime;
        // isoDateTime is parsed only when timezoneName is also present, and the result is
        // expressed in that named zone.
        if (isoDateTimeNode != null && timezoneNameNode != null) {
            try {
                // The strict dateTime format needs milliseconds and an offset, so
                // "2020-05-01T10:00:00Z" fails here. It then reaches the fallback, where
                // Long.parseLong throws NumberFormatException out of deserialize. An unknown zone
                // id also ends up in the fallback, which calls forID again and throws.
                isoDateTime = ISODateTimeFormat.dateTime()
                        .withOffsetParsed()
                        .withZone(DateTimeZone.forID(timezoneNameNode.asText()))
                        .parseDateTime(isoDateTimeNode.asText());
            } catch (Exception pE) {
                isoDateTime = parseFallbackDateTime(isoDateTimeNode, timezoneNameNode);
            }
        } else {
            isoDateTime = null;
        }

        if (isoDateTime != null) {
            timeZoneData.setIsoDateTime(isoDateTime);
        }

        DateTime originalDateTime = null;

        if (originalDateTimeNode != null) {
            try {
                // Uses the lenient ISO parser and keeps the parsed offset; no zone name is needed
                // on this path.
                originalDateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
                        .parseDateTime(originalDateTimeNode.asText());
            } catch (Exception pE) {
                // Without a timezone name there is no fallback, so unparsable text leaves
                // originalDateTime null.
                if (timezoneNameNode != null) {
                    originalDateTime = parseFallbackDateTime(originalDateTimeNode, timezoneNameNode);
                }
            }
        }

        if (originalDateTime != null) {
            timeZoneData.setOriginalDateTime(originalDateTime);
        }

        if (noTimezoneDataNode != null) {
            timeZoneData.setNoTimezoneData(noTimezoneDataNode.asBoolean());
        }
        if (timezoneNameNode != null) {
            // A JSON null becomes a Java null rather than the text "null".
            timeZoneData.setTimezoneName(timezoneNameNode.isNull() ? null : timezoneNameNode.asText());
        }
        if (offsetNode != null) {
            timeZoneData.setOffset(offsetNode.isNull() ? null : offsetNode.asText());
        }
        // A JSON null node's asText is "null", so a null value, a missing key and the literal
        // string "null" all become "".
        if (timeTbdMessageNode != null && !timeTbdMessageNode.asText().equals("null")) {
            timeZoneData.setTimeTbdMessage(timeTbdMessageNode.asText());
        } else {
            timeZoneData.setTimeTbdMessage("");
        }
        return timeZoneData;

    }

    /**
     * Reads the node as epoch milliseconds, so "0" with "UTC" gives 1970-01-01T00:00Z. Non-numeric
     * text throws NumberFormatException.
     */
    public DateTime parseFallbackDateTime(final JsonNode pOriginalDateTimeNode, final JsonNode pTimezoneNameNode) {
        return new DateTime(Long.parseLong(pOriginalDateTimeNode.asText())).withZone(
                DateTimeZone.forID(pTimezoneNameNode.asText()));
    }

}
