/*
 * Builds the onboarding pages once, in the constructor, from a JSON asset file. The file is parsed
 * into OnBoardingConfigs, and each tutorial entry becomes a page UI model through the mapper.
 * configLoaded then reports whether a config was read.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import app.di4.OnBoardingStore
import onboarding2.OnBoardingUiMapper
import app.tracking2.AppEnvironment
import com.valraren.network.models.response.onboarding.OnBoardingConfigs
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.onboarding.adapters.uimodels.EmptyOnBoardingPageUiModel
import com.valraren.tda.components.onboarding.adapters.uimodels.OnBoardingPageUiModel
import com.valraren.tda.components.onboarding.adapters.uimodels.TextImagePageUiModel
import com.valraren.utils.serialization.JsonUtils
import java.io.FileNotFoundException

class OnBoardingViewModel(
    configFileName: String,
    onBoardingConfigsLoader: AppEnvironment,
    onBoardingMapper: OnBoardingUiMapper,
    onBoardingPreferences: OnBoardingStore
) : ViewModel() {

    val mapper: OnBoardingUiMapper = onBoardingMapper

    val preferences: OnBoardingStore = onBoardingPreferences

    val configLoaded: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Stays null when the config file could not be read. Otherwise it holds one entry per tutorial
     * page, in file order.
     */
    var pages: List<OnBoardingPageUiModel>? = null

    init {
        val config: OnBoardingConfigs? =
            try {
                // Only FileNotFoundException and IllegalStateException are caught and turned into
                // a null config. Any other exception from opening or parsing escapes the
                // constructor.
                JsonUtils.readFromStream(
                    onBoardingConfigsLoader.context.assets.open(configFileName),
                    OnBoardingConfigs::class.java,
                    false
                )
            } catch (ex: FileNotFoundException) {
                onBoardingConfigsLoader.logUtils.log(
                    AppEnvironment::class.java.simpleName,
                    "$configFileName config file not found"
                )
                null
            } catch (ex: IllegalStateException) {
                onBoardingConfigsLoader.logUtils.log(
                    AppEnvironment::class.java.simpleName,
                    "$configFileName config file not found"
                )
                null
            }
        if (config != null) {
            // Every tutorial entry yields exactly one page, so an unknown type becomes an
            // EmptyOnBoardingPageUiModel rather than being dropped. For textImage pages the local
            // image wins over the remote one. Picker pages get 2 for the country picker and 1 for
            // the language picker, the same pairing as CountryViewModel's selectionType.
            pages =
                config.tutorial.map { page ->
                    when (page.type) {
                        "textImage" -> TextImagePageUiModel(
                            modelType = 0,
                            title = mapper.stringProvider.getString(page.title),
                            subtitle = mapper.stringProvider.getString(page.subtitle),
                            image = page.imageLocal ?: page.imageRemote,
                            actionButtonUiModel = mapper.createActionButton(page),
                            weight = page.weight
                        )
                        "countryPicker" -> mapper.createPickerPage(
                            page,
                            2
                        )
                        "languagePicker" -> mapper.createPickerPage(
                            page,
                            1
                        )
                        else -> EmptyOnBoardingPageUiModel()
                    }
                }
        }
        // Set after pages, so true always means pages is non-null.
        configLoaded.value = config != null
    }
}
