package app.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norritec.group_ml.act_neural_network.TrainingSettings;

/**
 * Keeps the neural-network playground's settings between launches (preferences file "pref").
 */
public class TrainingSettingStore {
    public static TrainingSettings load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        TrainingSettings s = new TrainingSettings();
        s.hiddenNodes = sp.getInt("nn_hidden_nodes", s.hiddenNodes);
        s.maxEpochs = sp.getInt("nn_max_epochs", s.maxEpochs);
        return s;
    }

    public static void save(Context context, TrainingSettings s) {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putInt("nn_hidden_nodes", s.hiddenNodes)
                .putInt("nn_max_epochs", s.maxEpochs)
                .apply();
    }
}
