package com.commonsware.cwac.saferoom;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlCipherOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
  public final byte[] passphrase;
  public final CipherConfig cipherConfig;

  /**
   * Create a new Factory the creates encrypted instances to back a database.
   *
   * @param passphraseChars the database key, copies data and attempts to scrub char[]
   */
  public SqlCipherOpenHelperFactory(char[] passphraseChars) {
    // The key is copied into bytes before the loop below zeroes the array. Reversing the order
    // would copy only the scrubbed chars.
    passphrase = SQLiteDatabase.getBytes(passphraseChars);
    cipherConfig = new CipherConfig("PRAGMA cipher_compatibility = 3;", true);

    // scrub the input char array, we have copied the data.
    for (int i = 0; i < passphraseChars.length; i++) {
      passphraseChars[i] = (char) 0;
    }
  }

  @Override
  public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    // Every helper from this factory gets the same passphrase array and cipher settings.
    return new SqlCipherOpenHelper(configuration.context, configuration.name, configuration.callback,
      passphrase, cipherConfig);
  }

  /**
   * Lightweight class to configure cipher settings.
   */
  public static class CipherConfig {
    public final String pragma;
    public final boolean compatMode;
    public final String name = null;

    public CipherConfig(String pragma, boolean compatMode) {
      this.pragma = pragma;
      this.compatMode = compatMode;
    }

    public static class CipherConfigDefaults {}
  }
}
