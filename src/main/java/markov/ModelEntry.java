package markov;

import app.menu.ToolItem;

/** One row of the Markov model menu: a tool entry that opens the screen for its number of states. */
public class ModelEntry extends ToolItem {
    public ModelEntry(int index, int iconRes, String title, Class activityClass) {
        super(index, iconRes, title, activityClass);
    }

    public ModelEntry build() {
        return this;
    }
}
