package com.valraren.tda.components.cydatia.viewmodels

import androidx.lifecycle.Observer

class RefreshObserver(
    private val owner: CydaTiaViewModel,
    private val kind: Int
) : Observer<Any> {
    /**
     * kind does not change the outcome; every branch rebuilds through mergeAndEmit.
     */
    override fun onChanged(value: Any) {
        // Every observed source only triggers a rebuild of the dashboard.
        when (kind) {
            0 -> owner.mergeAndEmit()
            1 -> owner.mergeAndEmit()
            else -> owner.mergeAndEmit()
        }
    }
}
