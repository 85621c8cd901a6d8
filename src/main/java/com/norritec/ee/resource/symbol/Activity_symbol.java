/*
 * Shows a static, scrollable catalogue of electronic schematic symbols, each a drawable next to
 * its name. onCreate hides the banner row when the application reports banners disabled, fills
 * symbols through loadSymbols, and binds that list to a SymbolAdapter. No row click handling is
 * set, so the screen is for reading only.
 */
package com.norritec.ee.resource.symbol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_symbol extends AppCompatActivity
{
    Context context = this;
    /**
     * Filled only by loadSymbols; its order is the row order on screen.
     */
    List<SymbolItem> symbols = new ArrayList<SymbolItem>();//dynamic array of content;
    /**
     * Stays null until onCreate builds it over symbols.
     */
    SymbolAdapter adapter = null;

    // =====================================================================================
    //                      banner
    // =====================================================================================
    public void updateBanner()
    {
        // Hides the banner row only when the application has banners turned off; otherwise the
        // layout's visibility is kept.
        if (((Myapp) getApplication()).isBannerEnabled() == false)
        {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }
    //function need to bind to xml onClick method
    public void onBanner_click(View view)
    {
        ((Myapp)getApplication()).openBanner(context);
    }
    //============================================================================}
    //                                      lifecycle
    //============================================================================}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must contain ll_banner and listView1, since both are looked up by id below.
        setContentView(R.layout.activity_symbol);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set to portrait mode
        // Runs after setContentView because it looks up ll_banner in the inflated layout; before
        // inflation the lookup finds nothing.
        updateBanner();

        // Fills symbols before the adapter is created, so the adapter sees the full list when
        // first drawn.
        loadSymbols();
        ListView lv = (ListView) findViewById(R.id.listView1);
        adapter = new SymbolAdapter(this, symbols);
        // No item click listener is attached, so tapping a row does nothing.
        lv.setAdapter(adapter);
    }


    public void loadSymbols()
    {
        //sources and passive components
        addSymbol(R.drawable.sym_dc_source, "DC source");
        // Each call appends one row, so the order of these calls is the order the user scrolls
        // through.
        addSymbol(R.drawable.sym_ac_source, "AC source");
        addSymbol(R.drawable.sym_ground, "Ground");
        addSymbol(R.drawable.sym_resistor, "Resistor");
        addSymbol(R.drawable.sym_potentiometer, "Potentiometer");

        // Capacitor variants are kept together so they appear as adjacent rows.
        addSymbol(R.drawable.sym_cap_non_polarized, "Non-polarized capacitor");
        addSymbol(R.drawable.sym_cap_polarized, "Polarized capacitor");
        addSymbol(R.drawable.sym_variable_capacitor, "Variable capacitor");

        // Inductor variants follow the capacitors as adjacent rows.
        addSymbol(R.drawable.sym_inductor, "Inductor");
        addSymbol(R.drawable.sym_variable_inductor, "Variable inductor");

        //active
        addSymbol(R.drawable.sym_diode, "Diode");
        addSymbol(R.drawable.sym_zenor, "Zenor diode");
        addSymbol(R.drawable.sym_led, "Light emitting diode (LED)");
        addSymbol(R.drawable.sym_schottky, "Schottky diode");
        addSymbol(R.drawable.sym_diac, "Diac");
        addSymbol(R.drawable.sym_triac, "Triac");
        addSymbol(R.drawable.sym_scr, "Silicon-controlled rectifier ");
        addSymbol(R.drawable.sym_varactor, "Variable capacitance diode (varactor)");

        // Transistor types are grouped by family, each with its polarity or channel variants next
        // to each other.
        addSymbol(R.drawable.sym_bjt_npn, "Bipolar transistor (BJT) npn");
        addSymbol(R.drawable.sym_bjt_pnp, "Bipolar transistor (BJT) pnp");
        addSymbol(R.drawable.sym_n_jfet, "JFET n-channel");
        addSymbol(R.drawable.sym_p_jfet, "JFET p-channel");
        addSymbol(R.drawable.sym_n_mosfet_enh, "MOSFET n-channel, enhancement");
        addSymbol(R.drawable.sym_p_mosfet_enh, "MOSFET p-channel, enhancement");
        addSymbol(R.drawable.sym_n_mosfet_dep, "MOSFET n-channel, depletion");
        addSymbol(R.drawable.sym_p_mosfet_dep, "MOSFET p-channel, depletion");

        // Darlington, unijunction and phototransistor rows continue the transistor group.
        addSymbol(R.drawable.sym_darlington_npn, "Darlington transistor, NPN");
        addSymbol(R.drawable.sym_darlington_pnp, "Darlington transistor, PNP");
        addSymbol(R.drawable.sym_ujt, "Unijunction transistor");
        addSymbol(R.drawable.sym_phototransistor, "Phototransistor");

        // Listed on its own, between the transistor group and the other components.
        addSymbol(R.drawable.sym_photocoupler, "Opto-isolator (opto-coupler)");

        //others
        addSymbol(R.drawable.sym_fuse, "Fuse");
        // Crystal and transformer sit with the fuse under the others group.
        addSymbol(R.drawable.sym_crystal, "Crystal");
        addSymbol(R.drawable.sym_transformer, "Transformer");

        //logic gate
        addSymbol(R.drawable.sym_and, "AND gate");
        // Logic gates close the list, each inverted form listed right after its base gate, with
        // NOT last.
        addSymbol(R.drawable.sym_nand, "NAND gate");
        addSymbol(R.drawable.sym_or, "OR gate");
        addSymbol(R.drawable.sym_nor, "NOR gate");
        addSymbol(R.drawable.sym_xor, "Exclusive-OR gate");
        addSymbol(R.drawable.sym_x_nor, "Exclusive-NOR gate");
        addSymbol(R.drawable.sym_not, "NOT gate");

    }

    /**
     * Appends one row; the drawable id and title reach SymbolAdapter through the SymbolItem stored
     * in symbols.
     */
    public void addSymbol(int icon, String title)
    {
        symbols.add(new SymbolItem(icon, title));
    }
}
