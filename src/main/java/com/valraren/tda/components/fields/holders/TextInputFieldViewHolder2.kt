/*
 * Shows one editable text field of a form and keeps its model in sync with it. onBindPosition
 * stores the TextInputFieldUIModel and applies it to the layout and input; the attach listener
 * then wires the text watcher, focus listener and debounced updates, and the detach listener
 * removes them. Each keystroke goes through the watcher into inputModel.value, and may be reverted
 * if the model's TextLengthValidator rejects it. A model must be bound before the view attaches,
 * because both the watcher and the attach callback read the lateinit inputModel.
 */
package com.valraren.tda.components.fields.holders

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.sydalio.android.Sydalio
import com.jakewharton.rxbinding3.widget.textChanges
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.updateInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.FocusChangeDispatcher
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel.InputType.INTEGER
import com.valraren.tda.components.fields.models.TextInputFieldUIModel.InputType.NUMBER
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import com.valraren.core.validation.TextLengthValidator
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import app.ui.binding3.InputBinding

/**
 * [TextInputFieldViewHolder2] extends [BaseViewHolder], handles UI interactions,
 * binds view and update the state with the component and TextWatcher to view and text input.
 * inputModel Reference data for the binding the view,also holds the state/data of the component.
 */

class TextInputFieldViewHolder2(v: View) : BaseViewHolder<Any>(v) {

    /**
     * Set on each bind; the debounced subscription reads it when an event fires, so it always uses
     * the latest listener.
     */
    private var listener: BaseViewHolder.Listener? = null
    internal val binding = InputBinding.bind(v)
    /**
     * Holds the debounced text subscription; it is cleared on detach and refilled on the next
     * attach.
     */
    private val disposables = CompositeDisposable()
    internal lateinit var inputModel: TextInputFieldUIModel

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // left blank
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // left blank
        }

        override fun afterTextChanged(s: Editable?) {
            var text = s.toString()
            // Only a TextLengthValidator is checked here; any other validator type, or none, lets
            // every edit through.
            val pattern = inputModel.validationModel.validator as? TextLengthValidator
            // Input not matching the pattern is reverted to the last accepted value
            if (text.length > 0 &&
                pattern != null &&
                !pattern.validate(text)
            ) {
                // The whole text is replaced with the last accepted model value, or emptied if
                // there is none. For example, typing a character that makes the text fail leaves
                // the previous value in the field.
                text = text.replaceRange(0, text.length, inputModel.value ?: "")
                Sydalio.setText2(binding.input, text)
            }
            inputModel.value = text
            // A blank value leaves isInputValid and the shown error unchanged; only non-blank text
            // clears the error state.
            if (!inputModel.value.isNullOrBlank()) {
                inputModel.isInputValid = true
                binding.layout.updateInputError(inputModel)
            }
        }
    }

    private val focusListener = FocusChangeDispatcher(this, 4)

    /**
     * Registers the text watcher, the e-mail focus listener and the debounced
     * text change updates while the view is attached, and releases them on detach.
     */
    init {
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.input.apply {
                    addTextChangedListener(textWatcher)

                    // Only EMAIL fields get the focus listener, and detach always resets it to
                    // null.
                    if (inputModel.inputType == TextInputFieldUIModel.InputType.EMAIL) {
                        onFocusChangeListener = focusListener
                    }
                    if (inputModel.shouldNotifyTextChanged) {
                        // skipInitialValue drops the current text that textChanges emits on
                        // subscribe, so only real edits reach the listener after the debounce
                        // delay.
                        this.textChanges().skipInitialValue()
                            .debounce(resources.getInteger(R.integer.long_debounce).toLong(), TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                listener?.run {
                                    // The adapter position is reported with the text, which is
                                    // read when the debounced event fires.
                                    onContactAction(adapterPosition, text.toString())
                                }
                            }, Functions.ON_ERROR_MISSING).also(disposables::add)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.input.apply {
                    onFocusChangeListener = null
                    removeTextChangedListener(textWatcher)
                    // clear disposes the subscriptions but keeps the container usable, so a later
                    // attach can add new ones.
                    disposables.clear()
                }
            }
        })
    }

    override fun onBindPosition(item: Any, listener: BaseViewHolder.Listener?, position: Int) {
        val data = item as TextInputFieldUIModel
        refreshPosition()
        // Assigned before the layout and input are touched, because the watcher reads this model
        // when setText2 changes the text.
        inputModel = data
        this.listener = listener
        binding.layout.apply {
            hint = data.title
            placeholderText = inputModel.placeHolderText
            applyValidationModel(inputModel.validationModel)
            updateInputError(inputModel)
        }
        binding.input.apply {
            // Skips the write when the text already matches, which keeps the user's cursor and
            // avoids a needless watcher pass.
            if (text.toString() != inputModel.value) {
                Sydalio.setText2(this, inputModel.value)
            }
            // Both ends are clamped into the value's length. For example, a saved selection of (5,
            // 8) on the value "abc" becomes (3, 3). A null value gives no upper bound.
            val start = inputModel.cursorSelection.first.coerceIn(0, inputModel.value?.length)
            val end = inputModel.cursorSelection.second.coerceIn(0, inputModel.value?.length)
            setSelection(start, end)

            // The last field shows Done on the keyboard and every other field shows Next.
            imeOptions = if (inputModel.isLastInputField) {
                EditorInfo.IME_ACTION_DONE
            } else {
                EditorInfo.IME_ACTION_NEXT
            }

            inputType = when (inputModel.inputType) {
                NUMBER, INTEGER -> {
                    InputType.TYPE_CLASS_NUMBER
                }
                else -> InputType.TYPE_CLASS_TEXT
            }
            inputType = if (data.inputType == NUMBER || data.inputType == INTEGER)
                InputType.TYPE_CLASS_NUMBER
            else
                InputType.TYPE_CLASS_TEXT
        }

    }

    override fun bindPosition(position: Int) {
        // Gives each row an accessibility description that includes its position.
        binding.input.setContentDescriptionIndexed(R.string.text_input_field, position)
    }

}
