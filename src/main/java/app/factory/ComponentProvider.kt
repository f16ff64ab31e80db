/*
 * Builds a GenericContentMapper on each create() call. It wires in the string provider from
 * ResourceHolder, an HTML text formatter from its factory, and the image, collapsible and
 * text-item DTO mapper objects.
 */
package app.factory

import app.generic.content.GenericContentMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

object ComponentProvider {
    
    fun create(): GenericContentMapper {
        // Arguments are passed by position, so their order must follow the GenericContentMapper
        // constructor's parameter order.
        return GenericContentMapper(
            ResourceHolder.getStringProvider(),
            HtmlTextFormatterFactory.create(),
            ImageDtoMapper,
            CollapsibleDtoMapper,
            TextItemsDtoMapper
        )
    }
}
