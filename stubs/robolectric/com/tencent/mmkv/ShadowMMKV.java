// Stand-in for MMKV's native part under Robolectric (MMKV ships only Android .so files): a shadow
// of com.tencent.mmkv.MMKV with only the members this app and its tests call, keeping each
// MMKV's values in a properties file instead of MMKV's memory-mapped file.
package com.tencent.mmkv;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * initialize() only records the root folder (files/mmkv of the given context) without loading
 * the native library; each MMKV keeps its values in root/ID.properties. The root is read at each
 * access, so an MMKV kept in a static field follows the application of the running test.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final Object LOCK = new Object();
    private static String rootDir;

    private String mmapID;

    @Implementation
    protected static String initialize(Context context) {
        synchronized (LOCK) {
            rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
            return rootDir;
        }
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID) {
        synchronized (LOCK) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
        }
        // The handle is 0, so no native instance backs this MMKV, unlike the library, whose MMKV
        // wraps a handle to its native store.
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 0L));
        ShadowMMKV shadow = Shadow.extract(mmkv);
        shadow.mmapID = mmapID;
        return mmkv;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        synchronized (LOCK) {
            Properties values = load();
            values.setProperty(key, Boolean.toString(value));
            save(values);
            return true;
        }
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        synchronized (LOCK) {
            String value = load().getProperty(key);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }
    }

    private File file() {
        return new File(rootDir, mmapID + ".properties");
    }

    private Properties load() {
        Properties values = new Properties();
        File file = file();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }

    private void save(Properties values) {
        File file = file();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
