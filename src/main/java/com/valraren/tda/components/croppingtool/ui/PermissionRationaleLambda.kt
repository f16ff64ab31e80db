/*
 * On invoke, maps the current value of a Compose state to a pair of title and text string resource
 * ids and passes it to the callback. Values other than the two handled codes yield null.
 */
package com.valraren.tda.components.croppingtool.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.R

internal class PermissionRationaleLambda(
    private val onSelected: (Pair<Int, Int>?) -> Unit,
    private val state: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        val pair =
            when (state.value) {
                2001 -> {
                    R.string.brarenia_document_access_title to
                        R.string.brarenia_document_access_subtitle
                }

                2004 -> {
                    R.string.complaints_camera_storage_access_action_title to
                        R.string.complaints_camera_storage_access_action_text
                }

                else -> null
            }
        // The callback is called even when nothing matched, so it must accept null.
        onSelected(pair)
    }
}
