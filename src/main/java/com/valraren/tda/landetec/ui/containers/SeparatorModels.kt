package com.valraren.tda.landetec.ui.containers

import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel

/**
 * Appends a separator row to a list of row models. [id] is the separator's view type (20004,
 * 20005, 20008 ...), and [iconResource] an optional icon drawn on it, -1 for none.
 */
fun MutableList<in SeparatorViewModel>.addSeparatorModel(id: Int, iconResource: Int = -1) {
    add(SeparatorViewModel(id, iconResource = iconResource))
}
