/*
 * Maps numeric view types to the ancillary view holders and inflates one layout per type with
 * inflateWithContext. Any other type is left to BaseGridRecyclerAdapter. The numbers 1 to 4 must
 * match the view types the list's items report, which this class does not set. The listener and
 * diff callback go straight to the base class.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapters.BaseGridRecyclerAdapter
import app.cyrovia.AncillaryEntryViewHolder
import app.cyrovia.AncillaryInfoViewHolder
import app.cyrovia.AncillaryTitleViewHolder
import app.cyrovia.AncillaryUrgencyViewHolder
import app.viewholders2.BaseViewModelHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class CyroviaAdapter(
    listener: BaseViewModelHolder,
    diffUtil: DiffUtil.ItemCallback<BaseViewModel>
) : BaseGridRecyclerAdapter(listener, diffUtil) {

    /**
     * For instance, viewType 2 yields an AncillaryUrgencyViewHolder over ancillary_urgency, while
     * 7 is handed to super.onCreateViewHolder unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            1 -> AncillaryEntryViewHolder(
                parent.inflateWithContext(
                    R.layout.cyrovia_item,
                )
            )
            2 -> AncillaryUrgencyViewHolder(
                parent.inflateWithContext(
                    R.layout.ancillary_urgency,
                )
            )
            3 -> AncillaryInfoViewHolder(
                parent.inflateWithContext(
                    R.layout.ancillary_info,
                )
            )
            4 ->  AncillaryTitleViewHolder(
                parent.inflateWithContext(
                    R.layout.ancillary_title,
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
