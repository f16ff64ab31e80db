/*
 * Binds a separator row and, for a SeparatorViewModel, may replace its image and its top and
 * bottom margins.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import app.viewbinding.ImageItemBinding

class SeparatorViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    val binding = ImageItemBinding(
        view,
        view.findViewById(R.id.image_resource)
    )

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel = model

        refreshPosition()
        // Models of any other type are accepted and get only the position refresh.
        if (viewModel is SeparatorViewModel) {
            // An iconResource of -1 leaves the current image in place.
            viewModel.iconResource.takeIf { it != -1 }?.let {
                binding.iconView?.setImageResource(it)
            }
            viewModel.margins?.let { margins ->
                binding.rootView?.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // Only the top and bottom margins come from the model, and they are used as
                    // pixel values. Start and end are kept from the current params, and
                    // reassigning layoutParams makes the row lay out again.
                    params.setMargins(
                        params.marginStart,
                        margins.top,
                        params.marginEnd,
                        margins.bottom
                    )
                    layoutParams = params
                }
            }
        }
    }
}
