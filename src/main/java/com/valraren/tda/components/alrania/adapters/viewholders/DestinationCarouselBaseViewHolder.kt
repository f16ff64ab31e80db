/*
 * Common base for carousel item holders, so DestinationCarouselAdapter can bind any of them
 * through one DestinationCarouselItemUiModel type.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel

abstract class DestinationCarouselBaseViewHolder(
    itemView: View
) : BaseViewHolder<DestinationCarouselItemUiModel>(itemView)
