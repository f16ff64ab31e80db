/*
 * Holds a date-time with its time-zone details. Jackson annotations map it to JSON keys, and it
 * implements Parcelable so it can be passed between Android components. The parcel form carries
 * only the flag, timezone name, TBD message, offset and isoDateTime. writeToParcel and the Parcel
 * constructor must keep that exact order, and an empty string in the parcel stands for a null
 * field. originalDateTime, utcDateTime, unixTimestamp and timezoneAbbreviation are not parceled,
 * so after unparceling they are null or zero.
 */
package com.valraren.utils.serialization.datetime;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TimeZoneData implements Parcelable {

    @JsonProperty("isoDateTime")
    private DateTime isoDateTime;

    @JsonProperty("originalDateTime")
    private DateTime originalDateTime;

    @JsonProperty("noTimezoneData")
    private boolean noTimezoneData;

    @JsonProperty("timezoneName")
    private String timezoneName;

    @JsonProperty("offset")
    private String offset;

    /**
     * This class has no accessor for this field; here it is read only by equals and hashCode.
     */
    @JsonProperty("unixTimestamp")
    private long unixTimestamp;

    @JsonProperty("utcDateTime")
    private DateTime utcDateTime;

    @JsonProperty("timeTbdMessage")
    private String timeTbdMessage;

    @JsonProperty("timezoneAbbreviation")
    private String timezoneAbbreviation;

    public TimeZoneData() {
    }

    public DateTime getDateTime() {
        // When noTimezoneData is true the unzoned original value is returned, otherwise the ISO
        // value; either one may be null.
        return isNoTimezoneData() ? getOriginalDateTime() : getIsoDateTime();
    }

    public DateTime getIsoDateTime() {
        return isoDateTime;
    }

    public void setIsoDateTime(final DateTime pIsoDateTime) {
        isoDateTime = pIsoDateTime;
    }

    public boolean isNoTimezoneData() {
        return noTimezoneData;
    }

    public void setNoTimezoneData(final boolean pNoTimezoneData) {
        noTimezoneData = pNoTimezoneData;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(final String pTimezoneName) {
        timezoneName = pTimezoneName;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(final String pOffset) {
        offset = pOffset;
    }

    public DateTime getOriginalDateTime() {
        return originalDateTime;
    }

    public void setOriginalDateTime(final DateTime pOriginalDateTime) {
        originalDateTime = pOriginalDateTime;
    }

    public String getTimeTbdMessage() {
        return timeTbdMessage;
    }

    public void setTimeTbdMessage(final String pTimeTbdMessage) {
        timeTbdMessage = pTimeTbdMessage;
    }

    @Override
    public boolean equals(final Object pO) {
        if (this == pO) {
            return true;
        }
        if (!(pO instanceof TimeZoneData)) {
            return false;
        }
        final TimeZoneData that = (TimeZoneData) pO;
        // Two distinct objects are equal only when each of the three date-times, timezoneName,
        // timezoneAbbreviation and timeTbdMessage is non-null on both sides and equal. offset is
        // the only field where null matches null. An instance still equals itself through the
        // identity check above.
        return noTimezoneData == that.noTimezoneData &&
                unixTimestamp == that.unixTimestamp &&
                originalDateTime != null &&
                originalDateTime.equals(that.originalDateTime) &&
                that.originalDateTime != null &&
                isoDateTime != null &&
                isoDateTime.equals(that.isoDateTime) &&
                that.isoDateTime != null &&
                utcDateTime != null &&
                utcDateTime.equals(that.utcDateTime) &&
                that.utcDateTime != null &&
                timezoneName != null &&
                timezoneName.equals(that.timezoneName) &&
                that.timezoneName != null &&
                (offset == null ? that.offset == null : offset.equals(that.offset)) &&
                timezoneAbbreviation != null &&
                timezoneAbbreviation.equals(that.timezoneAbbreviation) &&
                that.timezoneAbbreviation != null &&
                timeTbdMessage != null &&
                timeTbdMessage.equals(that.timeTbdMessage) &&
                that.timeTbdMessage != null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 scheme, counting a null
        // field as 0.
        int result = noTimezoneData ? 1 : 0;
        result = 31 * result + (originalDateTime != null ? originalDateTime.hashCode() : 0);
        result = 31 * result + (isoDateTime != null ? isoDateTime.hashCode() : 0);
        result = 31 * result + (utcDateTime != null ? utcDateTime.hashCode() : 0);
        result = 31 * result + (timezoneName != null ? timezoneName.hashCode() : 0);
        result = 31 * result + (timeTbdMessage != null ? timeTbdMessage.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        result = 31 * result + (timezoneAbbreviation != null ? timezoneAbbreviation.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves.
        result = 31 * result + (int) (unixTimestamp ^ (unixTimestamp >>> 32));
        return result;
    }

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel pDest, final int pFlags) {
		// The flag takes one byte, 1 or 0, and is read back as true when non-zero.
		pDest.writeByte((byte) (noTimezoneData ? 1 : 0));
		// Null is written as an empty string because the reader treats empty as absent, so an
		// empty-string field also comes back as null.
		pDest.writeString(timezoneName == null ? "" : timezoneName);
		pDest.writeString(timeTbdMessage == null ? "" : timeTbdMessage);
		pDest.writeString(offset == null ? "" : offset);
		// toString gives ISO text with a numeric offset. Parsing it back keeps the instant and
		// offset but yields a fixed-offset zone rather than a named one.
		pDest.writeString(isoDateTime != null ? isoDateTime.toString() : "");
	}

	/**
	 * timezone data parcelable constructor
	 *
	 * @param pSource parcel data source
	 */
	public TimeZoneData(final Parcel pSource) {
		// The fields are read in exactly the order writeToParcel wrote them.
		noTimezoneData = pSource.readByte() != 0;

		final String readTimezoneName = pSource.readString();
		if (!TextUtils.isEmpty(readTimezoneName)) {
			timezoneName = readTimezoneName;
		}
		final String readTimeTbdMessage = pSource.readString();
		if (!TextUtils.isEmpty(readTimeTbdMessage)) {
			timeTbdMessage = readTimeTbdMessage;
		}

		final String readTimeOffset = pSource.readString();
		if (!TextUtils.isEmpty(readTimeOffset)) {
			offset = readTimeOffset;
		}
		final String readIsoDateTime = pSource.readString();
		if (!TextUtils.isEmpty(readIsoDateTime)) {
			// The lenient ISO parser accepts the toString form written by writeToParcel.
			isoDateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(readIsoDateTime);
		}
	}

	/**
	 * timeZone data Parcelable creator
	 */
	public static final Creator<TimeZoneData> CREATOR = new Creator<TimeZoneData>() {

		@Override
		public TimeZoneData createFromParcel(final Parcel pSource) {
			return new TimeZoneData(pSource);
		}

		@Override
		public TimeZoneData[] newArray(final int pSize) {
			// Returns an array of pSize null slots for the framework to fill.
			return new TimeZoneData[pSize];
		}
	};

}
