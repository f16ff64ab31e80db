package com.valraren.tda.landetec.extensions

import android.os.SystemClock

/**
 * Uptime of the last click that onDebounceClick let through; shared by every caller, so one tap
 * cannot trigger two debounced actions.
 */
private var lastDebouncedClickAt: Long? = null

/**
 * Runs [action] unless another debounced click ran less than [intervalMillis] ago; a burst of taps
 * runs it once, at the first tap.
 */
fun onDebounceClick(intervalMillis: Long = 1000L, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    val last = lastDebouncedClickAt
    if (last == null || now - last >= intervalMillis) {
        lastDebouncedClickAt = now
        action()
    }
}
