/*
 * Small helpers that build strings by plain concatenation or with a StringBuilder, write a list
 * size to a Parcel, and check parameters for null. Null arguments do not fail: both the + operator
 * and StringBuilder.append write a null as the text null, and a list is added through its
 * toString.
 */
package app.text

import android.os.Parcel
import kotlin.jvm.internal.Intrinsics

object StringConcat {
    fun concatenate(a: String?, b: String?, c: String?, d: List<*>?, e: String?): String =
        a + b + c + d + e

    fun appendAndString(sb: StringBuilder, p: Boolean?, s: String?): String =
        sb.append(p).append(s).toString()

    fun appendAllAndString(sb: StringBuilder, a: String?, b: String?, d: List<*>?, e: String?): String =
        sb.append(a).append(b).append(d).append(e).toString()

    fun concatToBuilder(a: String?, b: String?, c: String?, d: List<*>?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    /**
     * Writes the count before returning the iterator, so the caller must write each element
     * afterwards. A reader then reads the count first to know how many elements follow.
     */
    fun writeSizeAndIterate(list: List<*>, dest: Parcel): Iterator<*> {
        dest.writeInt(list.size)
        return list.iterator()
    }

    // Throws a NullPointerException naming the parameter of the first null value.
    fun requireAllNonNull(
        first: String?,
        firstName: String?,
        second: String?,
        secondName: String?,
        list: List<*>?,
        listName: String?
    ) {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(list, listName)
    }

    fun appendAll(sb: StringBuilder, a: String?, b: String?, d: List<*>?, e: String?) {
        sb.append(a).append(b).append(d).append(e)
    }

    fun appendBooleans(sb: StringBuilder, a: Boolean, b: String?, c: Boolean, d: String?) {
        sb.append(a).append(b).append(c).append(d)
    }
}
