/*
 * Turns a destination tab response into one tab header paired with the ordered list of view models
 * shown under it. mapTabContent reads the response from top to bottom. It adds an optional welcome
 * header, then each content component, with an optional service-level block placed before the
 * component at its configured position. It ends with an optional footer banner and a closing
 * separator. Each component's collapsible type, resolved through collapsibleDtoMapper, decides how
 * its text is rendered, and its images and call-to-action buttons follow it. The injected mappers
 * and formatters are only called, so nothing carries over between calls.
 */
package app.ixvetec

import app.welcome.TuiWelcomeInfo
import app.welcome.TuiWelcomeWrapper
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.destinations.destination.DestinationTabContent
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.components.alrania.uimodels.DestinationImageUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationWelcomeHeaderUiModel
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.TuiWelcomeUiMapper
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import convert.orZero
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.Collapsible.CollapsibleType
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class DestinationTabContentMapper(
    val stringProvider: StringProvider,
    val collapsibleDtoMapper: CollapsibleDtoMapper,
    val textFormatter: HtmlTextFormatter,
    val textItemsDtoMapper: TextItemsDtoMapper,
    val imageDtoMapper: ImageDtoMapper,
    val serviceLevelMapper: TuiWelcomeUiMapper,
    val serviceLevelInfoMapper: WelcomeScheduleMapper
) : ContentProvider {

    /**
     * Returns null only when content is null; otherwise it always returns a one-entry map, even
     * when the response has no components.
     */
    fun mapTabContent(
        content: DestinationTabContent?,
        position: Int,
        tabType: String
    ): Map<TabUiModel, List<BaseViewModel>>? {
        // The lambda parameter shadows the nullable argument, so the code below sees a non-null
        // response.
        return content?.let { content ->
            val title = stringProvider.getString(content.title)
            // The tab is tagged with the caller's position, so a caller can order or look up tabs
            // by that index.
            val tab = TabUiModel(title = title, tabType = tabType, tag = position)
            val modelsList = mutableListOf<BaseViewModel>()
            // Separators go between components but not after the last one. For example, with three
            // contents lastIndex is 2, so only indexes 0 and 1 get a trailing separator. With an
            // empty list lastIndex is -1 and the loop below never runs.
            val lastIndex = content.contents?.lastIndex.orZero()
            // The welcome header, when present, is always the first model in the list.
            content.header?.text?.let {
                modelsList.add(
                    DestinationWelcomeHeaderUiModel(stringProvider.getString(it))
                )
            }
            content.contents?.forEachIndexed { index, component ->
                val shouldAddSeparator = index < lastIndex
                val additionalSection = content.additionalSection
                // The service-level block goes before the component whose index equals
                // additionalSection.position. A position outside the contents' indexes never
                // matches, so the block is silently left out.
                if (additionalSection != null && index == additionalSection.position) {
                    val serviceLevelUiMapper = serviceLevelMapper
                    // The schedule response is reduced to its title, description and schedule,
                    // then wrapped before the UI mapper builds a view model.
                    val serviceLevelInfo = serviceLevelInfoMapper.mapResponse(additionalSection.tuiWelcome)
                    serviceLevelUiMapper.toViewModel(
                        TuiWelcomeWrapper(
                            TuiWelcomeInfo(
                                serviceLevelInfo.title,
                                serviceLevelInfo.description,
                                serviceLevelInfo.schedule
                            )
                        )
                    )?.let {
                        // If toViewModel yields null, neither the block nor its separator is
                        // added. The separator follows the same rule as the component's, so a
                        // block placed before the last component gets none.
                        modelsList.add(it)
                        if (shouldAddSeparator) {
                            modelsList.addSeparatorModel(20008)
                        }
                    }
                }

                // The type is resolved once per component and is used both to pick the rendering
                // branch and, further down, to choose the separator type.
                val collapsible =
                    collapsibleDtoMapper.mapCollapsibleResponse(component.contentText?.collapsible).type
                val componentTitle = component.title
                val contentText = component.contentText
                val componentModels = mutableListOf<BaseViewModel>()
                componentModels.addAll(
                    when (collapsible) {
                        CollapsibleType.COLLAPSED -> {
                            // Inside this branch the check is always true, so the indicator is
                            // shown and the content starts collapsed.
                            val isCollapsed = collapsible == CollapsibleType.COLLAPSED
                            // Without contentText this branch adds nothing, not even the title.
                            // The other two branches always add a header title.
                            contentText?.let {
                                listOf(
                                    GenericContentUIModel(
                                        collapsible = collapsibleDtoMapper.mapCollapsibleResponse(it.collapsible),
                                        title = stringProvider.getString(componentTitle),
                                        images = imageDtoMapper.mapImages(it.images),
                                        texts = it.text?.map { section ->
                                            textItemsDtoMapper.mapTextItemsResponse(section)
                                        }?.filterNotNull()?.let { sections -> ArrayList(sections) },
                                        links = it.links?.map { link -> link.url }?.let { links ->
                                            ArrayList(links)
                                        },
                                        showIndicator = isCollapsed,
                                        paddingConfig = GenericContentUIModel.PaddingConfig(
                                            rootPadding = GenericContentUIModel.Padding(
                                                16,
                                                16,
                                                24,
                                                16
                                            ),
                                            contentPadding = GenericContentUIModel.Padding(
                                                16,
                                                16,
                                                16,
                                                16
                                            )
                                        ),
                                        isCollapsed = isCollapsed
                                    )
                                )
                            }.orEmpty()
                        }

                        // Adds a header, then one truncated text model per text section, each
                        // joining that section's items with newlines.
                        CollapsibleType.TRUNCATED -> {
                            mutableListOf<BaseViewModel>().apply {
                                add(HeaderTitleUiModel(stringProvider.getString(componentTitle)))
                                contentText?.let {
                                    it.text?.forEach { model ->
                                        add(
                                            TruncatedTextUIModel(
                                                it.collapsible?.truncateWhen ?: Int.MAX_VALUE,
                                                it.collapsible?.truncateTo
                                                    ?: Int.MAX_VALUE,
                                                textFormatter.toSpanned(
                                                    model.items.joinToString(
                                                        "\n"
                                                    )
                                                ).toString()
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // Like the truncated case, but each section becomes a description
                        // paragraph kept in the formatter's parcelable form.
                        CollapsibleType.UNKNOWN -> {
                            mutableListOf<BaseViewModel>().apply {
                                add(HeaderTitleUiModel(stringProvider.getString(componentTitle)))
                                contentText?.text?.forEach { model ->
                                    add(
                                        DescriptionViewModel(
                                            paragraph = textFormatter.toParcelable(
                                                model.items.joinToString(separator = "\n")
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
                // Images and buttons are appended after the branch models in every branch, always
                // in this order: images first, then CTAs.
                componentModels.addAll(contentText?.images?.map { image ->
                    DestinationImageUiModel(
                        imageUrl = imageDtoMapper.getImageUrl(image),
                        type = 2
                    )
                }.orEmpty())
                // A missing CTA title is looked up as an empty string, and a missing target
                // becomes empty.
                componentModels.addAll(contentText?.ctas?.map { cta ->
                    TertiaryButtonViewModel(
                        title = stringProvider.getString(cta.title.orEmpty()),
                        targetType = cta.type,
                        target = cta.target.orEmpty()
                    )
                }.orEmpty())
                // The separator type depends on the component: collapsed components get a
                // different one from truncated or unknown ones.
                if (shouldAddSeparator) {
                    if (collapsible != CollapsibleType.COLLAPSED) {
                        componentModels.addSeparatorModel(20008)
                    } else {
                        componentModels.addSeparatorModel(20013)
                    }
                }
                modelsList.addAll(
                    componentModels
                )
            }
            // The footer banner, if present, comes after all components. Only the banner text is
            // passed as is; the title, action text and action details allow for missing values.
            content.footerBanner?.let { banner ->
                modelsList.add(
                    InfoBannerUiModel(
                        title = stringProvider.getString(banner.title.orEmpty()),
                        subTitle = stringProvider.getString(banner.text),
                        actionText = stringProvider.getString(
                            banner.cta?.title.orEmpty()
                        ),
                        actionType = banner.cta?.type,
                        actionTarget = banner.cta?.target
                    )
                )
            }
            // This closing separator is added unconditionally, so a response with no header,
            // contents or banner still yields one model.
            modelsList.add(SeparatorViewModel(type = 20005))
            mapOf(tab to modelsList)
        }
    }

    companion object {
    }
}
