package app.languagepicker.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.valraren.tda.R
import com.valraren.tda.components.languagepicker.viewmodels.LanguagePickerUiModel
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

/**
 * One radio button per supported language, placed in the holder's vertical layout. Only one can
 * be checked; a tap stores the index on the model and reports it to the listener.
 */
class LanguagePickerViewHolder(view: View) : BaseViewHolder<LanguagePickerUiModel>(view) {

    /**
     * Listener of the picker screen. The confirm button of the list is a primary button row, so
     * its click is handed on to onButtonClick.
     */
    abstract class Listener : BaseViewHolder.Listener() {
        abstract fun onRadioChanged(index: Int)
        abstract fun onButtonClick(uiModel: PrimaryButtonUiModel)

        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            onButtonClick(model)
        }
    }

    private val container: ViewGroup = view as ViewGroup

    override fun bind(model: LanguagePickerUiModel, listener: BaseViewHolder.Listener) {
        container.removeAllViews()
        val radioButtons = model.languages.mapIndexed { index, language ->
            (container.inflateWithContext(R.layout.languagepicker_content_radio_button) as RadioButton).apply {
                // The description, when there is one for this index, is read after the language
                // name by accessibility services.
                text = language
                contentDescription = listOfNotNull(language, model.descriptions.getOrNull(index))
                    .joinToString(" ")
                isChecked = index == model.checkedIndex
                container.addView(this)
            }
        }
        radioButtons.forEachIndexed { index, radioButton ->
            radioButton.setOnClickListener {
                model.checkedIndex = index
                radioButtons.forEachIndexed { otherIndex, other -> other.isChecked = otherIndex == index }
                (listener as? Listener)?.onRadioChanged(index)
            }
        }
    }
}
