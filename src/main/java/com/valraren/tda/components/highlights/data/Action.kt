/*
 * Carries an action description that can be passed between Android components by flattening it
 * into a Parcel and rebuilding it with ActionCreator. writeToParcel and createFromParcel walk the
 * fields in the same fixed order, so the reader depends entirely on the writer's sequence. The
 * nullable map and Boolean fields each carry an int presence flag first. The params field is
 * written polymorphically, so any Parcelable subclass of Params it holds is restored as that
 * subclass.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

data class Action(
        val type: String? = null,
        val target: String? = null,
        val method: String? = null,
        val headers: Map<String, String>? = null,
        val body: String? = null,
        val params: Params? = null,
        val image: String? = null,
        val setCookie: Boolean? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(target)
        dest.writeString(method)
        // Nullable values are preceded by a presence flag
        if (headers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headers.size)
            // Each entry is written as key then value; for example {A=1, B=2} becomes flag 1,
            // count 2, then A, 1, B, 2.
            for (entry in headers) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
        dest.writeString(body)
        // writeParcelable records the concrete class name before the contents, which lets
        // readParcelable rebuild whichever Params subclass was stored.
        dest.writeParcelable(params, flags)
        dest.writeString(image)
        if (setCookie == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Two ints encode the three states: null is 0, false is 1 then 0, and true is 1 then
            // 1.
            dest.writeInt(if (setCookie) 1 else 0)
        }
    }

    class ActionCreator : Parcelable.Creator<Action> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Action {
            val type: String? = parcel.readString()
            val target: String? = parcel.readString()
            val method: String? = parcel.readString()
            val headersNotNull = parcel.readInt()
            val headers: LinkedHashMap<String, String>? =
                    if (headersNotNull == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val headersList: LinkedHashMap<String?, String?> =
                                LinkedHashMap(
                                        size
                                )
                        // LinkedHashMap keeps the entries in the order they were written, and a
                        // repeated key keeps only its later value.
                        for (i in 0 until size) {
                            headersList[parcel.readString()] = parcel.readString()
                        }
                        // Entries are stored as read, without null checks
                        headersList as LinkedHashMap<String, String>
                    }
            val body: String? = parcel.readString()
            val params: Params? = parcel.readParcelable(Action::class.java.classLoader)
            val image: String? = parcel.readString()
            val setCookieNotNull = parcel.readInt()
            val setCookie: Boolean? =
                    if (setCookieNotNull == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    }
            return Action(
                    type = type,
                    target = target,
                    method = method,
                    headers = headers,
                    body = body,
                    params = params,
                    image = image,
                    setCookie = setCookie
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
