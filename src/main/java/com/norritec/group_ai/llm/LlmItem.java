package com.norritec.group_ai.llm;

import java.util.Comparator;

/**
 * One large language model of the LLM list: its name, its icon (0 for none) and its web page.
 */
public class LlmItem {
    public int category;
    public int iconResId;
    public String name;
    public String url;
    public boolean isPreview, showPro, isNew, hasUpdate, ultra;

    public LlmItem(int category, int iconResId, String name, String url) {
        this.category = category;
        this.iconResId = iconResId;
        this.name = name;
        this.url = url;
    }

    public LlmItem markNew() {
        isNew = true;
        return this;
    }

    public boolean isProModel() {
        return showPro;
    }

    public boolean isUltraModel() {
        return ultra;
    }

    /** Orders models A to Z by name, ignoring case. */
    public static class NameComparator implements Comparator<LlmItem> {
        @Override
        public int compare(LlmItem a, LlmItem b) {
            return a.name.compareToIgnoreCase(b.name);
        }
    }
}
