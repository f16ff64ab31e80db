/*
 * Hands back the same GridLayoutManager instance it was built with, on every call.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.recyclerview.widget.GridLayoutManager

class GridManagerProvider(val layoutManager: GridLayoutManager) : Function0<GridLayoutManager> {

    override fun invoke(): GridLayoutManager {
        return layoutManager
    }
}
