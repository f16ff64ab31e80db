package sdk.settings.archive;

/**
 * Thrown by a translation store when its cached SQLite file is unreadable, so that the database
 * manager clears the cache and loads the settings again.
 */
public class CorruptCacheException extends Exception {

    public CorruptCacheException() {
        super("The cached translation store is corrupt");
    }
}
