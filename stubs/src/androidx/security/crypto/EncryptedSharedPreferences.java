// Stand-in for EncryptedSharedPreferences of androidx.security:security-crypto. The real class keeps
// its keys in the device's Android Keystore, which does not exist on this host (Robolectric), so
// this stand-in hands out the plain SharedPreferences file of the same name: the values are kept,
// unencrypted. Only the members the app calls.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
  /** How preference keys would be encrypted; only named here. */
  public enum PrefKeyEncryptionScheme {
    AES256_SIV
  }

  /** How preference values would be encrypted; only named here. */
  public enum PrefValueEncryptionScheme {
    AES256_GCM
  }

  private EncryptedSharedPreferences() {
  }

  /** The preferences file fileName of the app, private to it. */
  public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
      PrefKeyEncryptionScheme prefKeyEncryptionScheme,
      PrefValueEncryptionScheme prefValueEncryptionScheme) {
    return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
  }
}
