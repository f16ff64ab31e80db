/*
 * Applies values from three LiveData-style streams to a preference fragment, and the constructor's
 * kind picks how each value is read. Kind 0 passes UI state to the fragment's error, loading and
 * hide-loading handlers. Kind 1 makes sure a header preference leads the screen, compares the
 * screen's categories with the incoming Preferences and rebuilds categories, buttons and elements
 * only when something differs. Any other kind treats the value as a tab id and switches tabs on
 * the main thread after a delay. The fragment and its preferenceScreen are the only state it
 * touches.
 */
package com.valraren.tda.components.preferences.fragments

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.preferences.ButtonPreference
import com.valraren.tda.components.preferences.CategoryPreference
import com.valraren.tda.components.preferences.ElementPreference
import com.valraren.tda.components.preferences.HeaderPreference
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import app.viewpager.ViewPagerIdling
import com.valraren.tda.components.navigation.navigation.NavigationHost

/**
 * One observer per stream: kind is fixed at construction, so a given instance must only receive
 * values of the matching type, or the casts below throw ClassCastException.
 */
class PreferencesObserver(
    val fragment: PreferencesFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (kind) {
            // whenState dispatches to the three fragment handlers passed here by method reference;
            // a null or non-UiState value fails the cast.
            0 -> (state as UiState).whenState(
                fragment::handleErrorState,
                fragment::handleLoadingState,
                fragment::hideLoading
            )
            1 -> {
                val content = state as Preferences
                with(fragment.preferenceScreen) {
                    // The header is re-added when the screen is empty, when its first preference
                    // is not a HeaderPreference, or when the HeaderItem stored in that
                    // preference's extras is not equal to content.header; for example, an
                    // unchanged header on a one-category screen leaves shouldAddHeader false.
                    val shouldAddHeader = !(preferenceCount > 0 && (getPreference(0) as? HeaderPreference)
                        ?.extras
                        ?.getParcelable<HeaderItem>("key_preference_header") == content.header)
                    if (shouldAddHeader) {
                        val header = content.header
                        val headerPreferenceIs = HeaderPreference(context, header, this@PreferencesObserver.fragment)
                        // Any preference keyed "HeaderPreference" is removed before the new header
                        // is added.
                        findPreference<HeaderPreference?>("HeaderPreference")?.also {
                            removePreference(it)
                        }
                        headerPreferenceIs.layoutResource = R.layout.preferences_header_layout
                        headerPreferenceIs.title = header.title
                        headerPreferenceIs.key = header.title
                        headerPreferenceIs.extras.putParcelable(
                            "key_preference_header",
                            header
                        )
                        addPreference(headerPreferenceIs)
                        // Order 0 is set after adding, placing the header ahead of preferences
                        // with higher order values.
                        headerPreferenceIs.order = 0
                    }
                }

                // the header takes one place on the screen besides the categories
                val categoriesHaveSameSize = fragment.preferenceScreen.preferenceCount == content.categories.size + 1

                // True if any top-level group differs; top-level preferences that are not a
                // PreferenceGroup count as unchanged.
                val categoriesIsAreNotSame = if (categoriesHaveSameSize) {
                    (0 until fragment.preferenceScreen.preferenceCount).any { preferenceIndex ->
                        val screenCategory = fragment.preferenceScreen.getPreference(preferenceIndex) as? PreferenceGroup
                        if (screenCategory != null) {
                            // Categories are matched by title, so with duplicate titles only the
                            // first match is compared.
                            val category = content.categories.find { it.title == screenCategory.title }

                            // size of the screen category equals size of the category we have
                            if (category != null && screenCategory.preferenceCount == category.itemCount) {
                                // item order and items equal
                                val allItemsAndTheyWidgetsIsSame = (0 until screenCategory.preferenceCount).all { itemIndex ->
                                    val item = category.allItems.getOrNull(itemIndex)
                                    // Each item is compared by equality with the parcelable stored
                                    // in the preference's extras at build time, under the key that
                                    // matches its type.
                                    when (item) {
                                        is Element -> {
                                            val result = screenCategory.getPreference(itemIndex).extras
                                                .getParcelable<Element>("key_preference_element")
                                            result == item
                                        }
                                        is ButtonElement -> {
                                            val result = screenCategory.getPreference(itemIndex).extras
                                                .getParcelable<ButtonElement>("key_preference_button")
                                            result == item
                                        }
                                        else -> false
                                    }
                                }
                                !allItemsAndTheyWidgetsIsSame
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    }
                } else {
                    true
                }

                // When everything matches, the screen is left as it is, so re-emitting equal
                // content does not rebuild preferences.
                if (categoriesIsAreNotSame) {

                    content.categories.forEachIndexed { int, category ->
                        // categories without a title put their items straight on the screen
                        val preferenceCategory: PreferenceGroup = if (category.title.isNullOrBlank()) {
                            fragment.preferenceScreen
                        } else {
                            // The category index is passed to the CategoryPreference, and any
                            // existing CategoryPreference with the same key is removed before the
                            // new one is added.
                            CategoryPreference(fragment.preferenceScreen.context, category, int).also { categoryPreference ->
                                with(fragment.preferenceScreen) {
                                    findPreference<CategoryPreference?>(categoryPreference.key)?.also {
                                        removePreference(it)
                                    }
                                    categoryPreference.layoutResource = R.layout.preference_category
                                    categoryPreference.title = category.title
                                    addPreference(categoryPreference)
                                }
                            }
                        }
                        // Buttons are added before elements, so within each category the buttons
                        // come first in add order.
                        val list: List<ButtonElement>? = category.buttons

                        // Each ButtonPreference gets the category index and its own position in
                        // the button list.
                        val elementsPreferences = list?.mapIndexed { indexItem, ButtonElement ->
                            ButtonPreference(
                                fragment.preferenceScreen.context,
                                ButtonElement,
                                fragment,
                                int,
                                indexItem
                            ).also { preferenceItem ->
                                preferenceItem.layoutResource = R.layout.preference_button
                                preferenceItem.title = ButtonElement.title
                                preferenceItem.key = ButtonElement.title
                                preferenceItem.extras.putParcelable(
                                    "key_preference_button",
                                    ButtonElement
                                )
                            }
                        }

                        elementsPreferences?.forEach { preference ->
                            with(fragment.preferenceScreen) {
                                findPreference<ButtonPreference?>(preference.key)?.also {
                                    removePreference(it)
                                }
                                // The removal is done on the screen, but the new preference goes
                                // into the category group, or onto the screen for untitled
                                // categories.
                                preferenceCategory.addPreference(preference)
                            }
                        }

                        val list2: List<Element>? = category.items

                        // Elements receive the same category index and position arguments as
                        // buttons, without the fragment reference.
                        val elementsPreferences2 = list2?.mapIndexed { indexItem, element ->
                            ElementPreference(
                                fragment.preferenceScreen.context,
                                element,
                                int,
                                indexItem
                            ).also { preferenceItem ->
                                preferenceItem.layoutResource = R.layout.preference_element
                                preferenceItem.title = element.title
                                preferenceItem.key = element.title
                                preferenceItem.extras.putParcelable(
                                    "key_preference_element",
                                    element
                                )
                                // Returning true marks the click as handled, and the fragment
                                // receives the Element that this preference was built from.
                                preferenceItem.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                                    fragment.onPreferenceClicked(element)
                                    true
                                }
                            }
                        }

                        elementsPreferences2?.forEach { preference ->
                            with(fragment.preferenceScreen) {
                                // Same remove-then-add step as for buttons: an earlier
                                // ElementPreference with this title is dropped before the new one
                                // is added.
                                findPreference<ElementPreference?>(preference.key)?.also {
                                    removePreference(it)
                                }
                                preferenceCategory.addPreference(preference)
                            }
                        }
                    }

                }
            }
            else -> {
                // A value that is not an Int throws ClassCastException here before any idling or
                // tab change happens.
                val eventId = state as Int

                val viewPagerIdling = ViewPagerIdling
                viewPagerIdling.stopIdeling()
                // The idling decrement runs immediately. The switch to the tab with this id runs on
                // the main thread after 1000 ms, even when onChanged is called from another thread,
                // and only while the fragment is in a navigation host.
                Handler(Looper.getMainLooper()).postDelayed({
                    (fragment.activity as? NavigationHost)?.selectTab(eventId)
                }, 1000)
            }
        }


    }
}
