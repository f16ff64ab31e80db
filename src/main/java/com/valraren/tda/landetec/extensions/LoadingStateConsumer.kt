/*
 * Turns any Rx callback into a loading-state update for the shared LiveData. Each call ignores its
 * argument and writes either toggle(true) or toggle(false), chosen only by the type code fixed at
 * construction. Codes 0, 3, 6 and 8 switch loading on. Codes 1, 2, 4, 5, 7 and 9, and every other
 * code, switch it off.
 */
package com.valraren.tda.landetec.extensions

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.UiState.LoadingUiState
import io.reactivex.functions.Consumer

/**
 * Applying the Consumer strategy and combining all the consumers in one.
 */
class LoadingStateConsumer(
    private val stateLiveData: MutableLiveData<UiState>,
    private val toggle: (Boolean) -> LoadingUiState,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // For example, RxExtensionsKt passes 8 for a Flowable's subscribe, which gives true, and
        // 10 for each of its signals, which falls to the else branch and gives false.
        when (type) {
            0 -> {
                stateLiveData.value = toggle(true)
            }

            1 -> {
                stateLiveData.value = toggle(false)
            }

            2 -> {
                stateLiveData.value = toggle(false)
            }

            3 -> {
                stateLiveData.value = toggle(true)
            }

            4 -> {
                stateLiveData.value = toggle(false)
            }

            5 -> {
                stateLiveData.value = toggle(false)
            }

            6 -> {
                stateLiveData.value = toggle(true)
            }

            7 -> {
                stateLiveData.value = toggle(false)
            }

            8 -> {
                stateLiveData.value = toggle(true)
            }

            9 -> {
                stateLiveData.value = toggle(false)
            }

            else -> {
                stateLiveData.value = toggle(false)
            }
        }
    }
}
