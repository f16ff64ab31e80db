/*
 * Handles touches on two views of the discount dialog, with i choosing the behaviour. On the code
 * field, lifting the finger while an error title is shown hides and empties both error texts. It
 * also restores the field's unselected background and dark text, erases the typed code and clears
 * the fragment's error. For any other i, the touch hides the keyboard and dismisses the dialog.
 */
package com.valraren.tda.components.discount

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.utils.hideKeyboard

// i == 0 handles touches on the code field, any other value dismisses the dialog
internal class TouchActionListener(
    private val action: DiscountDialogFragment,
    private val i: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (i) {
            0 -> {
                // Only the lift of the finger triggers the reset, so one tap clears the error once
                // rather than on every event of the gesture.
                if (event?.action == MotionEvent.ACTION_UP) {
                    // user touches the code field again, clear the shown error
                    if (action.errorTitleView().visibility == View.VISIBLE) {
                        action.errorTitleView().hide()
                        Sydalio.setText2(action.errorTitleView(), "")
                        action.errorDescriptionView().hide()
                        Sydalio.setText2(action.errorDescriptionView(), "")
                        // restore edittext view to initial state
                        action.discountCodeView().apply {
                            setBackgroundResource(R.drawable.bg_rounded_edit_text_unselected)
                            setTextColor(
                                ContextCompat
                                    .getColor(context, R.color.dark_font)
                            )
                        }
                        Sydalio.setText2(action.discountCodeView(), "")
                        action.setError(null)
                    }
                }
            }
            else -> {
                action.discountCodeView().hideKeyboard()
                (action.dialog as Dialog).dismiss()
            }
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling, such as focus and the cursor.
        return false
    }
}
