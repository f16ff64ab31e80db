/*
 * Item content for an index-based list of booking form fields: it takes the field model at the
 * index and builds its view through FieldsFormFactory. Hyperlink toggles go to the book-screen
 * actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions

internal class FieldItemsContent(
    private val items: List<BaseFieldUIModel>,
    private val screenActions: LanbeRoBookScreenActions,
    private val modifier: Modifier,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(idx: Int) {
        // Throws IndexOutOfBoundsException if idx is outside items.
        val model = items[idx]
        // Keyed on screenActions, so the handler survives recompositions and is rebuilt only for a
        // new actions object.
        val onToggle = remember(screenActions) { OnToggleHyperlinkHandler(screenActions) }
        FieldsFormFactory.Build(
            modifier,
            model,
            idx,
            "hotel_activities_book_test_tag",
            FieldsFormActions(onClick = onToggle),
        )
    }
}
