package firebase

import com.valraren.core.fireabse.Certificate
import com.valraren.core.fireabse.MerchandisingData
import io.reactivex.Completable
interface CertificateRepository {

    /**
     * prefetch returns an Completable; getPreference returns a non-null String for every key.
     */
    fun prefetch(): Completable

    fun clear()

    fun isCached(key: String): Boolean

    fun getKeys(): List<String>

    fun getCertificates(): List<Certificate>

    /**
     * Returns the data list together with a separate String value.
     */
    fun getMerchandisingData(): Pair<List<MerchandisingData>, String>

    fun getPreference(key: String): String
}
