/*
 * Builds the encrypted Room database as soon as the provider is constructed: it reads the
 * SqlCipher passphrase from the encrypted session store, creating and saving one on first run,
 * then configures Room with that key, the chain of one-step migrations up to version 73 and
 * destructive recreation for older versions.
 */
package com.valraren.tda.data.storage.provider.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.commonsware.cwac.saferoom.SqlCipherOpenHelperFactory
import app.di4.AuthModule
import app.di4.SessionStore
import app.di4.TokenGenerator

class TdaDatabaseProvider(context: Context) {
    /**
     * Room chains these one-step migrations, so an install at version 40 runs 40 to 41, then 41 to
     * 42, and so on through 72 to 73; a version with no path here and outside 1 to 22 makes
     * opening throw.
     */
    private val migrations: Array<Migration> by lazy {
        arrayOf(
            RoomMigrations.migration23To24,
            RoomMigrations.migration24To25,
            RoomMigrations.migration25To26,
            RoomMigrations.migration26To27,
            RoomMigrations.migration27To28,
            RoomMigrations.migration28To29,
            RoomMigrations.migration29To30,
            RoomMigrations.migration30To31,
            RoomMigrations.migration31To32,
            RoomMigrations.migration32To33,
            RoomMigrations.migration33To34,
            RoomMigrations.migration34To35,
            RoomMigrations.migration35To36,
            RoomMigrations.migration36To37,
            RoomMigrations.migration37To38,
            RoomMigrations.migration38To39,
            RoomMigrations.migration39To40,
            RoomMigrations.migration40To41,
            RoomMigrations.migration41To42,
            RoomMigrations.migration42To43,
            RoomMigrations.migration43To44,
            RoomMigrations.migration44To45,
            RoomMigrations.migration45To46,
            RoomMigrations.migration46To47,
            RoomMigrations.migration47To48,
            RoomMigrations.migration48To49,
            RoomMigrations.migration49To50,
            RoomMigrations.migration50To51,
            RoomMigrations.migration51To52,
            RoomMigrations.migration52To53,
            RoomMigrations.migration53To54,
            RoomMigrations.migration54To55,
            RoomMigrations.migration55To56,
            RoomMigrations.migration56To57,
            RoomMigrations.migration57To58,
            RoomMigrations.migration58To59,
            RoomMigrations.migration59To60,
            RoomMigrations.migration60To61,
            RoomMigrations.migration61To62,
            RoomMigrations.migration62To63,
            RoomMigrations.migration63To64,
            RoomMigrations.migration64To65,
            RoomMigrations.migration65To66,
            RoomMigrations.migration66To67,
            RoomMigrations.migration67To68,
            RoomMigrations.migration68To69,
            RoomMigrations.migration69To70,
            RoomMigrations.migration70To71,
            RoomMigrations.migration71To72,
            RoomMigrations.migration72To73
        )
    }

    val database: TdaRoomDatabase = run {
        // Yields 1, 2, and so on up to 22: files at any of these versions are dropped and
        // recreated empty, losing their data, because no migration starts below 23.
        val destructiveFallbackFrom = (1..22).toList().toIntArray()
        val sessionStore = AuthModule.provideEncryptedSessionStore() as SessionStore
        val storedKey = sessionStore.preferences.getString("dbkey", null)

        // The database passphrase is generated on first use and kept in preferences
        val dbKey = if (storedKey.isNullOrBlank()) {
            // A blank stored key counts as missing, and the device id becomes the passphrase; it
            // must stay the same on later launches, because a file created with one key cannot be
            // opened with another.
            val generatedKey = TokenGenerator.getDeviceId()
            val editor = sessionStore.preferences.edit()
            editor.putString("dbkey", generatedKey)
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the key, so the value returned below is usable at once.
            editor.apply()
            generatedKey
        } else {
            storedKey
        }

        Room.databaseBuilder(context, TdaRoomDatabase::class.java, "room_db")
            .openHelperFactory(SqlCipherOpenHelperFactory(dbKey.toCharArray()))
            .addMigrations(*migrations)
            .fallbackToDestructiveMigrationFrom(*destructiveFallbackFrom)
            .build()
    }

    companion object {
        /**
         * Static field for Java callers, null until some code assigns it; nothing in this class
         * sets it.
         */
        @JvmField
        var instance: TdaDatabaseProvider? = null
    }
}
