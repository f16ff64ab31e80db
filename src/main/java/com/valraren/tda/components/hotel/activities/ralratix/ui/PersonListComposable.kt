package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

/**
 * Passes all eight arguments to registerGuardianChild as given. selectedName is a String, while
 * onSelect and onRemove take a Person.
 */
internal class PersonListComposable(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val persons: List<RalraTixRegistrationDomain.Person>,
    val selectedName: String,
    val onAdd: () -> Unit,
    val onSelect: (RalraTixRegistrationDomain.Person) -> Unit,
    val onRemove: (RalraTixRegistrationDomain.Person) -> Unit
) {
    @Composable
    operator fun invoke() = registerGuardianChild(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        persons = persons,
        selectedName = selectedName,
        onAdd = onAdd,
        onSelect = onSelect,
        onRemove = onRemove
    )
}
