// Stand-in for MasterKeys of androidx.security:security-crypto. The real class creates the master
// key in the device's Android Keystore, which does not exist on this host (Robolectric); here the
// key is only named (see EncryptedSharedPreferences here). Only the members the app calls.
package androidx.security.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class MasterKeys {
  /** The AES-256 GCM master key spec, under the alias the library uses. */
  public static final KeyGenParameterSpec AES256_GCM_SPEC =
      new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
          .setKeySize(256)
          .build();

  private MasterKeys() {
  }

  /** The alias of the master key described by the spec. */
  public static String getOrCreate(KeyGenParameterSpec keyGenParameterSpec) {
    return keyGenParameterSpec.getKeystoreAlias();
  }
}
