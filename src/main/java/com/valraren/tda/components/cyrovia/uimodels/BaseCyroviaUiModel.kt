/*
 * Shared parent of the cyrovia UI models, which passes each subclass's type value to BaseViewModel
 * with fixed remaining arguments.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.annotation.SuppressLint
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@SuppressLint("ParcelCreator")
open class BaseCyroviaUiModel(typeValue: Int) : BaseViewModel(
    typeValue,
    -1,
    -1,
    ""
) {

    class Holder {
        class Empty
    }
}
