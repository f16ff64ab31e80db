/*
 * Shows the time left until a target date as digit wheels for days (up to three digits), hours,
 * minutes and seconds, and calls the finish listener when no time is left. startCountdown reads
 * the clock, splits the seconds left into per-digit values with consumeUnit, places every wheel,
 * then posts the view itself as a Runnable. Each run ticks the wheels whose digit changes at that
 * second and posts itself again one second later. removeCallbacks and the paused flag keep at most
 * one tick live, and stopCountdown clears both. Attaching starts the countdown and registers with
 * ViewLifecycleObserver, whose confirm and cancel calls start and stop it; detaching undoes both.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.views.CountdownViewBinding
import java.util.Date

/**
 * A custom view that display a countdown.
 */
@StabilityInferred(parameters = 0)
class CountdownView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    Runnable, ViewActionCallback {

    private var binding: CountdownViewBinding

    private val stringProvider: StringProvider by lazy { ResourceBundleProvider() as StringProvider }
    /**
     * Set by setTarget; while it is null, startCountdown returns without posting anything.
     */
    private var targetDate: Date? = null
    /**
     * Whole seconds left. It is recomputed from the clock only in startCountdown and then lowered
     * by one on each run, so the wheel positions and this count must stay in step.
     */
    private var remainingSeconds = 0L
    /**
     * Starts true so that a posted run does nothing until startCountdown clears it; stopCountdown
     * sets it back.
     */
    private var paused = true
    private var finishListener: OnFinishListener? = null

    interface OnFinishListener {
        fun onFinish()
    }

    init {
        // The first attribute of the CountdownView styleable can name another layout to inflate;
        // without it the default countdown layout is used.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownView, 0, 0)
        val inflatedLayoutResId =
            typedArray.getResourceId(0, R.layout.layout_countdown_view)
        typedArray.recycle()

        val rootView = View.inflate(context, inflatedLayoutResId, this)
        binding = CountdownViewBinding.bind(rootView)

        // Only the days group uses its hundreds wheel; hours, minutes and seconds show two digits.
        binding.countdownHoursWrapper.charHundreds.hide()
        binding.countdownMinutesWrapper.charHundreds.hide()
        binding.countdownSecondsWrapper.charHundreds.hide()
        // Each wheel holds its digits from high to low, sized to the range of its place. The
        // charOnes wheels carry the tens places, as startCountdown feeds them, so tens of hours
        // run 0 to 2 and tens of minutes and seconds run 0 to 5.
        binding.countdownDaysWrapper.charHundreds.setChars(DIGITS_9_TO_0)
        binding.countdownDaysWrapper.charOnes.setChars(DIGITS_9_TO_0)
        binding.countdownDaysWrapper.charTens.setChars(DIGITS_9_TO_0)
        binding.countdownHoursWrapper.charOnes.setChars(DIGITS_2_TO_0)
        binding.countdownHoursWrapper.charTens.setChars(DIGITS_9_TO_0)
        binding.countdownMinutesWrapper.charOnes.setChars(DIGITS_5_TO_0)
        binding.countdownMinutesWrapper.charTens.setChars(DIGITS_9_TO_0)
        binding.countdownSecondsWrapper.charOnes.setChars(DIGITS_5_TO_0)
        binding.countdownSecondsWrapper.charTens.setChars(DIGITS_9_TO_0)

        Sydalio.setText(
            binding.countdownDaysWrapper.label,
            stringProvider.getString(R.string.core_common_days_label)
        )
        Sydalio.setText(
            binding.countdownHoursWrapper.label,
            stringProvider.getString(R.string.core_common_hours_label)
        )
        Sydalio.setText(
            binding.countdownMinutesWrapper.label,
            stringProvider.getString(R.string.core_common_minutes_label)
        )
        Sydalio.setText(
            binding.countdownSecondsWrapper.label,
            stringProvider.getString(R.string.core_common_seconds_label)
        )
    }

    /**
     * Acts only while attached, so a call that reaches a view no longer on screen cannot post
     * ticks.
     */
    override fun onConfirm() {
        if (isAttachedToWindow) {
            startCountdown()
        }
    }

    override fun onCancel() {
        if (isAttachedToWindow) {
            stopCountdown()
        }
    }

    /**
     * Stores the target without restarting; the new date takes effect on the next startCountdown.
     * A null listener clears the previous one.
     */
    fun setTarget(date: Date, onFinishListener: OnFinishListener?) {
        if (date != targetDate) {
            targetDate = date
        }
        finishListener = onFinishListener
    }

    /**
     * Shows zero and notifies only when no time is left. onFinish fires on each such call, so
     * starting again after the target has passed notifies again.
     */
    fun finishIfElapsed(): Boolean {
        return if (remainingSeconds <= 0) {
            stopCountdown()
            // Each index is the last one of that wheel's descending array, which holds '0'; 2 and
            // 5 match the three- and six-digit wheels.
            binding.countdownDaysWrapper.charHundreds.setChar(9)
            binding.countdownDaysWrapper.charOnes.setChar(9)
            binding.countdownDaysWrapper.charTens.setChar(9)
            binding.countdownHoursWrapper.charOnes.setChar(2)
            binding.countdownHoursWrapper.charTens.setChar(9)
            binding.countdownMinutesWrapper.charOnes.setChar(5)
            binding.countdownMinutesWrapper.charTens.setChar(9)
            binding.countdownSecondsWrapper.charOnes.setChar(5)
            binding.countdownSecondsWrapper.charTens.setChar(9)
            finishListener?.onFinish()
            true
        } else {
            false
        }
    }

    /**
     * Sets paused so a run that still arrives returns at once, cancels the pending run, then stops
     * each wheel.
     */
    fun stopCountdown() {
        paused = true
        removeCallbacks(this)
        binding.countdownDaysWrapper.charHundreds.stop()
        binding.countdownDaysWrapper.charOnes.stop()
        binding.countdownDaysWrapper.charTens.stop()
        binding.countdownHoursWrapper.charOnes.stop()
        binding.countdownHoursWrapper.charTens.stop()
        binding.countdownMinutesWrapper.charOnes.stop()
        binding.countdownMinutesWrapper.charTens.stop()
        binding.countdownSecondsWrapper.charOnes.stop()
        binding.countdownSecondsWrapper.charTens.stop()
    }

    @Suppress("MagicNumber")
    fun startCountdown() {
        val target = targetDate ?: return
        val distMillis = target.time - Date().time
        // Integer division drops the fraction: 1999 ms left gives 1 second, while under 1000 ms,
        // or a past target, gives 0 or less and finishes at once.
        remainingSeconds = distMillis / 1000
        // Cleared before the check, so when time is up it is finishIfElapsed's stopCountdown that
        // leaves the view paused.
        paused = false
        if (finishIfElapsed()) return

        // Example: 90061 seconds gives 0 hundreds and 0 tens of days, 1 day and 3661 left; then 0
        // tens of hours, 1 hour and 61 left; then 0 tens of minutes, 1 minute and 1 left; then 0
        // tens of seconds and 1 second, shown as 001 days 01:01:01.
        var remainder = remainingSeconds

        remainder = consumeUnit(
            remainder,
            @Suppress("MagicNumber")
            60 * 60 * 24 * 100
        ) { hundredsOfDays ->
            binding.countdownDaysWrapper.charHundreds.run {
                // The digit arrays run high to low, so value n sits at lastIndex minus n: on a
                // nine-to-zero wheel, 3 is index 6.
                setChar(charsLastIndex - hundredsOfDays)
                // The hundreds-of-days wheel is switched visible only for 100 days or more.
                setErrorVisibility(hundredsOfDays != 0)
            }
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 60 * 60 * 24 * 10) { tensOfDays ->
            binding.countdownDaysWrapper.charOnes.setChar(
                binding.countdownDaysWrapper.charOnes.charsLastIndex - tensOfDays
            )
        }

        remainder = consumeUnit(
            remainder,
            @Suppress("MagicNumber")
            60 * 60 * 24
        ) { days ->
            binding.countdownDaysWrapper.charTens.setChar(binding.countdownDaysWrapper.charTens.charsLastIndex - days)
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 60 * 60 * 10) { tensOfHours ->
            binding.countdownHoursWrapper.charOnes.setChar(
                binding.countdownHoursWrapper.charOnes.charsLastIndex - tensOfHours
            )
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 60 * 60) { hours ->
            binding.countdownHoursWrapper.charTens.setChar(binding.countdownHoursWrapper.charTens.charsLastIndex - hours)
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 60 * 10) { tensOfMinutes ->
            binding.countdownMinutesWrapper.charOnes.setChar(
                binding.countdownMinutesWrapper.charOnes.charsLastIndex - tensOfMinutes
            )
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 60) { minutes ->
            binding.countdownMinutesWrapper.charTens.setChar(
                binding.countdownMinutesWrapper.charTens.charsLastIndex - minutes
            )
        }

        remainder = consumeUnit(remainder, @Suppress("MagicNumber") 10) { tensOfSeconds ->
            binding.countdownSecondsWrapper.charOnes.setChar(
                binding.countdownSecondsWrapper.charOnes.charsLastIndex - tensOfSeconds
            )
        }

        val onesOfSeconds = remainder.toInt()
        binding.countdownSecondsWrapper.charTens.setChar(
            binding.countdownSecondsWrapper.charTens.charsLastIndex - onesOfSeconds
        )
        // Dropping any pending run first stops a second start, such as attach followed by
        // onConfirm, from leaving two ticks per second.
        removeCallbacks(this)
        ViewCompat.postOnAnimationDelayed(this, this, 1000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onConfirm and onCancel reach this view through ViewLifecycleObserver while it is
        // attached; a view drawn off-screen, as for a shared image, never takes them over.
        ViewLifecycleObserver.listener = this
        // Starting on attach reads the clock again, so time spent detached is accounted for.
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Let go on detach so the shared observer does not keep a view of a destroyed screen.
        if (ViewLifecycleObserver.listener === this) ViewLifecycleObserver.listener = null
        stopCountdown()
    }

    override fun run() {
        @Suppress("MagicNumber")
        if (paused) return
        if (finishIfElapsed()) return
        // The ones-of-seconds wheel moves every second. Higher wheels move only when the seconds
        // being left are an exact multiple of their place value, which is when their digit
        // changes.
        binding.countdownSecondsWrapper.charTens.tick()
        // Example: at 60 the ones and tens of seconds and the ones of minutes move, turning 01:00
        // into 00:59; at 600 the tens of minutes move as well.
        arrayOf(
            10 to binding.countdownSecondsWrapper.charOnes,
            60 to binding.countdownMinutesWrapper.charTens,
            600 to binding.countdownMinutesWrapper.charOnes,
            3600 to binding.countdownHoursWrapper.charTens,
            36000 to binding.countdownHoursWrapper.charOnes,
            86400 to binding.countdownDaysWrapper.charTens,
            864000 to binding.countdownDaysWrapper.charOnes,
            8640000 to binding.countdownDaysWrapper.charHundreds
        ).forEach { (divisor, charView) ->
            // The tens-of-hours wheel counts within a day, so it is tested against the seconds
            // left in the current day.
            val dividend = if (divisor == 36000) remainingSeconds % 86400 else remainingSeconds
            // Example: 122400 seconds is 1 day 10:00:00; its day remainder 36000 moves the
            // tens-of-hours wheel, whereas 122400 % 36000 = 14400 would not. At whole days, such
            // as 86400, this branch sets index 6, '3', instead of ticking.
            if (divisor == 3600 && remainingSeconds % 86400 == 0L) {
                // Crossing a day boundary, the ones-of-hours wheel goes from 0 to 3 for 23 hours.
                charView.setChar(charView.charsLastIndex - 3)
            } else if (dividend % divisor == 0L) {
                charView.tick()
            }
        }
        // Decremented after the checks, so they test the value being left, not the one about to
        // show.
        remainingSeconds--
        ViewCompat.postOnAnimationDelayed(this, this, 1000L)
    }

    @Suppress("MagicNumber")
    companion object {
        /**
         * High to low, the order a falling digit passes through.
         */
        private val DIGITS_9_TO_0 = charArrayOf('9', '8', '7', '6', '5', '4', '3', '2', '1', '0')
        private val DIGITS_5_TO_0 = charArrayOf('5', '4', '3', '2', '1', '0')
        private val DIGITS_2_TO_0 = charArrayOf('2', '1', '0')
    }

    private fun consumeUnit(
        remainder: Long,
        worth: Int,
        consumer: (Int) -> Unit
    ): Long {
        // Example: remainder 3661 and worth 3600 give units 1, and 61 is returned, which for
        // non-negative input equals remainder % worth.
        val units = (remainder / worth).toInt()
        consumer(units)
        return remainder - worth * units
    }
}
