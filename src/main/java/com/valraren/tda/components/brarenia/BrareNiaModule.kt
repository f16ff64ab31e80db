/*
 * Each call builds a new SearchDependencies from four shared sources: the string provider from
 * ResourceHolder, a formatter from HtmlTextFormatterFactory, the date helper from the
 * ServiceLocator instance and the country provider.
 */
package com.valraren.tda.components.brarenia

import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import core.form.support.SearchDependencies

object BrareNiaModule {

    fun createDependencies() =
        SearchDependencies(
            ResourceHolder.getStringProvider(),
            HtmlTextFormatterFactory.create(),
            ServiceLocator.instance.getDateHelper(),
            CountryModule.getCountryProvider(),
        )
}
