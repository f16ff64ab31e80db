/*
 * Shows a form as a list of field rows, one holder type per field kind. ListAdapter diffs
 * submitted lists with FieldDiffCallback. getItemViewType returns each model's type, and
 * onCreateViewHolder turns that code into a layout and holder. onBindViewHolder then passes the
 * model, the optional listener and the position to the holder's onBindPosition.
 */
package fields.form

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.holders.CheckBoxFieldViewHolder
import com.valraren.tda.components.fields.holders.CheckboxGroupFieldViewHolder
import com.valraren.tda.components.fields.holders.DateFieldViewHolder
import com.valraren.tda.components.fields.holders.DropDownFieldViewHolder
import com.valraren.tda.components.fields.holders.IncrementalCounterFieldViewHolder
import com.valraren.tda.components.fields.holders.RadioButtonGroupFieldViewHolder
import com.valraren.tda.components.fields.holders.SeparatorFieldViewHolder
import com.valraren.tda.components.fields.holders.SubmitFieldViewHolder
import com.valraren.tda.components.fields.holders.TextInputFieldViewHolder
import com.valraren.tda.components.fields.holders.TextInputFieldViewHolder2
import com.valraren.tda.components.fields.holders.TitleFieldViewHolder
import com.valraren.tda.components.fields.holders.ToggleFieldViewHolder
import com.valraren.tda.components.fields.models.BaseFieldUIModel

/**
 * The listener may be null and is passed to every holder as it is.
 */
class FieldsAdapter(private val listener: BaseViewHolder.Listener? = null) :
    ListAdapter<BaseFieldUIModel, RecyclerView.ViewHolder>(FieldDiffCallback()) {

    /**
     * The cast requires every holder built in onCreateViewHolder to be a BaseViewHolder. Otherwise
     * binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiModel = getItem(position)
        (holder as BaseViewHolder<BaseFieldUIModel>)
            .onBindPosition(uiModel, listener, position)
    }

    /**
     * Any code without a branch, such as 13 or a negative value, throws IllegalArgumentException.
     * ObdeTraAdapter instead defers unknown codes to its superclass.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder =
        when (itemType) {
            // Codes 0 and 8 share the title layout and holder.
            0, 8 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_field_title)
                TitleFieldViewHolder(view)
            }

            1 -> {
                val view = parent.inflateWithContext(R.layout.viewholder_simple_separator_excursion)
                SeparatorFieldViewHolder(view)
            }

            // Codes 2 and 3 inflate the same text input layout but bind it through different
            // holders, TextInputFieldViewHolder2 and DateFieldViewHolder.
            2 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_text_input_field)
                TextInputFieldViewHolder2(view)
            }

            3 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_text_input_field)
                DateFieldViewHolder(view)
            }

            // Code 6 uses the multiline layout with TextInputFieldViewHolder, not
            // TextInputFieldViewHolder2.
            6 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_multiline_text_input_field)
                TextInputFieldViewHolder(view)
            }

            4 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_dropdown_input_field)
                DropDownFieldViewHolder(view)
            }

            5 -> {
                val view = parent.inflateWithContext(R.layout.view_holder_check_box_input_field)
                CheckBoxFieldViewHolder(view)
            }

            7 -> {
                val view = parent.inflateWithContext(R.layout.viewholder_primary_button)
                SubmitFieldViewHolder(view)
            }

            9 -> {
                val view =
                    parent.inflateWithContext(R.layout.view_holder_incremental_counter_field)
                IncrementalCounterFieldViewHolder(view)
            }

            10 -> {
                val view =
                    parent.inflateWithContext(R.layout.view_holder_checkbox_group_field)
                CheckboxGroupFieldViewHolder(view)
            }

            11 -> {
                val view =
                    parent.inflateWithContext(R.layout.view_holder_radio_group_field)
                RadioButtonGroupFieldViewHolder(view)
            }

            12 -> {
                val view =
                    parent.inflateWithContext(R.layout.view_holder_toggle_field)
                ToggleFieldViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unexpected field view holder type")
        }

    /**
     * Type also decides item identity in FieldDiffCallback, so a field whose type changes gets a
     * new holder.
     */
    override fun getItemViewType(position: Int) = getItem(position).type
}
