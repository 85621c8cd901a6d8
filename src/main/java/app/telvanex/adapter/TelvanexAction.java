/*
 * Holds one purchasable entry's title, url, file name, and owned and available flags, with an
 * empty subtitle and available set true. When b_encrypted is set, url holds the text that
 * CipherUtils.fetchName leaves in a Result for the argument and "4".
 */
package app.telvanex.adapter;

import app.calc.Result;

import app.util.CipherUtils;

public class TelvanexAction {
    public String title;
    public String subtitle;
    public String url;
    public String fileName;
    public boolean owned;
    public boolean available;

    public TelvanexAction(String title, String url, String filename, boolean owned, boolean b_encrypted) {
        this.title = title;
        if (b_encrypted) {
            Result err = new Result();
            CipherUtils.fetchName(url, "4", err);
            this.url = err.getText();
        } else {
            this.url = url;
        }

        this.fileName = filename;
        this.owned = owned;
        this.subtitle = "";
        this.available = true;
    }
}
