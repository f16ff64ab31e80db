/*
 * Binds one auth text field model to a TextInputLayout: id, IME action, input type, end icon,
 * hint, length filter and error state. A full bind sets all of these. A payload bind refreshes
 * either the text and listeners or only the error, chosen by the first payload. Listener binding
 * detaches the old text watcher before writing model text into the field, so that write is not
 * reported back as a user edit. It then attaches a new watcher and focus listener that hold the
 * new model. Accessibility descriptions carry the index passed to bindPosition.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.components.auth.adapters.AuthEditTextUiModelChangePayload
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import viewbinding.TextInputBinding

/**
 * View holder for single text input.
 */

internal class AuthEditTextViewHolder(view: View) : AuthBaseViewHolder<AuthEditTextUiModel>(view) {

    companion object {
        /**
         * A maxLength of -1 means no limit. Any other value, zero included, installs a
         * LengthFilter with that length.
         */
        private const val UNSET_MAX_LENGTH = -1
    }

    val binding: TextInputBinding = TextInputBinding.bind(view)

    private var textWatcher: AuthEditTextTextWatcher? = null

    override fun onBind(model: AuthEditTextUiModel, listener: Listener) {
        with(binding) {
            refreshPosition()
            authenticationTextName.setId(model.id)
            authenticationTextName.imeOptions =
                if (model.isLastField) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            authenticationTextName.inputType = model.inputType
            when {
                model.isClearable -> applyEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                // The password toggle appears only when inputType is exactly TYPE_CLASS_TEXT or
                // TYPE_TEXT_VARIATION_PASSWORD. The clearable branch is checked first, so a
                // clearable password field shows the clear icon instead.
                model.inputType == ((InputType.TYPE_TEXT_VARIATION_PASSWORD) or (InputType.TYPE_CLASS_TEXT)) -> applyEndIconMode(
                    TextInputLayout.END_ICON_PASSWORD_TOGGLE
                )
                else -> applyEndIconMode(TextInputLayout.END_ICON_NONE)
            }
            bindInputListeners(model, listener)
            authenticationTextInputLayout.hint = model.label
            val maxLengthLimit = model.maxLength
            if (maxLengthLimit != UNSET_MAX_LENGTH) {
                authenticationTextName.filters = arrayOf(InputFilter.LengthFilter(maxLengthLimit))
            } else {
                // An empty array removes a filter left behind by a model bound earlier to this
                // reused holder.
                authenticationTextName.filters = emptyArray<InputFilter>()
            }
            updateErrorState(model)
        }
    }

    override fun onBindPayloads(
        model: AuthEditTextUiModel,
        listener: Listener?,
        payloads: List<Any>?
    ) {
        refreshPosition()
        // Only the first payload is read; a null, unknown or missing payload leaves everything but
        // the position untouched.
        when (payloads?.firstOrNull()) {
            // With a null listener nothing happens, so the field text is not updated either, since
            // that write lives inside bindInputListeners.
            AuthEditTextUiModelChangePayload.INPUT_VALUE -> listener?.let { bindInputListeners(model, it) }
            AuthEditTextUiModelChangePayload.INPUT_VALIDATION -> updateErrorState(model)
        }
    }

    override fun bindPosition(index: Int) {
        binding.authenticationTextName.setContentDescriptionIndexed(R.string.de_authentication_name_title, index)
        // The error description is the resource string followed by "_" and the index, so index 2
        // ends in "_2".
        binding.authenticationTextInputLayout.errorContentDescription =
            ResourceHolder.getStringProvider().getString(R.string.text_input_layout_error_description) + "_$index"
    }

    private fun updateErrorState(model: AuthEditTextUiModel) {
        //Make sure error is shown only if it is error
        val errorMessage = if (model.isInputValid) null else model.validationErrorMessage

        // The shake plays for any non-null message, including a blank one, while a blank message
        // still clears the error below.
        if (errorMessage != null) {
            binding.authenticationTextInputLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    itemView.context, R.anim.shake
                )
            )
        }
        if (errorMessage.isNullOrBlank()) {
            binding.authenticationTextInputLayout.error = null
            binding.authenticationTextInputLayout.isErrorEnabled = false
        } else {
            binding.authenticationTextInputLayout.error = errorMessage
        }
    }

    private fun bindInputListeners(model: AuthEditTextUiModel, listener: Listener) {
        with(binding) {
            // Removed first so that the setText2 call below does not reach the old watcher and get
            // reported as input.
            textWatcher?.let { authenticationTextName.removeTextChangedListener(it) }

            // The text is written only when it differs, which leaves the cursor alone while the
            // user's own typing already matches the model. After a write, the cursor moves to the
            // end.
            if (authenticationTextName.text.toString() != model.value) {
                Sydalio.setText2(authenticationTextName, model.value)

                if (!model.value.isNullOrBlank()) {
                    authenticationTextName.setSelection(model.value.length)
                }
            }

            AuthEditTextTextWatcher(
                viewHolder = this@AuthEditTextViewHolder,
                model = model,
                listener = listener
            ).apply {
                textWatcher = this
                binding.authenticationTextName.addTextChangedListener(this)
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles it after
            // the listener is told.
            binding.authenticationTextName.setOnTouchListener { _, motionEvent ->
                (listener as? AuthBaseViewHolderListener)?.onTouch(motionEvent)
                false
            }
            binding.authenticationTextName.onFocusChangeListener =
                AuthEditTextFocusListener(this@AuthEditTextViewHolder, listener, this, model)
        }
    }

    /**
     * Does nothing if the layout already has this mode. On a change, it sets the new end icon's
     * alpha to 127 on the Drawable 0–255 scale, about half opacity.
     */
    private fun applyEndIconMode(endIconMode: Int) = binding.run {
        if (authenticationTextInputLayout.endIconMode != endIconMode) {
            authenticationTextInputLayout.endIconMode = endIconMode

            val drawableOpacityPercentage = 127
            val endIcon: Drawable? = authenticationTextInputLayout.endIconDrawable
            endIcon?.alpha = drawableOpacityPercentage
        }
        Unit
    }
}
