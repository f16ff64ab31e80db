/*
 * Opens the complaint form with the saved files that have an upload key, passing their keys and
 * "name.extension" names in a copy of the extras.
 */
package com.valraren.tda.components.complaints.fragments

internal class SubmitUploadsAction(private val fragment: ComplaintsUploadsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.also {
            val reservationCode = fragment.getReservationCode()
            val fileUploadKeys = it.savedFiles.mapNotNull { it.uploadKey }
            // Uses the same null check as mapNotNull, so names line up with keys. For example,
            // keys [k1, null, k3] give two keys and two names.
            val fileNames = it.savedFiles.filter { it.uploadKey != null }.map { it.name + "." + it.extension }
            it.routeFactory.openComplaintForm(reservationCode, it.complaintsFragmentExtras.copy(filesKeys = fileUploadKeys, filesNames = fileNames))
        }
    }
}
