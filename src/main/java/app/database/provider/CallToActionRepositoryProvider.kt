package app.database.provider

import app.calltoaction.CallToActionRepository
import com.valraren.database.tables.calltoaction.CallToActionDaoImpl
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl

object CallToActionRepositoryProvider {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: CallToActionRepositoryProvider
        get() = this


    /**
     * Every call builds a new repository, but they all share the one DAO cached on the database.
     */
    fun provideRepository(): CallToActionRepository {
        val database = TdaApplication.roomDatabase as TdaRoomDatabase_Impl
        // Create the DAO once, guarded by the database lock
        val callToActionDao: CallToActionDaoImpl = database.callToActionDaoImpl ?: synchronized(database) {
            // Check again inside the lock, because another thread may have created the DAO between
            // the first read and entering the block.
            if (database.callToActionDaoImpl == null) {
                database.callToActionDaoImpl = CallToActionDaoImpl(database)
            }
            database.callToActionDaoImpl
        }
        return CallToActionRepository(callToActionDao = callToActionDao)
    }
}
