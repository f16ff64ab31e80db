/*
 * Observes values for two fragments and picks its handling by the type number given at
 * construction. Type 0 treats the target as the submit fragment and the value as UiState. Any
 * other number treats the target as the summary fragment and the value as ComplaintIssuesState,
 * which decides which buttons are enabled and which issues are shown.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import complaints.ComplaintIssuesState
import kotlin.collections.emptyList

class ComplaintsObserver(private val target: BaseFragment, private val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        // If the type doesn't match the target's class, or the value is of the wrong kind, the
        // casts below throw ClassCastException.
        when (type) {
           0 -> {
               // Errors go to OnDisplayErrorAdapter and data to DisplayDataFunction2, both built
               // around this fragment.
               val fragment = target as ComplaintsSubmitFragment
               (value as UiState).whenState(
                    onError = OnDisplayErrorAdapter(fragment),
                    onDisplayData = DisplayDataFunction2(fragment)
                )
           }
            else-> {
                val fragment = target as ComplaintsSummaryFragment
                when (val state = value as ComplaintIssuesState) {
                        is ComplaintIssuesState.Available -> {
                            fragment.addButton.isEnabled = true
                            fragment.submitButton.isEnabled = true
                            fragment.issuesContainer.showIssues(state.issues)
                        }
                        is ComplaintIssuesState.Full -> {
                            // Full means no more issues can be added, but the existing ones can
                            // still be submitted.
                            fragment.addButton.isEnabled = false
                            fragment.submitButton.isEnabled = true
                            fragment.issuesContainer.showIssues(state.issues)
                        }
                        is ComplaintIssuesState.Empty -> {
                            // Empty means there is nothing to submit, so only adding is enabled
                            // and the container is cleared with an empty list.
                            fragment.addButton.isEnabled = true
                            fragment.submitButton.isEnabled = false
                            fragment.issuesContainer.showIssues(emptyList())
                        }
                    }
            }
        }
    }
}
