package com.valraren.tda.components.jalbelia.rooms.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.show

// Function reference to the fragment's onDisplayData: hides the empty state and the loading, then shows the rooms
internal class DisplayDataReference(private val fragment: JalbeLiaRoomDetailDialogFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        (fragment.behaviors.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()
        // Without an EmptyStateBehavior, only the loading and list visibility change; the empty
        // state is hidden before the list is shown.
        fragment.onLoading(false)
        fragment.binding.roomRv.show()
    }
}
