package sdk.settings.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
     * The bundled settings file is a zip archive holding app.sydalio (the settings JSON) and one
     * SQLite store per language, <appId>/<lang>.sqlite; each entry is written to the same path
     * under the cache folder. With invalidate, stores already in the cache are kept, as they may
     * hold newer text from an update; app.sydalio is always written. Before that it checks that
     * the cache folder can take the file.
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
        ZipInputStream zip = new ZipInputStream(inputStream);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(cacheDir, entry.getName());
                if (entry.isDirectory() || (invalidate && file.exists() && !entry.getName().equals("app.sydalio"))) {
                    continue;
                }
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    while ((len = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            state = ErrorType.PARSING_ERROR;
            throw e;
        } finally {
            zip.close();
        }
        state = ErrorType.NO_ERROR;
        return true;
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
