/*
 * Holds action data that Jackson reads from JSON and that moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the eight fields in the same
 * order, or values land in the wrong properties.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import convert.readBoolean

data class Action(
    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("target")
    var target: String? = null,

    @JsonProperty("method")
    val method: String? = null,

    @JsonProperty("headers")
    var headers: Map<String, String>? = HashMap(),

    @JsonProperty("body")
    val body: String? = null,

    @JsonProperty("params")
    val params: Params? = null,

    @JsonProperty("image")
    val image: String? = null,

    @JsonProperty("setCookie")
    val setCookie: Boolean? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        LinkedHashMap<String, String>().apply {
            // Reads the headers into an insertion-ordered map, then returns a read-only copy; null
            // headers written by writeMap come back as an empty map, not null.
            source.readMap(
                this,
                String::class.java.classLoader
            )
        }.toMap(),
        source.readString(),
        source.readParcelable<Params>(Params::class.java.classLoader),
        source.readString(),
        source.readBoolean()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(target)
        parcel.writeString(method)
        parcel.writeMap(headers?.toMap())
        parcel.writeString(body)
        parcel.writeParcelable(params, 0)
        parcel.writeString(image)
        // Null and false are both written as 0, so they cannot be told apart after a round trip.
        parcel.writeByte(if (setCookie == true) 1 else 0)
    }

    /**
     * Treats a missing flag the same as false.
     */
    fun isCookie() = setCookie == true

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(source: Parcel): Action = Action(source)
        override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
    }
}
