/*
 * Each read of repository builds a new ContentCardHolder over the content card DAO, casting
 * roomDatabase to TdaRoomDatabase_Impl, which throws if it is another type.
 */
package app.provider

import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import contentcards.ContentCardHolder

object RepositoryProvider {
    val repository: ContentCardHolder
        get() {
            return ContentCardHolder(
                (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).contentCardDao()
            )
        }
}
