/*
 * Builds a ContactUsMapper from the string provider, an HTML text formatter, the market from the
 * service locator, a rich-content mapper and the ImageDtoMapper object. Each call constructs a new
 * mapper and keeps nothing between calls.
 */
package app.contacts.di

import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.di2.RepositoryModule

internal object ContactsMapperFactory {

    fun createContactsMapper(): ContactUsMapper {
        return ContactUsMapper(
            ResourceHolder.getStringProvider(),
            HtmlTextFormatterFactory.create(),
            ServiceLocator.getMarket(),
            RepositoryModule.createRichContentMapper(),
            ImageDtoMapper
        )
    }
}
