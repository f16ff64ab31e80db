/*
 * Supplies the options list to OptionViewHolder rows and gives each row the click callback the
 * adapter was built with.
 */
package com.valraren.tda.landetec.ui.bottomsheetoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

/**
 * Adapter for options in bottom sheet options fragment.
 * */
class OptionsAdapter(private val onOptionChosen: (BottomSheetOption) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list notifies no observers, so the caller must call notifyDataSetChanged.
     */
    var options = listOf<BottomSheetOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(parent.inflateWithContext(R.layout.bottom_sheet_option), onOptionChosen)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder.
        val binding = holder as OptionViewHolder
        binding.bind(options[position])
    }
}
