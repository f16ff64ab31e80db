/*
 * Holder for result tiles that adds nothing to BaseViewHolder, so all of its binding behaviour
 * comes from that base class.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

class ZendeRaTileViewHolder(view: View) :
    BaseViewHolder<ZendeRaListResultsUiModel>(view){
}
