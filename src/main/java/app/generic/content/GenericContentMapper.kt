/*
 * Turns a network generic-content block into one of three view models, chosen by the collapsible
 * type that collapsibleDtoMapper derives. Collapsed content becomes a GenericContentUIModel with
 * mapped collapsible data, title, images, text, link URLs, dividers and fixed padding of 16.
 * Unknown content becomes a DescriptionViewModel of the joined text. Truncated content becomes a
 * TruncatedTextUIModel of that text as a plain string. A null input yields null.
 */
package app.generic.content

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class GenericContentMapper(
  val stringProvider: StringProvider,
  val fonts: HtmlTextFormatter,
  val imageDtoMapper: ImageDtoMapper,
  val collapsibleDtoMapper: CollapsibleDtoMapper,
  val textItemsDtoMapper: TextItemsDtoMapper
) {

  fun toViewModel(content: GenericContentNetwork?, backUpTitle: String? = null): BaseViewModel? {
    return content?.let { genericContent ->
      when (collapsibleDtoMapper.mapType(genericContent.collapsible?.type)) {
        Collapsible.CollapsibleType.COLLAPSED -> {
          GenericContentUIModel(
            collapsible = collapsibleDtoMapper.mapCollapsibleResponse(genericContent.collapsible),
            title = stringProvider.getString(genericContent.title ?: backUpTitle.orEmpty()),
            images = imageDtoMapper.mapImages(genericContent.images),
            texts = listOf(textItemsDtoMapper.mapTextItemsResponse(genericContent.text)),
            links = genericContent.links?.map { it.url },
            horizontalDividers = true,
            paddingConfig = GenericContentUIModel.PaddingConfig(
              GenericContentUIModel.Padding(16, 16, 16, 16),
              GenericContentUIModel.Padding(16, 16, 16, 16),
            ),
            addTitleDividers = true,
          )
        }

        Collapsible.CollapsibleType.UNKNOWN -> {
          DescriptionViewModel(
            paragraph =
            fonts.toParcelable(genericContent.joinTextItems()),
          )
        }

        Collapsible.CollapsibleType.TRUNCATED -> {
          val truncateWhen = genericContent.collapsible?.truncateWhen
          val truncateTo = genericContent.collapsible?.truncateTo

          // A missing truncateWhen or truncateTo becomes Int.MAX_VALUE, the largest possible
          // length.
          TruncatedTextUIModel(
            truncateWhen ?: Int.MAX_VALUE,
            truncateTo ?: Int.MAX_VALUE,
            fonts.toSpanned(genericContent.joinTextItems()).toString(),
          )
        }
      }
    }
  }

  /**
   * Joins the text items with newlines. For example, items "a" and "b" give "a\nb". Missing text
   * or missing items give an empty string.
   */
  fun GenericContentNetwork.joinTextItems(): String {
    return text?.items?.joinToString(separator = "\n") ?: ""
  }

}
