package com.valraren.tda.components.obdetra.cancel.fragments

import com.valraren.tda.landetec.extensions.setProgressVisible
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to CancelFragment.onLoading; the Boolean passes straight to the progress view's
 * visibility.
 */
internal class OnLoadingReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CancelFragment::class.java,
    "onLoading",
    "onLoading(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as CancelFragment).binding.baseProgress.setProgressVisible(p1)
    }
}
