/*
 * Singleton objects name the menu outcomes: two permission requests (camera and write storage) and
 * three photo or document actions.
 */
package com.valraren.tda.components.brarenia.models

sealed class BrareNiaWalletMenuState {
    object RequestCameraPermission : BrareNiaWalletMenuState()
    object RequestWriteStoragePermission : BrareNiaWalletMenuState()
    object TakePhoto : BrareNiaWalletMenuState()
    object SelectDocument : BrareNiaWalletMenuState()
    object ChoosePhoto : BrareNiaWalletMenuState()
}
