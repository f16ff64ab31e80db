/*
 * Grid layout manager showing two columns when twoColumns is true and one column otherwise.
 */
package com.valraren.tda.landetec.ui.containers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class TuiGridLayoutManager(context: Context?, twoColumns: Boolean) :
    GridLayoutManager(context, if (twoColumns) 2 else 1) {

    companion object
}
