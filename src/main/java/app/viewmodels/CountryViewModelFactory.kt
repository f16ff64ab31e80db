/*
 * Creates CountryViewModel instances from dependencies taken from module-level singletons.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di4.AuthModule
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule

class CountryViewModelFactory(): ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of CountryViewModel, such as ViewModel itself,
        // so those requests get a CountryViewModel too.
        if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            return CountryViewModel(
                CountryModule.countrySelectionViewModel,
                ConfigHolder.localeConfig,
                CountryModule.getCountryProvider(),
                CountryModule.resourceProvider,
                AuthModule.provideBrazeRepository()
            ) as T
        }
        // Any class that fails that check ends here instead of being built.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
