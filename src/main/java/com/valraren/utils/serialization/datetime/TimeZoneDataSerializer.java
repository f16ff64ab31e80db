/*
 * Writes TimeZoneData as a JSON object using the keys TimeZoneDataDeserializer reads.
 * noTimezoneData is always written. isoDateTime is written only when both it and timezoneName are
 * set, and it is printed in that zone. timezoneName, offset and timeTbdMessage are always written,
 * appearing as JSON null when null.
 */
package com.valraren.utils.serialization.datetime;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class TimeZoneDataSerializer extends StdSerializer<TimeZoneData> {

    public TimeZoneDataSerializer() {
        super((Class<TimeZoneData>) null);
    }

    @Override
    public void serialize(final TimeZoneData pPValue, final JsonGenerator pGen, final SerializerProvider pProvider)
            throws IOException {
        pGen.writeStartObject();
        pGen.writeBooleanField("noTimezoneData", pPValue.isNoTimezoneData());
        if (pPValue.getIsoDateTime() != null && pPValue.getTimezoneName() != null) {
            pGen.writeStringField("isoDateTime", ISODateTimeFormat.dateTime().withOffsetParsed()
                    .withZone(DateTimeZone.forID(pPValue.getTimezoneName())).print(pPValue.getIsoDateTime()));
        }
        pGen.writeStringField("timezoneName", pPValue.getTimezoneName());
        pGen.writeStringField("offset", pPValue.getOffset());
        pGen.writeStringField("timeTbdMessage", pPValue.getTimeTbdMessage());
        if (pPValue.getOriginalDateTime() != null) {
            // toString gives ISO text with an offset, which the deserializer's lenient parser
            // reads back without needing a zone name.
            pGen.writeStringField("originalDateTime", pPValue.getOriginalDateTime().toString());
        }
        pGen.writeEndObject();
    }
}
