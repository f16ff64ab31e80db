/*
 * Supplies CroppingToolViewModel to the fragment's viewModels delegate.
 */
package com.valraren.tda.components.devoptions.croppingtool

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CroppingToolViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for CroppingToolViewModel or any supertype, such as ViewModel; other
        // classes throw below.
        if (modelClass.isAssignableFrom(CroppingToolViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CroppingToolViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
