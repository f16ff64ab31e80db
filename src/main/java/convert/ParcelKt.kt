package convert

import android.os.Parcel

/**
 * Any non-zero byte reads as true; only 0 reads as false.
 */
internal fun Parcel.readBoolean() = readByte() != 0.toByte()

/**
 * The same, for callers that pass the parcel as the argument.
 */
@JvmName("readBooleanFrom")
internal fun readBoolean(parcel: Parcel) = parcel.readBoolean()
