/*
 * DiffUtil callback for BaseViewModel lists: two items are the same item when both id and
 * modelType match, and their contents match when equals reports them equal.
 */
package com.valraren.tda.landetec.base.fragments

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

object BaseViewModelDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem.id == newItem.id && oldItem.modelType == newItem.modelType
    }

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem == newItem
    }
}
