/*
 * Builds and shows the wallet's bottom-sheet options each time it is invoked as a no-argument
 * function. The take-photo option comes first, and only when the camera utilities report a camera.
 * Upload document, choose photo and cancel always follow in that fixed order.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.showBottomSheetOptions

internal class BottomSheetOptionsProvider(
    private val fragment: BrareNiaWalletFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showBottomSheetOptions(
            options = mutableListOf<BottomSheetOption>().apply {
                with(fragment.viewModel.searchDependencies) {
                    if (cameraUtils.isCameraAvailable()) add(
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_TAKE_PHOTO
                    )
                }
                add(BottomSheetOption.TRAVEL_SAFETY_WALLET_UPLOAD_DOCUMENT)
                add(BottomSheetOption.TRAVEL_SAFETY_WALLET_CHOOSE_PHOTO)
                add(BottomSheetOption.CANCEL)
            },
            null
        )
    }
}
