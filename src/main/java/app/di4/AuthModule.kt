/*
 * Builds the app's preference and storage objects from the application context held by
 * TdaApplication. Every provider call creates a new instance, so callers that need one shared
 * object must keep it themselves. provideBrazeRepository makes a nested call to
 * provideLocalStorage, and provideEncryptedSessionStore wraps encrypted preferences in a
 * SessionStore with a logger.
 */
package app.di4

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.booking.selection.SharedPreferencesSelectedBookingStore
import app.preferences2.SharedPreferencesDelegate
import app.prefs.BooleanPrefs
import app.prefs.UserPrefs
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.utils.LoggerProvider

internal object AuthModule {

    @JvmStatic
    fun providePreferenceStore(): BooleanPrefs {
        // Mode 0 is Context.MODE_PRIVATE, so the "prefs" file is readable only by this app.
        val sharedPrefs: SharedPreferences =
            TdaApplication
                .instance
                .applicationContext.getSharedPreferences("prefs", 0)

        return BooleanPrefs(sharedPrefs)
    }

    @JvmStatic
    fun provideEncryptedSessionStore(): SessionStore2 {
        // Keys use deterministic AES256-SIV so lookups by name still work, values use AES256-GCM,
        // and the master key is created in the Android Keystore on first use.
        val prefs = EncryptedSharedPreferences.create(
            "encrypted_shared_preferences",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            TdaApplication.instance.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

        return SessionStore(SharedPreferencesDelegate(prefs), LoggerProvider.getLogger())
    }

    @JvmStatic
    fun provideUserStore(): NativeReviewStore =
        NativeReviewStore(TdaApplication.instance.applicationContext)

    @JvmStatic
    fun provideAuthStore(): OnBoardingStore =
        OnBoardingStore(TdaApplication.instance.applicationContext)

    @JvmStatic
    fun provideBrazeRepository(): UserPrefs =
        AppPreferences(
            TdaApplication.instance.applicationContext,
            ServiceLocator.instance.createMarketResources(),
            provideLocalStorage(),
        )

    fun provideSessionStore(): LanbeRoStore =
        LanbeRoStore(TdaApplication.instance.applicationContext)

    fun provideLocalStorage() =
        SharedPreferencesSelectedBookingStore(TdaApplication.instance.applicationContext)
}
