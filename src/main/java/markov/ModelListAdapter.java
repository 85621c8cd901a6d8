package markov;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import menu.GroupAdapter;

/** Shows the Markov model menu rows as the tool lists show theirs. */
public class ModelListAdapter extends GroupAdapter {
    public ModelListAdapter(Context context, ArrayList items) {
        super((Activity) context, items);
    }
}
