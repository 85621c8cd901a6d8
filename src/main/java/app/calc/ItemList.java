/*
 * Holds an array of ListEntry items and picks the string to show for one of them by id, choosing
 * between title, text, alternative text and override text from the entry's size and flags and from
 * this list's enabled state. TutorialData.applyResult switches enabled off and sets the
 * description when a rule check passes. The label is refilled from whatever CipherUtils.fetchName
 * leaves in a Result.
 */
package app.calc;

import app.util.CipherUtils;

//list of items
public class ItemList {

    /**
     * Must be assigned through setItems before getDisplayText is called, because that method reads
     * the array's length.
     */
    ListEntry[] items;
    String label;
    String description;
    boolean enabled;
    boolean flagged;

    /**
     * Starts enabled and unflagged with an empty description, and takes the label from the Result
     * that fetchName fills in.
     */
    public ItemList() {
        label = "";
        Result r = new Result();
        CipherUtils.fetchName(label, "", r);
        label = r.getText();
        description = "";
        CipherUtils.fetchName("", "", r);
        r.getText();
        this.description = "";
        this.enabled = true;
        this.flagged = false;
    }

    /**
     * Linear search by id where the first match wins; if nothing matches, tempTitle stays empty
     * and the method returns an empty string.
     */
    public String getDisplayText(int index) {
        String tempTitle = "";
        String tempText = "";
        ListEntry entry = null;
        for (int i = 0; i < items.length; i++) {
            entry = items[i];
            if (index == entry.id) {
                tempTitle = entry.title;
                tempText = entry.text;
                break;
            }
        }
        // This check runs before entry is used, so an empty array (entry still null) and a match
        // with an empty title also end here.
        if (tempTitle.length() == 0) {
            return "";
        }
        // Small entries ignore altText, medium entries prefer altText when hasAltText is set, and
        // other sizes also consult overrideText when enabled; for example, a medium entry with
        // hasAltText true returns altText whether or not the list is enabled.
        if (entry.isSmall()) {
            return (isEnabled() ? tempText : tempTitle);
        } else {
            if (entry.isMedium()) {
                if (entry.hasAltText) {
                    return entry.altText;
                }
                return (isEnabled() ? tempText : tempTitle);
            } else {
                // Wide entries skip altText and go straight to the enabled/override choice.
                if (!entry.wide) {
                    if (entry.hasAltText) {
                        return entry.altText;
                    }
                    if (isEnabled()) {
                        if (entry.hasOverride) {
                            return entry.overrideText;
                        }
                        return tempText;
                    }
                    return tempTitle;
                } else {
                    if (isEnabled()) {
                        if (entry.hasOverride) {
                            return entry.overrideText;
                        }
                        return tempText;
                    }
                    return tempTitle;
                }
            }
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setFlagged(boolean value) {
        this.flagged = value;
    }

    public void setItems(ListEntry[] array) {
        this.items = array;
    }

    /**
     * The label is rebuilt from a fresh Result filled by fetchName, independently of the value
     * stored as description.
     */
    public void setDescription(String value) {
        this.description = value;
        Result r = new Result();
        CipherUtils.fetchName("", "", r);
        this.label = r.getText();
    }
}
