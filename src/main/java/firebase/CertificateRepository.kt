package firebase

import com.valraren.core.fireabse.Certificate
import com.valraren.core.fireabse.MerchandisingData
import io.reactivex.a_2

interface CertificateRepository {

    /**
     * prefetch returns an a_2; getPreference returns a non-null String for every key.
     */
    fun prefetch(): a_2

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
