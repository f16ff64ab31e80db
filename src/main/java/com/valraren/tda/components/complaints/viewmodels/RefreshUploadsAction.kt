/*
 * Retry action that calls the owner's loadIssues when invoked.
 */
package com.valraren.tda.components.complaints.viewmodels

internal class RefreshUploadsAction(private val owner: ComplaintsViewModel) : Function0<Unit> {
    override fun invoke() {
        owner.loadIssues()
    }
}
