package app.api

import app.config.ApiConfig
import app.config.BrazeConfig2
import com.valraren.authentication.model.params.AuthWrapperConfig

/**
 * Environment indexes address the same position in endpoint lists and key arrays; getCurrent*
 * methods use the stored index.
 */
interface ApiKeyProvider {

    fun getCurrentAwsKeys(): ApiConfig

    fun getBrazeKeys(): BrazeConfig2

    fun getAwsKeys(index: Int): ApiConfig

    fun getGigyaConfig(): AuthWrapperConfig

    fun getApiKeys(index: Int): ApiConfig

    fun getCurrentApiKeys(): ApiConfig

    fun getEnvironmentIndex(): Int

    fun setEnvironmentIndex(index: Int)
}
