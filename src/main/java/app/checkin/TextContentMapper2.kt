/*
 * Turns label keys and text content responses into lists of view models for display. Labels become
 * description models after each is resolved through the string provider. Response content becomes
 * an optional title, one description per entry, and separators between entries. Text passes
 * through the formatter's toParcelable before it goes into a model.
 */
package app.checkin

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.TuiWelcomeUiMapper
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.utils.ColorUtils
import com.valraren.utils.date.DateUtils

class TextContentMapper2(
    internal val stringProvider: StringProvider,
    internal val dateHelper: DateUtils,
    internal val fonts: HtmlTextFormatter,
    internal val serviceLevelMapper: TuiWelcomeUiMapper
) {

    internal val utils = ColorUtils

    fun toDescriptionViewModels(labels: List<String>): List<BaseViewModel> {
        // Empty keys are dropped before lookup, so they produce no description model.
        return labels.filter { it.isNotEmpty() }.map {
            DescriptionViewModel(
                title = fonts.toParcelable(stringProvider.getString(it))
            )
        }
    }

    /**
     * Maps null to an empty string so that string lookups and emptiness checks never receive null.
     */
    private fun sanitise(check: String?) = check ?: ""

    fun toContentViewModels(response: TextContentResponse): List<BaseViewModel> {
        val content = response.content
        // Null or empty content yields an empty list, without even the response title.
        if (content.isNullOrEmpty()) return mutableListOf()
        val list = mutableListOf<BaseViewModel>()
        content.forEachIndexed { index, data ->
            data.let {
                val title = stringProvider.getString(
                    sanitise(data.title)
                )
                // Each line gets a newline appended and the joined text is trimmed, so ["a","b"]
                // becomes "a\nb"; null descriptions become an empty string.
                val description = sanitise(
                    it.descriptions?.joinToString(separator = "") { data -> data + "\n" }
                        ?.trim()
                )

                // An untitled entry shows as a plain description, and the response title is added
                // above it only when it is the first entry.
                if (title.isEmpty()) {
                    if (index == 0)
                        list.add(TitleViewModel(stringProvider.getString(response.title ?: "")))
                    list.add(DescriptionViewModel(title = fonts.toParcelable(description)))
                } else {
                    // A titled entry puts the resolved title in paragraph and the description text
                    // in title.
                    list.add(
                        DescriptionViewModel(
                            paragraph = fonts.toParcelable(
                                stringProvider.getString(sanitise(data.title))
                            ),
                            title = fonts.toParcelable(description)
                        )
                    )
                }
                // Separators go only between entries, so three entries get two separators.
                if (index < content.size - 1) {
                    list.addSeparatorModel(20005)
                }
            }
        }
        return list
    }
}
