/*
 * Encodes the text typed into one field with HuffmanEncoder and opens Activity_huffman_result to
 * show the result. A click on the encode button runs encode. It trims the input, counts its
 * symbols for the DeviceUtils.isLocked limit, builds the codes, and joins the table from
 * buildReport with the tree text. The joined report is passed as a single string under the extra
 * key "HuffmanResult". onCreate must call initViews before it sets the default text, because
 * inputView and encodeButton stay null until then.
 */
package com.norritec.group_digital_tool.act_huffman.byString;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calc.DeviceUtils;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_result;
import huffman.HuffmanEncoder;
import huffman.SymbolCode;
import huffman.tools.CharFrequencyCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_huffman_bystring extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    EditText inputView;
    TextView outputView;
    Button encodeButton;

    public void initViews() {
        inputView = (EditText) findViewById(R.id.et_input);
        outputView = (TextView) findViewById(R.id.tv_output);
        encodeButton = (Button) findViewById(R.id.btn_encode);
        encodeButton.setOnClickListener(this);
    }

    /**
     * Lists every symbol's frequency and code, ordered by SymbolCode.sortByFrequency, then the bit
     * totals. table_size sums each entry's getBitCost.
     */
    public String buildReport(HuffmanEncoder encoder) {
        List<SymbolCode> entries = new ArrayList<>();

        for (Map.Entry<Character, Integer> entry : encoder.getFrequencies().entrySet()) {
            String code = encoder.getCode(entry.getKey());
            entries.add(new SymbolCode(entry.getKey(), entry.getValue(), code));
        }

        SymbolCode.sortByFrequency(entries);

        StringBuilder sb = new StringBuilder();
        sb.append("Character | Frequency | Encoding\n");
        sb.append("--------------------------------\n");

        int table_size = 0;
        for (int i = 0; i < entries.size(); i++) {
            SymbolCode entry = entries.get(i);
            Logger.log(tag, "ch=" + entry.symbol + "," + entry.frequency + ", " + entry.code);
            // The frequency column is padded to six characters. Frequency 12 prints as "12" and
            // gets 6 - 2 = 4 spaces. Numbers of six or more digits get no padding, because
            // padString returns an empty string for a length of zero or less.
            sb.append("     " + entry.symbol + "    |    " + entry.frequency);
            String s = String.format("%d", entry.frequency);
            String pad = padString(' ', 6 - s.length());
            sb.append(pad);
            sb.append(" | ");
            sb.append(entry.code + "\n");
            table_size += entry.getBitCost();
        }

        sb.append("--------------------------------\n");
        sb.append("\n");
        sb.append("Uncompressed : " + encoder.getOriginalBits() + " bits\n");
        sb.append("Compressed : " + encoder.getEncodedLength() + " bits\n");
        sb.append("Table size : " + table_size + " bits\n");
        // The ratio counts table bits plus encoded bits against the uncompressed bits. With table
        // 20, encoded 24 and uncompressed 96, (20 + 24) / 96 * 100 = 45.8, which "%.0f %%" prints
        // as "46 %".
        double ratio = (table_size + encoder.getEncodedLength()) * 1.0 / encoder.getOriginalBits() * 100;
        sb.append("Compression ratio : " + String.format("%.0f %%", ratio));

        return sb.toString();
    }

    /**
     * Builds c repeated len times by appending one character per pass; a len of zero or less
     * returns an empty string.
     */
    public String padString(char c, int len) {
        String s = "";


        while (s.length() < len) {
            s += String.valueOf(c);
        }
        return s;
    }


    public void encode() {
        CommonUtils.hideKeyboard(this);
        // trim drops only leading and trailing whitespace, so spaces inside the text are still
        // counted and encoded as symbols.
        String input = inputView.getText().toString().trim();
        //Check number of symbols
        CharFrequencyCounter counter = new CharFrequencyCounter();
        counter.count(input);
        // When DeviceUtils.isLocked(app) is true, input with more than four symbols stops here
        // with a message that has 4 formatted into it. The default text BBBBCCDAAAAA has exactly
        // four symbols, so it passes.
        if (DeviceUtils.isLocked(app) && counter.getSymbolCount()>4) {
            String s = String.format(getResources().getString(R.string.lite_huffman_limit),4);
            DialogHelper.showMessageDialog(context,"Message",s);
            return;
        }

        // Empty input returns silently after the limit check, so no encoder is built and nothing
        // is opened.
        if (input.length() == 0) return;
        HuffmanEncoder encoder = new HuffmanEncoder(input);
        // buildCodes has to run before buildReport and treeToString read the codes and the root.
        encoder.buildCodes();

        // Build output text
        String report = buildReport(encoder);
        report += "\n\nTree\n";
        report += encoder.treeToString(encoder.getRoot());

        Bundle bundle = new Bundle();
        // The result activity must read this same key to get the report.
        bundle.putString("HuffmanResult", report);


        Intent myIntent = new Intent(context, Activity_huffman_result.class);
        myIntent.putExtras(bundle);
        context.startActivity(myIntent);
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, so only the button stored by initViews starts encoding.
        if (v == encodeButton) {
            encode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_bystring);

        // Portrait is forced only when AndroidVersion.getVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        this.setTitle(this.getString(R.string.huffman_string));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.huffman_string);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // init views
        initViews();

        //set default
        inputView.setText("BBBBCCDAAAAA");
    }
}
