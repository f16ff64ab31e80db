/*
 * Runs when whenState reports displayable data. It hides the empty state, then turns loading off
 * through setLoading, which also hides the footer containers. Next it binds a null footer config
 * and shows the list. Each behavior step is skipped when no behavior of exactly that class is
 * registered. The trailing Unit gives run the return type Unit.
 */
package com.valraren.tda.components.jalbelia.board.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.show

/**
 * Hides the empty state and loading, resets the footer and shows the list.
 */
class DisplayDataHandler(private val fragment: BraneRixBoardFragment) : () -> Unit {
    override fun invoke() = fragment.run {
        behaviors.behaviors.firstOrNull {
            it::class.java == EmptyStateBehavior::class.java
        }?.let {
            (it as EmptyStateBehavior).hideEmptyState()
        }
        setLoading(false)
        behaviors.behaviors.firstOrNull {
            it::class.java == FooterBehavior::class.java
        }?.let {
            (it as FooterBehavior).bindConfig(null)
        }
        binding.recyclerView.show()
        Unit
    }
}
