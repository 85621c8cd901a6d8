/*
 * Plain data holder for one 8051 menu entry: id, nesting level, title, description and asset page
 * path, with target always set to null by the constructor.
 */
package com.norritec.group_programming_language.asm_8051;

public class AsmMenuItem {
    int id;
    int level;
    String title;
    String description;
    String htmlPath;
    Class target;

    public AsmMenuItem(int id, int level, String title, String description, String htmlPath) {
        this.id = id;
        this.level = level;
        this.title = title;
        this.description = description;
        this.target = null;
        this.htmlPath = htmlPath;
    }
}
