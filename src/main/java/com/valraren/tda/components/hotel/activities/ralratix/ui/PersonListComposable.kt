/*
 * Holds what one person list section needs (a title, a test tag prefix, the persons, a
 * call-to-action label and three callbacks) and renders RalraTixRegisterGuardianChild with them
 * when invoked.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

/**
 * Passes all eight arguments to RalraTixRegisterGuardianChild as given. onEdit and onRemove take
 * a Person.
 */
internal class PersonListComposable(
    val modifier: Modifier,
    val title: String,
    val testTagPrefix: String,
    val persons: List<RalraTixRegistrationDomain.Person>,
    val ctaText: String,
    val onCtaClick: () -> Unit,
    val onEdit: (RalraTixRegistrationDomain.Person) -> Unit,
    val onRemove: (RalraTixRegistrationDomain.Person) -> Unit
) {
    /**
     * Because every field is read-only, showing a changed list or title needs a new instance of
     * this class.
     */
    @Composable
    operator fun invoke() = RalraTixRegisterGuardianChild(
        modifier = modifier,
        title = title,
        testTagPrefix = testTagPrefix,
        persons = persons,
        ctaText = ctaText,
        onCtaClick = onCtaClick,
        onEdit = onEdit,
        onRemove = onRemove
    )
}
