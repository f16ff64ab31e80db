/*
 * Builds an ApiConfig from one environment index by reading the same position in an endpoint list
 * and in the key and secret string-array resources. getApiKeys and getAwsKeys both write that
 * index to UserPrefs.version, so the getCurrent variants read the stored index and then write it
 * back unchanged. Braze and Gigya read fixed index 3 and leave the stored index alone.
 */
package app.api

import app.config.ApiConfig
import app.config.BrazeConfig
import app.prefs.UserPrefs
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import firebase.CertificateRepository

internal class ApiKeyProviderImpl(
    private val stringProvider: StringProvider,
    private val environmentStore: UserPrefs,
    private val firebaseUtils: CertificateRepository,
    private val apiConfig: MarketApiConfigs
) : ApiKeyProvider {

    // Braze and Gigya always use the keys at environment index 3
    override fun getBrazeKeys() : BrazeConfig {
        // Reads index 3 without storing it: the stored index stays the API environment in use.
        return BrazeConfig(
                stringProvider.getStringArray(R.array.braze_api_key)[3]
        )
    }

    override fun getAwsKeys(index: Int): ApiConfig {
        // The AWS endpoint comes from awsEndpoints, which selectConfig never sets, so it is always
        // defaultEndpoints. selectConfig throws IllegalStateException for an unmatched market, and
        // an index outside 0..4 throws ArrayIndexOutOfBoundsException.
        val endpoint =
            apiConfig.selectConfig().awsEndpoints.toTypedArray()[index]
        val key = stringProvider.getStringArray(R.array.aws_api_key)[index]
        // The AWS config uses the same api_secret array and index as the core API.
        val secret = stringProvider.getStringArray(R.array.api_secret)[index]
        setEnvironmentIndex(index)
        return ApiConfig(endpoint, key, secret, index)
    }

    override fun getGigyaConfig() : AuthWrapperConfig {
        // As getBrazeKeys: index 3, the stored index unchanged.
        return AuthWrapperConfig(
                stringProvider.getStringArray(R.array.gigya_api_key)[3],
                stringProvider.getString(R.string.gigya_api_domain),
                stringProvider.getString(R.string.facebook_app_id)
        )
    }

    override fun getApiKeys(index: Int): ApiConfig {
        val endpoint =
            apiConfig.getEndpoints()[index]
        val key = stringProvider.getStringArray(R.array.api_key)[index]
        val secret = stringProvider.getStringArray(R.array.api_secret)[index]
        setEnvironmentIndex(index)
        return ApiConfig(endpoint, key, secret, index)
    }

    override fun getCurrentAwsKeys(): ApiConfig = getAwsKeys(environmentStore.version)

    override fun getCurrentApiKeys(): ApiConfig = getApiKeys(environmentStore.version)

    override fun getEnvironmentIndex(): Int = environmentStore.version

    override fun setEnvironmentIndex(index: Int) {
       environmentStore.version = index
    }
}
