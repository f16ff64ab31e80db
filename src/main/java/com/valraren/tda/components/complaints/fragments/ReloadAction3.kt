/*
 * A reload callback that calls setLoading(false) on the fragment, then asks its view model to load
 * the complaint data again.
 */
package com.valraren.tda.components.complaints.fragments

internal class ReloadAction3(private val fragment: ComplaintsFragment2) : () -> Unit {
    override fun invoke() {
        fragment.setLoading(false)
        fragment.viewModel.loadComplaintData()
    }
}
