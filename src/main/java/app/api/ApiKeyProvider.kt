package app.api

import app.config.ApiConfig
import app.config.BrazeConfig
import com.valraren.authentication.model.params.AuthWrapperConfig

/**
 * Environment indexes address the same position in endpoint lists and key arrays; getCurrent*
 * methods use the stored index.
 */
interface ApiKeyProvider {

    fun getCurrentAwsKeys(): ApiConfig

    fun getBrazeKeys(): BrazeConfig

    fun getAwsKeys(index: Int): ApiConfig

    fun getGigyaConfig(): AuthWrapperConfig

    fun getApiKeys(index: Int): ApiConfig

    fun getCurrentApiKeys(): ApiConfig

    fun getEnvironmentIndex(): Int

    fun setEnvironmentIndex(index: Int)

    /**
     * The core API's endpoint and keys at environment [index] (0 dev, 1 test, 2 uat, 3 live,
     * 4 local); like getApiKeys, it stores the index as the current one.
     */
    fun forEnvironment(index: Int): ApiConfig = getApiKeys(index)

    /**
     * The travel ("gol", AWS) API's endpoint and keys at environment [index]; like getAwsKeys, it
     * stores the index as the current one.
     */
    fun golEnvironment(index: Int): ApiConfig = getAwsKeys(index)
}
