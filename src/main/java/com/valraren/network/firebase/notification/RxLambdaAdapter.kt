/*
 * One class implements six RxJava callback interfaces, and the Int fixed at construction picks
 * what the one-argument and two-argument apply methods return; the three-argument apply, test and
 * both subscribe methods ignore it. The companion holds one instance for each kind from 0 to 29
 * and exposes typed wrappers that cast the untyped results back. Inputs arrive as Any and are cast
 * inside each branch, so a value of the wrong type for a kind fails with ClassCastException when
 * that branch runs.
 */
package com.valraren.network.firebase.notification

import android.database.sqlite.SQLiteConstraintException
import android.view.View

import app.checklist.notifications.ChecklistNotificationDataModel

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.valraren.database.models.booking.garda.cyrovia.Ancillary
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.landetec.utils.ViewErrorUtils
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.settings.ReviewSettings
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistItemBookingReservationCode

import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.Single
import io.reactivex.CompletableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
/**
 * Shared implementation of several Rx callbacks; [kind] selects the behaviour.
 */
class RxLambdaAdapter(@JvmField val kind: Int) :
    SingleOnSubscribe<Any>,
    io.reactivex.CompletableOnSubscribe,
    Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any>,
    Function3<Any, Any, Any, Any> {

    /**
     * The named aliases below reuse these instances rather than creating new ones, so
     * prefetchAction is the same object as singleton.
     */
    companion object {
        @JvmField val singleton = RxLambdaAdapter(0)
        @JvmField val singleton1 = RxLambdaAdapter(1)
        @JvmField val singleton2 = RxLambdaAdapter(2)
        @JvmField val singleton3 = RxLambdaAdapter(3)
        @JvmField val singleton4 = RxLambdaAdapter(4)
        @JvmField val singleton5 = RxLambdaAdapter(5)
        @JvmField val singleton6 = RxLambdaAdapter(6)
        @JvmField val singleton7 = RxLambdaAdapter(7)
        @JvmField val singleton8 = RxLambdaAdapter(8)
        @JvmField val singleton9 = RxLambdaAdapter(9)
        @JvmField val singleton10 = RxLambdaAdapter(10)
        @JvmField val singleton11 = RxLambdaAdapter(11)
        @JvmField val singleton12 = RxLambdaAdapter(12)
        @JvmField val singleton13 = RxLambdaAdapter(13)
        @JvmField val singleton14 = RxLambdaAdapter(14)
        @JvmField val singleton15 = RxLambdaAdapter(15)
        @JvmField val singleton16 = RxLambdaAdapter(16)
        @JvmField val singleton17 = RxLambdaAdapter(17)
        @JvmField val singleton18 = RxLambdaAdapter(18)
        @JvmField val singleton19 = RxLambdaAdapter(19)
        @JvmField val singleton20 = RxLambdaAdapter(20)
        @JvmField val singleton21 = RxLambdaAdapter(21)
        @JvmField val singleton22 = RxLambdaAdapter(22)
        @JvmField val singleton23 = RxLambdaAdapter(23)
        @JvmField val singleton24 = RxLambdaAdapter(24)
        @JvmField val singleton25 = RxLambdaAdapter(25)
        @JvmField val singleton26 = RxLambdaAdapter(26)
        @JvmField val singleton27 = RxLambdaAdapter(27)
        @JvmField val singleton28 = RxLambdaAdapter(28)
        @JvmField val singleton29 = RxLambdaAdapter(29)

        /** Completable source that fetches and activates remote config; subscribe ignores kind. */
        @JvmField val prefetchAction = singleton

        /** Matches a view that currently shows an error text; used to scroll forms to the first error. */
        @JvmField val viewMatcher: Predicate<View> = Predicate { view -> ViewErrorUtils.hasErrorText(view) }

        /**
         * Error fallback of the complaint submission: kind 24 has no apply branch, so a constraint
         * violation while storing the submitted complaint completes and any other error is passed on.
         */
        @JvmField val SUBMIT_FUNCTION = Function<Throwable, io.reactivex.Completable> {
            // The cast holds because the fallback branch returns a Completable on both paths.
            singleton24.apply(it) as io.reactivex.Completable
        }

        /** Takes the Garda out of a booking response (kind 18). */
        @JvmField val responseMapper = singleton18

        /** Replaces an error by a new one that carries only its message (kind 19). */
        @Suppress("UNCHECKED_CAST")
        @JvmField val errorResumeFunction = Function<Throwable, Single<Any>> {
            // The new Throwable keeps only the message, so the original type, cause and stack
            // trace are dropped, and a null message stays null.
            singleton19.apply(it) as Single<Any>
        }

        /** Turns any error into false (kind 4). */
        @JvmField val errorReturnFunction = Function<Throwable, Any> {
            // The error is never inspected, so every failure becomes false.
            singleton4.apply(it)
        }
    }

    /**
     * The three flags are ORed with short-circuiting, so (false, true, x) returns true without
     * casting x, while (false, false, false) returns false.
     */
    override fun apply(hasExcursionBookings: Any, hasAccommodation: Any, hasAccommodationBookings: Any): Any =
        hasExcursionBookings as Boolean || hasAccommodation as Boolean || hasAccommodationBookings as Boolean

    /**
     * Kinds 2, 8, 9, 11, 12, 13 and 15 return an empty list, kinds 4, 16 and 20 return false, kind
     * 22 returns an empty Optional and kind 25 returns a new BoardingPassResponse; none of these
     * read the input, and kinds without a branch treat it as a Throwable.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            2 -> listOf<Any>()
            4 -> false
            // Yields the field's current text as a String.
            5 -> {
                val event = t as TextViewTextChangeEvent
                event.text.toString()
            }
            8 -> listOf<Any>()
            9 -> listOf<Any>()
            // Only the review part of the settings is kept, wrapped in ReviewSettings.
            10 -> {
                val settings = t as Settings
                ReviewSettings(settings.review)
            }
            11 -> listOf<Any>()
            12 -> listOf<Any>()
            13 -> listOf<Any>()
            15 -> listOf<Any>()
            16 -> false
            // True when the Garda has at least one booking.
            17 -> {
                val garda = t as Garda
                garda.bookings.isNotEmpty()
            }
            18 -> {
                val bookingResponse = t as BookingResponse
                // A response without garda fails here, as Rx fails a mapper that returns null.
                bookingResponse.garda!!
            }
            19 -> {
                val e = t as Throwable
                Single.error<Any>(Throwable(e.message))
            }
            20 -> false
            21 -> {
                val settings = t as Settings
                Optional(settings)
            }
            22 -> Optional<Settings>(null)
            // A booking with null ancillary yields an empty list, so downstream code never sees
            // null.
            23 -> {
                val it = t as BookingEntity
                it.ancillary ?: emptyList<Ancillary>()
            }
            25 -> BoardingPassResponse()
            // Falls back to an empty string when the summaries list is null or empty, or when the
            // first summary has no bookingType.
            26 -> {
                val response = t as BookingSummariesResponse
                response.bookingSummaries?.firstOrNull()?.bookingType ?: ""
            }
            // Rows are grouped by reservation code in order of first appearance; each group takes
            // reference and start date from its first row and counts rows not completed. Example:
            // code A with three rows, one completed, gives count 2, placeholders ["2"] and
            // shouldDisplayNotification true, while a group with every row completed gives 0 and
            // false. An empty input gives an empty list.
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as List<JoinChecklistItemBookingReservationCode>
                list
                    .groupBy { it.bookingReservationCode }
                    .mapValues { (_, listOfItems) ->
                        Triple(
                            listOfItems.firstOrNull()?.bookingReference.orEmpty(),
                            listOfItems.firstOrNull()?.bookingStartDate.orEmpty(),
                            listOfItems.filter { !it.completed }.size,
                        )
                    }
                    .map { (reservationCode, subject) ->
                        ChecklistNotificationDataModel(
                            bookingReservationCode = reservationCode,
                            bookingReference = subject.first,
                            startDate = subject.second,
                            shouldDisplayNotification = subject.third > 0,
                            placeholders = listOf("${subject.third}"),
                        )
                    }
            }
            else -> {
                // A constraint violation is mapped to CompletableEmpty.INSTANCE, while every other throwable goes to
                // io.reactivex.Completable.n.
                val throwable = t as Throwable
                // Swallowing only the constraint violation lets the chain complete when the row
                // already exists.
                if (throwable is SQLiteConstraintException) {
                    CompletableEmpty.INSTANCE
                } else {
                    io.reactivex.Completable.error(throwable)
                }
            }
        }
    }

    /**
     * Completes on any successful fetch, whether or not new values were activated, and passes the
     * task's failure to the emitter.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        RemoteConfigRepository.remoteConfig.fetchAndActivate()
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { error -> emitter.onError(error) }
    }

    /**
     * Performs the same check as viewMatcher, so either form can be used as a filter.
     */
    override fun test(t: Any): Boolean {
        val view = t as View
        return ViewErrorUtils.hasErrorText(view)
    }

    /**
     * Kinds 3 and 14 pair two Booleans; every other kind casts the first argument to a Pair and
     * leaves the second unchecked, so ((a, b), c) becomes a pair whose first element is itself a
     * pair.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            3 -> Pair(t1 as Boolean, t2 as Boolean)
            14 -> {
                val pair = t1 as Boolean
                val pair2 = t2 as Boolean
                Pair(pair, pair2)
            }
            else -> {
                val contactUs = t1 as Pair<*, *>
                val serviceLevel = t2
                Pair(contactUs, serviceLevel)
            }
        }
    }

    /**
     * Nothing is emitted here; the emitter is handed on wrapped in the two callbacks given to
     * fetchToken.
     */
    override fun subscribe(e: SingleEmitter<Any>) {
        NotificationTokenManager.fetchToken(
            OnSuccessReference(e),
            EmptyStringSuccess(e),
        )
    }
}
