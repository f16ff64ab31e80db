package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions

/**
 * Renders one field row of the lazy list. The index picks the model from items, so it must be
 * below items.size.
 */
class GuardianFieldItem2(
    val items: List<BaseFieldUIModel>,
    val modifier: Modifier,
    val actions: RalraTixAddEditChildScreenActions,
    val onDialogResult: (DialogFragment?) -> Unit,
    changedFlags: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        val index = p2
        val composer = p3
        // When the caller left the scope bits (0xe) empty, the composer is asked directly: 4 marks
        // a change and 2 marks no change. Otherwise the caller's bits are kept.
        var dirty = if ((p4 and 0xe) == 0) {
            (if (composer.changed(p1)) 4 else 2) or p4
        } else {
            p4
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the composer allows skipping and the masked flags report no
        // change.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            val itemChanged = (dirty and 0x70) or (dirty and 0xe)
            // Marks whether the index and the field model changed since the last composition
            var itemDirty = if ((itemChanged and 0x70) == 0) {
                itemChanged or (if (composer.changed(index)) 32 else 16)
            } else {
                itemChanged
            }
            if ((itemChanged and 0x380) == 0) {
                itemDirty = itemDirty or (if (composer.changed(item)) 256 else 128)
            }
            if ((itemDirty and 0x16d1) == 1168 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The change handler survives recompositions. It is rebuilt only when actions or
                // onDialogResult changed, or when nothing is stored yet.
                composer.startReplaceableGroup(511388516)
                val invalid = composer.changed(actions) or composer.changed(onDialogResult)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = FieldChangeHandler(actions, onDialogResult)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val onValueChange = remembered as Function1<Any?, Unit>
                // The index bits move up and the item bits move down into the slots Build expects.
                // For example, item changed (256) becomes 32, and index changed (32) becomes 256.
                FieldsFormFactory.Build(
                    modifier,
                    item,
                    index,
                    "kids_club_add_edit_child_test_tag",
                    FieldsFormActions(onValueChange, 2),
                    composer,
                    0x30c06 or ((itemDirty shr 3) and 0x70) or ((itemDirty shl 3) and 0x380)
                )
            }
        }
    }
}
