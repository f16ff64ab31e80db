package com.valraren.tda

import android.util.Log
import com.valraren.tda.components.flight.fragments.FlightViewModel
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.utils.LoggerProvider
import functions.ActionConsumer
import idling.EspressoIdlingResource
import java.util.Objects

/**
 * One class serves many callbacks: index picks the branch, and the companion keeps one instance
 * per index. Most branches ignore o.
 */
class TdaConsumers(
    val index: Int,
) : ActionConsumer<Any> {

    override fun accept(o: Any) {
        when (index) {
            0 -> {}

            1 -> {
                // Indices 1, 2 and 15 cast o to Throwable and throw ClassCastException if any
                // other type arrives.
                Log.e("TdaApplication", "Unable to initialize app correctly", o as Throwable)
            }

            2 -> {
                Log.e("TdaApplication", "Unable to update shortcuts", o as Throwable)
            }

            3 -> {}

            4 -> {
                // Throws NullPointerException when no idling resource is set; o itself is ignored.
                // Indices 24 and 26 do the same.
                Objects.requireNonNull(EspressoIdlingResource.idlingResource)
            }

            5 -> {}
            6 -> {}
            7 -> {}
            8 -> {}
            9 -> {}
            10 -> {}
            11 -> {}
            // o is only put into a string, so any type is accepted here.
            12 -> LoggerProvider.getLogger().logInfo(FlightViewModel::class.java.simpleName, "Error fetching Braze cards: $o")
            13 -> {}
            14 -> {}
            15 -> {
                LoggerProvider.getLogger().logError(
                    "BraneRixSummaryVM",
                    o as Throwable,
                )
            }

            16 -> {}
            17 -> {}
            18 -> {}
            19 -> {}
            20 -> {}
            21 -> {}
            22 -> {}
            23 -> {}
            24 -> {
                Objects.requireNonNull(EspressoIdlingResource.idlingResource)
            }

            25 -> {}
            26 -> {
                Objects.requireNonNull(EspressoIdlingResource.idlingResource)
            }

            27 -> {}
            28 -> {}
            else -> booleanToLoadingState(true)
        }
    }

    /**
     * Instances 0 to 28 match the branches above, and 29 falls through to else. Go by the branch,
     * not the name: 14, 18 and 19 do nothing with o.
     */
    companion object {
        val ignoredBoolean = TdaConsumers(0)
        val initFailureLogger = TdaConsumers(1)
        val shortcutsFailureLogger = TdaConsumers(2)
        val ignoredError3 = TdaConsumers(3)
        /** Drops the error; shares the empty branch of index 3. */
        val ignoredError = ignoredError3
        val unitResultHandler = TdaConsumers(4)
        val ignoredError5 = TdaConsumers(5)
        val ignoredError6 = TdaConsumers(6)
        val ignoredError7 = TdaConsumers(7)
        val ignoredError8 = TdaConsumers(8)
        val ignoredError9 = TdaConsumers(9)
        val ignoredError10 = TdaConsumers(10)
        val ignoredError11 = TdaConsumers(11)
        val draveLinErrorLogger = TdaConsumers(12)
        val ignoredError13 = TdaConsumers(13)
        val highlightsStateHandler = TdaConsumers(14)
        val braneRixErrorLogger = TdaConsumers(15)
        val ignoredError16 = TdaConsumers(16)
        val ignoredError17 = TdaConsumers(17)
        val onboardingPickerHandler = TdaConsumers(18)
        val preferencesErrorHandler = TdaConsumers(19)
        val ignoredError20 = TdaConsumers(20)
        val ignoredError21 = TdaConsumers(21)
        val ignoredError22 = TdaConsumers(22)
        val ignoredError23 = TdaConsumers(23)
        val listResultHandler = TdaConsumers(24)
        val ignoredError25 = TdaConsumers(25)
        val stringResultHandler = TdaConsumers(26)
        val ignoredError27 = TdaConsumers(27)
        val ignoredError28 = TdaConsumers(28)
        val disposableHandler = TdaConsumers(29)
    }
}
