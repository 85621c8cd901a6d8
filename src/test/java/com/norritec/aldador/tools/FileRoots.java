package com.norritec.aldador.tools;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it shares from in a static cache, but Robolectric gives each test
 * a new data folder: tests that share a file forget the cached folders first.
 */
public final class FileRoots {
    private FileRoots() {
    }

    public static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
