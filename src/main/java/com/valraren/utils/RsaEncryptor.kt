/*
 * Encrypts text with an RSA public key that is read as Base64 from a raw resource, and returns
 * Base64 ciphertext without line breaks.
 */
package com.valraren.utils

import android.content.res.Resources
import android.util.Base64
import com.valraren.tda.R
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {

    fun encrypt(toEncrypt: String, resources: Resources): String {
        val stream = resources.openRawResource(R.raw.server_public_key)
        val keyBytes = ByteArray(stream.available())
        stream.read(keyBytes)
        stream.close()

        // The resource holds Base64 text, and decoding it gives the DER bytes that
        // X509EncodedKeySpec expects.
        val key = Base64.decode(String(keyBytes, StandardCharsets.UTF_8), Base64.DEFAULT)
        val spec = X509EncodedKeySpec(key)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(spec)

        // PKCS#1 padding limits input to the key's byte length minus 11, so longer UTF-8 text
        // makes doFinal throw.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(doFinal(toEncrypt.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
