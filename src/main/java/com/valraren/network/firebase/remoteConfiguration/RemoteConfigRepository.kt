/*
 * Reads Firebase Remote Config values and parses the certificate and merchandising entries from
 * them. The Firebase handles and the logger are created lazily on first access. clear configures
 * Remote Config and logs a forcibly refreshed installation token, and prefetch hands its work to
 * RxLambdaAdapter.
 */
package com.valraren.network.firebase.remoteConfiguration

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.valraren.core.fireabse.Certificate
import com.valraren.core.fireabse.MerchandisingData
import com.valraren.network.R
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import firebase.CertificateRepository
import io.reactivex.Completable
object RemoteConfigRepository : CertificateRepository {

    private val loggerLazy = lazy { LoggerProvider.getLogger() }
    private val remoteConfigLazy = lazy { FirebaseRemoteConfig.getInstance() }
    private val installationsLazy = lazy { FirebaseInstallations.getInstance() }

    val logger: Logger2
        get() = loggerLazy.value
    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    // The first use sets the bundled defaults and the fetch settings; DefaultInitializer's
    // initRemoteConfig only touches this object for that.
    init {
        clear()
    }

    override fun prefetch(): Completable {
        // Completable.create runs the adapter's action anew for each subscriber.
        return Completable.create(RxLambdaAdapter.prefetchAction)
    }

    override fun clear() {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(2)
                .build()
        )
        // Only the outcome of the forced token refresh is logged: the token at debug level, the
        // error message at info level.
        installationsLazy.value.getToken(true).addOnSuccessListener {
            logger.logDebug(
                RemoteConfigRepository::class.java.simpleName,
                it.token
            )
        }.addOnFailureListener {
            logger.logInfo(
                RemoteConfigRepository::class.java.simpleName,
                it.message.orEmpty()
            )
        }
    }

    override fun getPreference(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun isCached(key: String): Boolean {
        // Kotlin's toBoolean gives true only for "true", ignoring case, so an empty or missing
        // value gives false.
        return remoteConfig.getString(key).toBoolean()
    }

    override fun getKeys(): List<String> {
        // Each key starting with AB_ becomes key_value, so AB_test holding B yields AB_test_B.
        return remoteConfig.getKeysByPrefix("AB_").map {
            "${it}_${
                remoteConfig.getString(it)
            }"
        }
    }

    override fun getCertificates(): List<Certificate> {
        // Parses the certificates entry as a JSON array of Certificate, using a TypeToken so the
        // element type survives erasure.
        return Gson().fromJson(
            remoteConfig.getString("certificates"),
            object : com.google.gson.reflect.TypeToken<List<Certificate>>() {}.type
        )
    }

    override fun getMerchandisingData(): Pair<List<MerchandisingData>, String> {
        val rawMerchandisingData = remoteConfig.getString("holiday_search_merchandising_cards")
        // The literal [{}] counts as no cards, so the list is empty while the raw string is still
        // returned beside it.
        return if (rawMerchandisingData == "[{}]") {
            Pair(emptyList(), rawMerchandisingData)
        } else {
            Pair(
                Gson().fromJson(
                    rawMerchandisingData,
                    object : com.google.gson.reflect.TypeToken<List<MerchandisingData>>() {}.type
                ) as List<MerchandisingData>,
                rawMerchandisingData
            )
        }
    }
}
