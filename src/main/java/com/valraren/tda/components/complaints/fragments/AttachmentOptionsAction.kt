/*
 * When invoked, builds the list of attachment sources and shows it in a bottom sheet on the
 * uploads fragment. The list offers camera (if available), gallery and documents, in that order.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOptionsFragment

internal class AttachmentOptionsAction(private val fragment: ComplaintsUploadsFragment) : () -> Unit {
    override fun invoke() {
        // The let block returns the built list, and the following also hands it to a new bottom
        // sheet, shown under a fixed tag in the fragment's child fragment manager.
        fragment.viewModel.let { viewModel ->
            // The camera is only offered when the device can use it
            ArrayList<BottomSheetOption>().apply {
                if (viewModel.cameraUtils.isCameraAvailable()) {
                    add(BottomSheetOption.CAMERA)
                }
                // Gallery and documents are always added, so the sheet has at least two options.
                add(BottomSheetOption.GALLERY)
                add(BottomSheetOption.DOCUMENTS)
            }
        }.also { options ->
            BottomSheetOptionsFragment.newInstance(null, options, 2002).also { dialog ->
                dialog.show(fragment.childFragmentManager, "BottomSheetOpts")
            }
        }
    }
}
