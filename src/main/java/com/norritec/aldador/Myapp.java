package com.norritec.aldador;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.menu.ToolItem;
import app.teltevo.TeltevoDemo;
import com.norritec.group_resource.ResourceGroup;

import java.io.File;
import java.util.Locale;

/**
 * The application: app-wide folders and state shared by the screens. The ad and banner members
 * are a plain stand-in (the ad service is not part of this build): no banner or ad is ever shown.
 */
public class Myapp extends Application {
    /** Extras that screens add to the file manager's bundle; the stand-in adds no banner data. */
    public static class FileArgs {
        public void addFileArgs(Bundle b) {
        }

        public void fillBundle(Bundle b) {
            addFileArgs(b);
        }
    }

    public final FileArgs fileBundler = new FileArgs();
    public final FileArgs adsData = fileBundler;
    public Locale systemLocale;
    private String dbPath;
    private ToolItem callback;
    private ResourceGroup resGroup;
    private com.norritec.group_resource.act_res_detail.ResourceItem resDetail;
    private TeltevoDemo teltevoDemo;

    @Override
    public void onCreate() {
        super.onCreate();
        systemLocale = Locale.getDefault();
    }

    private String folder(String name) {
        File f = new File(getFilesDir(), name);
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** The Resource menu group whose topic list is open (set by the menu before it opens the list). */
    public ResourceGroup getResGroup() {
        return resGroup;
    }

    public void setResGroup(ResourceGroup group) {
        resGroup = group;
    }

    /** The topic handed from a topic list to its page. */
    public com.norritec.group_resource.act_res_detail.ResourceItem getResDetail() {
        return resDetail;
    }

    public void setResDetail(com.norritec.group_resource.act_res_detail.ResourceItem item) {
        resDetail = item;
    }

    /** The Teltevo demo handed from the demo list to its page. */
    public TeltevoDemo getAdManager() {
        return teltevoDemo;
    }

    public void setAdManager(TeltevoDemo demo) {
        teltevoDemo = demo;
    }

    public String getFilesPath() {
        return getFilesDir().getAbsolutePath();
    }

    /** The app folder with a trailing separator, so a file name can be appended. */
    public String getFolderPath() {
        return getFilesPath() + "/";
    }

    public String getSharePath() {
        return folder("share");
    }

    public String getTempPath() {
        return getCacheDir().getAbsolutePath();
    }

    public String getWorkFolder() {
        return folder("work");
    }

    /** The sprite sheet kept in the work folder. */
    public String getStoredString() {
        return getWorkFolder() + "/sprites.png";
    }

    public void setDbPath(String path) {
        dbPath = path;
    }

    /** The tool that a tool list hands to the screen it opens. */
    public void setCallback(ToolItem item) {
        callback = item;
    }

    public ToolItem getCallback() {
        return callback;
    }

    public boolean isBetaBuild() {
        return false;
    }

    public boolean isTimerReady() {
        return false;
    }

    public void refreshTimers() {
    }

    // Ad and banner stand-in: nothing is shown.
    public boolean isBannerEnabled() {
        return false;
    }

    public void showAds(Context context) {
    }

    public void showBanner(Context context) {
    }
}
