package sdk.settings.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.localization.AppLog;

/**
 * State of the last attempt to unpack the bundled settings file into the cache folder, and the
 * cache folder clean-up used after a failure.
 */
public class ErrorState {

    public enum ErrorType {
        NO_ERROR,
        NO_MEMORY_LEFT,
        PARSING_ERROR
    }

    public static volatile ErrorType state = ErrorType.NO_ERROR;

    /**
     * The bundled settings file is the packed string bundle. This project does not unpack it
     * (DEVELOPERS.md: the string bundle is not decoded), so the unpack always fails with
     * PARSING_ERROR and the SDK runs without a local cache, falling back to the app's resources.
     * Before that it checks that the cache folder can take the file, as the unpack would.
     */
    public static boolean unpack(String cacheDirPath, InputStream inputStream, int size, boolean invalidate)
            throws IOException {
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            state = ErrorType.PARSING_ERROR;
            throw new IOException("Cache folder cannot be created: " + cacheDirPath);
        }
        if (cacheDir.getUsableSpace() < size) {
            state = ErrorType.NO_MEMORY_LEFT;
            throw new IOException("Not enough space to unpack " + size + " bytes into " + cacheDirPath);
        }
        state = ErrorType.PARSING_ERROR;
        throw new IOException("The settings bundle is not unpacked in this build");
    }

    /**
     * Deletes the files in the cache folder; with recursive, also the files in its sub-folders.
     * The folder itself is kept.
     */
    public static void clearCache(String cacheDirPath, boolean recursive) {
        File cacheDir = new File(cacheDirPath);
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    clearCache(file.getPath(), true);
                    if (!file.delete()) {
                        AppLog.debug("Could not delete cache folder %s", file.getPath());
                    }
                }
            } else if (!file.delete()) {
                AppLog.debug("Could not delete cache file %s", file.getPath());
            }
        }
    }
}
