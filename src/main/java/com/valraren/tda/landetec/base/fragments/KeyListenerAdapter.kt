/*
 * Handles the back key for one of three targets chosen by an integer. With 0 or 1 it hides the
 * keyboard of a BaseComposeFragment or a BaseFragment; any other value hides a carousel's chrome.
 */
package com.valraren.tda.landetec.base.fragments

import android.view.KeyEvent
import android.view.View
import com.valraren.tda.landetec.ui.carousel.behaviors.CarouselChromeBehavior

/**
 * Back-key listener; [kind] selects which kind of [target] handles the key press.
 */
class KeyListenerAdapter(
    private val target: Any,
    private val kind: Int,
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                // This cast throws ClassCastException if target does not match kind.
                val fragment = target as BaseComposeFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.hideKeyboard()
                }
                // Returns true only for back, so other keys go on to other handlers.
                keyCode == KeyEvent.KEYCODE_BACK
            }
            1 -> {
                val fragment = target as BaseFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.hideKeyboard()
                }
                keyCode == KeyEvent.KEYCODE_BACK
            }
            else -> {
                // Every kind other than 0 or 1, negatives included, lands here. Back hides the
                // chrome and is consumed; other keys return false.
                val behavior = target as CarouselChromeBehavior
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    behavior.hideChrome()
                    true
                } else {
                    false
                }
            }
        }
    }
}
