/*
 * Builds and shows a fixed list of electronic schematic symbols, each pairing a drawable resource
 * with an English label. onCreate inflates the layout and may lock portrait. It hides the banner
 * row when the application reports it disabled, then sets up the toolbar and edge-to-edge layout.
 * It then fills symbolItems through addAllSymbols and hands that list to a SymbolAdapter on the
 * list view. The displayed order is exactly the order of the addItem calls, and the list must be
 * filled before the adapter is built.
 */
package com.norritec.group_resource.symbol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import symbols.SymbolAdapter;
import symbols.SymbolItem;

public class Activity_symbol extends MyLangCompat {
    Context context = this;                                             // define Context
    /**
     * Raw list of SymbolItem objects that starts empty and is filled only by addItem. addItem
     * appends without checking for duplicates, so calling addAllSymbols twice on one instance
     * would list every symbol twice.
     */
    List symbolItems = new ArrayList();
    /**
     * Stays null until onCreate builds the adapter.
     */
    SymbolAdapter adapter = null;

    /**
     * Wraps one drawable id and its label in a SymbolItem and appends it to the end of
     * symbolItems.
     */
    public void addItem(int image_id, String label) {
        SymbolItem symbolItem = new SymbolItem(image_id, label);
        symbolItems.add(symbolItem);
    }

    /**
     * Each call below adds one row, so moving a call moves that row in the displayed list. The
     * labels are fixed literals rather than string resources.
     */
    public void addAllSymbols() {
        addItem(R.drawable.sym_dc_source, "DC source");
        addItem(R.drawable.sym_ac_source, "AC source");
        addItem(R.drawable.sym_ground, "Ground");
        addItem(R.drawable.sym_resistor, "Resistor");
        addItem(R.drawable.sym_potentiometer, "Potentiometer");
        addItem(R.drawable.sym_cap_non_polarized, "Non-polarized capacitor");
        addItem(R.drawable.sym_cap_polarized, "Polarized capacitor");
        addItem(R.drawable.sym_variable_capacitor, "Variable capacitor");
        addItem(R.drawable.sym_inductor, "Inductor");
        addItem(R.drawable.sym_variable_inductor, "Variable inductor");

        addItem(R.drawable.sym_diode, "Diode");
        addItem(R.drawable.sym_zenor, "Zenor diode");
        addItem(R.drawable.sym_led, "Light emitting diode (LED)");
        addItem(R.drawable.sym_schottky, "Schottky diode");
        addItem(R.drawable.sym_diac, "Diac");
        addItem(R.drawable.sym_triac, "Triac");
        addItem(R.drawable.sym_scr, "Silicon-controlled rectifier ");
        addItem(R.drawable.sym_varactor, "Variable capacitance diode (varactor)");
        addItem(R.drawable.sym_bjt_npn, "Bipolar transistor (BJT) npn");
        addItem(R.drawable.sym_bjt_pnp, "Bipolar transistor (BJT) pnp");
        addItem(R.drawable.sym_n_jfet, "JFET n-channel");
        addItem(R.drawable.sym_p_jfet, "JFET p-channel");
        addItem(R.drawable.sym_n_mosfet_enh, "MOSFET n-channel, enhancement");
        addItem(R.drawable.sym_p_mosfet_enh, "MOSFET p-channel, enhancement");
        addItem(R.drawable.sym_n_mosfet_dep, "MOSFET n-channel, depletion");
        addItem(R.drawable.sym_p_mosfet_dep, "MOSFET p-channel, depletion");
        addItem(R.drawable.sym_darlington_npn, "Darlington transistor, NPN");
        addItem(R.drawable.sym_darlington_pnp, "Darlington transistor, PNP");
        addItem(R.drawable.sym_ujt, "Unijunction transistor");

        addItem(R.drawable.sym_phototransistor, "Phototransistor");
        addItem(R.drawable.sym_photocoupler, "Opto-isolator (opto-coupler)");

        addItem(R.drawable.sym_fuse, "Fuse");
        addItem(R.drawable.sym_crystal, "Crystal");
        addItem(R.drawable.sym_transformer, "Transformer");

        addItem(R.drawable.sym_and, "AND gate");
        addItem(R.drawable.sym_nand, "NAND gate");

        addItem(R.drawable.sym_or, "OR gate");
        addItem(R.drawable.sym_nor, "NOR gate");
        addItem(R.drawable.sym_xor, "Exclusive-OR gate");
        addItem(R.drawable.sym_x_nor, "Exclusive-NOR gate");
        addItem(R.drawable.sym_not, "NOT gate");
    }

    // Hide the banner unless the application has it enabled.
    public void hideBannerIfAdFree() {
        // Returns early when the application's isBannerEnabled is true, so the banner container is
        // hidden only when it reports false.
        if (((Myapp) getApplication()).isBannerEnabled()) return;
        // findViewById needs the inflated layout, so this method must run after setContentView. If
        // called earlier, bannerWrap would be null and setVisibility would throw.
        LinearLayout bannerWrap = findViewById(R.id.ll_banner);
        // GONE removes the banner from the layout entirely, so its space is reclaimed rather than
        // left blank.
        bannerWrap.setVisibility(View.GONE);
    }

    /**
     * Asks the application to show ads with this activity as the context; the clicked view
     * argument is not used.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbol);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            // Lock Portrait for old android versions (<7.0)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Comes after setContentView for the reason noted on hideBannerIfAdFree.
        hideBannerIfAdFree();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.symbol);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        addAllSymbols();
        final ListView listView = findViewById(R.id.listView1);
        // The adapter receives the same list object that addAllSymbols has just filled, so every
        // row exists before the list view is bound.
        adapter = new SymbolAdapter(this, symbolItems);
        listView.setAdapter(adapter);
    }
}
