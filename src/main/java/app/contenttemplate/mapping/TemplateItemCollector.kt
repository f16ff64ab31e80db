/*
 * Sorts parsed content items into Templates.Builder objects kept in a caller-owned map keyed by
 * template index. Each call finds or creates the builder for an index, then appends the item to
 * the list that matches its type. Repeated calls build up each template in call order.
 */
package app.contenttemplate.mapping

import com.valraren.network.models.response.contenttemplate.Description
import com.valraren.network.models.response.contenttemplate.Title
import com.valraren.tda.components.contenttemplate.models.dto.BulletsPod
import com.valraren.tda.components.contenttemplate.models.dto.Cta
import com.valraren.tda.components.contenttemplate.models.dto.HeadlineBlock
import com.valraren.tda.components.contenttemplate.models.dto.LargeCardCarousel
import com.valraren.tda.components.contenttemplate.models.dto.SectionBlock
import com.valraren.tda.components.contenttemplate.models.dto.SmallTileCarousel
import com.valraren.tda.components.contenttemplate.models.dto.Templates
import java.util.HashMap

class TemplateItemCollector {

    internal val brandLogoMapper = BrandLogoMapper.instance

    fun addItem(container: HashMap<Int, Templates.Builder>, index: Int, item: Any) : Any {
        // The first call for an index stores a new builder, so even an item of an unmatched type
        // leaves an empty builder at that index.
        val template = container[index] ?: run {
            Templates.Builder().also { container[index] = it }
        }
        // Title and Description add their inner text, while the other six types are added whole.
        // Returns the chosen add call's value, or Unit when no type matched.
        return when (item) {
            is Title -> template.titles.add(item.title)
            is Description -> template.descriptions.add(item.description)
            is BulletsPod -> template.bulletsPod.add(item)
            is Cta -> template.cta.add(item)
            is SmallTileCarousel -> template.smallTileCarousel.add(item)
            is SectionBlock -> template.sectionBlocks.add(item)
            is HeadlineBlock -> template.headlineBlocks.add(item)
            is LargeCardCarousel -> template.largeCardCarousel.add(item)
            else -> Unit
        }
    }
}
