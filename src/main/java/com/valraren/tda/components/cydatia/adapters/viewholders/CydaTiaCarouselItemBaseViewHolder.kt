package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel

/**
 * The model type is CydaTiaWidgetCarouselItemUiModel, so the base class receives it without
 * the Any cast used elsewhere.
 */
class CydaTiaCarouselItemBaseViewHolder(
    view: View,
    cydaTiaInteractionListener: CydaTiaInteractionListener
) : BaseViewHolder<CydaTiaWidgetCarouselItemUiModel>(
    view = view
)
