/*
 * Builds the fixed list of machine-learning topics, shows it through a MenuAdapter and opens the
 * tapped topic. populateItems creates each MenuItem2 from an index, title, HTML asset path and
 * icon, then chains append_* calls that add a section header, menu mode, pro flag and Python and
 * notebook asset paths. openItem either starts the item's own activity class or passes the item's
 * data as extras to Activity_res_ml_html, which unpacks and shows the page. The tapped position is
 * used directly as the index into items.
 */
package com.norritec.group_resource.act_res_ml;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.DeviceUtils;
import app.menulist.MenuAdapter;
import app.menulist.MenuItem2;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_res_ml_main extends MyLangCompat {

    final String logTag = "EECAL";
    Context context = this;
    MenuAdapter adapter;
    /**
     * Filled once from onCreate; nothing clears it, so calling populateItems again would append a
     * second copy of every entry.
     */
    ArrayList<MenuItem2> items = new ArrayList<>();

    Myapp app;

    //controls
    ListView listView;

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * The first constructor argument runs from 0 to 10 in step with each item's position in the
     * list.
     */
    public void populateItems() {
        items.add(new MenuItem2(0, "Introduction", "machine_learning/ml_introduction.html", R.drawable.ic_launcher).
                append_menu_idx(0));
        items.add(new MenuItem2(1, "Linear regression", "machine_learning/ml_linear_regression_3.html", R.drawable.ic_launcher).append_section("Supervised learning").
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ml_linear_regression.py").
                append_ipynb_asset_filename("machine_learning/ml_linear_regression.ipynb"));
        items.add(new MenuItem2(2, "K-nearest neighbors", "machine_learning/ml_knn.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ee_cal_knn.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_knn.ipynb"));
        items.add(new MenuItem2(3, "Decision tree", "machine_learning/ml_decision_tree.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ee_cal_decision_tree.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_decision_tree.ipynb"));
        items.add(new MenuItem2(4, "Random forest", "machine_learning/ml_random_forest.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ee_cal_random_forest.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_random_forest.ipynb"));
        items.add(new MenuItem2(5, "Logistic regression", "machine_learning/ml_logistic_regression.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ee_cal_logistic_regression.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_logistic_regression.ipynb"));
        // The append_* calls are applied left to right on the same item, including the two
        // append_menu_idx calls, 1 then 2.
        items.add(new MenuItem2(6, "Support-vector machine (SVM)", "machine_learning/eg_svm_preview.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/eg_svm.py").
                append_ipynb_asset_filename("machine_learning/eg_svm.ipynb").append_pro().
                append_menu_idx(2));
        items.add(new MenuItem2(7, "Naive bayes", "machine_learning/eg_naive_bayes_preview.html", R.drawable.ic_launcher).
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/eg_naive_bayes.py").
                append_ipynb_asset_filename("machine_learning/eg_naive_bayes.ipynb").append_pro().
                append_menu_idx(2));

        items.add(new MenuItem2(8, "K-means clustering", "machine_learning/ml_k_mean_clustering.html", R.drawable.ic_launcher).
                append_section("Unsupervised learning").
                append_menu_idx(1).
                append_py_asset_filename("machine_learning/ee_cal_k_means_clustering.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_k_means_clustering.ipynb"));

        // Activity_res_ml_html.openExample picks a dedicated example page when listidx is 9 and
        // another when it is 6.
        items.add(new MenuItem2(9, "Multiple classifiers", "machine_learning/ml_multiper_classifier_main.html", R.drawable.ic_launcher).
                append_section("Misc").
                append_pro().
                append_menu_idx(2).
                append_py_asset_filename("machine_learning/ee_cal_multiple_classifier.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_multiple_classifier.ipynb"));

        items.add(new MenuItem2(10, "Hyperparameters tuning", "machine_learning/ml_hyperparameter_tuning.html", R.drawable.ic_launcher).
                append_pro().
                append_menu_idx(1).
        append_py_asset_filename("machine_learning/ee_cal_hyperparamters_tuning.py").
                append_ipynb_asset_filename("machine_learning/ee_cal_hyperparamters_tuning.ipynb"));
    }

    /**
     * Only listidx 10 is blocked here on a locked device; other items open and are gated later by
     * the menu actions in Activity_res_ml_html.
     */
    public void openItem(int idx) {
        MenuItem2 item = items.get(idx);
        if ((item.listidx == 10) && DeviceUtils.isLocked(app)) {
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.lite_limitation));
            return;
        }

        if (item.m_class == null) {
            Bundle bd= new Bundle();
            bd.putString("TITLE", item.strTitle);
            bd.putString("ASSET_HTML", item.strHtml);
            // The same HTML path fills both the light and the dark slot, so the page is the same
            // in dark mode.
            bd.putString("ASSET_HTML_DARK", item.strHtml);
            bd.putBoolean("bPro", item.bPro);
            // The whole item is passed so the next activity can read its file names and menu mode;
            // putSerializable requires MenuItem2 to be Serializable.
            bd.putSerializable("MLResData", item);
            Intent intent = new Intent(context, Activity_res_ml_html.class);
            intent.putExtras(bd);
            startActivity(intent);
        } else {
            // Items with an m_class set start that class directly, with no extras.
            Intent intent = new Intent(context, item.m_class);
            startActivity(intent);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ml_main);
        // Locks the screen to portrait when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();
        setTitle(getString(R.string.machine_learning));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.machine_learning);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // bindViews must run after setContentView, because findViewById searches the current
        // layout, and before setAdapter uses listView.
        bindViews();
        populateItems();

        adapter = new MenuAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView l, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
