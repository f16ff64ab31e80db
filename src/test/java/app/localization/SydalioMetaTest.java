/*
 * Builds a throwaway zip holding two metadata XML files under assets/. It serves the zip to
 * SydalioMeta through a context whose asset manager reads it, and loads both files into one
 * instance. It checks that reference strings for one language all end up in one map. Those strings
 * are spread over two blocks in one file and over a second file.
 */
package app.localization;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The translation SDK's build metadata read from the app's assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SydalioMetaTest {

    @Test
    public void referenceStringBlocksOfOneLanguageAddUp() throws Exception {
        // The zip is laid out like an APK, since AssetManager.addAssetPath reads assets from the
        // assets/ folder of such an archive.
        File apk = File.createTempFile("meta", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/a_sydalio_meta.xml"));
            zip.write(("<SydalioMeta><ReferenceStrings lang=\"de\"><ReferenceString key=\"one\">Eins</ReferenceString></ReferenceStrings>"
                    + "<ReferenceStrings lang=\"de\"><ReferenceString key=\"two\">Zwei</ReferenceString></ReferenceStrings></SydalioMeta>")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/b_sydalio_meta.xml"));
            zip.write("<SydalioMeta><ReferenceStrings lang=\"de\"><ReferenceString key=\"three\">Drei</ReferenceString></ReferenceStrings></SydalioMeta>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the test application's context.
        Context context = new ContextWrapper(ApplicationProvider.getApplicationContext()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        SydalioMeta meta = new SydalioMeta();
        meta.loadFromAssets(context, "a_sydalio_meta.xml", false);
        meta.loadFromAssets(context, "b_sydalio_meta.xml", false);

        // referencedStrings maps a language code to its key-to-text map, so the single de entry
        // has to hold the keys from all three blocks.
        Map strings = (Map) meta.referencedStrings.get("de");
        assertEquals("Eins", strings.get("one"));
        assertEquals("Zwei", strings.get("two"));
        assertEquals("Drei", strings.get("three"));
    }
}
