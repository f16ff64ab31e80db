/*
 * Converts preferences between network response models, UI models and a storage entity. map turns
 * the header and each section into UI objects, resolving titles through StringProvider and giving
 * them fixed paddings. toEntity rebuilds response-shaped header and sections from the UI objects
 * without resolving strings again, so titles carry whatever text the UI objects hold. Null item or
 * button lists stay null in both directions.
 */
package app.preferences

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Item
import com.valraren.network.models.response.preferences.PreferenceButton
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.preferences.Profile
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity

class PreferencesMapper(
    private val stringProvider: StringProvider
) {
    /**
     * The header and the sections are mapped independently; an empty sections list gives an empty
     * categories list.
     */
    fun map(response: PreferencesResponse) = Preferences(
        header = response.header.toHeaderItem() ,
        categories = response.sections.toSections()
    )

    /**
     * The reverse of [map], for storing loaded preferences in the local table.
     */
    fun toEntity(preferences: Preferences) = PreferencesEntity(
        header = with(preferences.header) {
            // The UI profile's image URL and initials go back into the response Profile fields; a
            // null profile stays null.
            Header(
                title = title,
                subtitle = subtitle,
                coverImageUrl = coverImageUrl,
                profile = profile?.let { Profile(profilePictureUrl = it.profileImageUrl, initials = it.profileInitials) },
                buttons = buttons.toPreferenceButtons(),
                items = items.toItems()
            )
        },
        sections = preferences.categories.map {
            // Category titles are copied as they are, with no string lookup.
            Section(title = it.title, iconURL = it.iconURL, items = it.items.toItems(), buttons = it.buttons.toPreferenceButtons())
        }
    )

    /**
     * Only the title, target and icon are kept; an element's padding has no counterpart in Item.
     */
    private fun List<Element>?.toItems() = this?.map {
        Item(
            title = it.title,
            targetURL = it.targetURL,
            iconURL = it.iconURL,
        )
    }

    /**
     * A null section title stays null instead of being looked up.
     */
    internal fun List<Section>.toSections() = this.map {
        Category(
            title = it.title?.let { title -> stringProvider.getString(title) },
            iconURL = it.iconURL,
            items = it.items.toElements(),
            buttons = it.buttons.toButtonElements(),
        )
    }

    /**
     * Every item title is looked up, and each element gets the same padding: 8 at the bottom, 0
     * elsewhere.
     */
    private fun List<Item>?.toElements() = this?.map {
        Element(
            title = stringProvider.getString(it.title),
            targetURL = it.targetURL,
            iconURL = it.iconURL,
            padding = TitleViewModel.Padding(top = 0, bottom = 8, start = 0, end = 0)
        )
    }

    /**
     * PRIMARY and SECONDARY become their enum names; any other type, UNKNOWN included, is written
     * as "UNKNOWN".
     */
    private fun List<ButtonElement>?.toPreferenceButtons() = this?.map {
        PreferenceButton(
            title = it.title,
            targetURL = it.targetURL ,
            type = when(it.type) {
                ButtonType.PRIMARY -> "PRIMARY"
                ButtonType.SECONDARY -> "SECONDARY"
                else -> "UNKNOWN"
            }
        )
    }

    /**
     * Padding depends on position. With three buttons, index 0 gets top 8, index 1 gets nothing
     * and index 2 gets bottom 16. A single button gets both. The sides are always 16.
     */
    private fun List<PreferenceButton>?.toButtonElements() = this?.mapIndexed { index, preferenceButton ->
        println(preferenceButton)
        // The type string must match an enum name exactly, so "primary" or an unknown value falls
        // back to UNKNOWN.
        ButtonElement(
            title = stringProvider.getString(preferenceButton.title),
            targetURL = preferenceButton.targetURL ,
            type = ButtonType.values().firstOrNull { it.name == preferenceButton.type } ?: ButtonType.UNKNOWN,
            padding = TitleViewModel.Padding(
                top = if (index == 0) 8 else 0,
                bottom = if (index == this.lastIndex) 16 else 0,
                start = 16,
                end = 16,
            )
        )
    }

    /**
     * The title is always looked up, the subtitle only when present, and the profile fields are
     * moved into the avatar model's initials and image URL.
     */
    internal fun Header.toHeaderItem() = HeaderItem(
        title = stringProvider.getString(title),
        coverImageUrl = coverImageUrl,
        subtitle = subtitle?.let { sub -> stringProvider.getString(sub) },
        profile = profile?.let { ProfileAvatarUIModel(profileInitials = it.initials, profileImageUrl = it.profilePictureUrl) },
        buttons = buttons.toButtonElements(),
        items = items.toElements()
    )
}
