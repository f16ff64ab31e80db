/*
 * Custom view that pairs a title with an edit box and takes part in step validation. Construction
 * inflates the layout into itself, binds both children and installs a touch listener, while text
 * and focus listeners are added on attach and removed on detach. The box is valid when its text is
 * not blank. An error tints the title red, sets an error on it, swaps the box background to an
 * error drawable and shakes the box, and onValid reverses each of these.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat.getColor
import androidx.viewbinding.ViewBindings
import app.ui.binding3.EditTextBinding2
import app.validation.ValidationStep
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.getLayoutInflater

@StabilityInferred(parameters = 0)
class TitleWithMultiTextBoxView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet), ValidationStep {

    companion object {
        const val STABLE = 0
    }

    var onTextChanged: ((changedText: String) -> Unit)? = null

    private val binding: EditTextBinding2
    /**
     * The colors and the animation load lazily on the first error or valid call and are then
     * reused.
     */
    private val tuiRedColor by lazy { getColor(context, R.color.tui_red) }

    private val darkFontColor by lazy {
        getColor(
            context,
            R.color.grey_80
        )
    }

    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.shake)
    }

    init {
        // The layout is inflated straight into this view, so the lookups below search this view
        // and the binding root is this.
        context.getLayoutInflater().inflate(R.layout.title_with_multi_text_box, this)
        val editTextView: AppCompatEditText? =
            ViewBindings.findChildViewById(this, R.id.multi_text_box_value)
        val titleView: TextView? = ViewBindings.findChildViewById(this, R.id.title)
        if (editTextView == null || titleView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        if (editTextView == null) R.id.multi_text_box_value else R.id.title
                    )
                )
            )
        }
        binding = EditTextBinding2(
            this,
            editTextView,
            titleView
        )
        orientation = VERTICAL
        editTextView.setOnTouchListener(TouchInterceptListener())
    }

    /**
     * This private error path is shared by updateError and onInvalid, and onInvalid passes an
     * empty message.
     */
    private fun setError(errorMessage: String) {
        binding.textView.apply {
            setTextColor(tuiRedColor)
            setError(errorMessage, null)
        }
        binding.editText.apply {
            setBackgroundResource(R.drawable.bg_rectangular_with_round_corner_error)
            startAnimation(shakeAnimation)
        }
    }

    /**
     * Null, empty or whitespace-only messages count as valid, so "  " clears the error rather than
     * showing one.
     */
    fun updateError(errorMessage: String?) {
        if (errorMessage.isNullOrBlank()) {
            onValid()
        } else {
            setError(errorMessage)
        }
    }

    override fun onValid() {
        binding.editText.apply {
            error = null
            setBackgroundResource(R.drawable.selector_rectangular_with_round_corner)
        }

        binding.textView.apply {
            setTextColor(darkFontColor)
            error = null
        }
    }

    override fun onInvalid() {
        setError("")
    }

    /**
     * "  " is invalid and "a" is valid, while null text counts as invalid.
     */
    override fun isValid(): Boolean {
        return binding.editText.text.isNullOrBlank().not()
    }

    /**
     * This is declared after init, so it is set only once the init block has run, and it is first
     * used on attach.
     */
    private val textWatcher = TitleTextWatcher(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // It is paired with the removal in onDetachedFromWindow, so repeated attach cycles do not
        // stack watchers.
        binding.editText.addTextChangedListener(textWatcher)
        binding.editText.onFocusChangeListener = FocusChangeDispatcher(this, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.editText.removeTextChangedListener(textWatcher)
        binding.editText.onFocusChangeListener = null
    }
}

// The edit box and its title, in the order init passes them to EditTextBinding2.
private val EditTextBinding2.editText get() = inputEdit
private val EditTextBinding2.textView get() = inputError
