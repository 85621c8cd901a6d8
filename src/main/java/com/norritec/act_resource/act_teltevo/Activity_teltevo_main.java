/*
 * Builds a fixed list of demo items, shows it in a ListView through TeltevoAdapter, and opens the
 * item the user taps. buildItems adds the introduction, then the I/O, logic gate, decoder,
 * arithmetic and miscellaneous groups in that order. The first item of each group is the one that
 * gets setSection. A tap either starts the item's own activity class or goes through openDemo.
 * openDemo packs the extras that Activity_html_teltevo reads and checks in-app purchase and pro
 * status first. A locked item instead gets a dialog whose action button opens the purchase screen.
 */
package com.norritec.act_resource.act_teltevo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import teltevo.TeltevoAdapter;
import teltevo.TeltevoItem;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtil;
import util.CommonUtil;

import dialog.DialogListener;
import dialog.MessageDialog;

/**
 * Lists the Teltevo demos in sections and opens the chosen one in Activity_html_teltevo, gating
 * pro and in-app items before the page opens.
 */
public class Activity_teltevo_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * List positions from the adapter index straight into this list, so its order must match what
     * the adapter was given.
     */
    List<TeltevoItem> items = new ArrayList<>();
    ListView listView;
    TeltevoAdapter adapter;
    Myapp app;
    /**
     * These ids are fixed per demo and do not follow list order. For example, idLed (20) is added
     * before idAndGate (1).
     */
    final int idIntro = 0;
    final int idAndGate = 1;
    final int idOrGate = 2;
    final int idNotGate = 3;
    final int idXorGate = 4;
    final int idNandGate = 5;
    final int idNorGate = 6;
    final int idXnorGate = 7;
    final int idDecoder = 8;
    final int idMultiplexer = 9;
    final int idDemultiplexer = 10;
    final int idBitSelector = 11;
    final int idHalfAdder = 12;
    final int idFullAdder = 13;
    final int idTwoBitFullAdder = 14;
    final int idFourBitFullAdder = 15;
    final int idOneBitComparator = 16;
    final int idTwoBitComparator = 17;
    final int idFourBitComparator = 18;
    final int idRgbDisplay = 19;
    final int idLed = 20;
    final int idButton = 21;
    final int idDipSwitch = 22;
    final int idHexDisplay = 23;
    final int idBuzzerSong = 24;
    final int idPlaComparator = 25;
    final int idTty = 26;
    final int idAlu = 27;
    /**
     * Circuit names for the pro items, passed to add_circuit_asset as they stand.
     */
    String buzzerSongCircuit = "965kaeikw_ytwm_mkrx.hrxe";
    String fourBitFullAdderCircuit = "856ntaz_hqy_nzrt_glikz.iqwf";
    String twoBitFullAdderCircuit = "443xar_flx_iypo_eghiu.glvd";
    String aluCircuit = "8312e_iov.fjzc";
    String fourBitComparatorCircuit = "579kvdw_kna_hvvuhafaxw_mjtx.jrwg";
    String twoBitComparatorCircuit = "467xcv_hpx_jsswexhxuy_jlqu.goyd";
    String ttyCircuit = "333lr_wwb.fluc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teltevo_main);
        if (!(ScreenUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        app = (Myapp) getApplication();

        // The caller gets RESULT_CANCELED; nothing in this class sets any other result.
        setResult(RESULT_CANCELED);
        setTitle("Teltevo");


        // buildItems must run before the adapter is made, because the adapter is built from this
        // list.
        items = buildItems();

        adapter = new TeltevoAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is passed on as the index into items.
                onItemSelected(position);
            }
        });
    }

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Replaces the field with a fresh list, and each group method appends to that same list.
     * Changing the call order therefore changes the order of the list and its sections.
     */
    public List<TeltevoItem> buildItems() {
        items = new ArrayList<>();
        // The introduction has no circuit and no section call.
        items.add(new TeltevoItem(idIntro, -1, "Introduction", "resource/teltevo", "teltevo_intro.htm"));

        addIoItems(items);
        addLogicGateItems(items);
        addDecoderItems(items);
        addArithmeticItems(items);
        addMiscItems(items);
        return items;
    }

    public void addIoItems(List<TeltevoItem> items) {
        // Only the first item of a group calls setSection, with that group's title; the other
        // items in the group make no section call.
        items.add(new TeltevoItem(idLed, -1, "LED", "resource/teltevo", "io_led.htm").
                add_circuit_asset("io_led.circ").setSection("I/O"));
        items.add(new TeltevoItem(idButton, -1, "Button", "resource/teltevo", "io_button.htm")
                .add_circuit_asset("io_button.circ"));
        items.add(new TeltevoItem(idDipSwitch, -1, "DIP switch", "resource/teltevo", "io_dip_switch.htm")
                .add_circuit_asset("io_dip_switch.circ"));
        items.add(new TeltevoItem(idHexDisplay, -1, "Hex digit display", "resource/teltevo", "io_hex_digit_display.htm")
                .add_circuit_asset("io_hex_digit_display.circ"));

    }

    public void addLogicGateItems(List<TeltevoItem> items) {
        items.add(new TeltevoItem(idAndGate, -1, "AND gate", "resource/teltevo", "logic_and_gate.htm").
                add_circuit_asset("logic_and_gate.circ").setSection("Logic gates"));
        items.add(new TeltevoItem(idOrGate, -1, "OR gate", "resource/teltevo", "logic_or_gate.htm")
                .add_circuit_asset("logic_or_gate.circ"));
        items.add(new TeltevoItem(idNotGate, -1, "NOT gate", "resource/teltevo", "logic_not_gate.htm")
                .add_circuit_asset("logic_not_gate.circ"));
        items.add(new TeltevoItem(idXorGate, -1, "XOR gate", "resource/teltevo", "logic_xor_gate.htm")
                .add_circuit_asset("logic_xor_gate.circ"));
        items.add(new TeltevoItem(idNandGate, -1, "NAND gate", "resource/teltevo", "logic_nand_gate.htm")
                .add_circuit_asset("logic_nand_gate.circ"));
        items.add(new TeltevoItem(idNorGate, -1, "NOR gate", "resource/teltevo", "logic_nor_gate.htm")
                .add_circuit_asset("logic_nor_gate.circ"));
        items.add(new TeltevoItem(idXnorGate, -1, "XNOR gate", "resource/teltevo", "logic_xnor_gate.htm")
                .add_circuit_asset("logic_xnor_gate.circ"));

    }

    public void addDecoderItems(List<TeltevoItem> items) {
        items.add(new TeltevoItem(idDecoder, -1, "Decoder", "resource/teltevo", "decoder_demo.htm").
                add_circuit_asset("decoder_demo.circ").setSection("Decoder/Multiplexer/Demultiplexer/Bit selector"));
        items.add(new TeltevoItem(idMultiplexer, -1, "Multiplexer", "resource/teltevo", "multiplexer_demo.htm")
                .add_circuit_asset("multiplexer_demo.circ"));
        items.add(new TeltevoItem(idDemultiplexer, -1, "Demultiplexer", "resource/teltevo", "demultiplexer_demo.htm")
                .add_circuit_asset("demultiplexer_demo.circ"));
        items.add(new TeltevoItem(idBitSelector, -1, "Bit selector", "resource/teltevo", "bit_selector_demo.htm")
                .add_circuit_asset("bit_selector_demo.circ"));
    }

    public void addArithmeticItems(List<TeltevoItem> items) {
        // ============== adder / comparator =============
        items.add(new TeltevoItem(idHalfAdder, -1, "1-Bit half adder", "resource/teltevo", "half_adder_demo.htm").
                add_circuit_asset("half_adder_demo.circ").setSection("Adder / comparator"));
        items.add(new TeltevoItem(idFullAdder, -1, "1-Bit full adder", "resource/teltevo", "full_adder_demo.htm")
                .add_circuit_asset("full_adder_demo.circ"));
        items.add(new TeltevoItem(idOneBitComparator, -1, "1-Bit comparator", "resource/teltevo", "comparator_demo.htm")
                .add_circuit_asset("comparator_demo.circ"));

        // The four multi-bit adders and comparators are pro items, and their circuit names come
        // from the fields above.
        items.add(new TeltevoItem(idTwoBitFullAdder, -1, "2-Bit full adder", "resource/teltevo", "two_bit_full_adder.htm")
                .add_circuit_asset(twoBitFullAdderCircuit)
                .add_pro()
                .add_desc("Use subcircuit"));
        items.add(new TeltevoItem(idFourBitFullAdder, -1, "4-Bit full adder", "resource/teltevo", "four_bit_full_adder.htm")
                .add_circuit_asset(fourBitFullAdderCircuit)
                .add_pro());
        items.add(new TeltevoItem(idTwoBitComparator, -1, "2-Bit comparator", "resource/teltevo", "two_bit_comparator_demo.htm")
                .add_circuit_asset(twoBitComparatorCircuit)
                .add_pro());
        items.add(new TeltevoItem(idFourBitComparator, -1, "4-Bit comparator", "resource/teltevo", "four_bit_comparator_demo.htm")
                .add_circuit_asset(fourBitComparatorCircuit)
                .add_pro());
    }

    public void addMiscItems(List<TeltevoItem> items) {
        // setInappItem makes the RGB display and the PLA comparator in-app items, with indexes 5
        // and 6 as first arguments.
        items.add(new TeltevoItem(idRgbDisplay, -1, "RGB display", "resource/teltevo", "rgb_demo.htm").
                add_circuit_asset("rgb_demo.circ").setSection("Miscellaneous").set_video_link("https://youtu.be/erToFTjmcXY")
                .setInappItem(5,true));

        items.add(new TeltevoItem(idPlaComparator, -1, "PLA 3-bit comparator", "resource/teltevo", "pla_3b_comparator.htm").
                add_circuit_asset("pla_3b_comparator.circ").add_desc("Programmable Logic Array").setInappItem(6,true));

        // The ALU is the only item here that is both pro and marked with add_preview.
        items.add(new TeltevoItem(idAlu, -1, "4-bit ALU", "resource/teltevo", "4b_alu.htm").
                add_circuit_asset(aluCircuit)
                .add_pro()
                .add_preview());
        items.add(new TeltevoItem(idBuzzerSong, -1, "Buzzer song", "resource/teltevo", "buzzer_song_demo.htm").
                add_circuit_asset(buzzerSongCircuit)
                .add_pro());
        items.add(new TeltevoItem(idTty, -1, "TTY", "resource/teltevo", "io_tty.htm").
                add_circuit_asset(ttyCircuit)
                .add_pro());
    }

    // when item is clicked, open new activity
    public void onItemSelected(int idx) {
        // idx comes straight from the list position, so it matches items only while the adapter
        // shows this same list.
        TeltevoItem item = items.get(idx);
        // An item with its own activity class opens that screen directly, with no extras and no
        // in-app or pro check.
        if (item.activityClass == null) {
            openDemo(item);
        } else {
            Intent obj = new Intent(context, item.activityClass);
            startActivity(obj);
        }
    }

    public void openDemo(TeltevoItem item) {
        Bundle bd = new Bundle();
        bd.putString("TITLE", item.strName);
        // For example, asset path "resource/teltevo" and page "io_led.htm" give
        // resource/teltevo/io_led.htm.
        bd.putString("ASSET_HTML", item.strAssetPath + "/" + item.strHtml);
        CommonUtil.getNameWithoutExt(item.strHtml);
        CommonUtil.getFolder(item.strHtml);
        CommonUtil.getExtension(item.strHtml);

        // The dark extra holds strHtml alone, without the asset folder. The page screen falls back
        // to ASSET_HTML when no asset exists at that path.
        bd.putString("ASSET_HTML_DARK", item.strHtml);
        bd.putSerializable("teltevo", item);

        // Inapp:         bInappItem=true, bPreview=false, not purchase
        if (item.bInappItem && !item.bPreviewIcon && !app.isInappPurchased(item.inappItemIdx)) {
            showInappDialog(item);
            return;
        }

        // Pro:           bPro=true, bPreview=false, not pro
        if (item.bPro && !item.bPreviewIcon && !app.isPro()) {
            showProDialog();
            return;
        }


        // bPrivate is not put, so Bundle.getBoolean returns false and the page screen loads these
        // paths from the assets.
        Intent intent = new Intent(context, Activity_html_teltevo.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    public void showInappDialog(TeltevoItem item) {
        String strMsg = getString(R.string.hmm_inapp_msg);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, Activity_teltevo_main.this, getString(R.string.MESSAGE), strMsg,
                getString(R.string.OK), getString(R.string.inapp), R.drawable.ic_launcher);
        dlg.show();
        // The listener is set after show(), and only the action button opens the purchase screen.
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                if (id == MessageDialog.BUTTON_ACTION) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same dialog flow as the in-app one, but with the pro message and the go-pro button label.
     */
    public void showProDialog() {
        String strMsg = getString(R.string.function_available_in_pro);
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, Activity_teltevo_main.this,
                getString(R.string.MESSAGE), strMsg, getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String strInput, int id) {
                if (id == MessageDialog.BUTTON_ACTION) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });
    }
}
