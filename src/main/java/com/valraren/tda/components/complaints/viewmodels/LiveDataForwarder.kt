/*
 * Copies each non-null upload state from an observed source into the target MediatorLiveData; both
 * action codes behave the same, and null values leave the target unchanged.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import complaints.ComplaintsUploadState

class LiveDataForwarder<T>(
    private val target: MediatorLiveData<ComplaintsUploadState>,
    private val action: Int,
) : Observer<T?> {
    override fun onChanged(t: T?) {
        when (action) {
            0 -> (t as ComplaintsUploadState?)?.let {
                target.value = it
            }
            else -> (t as ComplaintsUploadState?)?.let {
                target.value = it
            }
        }
    }
}
