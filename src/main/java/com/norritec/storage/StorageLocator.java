package com.norritec.storage;

/**
 * The folder the file screens last worked in, shared by the screens of one run. Tool screens
 * reset it to "" when they close.
 */
public class StorageLocator {
    private static final StorageLocator instance = new StorageLocator();
    private String lastFolder = "";

    public static StorageLocator getInstance() {
        return instance;
    }

    public void setLastFolder(String folder) {
        lastFolder = folder;
    }
}
