/*
 * Parses JSON with one shared Gson instance; only Session targets get an extra emptiness check,
 * and other classes parse unchanged.
 */
package app.di4

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valraren.tda.data.auth.Session

/**
 * Gson-based parser that rejects a parsed [Session] without credentials or booking identifiers.
 */
internal object SessionParser {

    val gson = Gson()

    fun <T : Any> fromJson(json: String?, classOfT: Class<T>): T? =
        if (classOfT == Session::class.java) {
            val session = gson.fromJson(json, Session::class.java)
            // A null or empty input also throws, since Gson then returns null and all three
            // conditions hold.
            if (session?.credentialsParams == null &&
                session?.currentBooking?.bookingReference.isNullOrBlank() &&
                session?.currentBooking?.reservationCode.isNullOrBlank()
            ) {
                throw JsonSyntaxException("session empty after parsing")
            }
            session as T
        } else {
            gson.fromJson(json, classOfT)
        }
}
