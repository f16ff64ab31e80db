package com.valraren.tda.components.fields.holders

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

/**
 * ViewHolder of the multiline text input field. The layout root is an empty vertical
 * LinearLayout; the edit text is created on first bind and reused afterwards.
 * Typed text is written back to the model's value.
 */
class TextInputFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val container = itemView as LinearLayout

    private var inputModel: TextInputFieldUIModel? = null

    private val input: EditText by lazy {
        EditText(itemView.context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.addTextChangedListener(textWatcher)
            container.addView(it, 0)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val model = inputModel ?: return
            model.value = s?.toString()
            // Non-blank text clears an error shown earlier.
            if (!model.value.isNullOrBlank() && !model.isInputValid) {
                model.isInputValid = true
                container.showInputError(model)
            }
        }
    }

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val data = item as TextInputFieldUIModel
        refreshPosition()
        // The model is set after the text, so restoring the text does not write it back.
        inputModel = null
        input.apply {
            hint = data.placeHolderText ?: data.title
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            maxLines = data.maxLines.coerceAtLeast(1)
            isEnabled = !data.isDisabled
            if (text.toString() != data.value.orEmpty()) {
                setText(data.value.orEmpty())
            }
        }
        inputModel = data
        container.showInputError(data)
    }
}
