/*
 * Fetches one activity's content template from the network API and turns it into a ContentTemplate
 * made of a header image and an ordered list of templates. Each section list in the response is
 * mapped to its DTO and handed to the TemplateItemCollector with its priority. All sections add
 * into one builder map keyed by priority. Only after every section is added are the map's entries
 * sorted and built, so the final templates follow priority rather than section type.
 */
package com.valraren.tda.components.contenttemplate.repository

import app.contenttemplate.mapping.BrandLogoMapper
import app.contenttemplate.mapping.EntryKeyComparator
import app.contenttemplate.mapping.TemplateItemCollector

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.contenttemplate.models.HeadlineTextFormat
import com.valraren.tda.components.contenttemplate.models.dto.BulletsPod
import com.valraren.tda.components.contenttemplate.models.dto.Carousel
import com.valraren.tda.components.contenttemplate.models.dto.ContentTemplate
import com.valraren.tda.components.contenttemplate.models.dto.Cta
import com.valraren.tda.components.contenttemplate.models.dto.HeaderImage
import com.valraren.tda.components.contenttemplate.models.dto.HeadlineBlock
import com.valraren.tda.components.contenttemplate.models.dto.LargeCardCarousel
import com.valraren.tda.components.contenttemplate.models.dto.LargeCarousel
import com.valraren.tda.components.contenttemplate.models.dto.SectionBlock
import com.valraren.tda.components.contenttemplate.models.dto.SectionBlockItem
import com.valraren.tda.components.contenttemplate.models.dto.SmallTileCarousel
import com.valraren.tda.components.contenttemplate.models.dto.Templates

/**
 * Keeps no state between calls; each getContentTemplate call starts a fresh builder map, so items
 * from one activity never carry over into another.
 */
class ContentTemplateRepository(
    val api: TuiNetworkApi,
    val mapper: TemplateItemCollector
) {
    /**
     * Suspends on the API call; any exception it throws reaches the caller unchanged, since
     * nothing here catches it.
     */
    suspend fun getContentTemplate(activityId: String): ContentTemplate {
        val response = api.getContentTemplate(activityId)
        // The header is built directly from response fields and stays outside the priority-ordered
        // templates; its logo code is resolved through the shared BrandLogoMapper instance.
        val header = HeaderImage(
            imageUrls = response.imageUrl,
            brandLogo = BrandLogoMapper.instance.fromCode(response.brandLogo),
        )
        // Templates grouped by priority, built in ascending key order below
        val map = HashMap<Int, Templates.Builder>()
        // A null section list is skipped by ?.forEach. Sections are fed in this fixed order, so
        // when two items share a priority, titles reach the collector before descriptions,
        // bullets, CTAs and the remaining types.
        response.titles?.forEach {
            mapper.addItem(map, it.priority, it)
        }
        response.descriptions?.forEach {
            mapper.addItem(map, it.priority, it)
        }
        response.bulletsPod?.forEach {
            mapper.addItem(map, it.priority, BulletsPod(title = it.title, text = it.text))
        }
        response.cta?.forEach {
            mapper.addItem(map, index = it.priority, item = Cta(title = it.title, target = it.target))
        }
        response.smallTileCarousel?.forEach {
            mapper.addItem(
                map,
                index = it.priority, item = SmallTileCarousel(
                    title = it.title,
                    subTitle = it.subTitle,
                    carousel = it.carousel.map { carousel ->
                        Carousel(
                            imageUrl = carousel.imageUrl,
                            deeplink = carousel.deeplink,
                            imageTitle = carousel.imageTitle,
                        )
                    })
            )
        }
        response.sectionBlocks?.forEach {
            mapper.addItem(
                map,
                index = it.priority, item = SectionBlock(
                    title = it.title,
                    items = it.items.map { item ->
                        SectionBlockItem(
                            title = item.title,
                            icon = item.icon,
                            text = item.text,
                        )
                    })
            )
        }
        // Each headline's textFormat is matched to a HeadlineTextFormat constant by exact,
        // case-sensitive name. A null or unrecognised string leaves the format null instead of
        // failing.
        response.headlineBlocks?.forEach {
            mapper.addItem(
                map,
                index = it.priority, item = HeadlineBlock(
                    title = it.titleText,
                    backgroundColor = it.backgroundColor,
                    textColor = it.textColor,
                    textFormat = HeadlineTextFormat.values()
                        .firstOrNull { format -> format.name == it.textFormat },
                    text = it.text,
                )
            )
        }
        response.largeCardCarousel?.forEach {
            // Each nested card's hotel brand image code goes through the collector's own
            // brandLogoMapper, not the shared instance used for the header.
            mapper.addItem(
                map,
                index = it.priority, item = LargeCardCarousel(
                    title = it.title,
                    backgroundColor = it.backgroundColor,
                    textColor = it.textColor,
                    carousel = it.carousel.map { carousel ->
                        LargeCarousel(
                            image = carousel.image,
                            textTitle = carousel.textTitle,
                            bodyText = carousel.bodyText,
                            link = carousel.link,
                            brandLogo = mapper.brandLogoMapper.fromCode(carousel.hotelBrandImage),
                        )
                    }
                )
            )
        }
        // HashMap iteration order is unspecified, so entries are sorted before building. For
        // example, a title at priority 2 and a CTA at priority 1 yield the priority-1 template
        // first. mapNotNull drops any builder whose build() returns null.
        val templates = map.entries.sortedWith(EntryKeyComparator()).mapNotNull {
            it.value.build()
        }
        // The response id is passed through unchanged next to the header and the built templates.
        return ContentTemplate(
            headerImage = header,
            templates = templates,
            id = response.id
        )
    }
}
