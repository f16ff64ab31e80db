/*
 * Holds two composable lambdas, each created once with composableLambdaInstance. One takes a list
 * and emits no UI. The other shows TransferLegSelector with fixed sample texts. That second lambda
 * keeps the selected stage index in a remembered MutableState that starts at 0. Its
 * UpdateStageSelectionAction writes each chosen index back into that state, and the next
 * recomposition reads it back as selectedStage.
 */
package com.valraren.tda.components.transfer.compose

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.transfer.models.TransferLegs

internal object TransferLegSelectorComposables {
    /**
     * Built with the same key that its trace events use; the false argument marks the lambda as
     * not tracked.
     */
    @JvmField
    var lambda_1: ComposableLambda = composableLambdaInstance(
        -416471908,
        false,
        LegSelectorEmptyListLambda,
    )

    @JvmField
    var lambda_2: ComposableLambda = composableLambdaInstance(
        1498567995,
        false,
        LegSelectorStatefulLambda,
    )

    /**
     * Composable lambda taking a list that renders nothing.
     */
    private object LegSelectorEmptyListLambda : Function3<List<*>, Composer, Int, Unit> {
        // Emits no UI; when tracing is on, it records only a start event and an end event.
        override fun invoke(list: List<*>, composer: Composer, changed: Int) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -416471908,
                    changed,
                    -1,
                    "com.valraren.tda.components.transfer.compose.ComposableSingletons\$TransferLegSelectorKt.lambda-1.<anonymous> (TransferLegSelector.kt:81)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Shows the leg selector with sample texts, keeping the selected stage in remembered state.
     */
    private object LegSelectorStatefulLambda : Function2<Composer, Int, Unit> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(composer: Composer, changed: Int) {
            // Skipped only when the changed bits masked with 0xb equal 2 and the composer may
            // skip.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1498567995,
                        changed,
                        -1,
                        "com.valraren.tda.components.transfer.compose.ComposableSingletons\$TransferLegSelectorKt.lambda-2.<anonymous> (TransferLegSelector.kt:122)",
                    )
                }

                // On first composition the remembered slot holds Composer.Empty, so a state of 0
                // is created and stored once. Later compositions get the same state back, which
                // keeps the selection.
                composer.startReplaceableGroup(-492369756)
                var rememberedState = composer.rememberedValue()
                if (rememberedState === Composer.Empty) {
                    rememberedState = mutableStateOf(0)
                    composer.updateRememberedValue(rememberedState)
                }
                composer.endReplaceableGroup()
                // The cast holds because this slot is only ever filled with the MutableState
                // created just above.
                val state = rememberedState as MutableState<Int>

                val modifier = Modifier.fillMaxWidth().padding(16.dp)
                val legs = TransferLegs("Your airport transfer has multiple transport stages.", "Stage:", 2)
                val selectedStage = state.value

                // The action is rebuilt only when composer.changed reports a different state
                // object, or when nothing is remembered yet. Because the state itself is
                // remembered, this normally happens once.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var rememberedAction = composer.rememberedValue()
                if (stateChanged || rememberedAction === Composer.Empty) {
                    rememberedAction = UpdateStageSelectionAction(state)
                    composer.updateRememberedValue(rememberedAction)
                }
                composer.endReplaceableGroup()

                // selectedStage is read before this call, so the selector shows the index that was
                // in state when this recomposition ran.
                invokeComposable(composer, 6) {
                    TransferLegSelector(modifier, legs, selectedStage, rememberedAction as Function1<Int, Unit>)
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
