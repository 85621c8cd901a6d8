/*
 * Loads a user-picked document, copies it into the app's share folder as a .txt file, displays its
 * text, and, on demand, Huffman-encodes it into a report shown by Activity_huffman_result.
 * pickFile opens the system content picker. onActivityResult passes the returned URI string to
 * loadFile, which starts a FileCopyTask that reports back through the handler. The handler either
 * shows an error or calls showLoadedFile, which fills fileContent. The encode button later feeds
 * fileContent to encodeAndShow, which builds the frequency/code table and the tree text. That text
 * is then passed along in an intent extra.
 */
package com.norritec.group_digital_tool.act_huffman.byFile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.calc.DeviceUtils;
import huffman.tools.CharFrequencyCounter;
import filecopy.FileCopyTask;
import app.format.FileUtils;
import huffman.HuffmanEncoder;
import huffman.SymbolCode;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import util.UriUtils;

public class Activity_huffman_byFile extends MyLangCompat implements View.OnClickListener {
    ProgressBar progressBar;

    Context context = this;
    final String TAG = "EECAL";
    TextView tvResult;
    Button btnLoadFile, btnEncode;
    /**
     * The handler is created in onCreate on the main thread, so FileCopyTask results are handled
     * there. msg.arg1 carries the status and msg.obj carries either an error text or the copied
     * file path.
     */
    Handler handler = null;
    Myapp app;

    String filePath = "";
    /**
     * fileContent stays empty until a copied .txt file is read, and encodeFileContent ignores the
     * button while it is empty.
     */
    String fileContent = "";

    final int REQUEST_OPEN_FILE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_byfile);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.huffman_text_file));
        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.huffman_text_file);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // initViews must run before the handler is built and before the final setVisibility call,
        // since both use progressBar.
        initViews();

        //region handler for async file copy and opening file
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message first hides the spinner. If obj is null, no dialog or load
                // follows, whatever the status.
                progressBar.setVisibility(View.GONE);
                if ((msg.arg1 == FileCopyTask.MSG_ERROR) && (msg.obj != null)) {
                    DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), (String) msg.obj);
                }
                if ((msg.arg1 == FileCopyTask.MSG_SUCCESS) && (msg.obj != null)) {
                    showLoadedFile(msg);
                }
            }
        };
        //endregion
        progressBar.setVisibility(View.GONE);
    }

    public boolean isPrintable(Character ch) {
        // Only codes 33 to 126 pass. Space, tab, newline and codes from 127 up are shown
        // numerically by buildReport, so a space row reads "ASCII 032".
        return ((ch > ' ') && (ch < 127));
    }

    public void encodeAndShow(String input) {
        CommonUtils.hideKeyboard(this);

        // count unique chars
        CharFrequencyCounter charFrequencyCounter = new CharFrequencyCounter();
        charFrequencyCounter.count(input);
        // In the locked state, input whose counter reports more than four symbols is refused with
        // a warning and nothing is encoded. A count of exactly four still goes through.
        if (DeviceUtils.isLocked(app) && (charFrequencyCounter.getSymbolCount() > 4)) {
            String warning = String.format(getString(R.string.lite_huffman_limit), 4);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), warning);
            return;
        }

        HuffmanEncoder encoder = new HuffmanEncoder(input);
        // The codes are built before buildReport queries them with getCode and before treeToString
        // walks the root.
        encoder.buildCodes();

        StringBuilder sb = new StringBuilder();
        sb.append(buildReport(encoder));

        // append formatted tree
        String formattedTree = encoder.treeToString(encoder.getRoot());
        sb.append("\n\nTree\n" + formattedTree);

        // pass the result to the Huffman result activity
        Bundle bm = new Bundle();
        // The key must match the one Activity_huffman_result reads in onCreate.
        bm.putString("HuffmanResult", sb.toString());
        Intent intent = new Intent(context, Activity_huffman_result.class);
        intent.putExtras(bm);
        startActivity(intent);
    }

    public void encodeFileContent() {
        // An empty file, or a press before any file has loaded, returns without a message.
        if (fileContent.length() == 0) return;
        encodeAndShow(fileContent);
    }


    /**
     * The string grows one character at a time until it reaches length. A zero or negative length
     * returns "", which buildReport depends on for very large frequencies.
     */
    public String repeatChar(char value, int length) {
        String output = "";
        while (output.length() < length) {
            output = output + String.valueOf(value);
        }
        return output;
    }

    //region file copy async
    public void loadFile(String inputpath) {
        if (inputpath.length() == 0) return;
        Uri uri = Uri.parse(inputpath);
        // Only the last path segment of the resolved name is kept, and ".txt" is appended when
        // missing. For example, "notes" becomes "notes.txt" and "data.csv" becomes "data.csv.txt".
        String original_name = new File(UriUtils.getFileName(context, uri)).getName();
        if (!original_name.endsWith(".txt")) {
            original_name += ".txt";
        }
        filePath = app.getSharePath() + "/" + original_name;
        // The copy runs asynchronously. Its outcome reaches the handler, not the code after this
        // call.
        new FileCopyTask(context, this, progressBar, handler, uri, filePath).execute("");
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_OPEN_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;

        // A null result intent ends here. For the open request, the URI string from getDataString
        // is passed unchanged to loadFile.
        if (null == data) return;
        switch (requestCode) {
            case REQUEST_OPEN_FILE: {
                path = data.getDataString();
                Logger.info(TAG, "path=" + path);
                loadFile(path);
            }
            break;
        }
    }
    //endregion

    public void initViews() {
        btnLoadFile = findViewById(R.id.btn_load_ascii_file);
        btnLoadFile.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        tvResult = findViewById(R.id.tv_result);

        btnEncode = findViewById(R.id.btn_encode);
        btnEncode.setOnClickListener(this);
    }

    public void showLoadedFile(Message msg) {
        String fn = (String) msg.obj;
        String ext = CommonUtils.getExtension(fn);
        // The extension check ignores case. On a mismatch, a warning is shown and fileContent
        // keeps its previous value.
        if (ext.compareToIgnoreCase("txt") != 0) {
            String warning = getString(R.string.TXT_EXTENSION);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), warning);
            return;
        }
        Logger.debug(TAG,"copy_cloud_file_step2: " + fn);
        String text = FileUtils.readFile(fn);
        fileContent = text;
        tvResult.setText(fileContent);

    }

    public String buildReport(HuffmanEncoder enc) {
        List<SymbolCode> symbolCodes = new ArrayList<>();
        // There is one row per entry in the encoder's frequency map, and
        // SymbolCode.sortByFrequency sets the row order.
        for (Map.Entry<Character, Integer> entry : enc.getFrequencies().entrySet()) {
            String code_str = enc.getCode(entry.getKey());
            SymbolCode sc = new SymbolCode(entry.getKey(), entry.getValue(), code_str);
            symbolCodes.add(sc);
        }
        SymbolCode.sortByFrequency(symbolCodes);
        StringBuilder sb = new StringBuilder();
        sb.append("Character | Frequency | Encoding\n");
        sb.append("--------------------------------\n");

        int table_size = 0;
        for (int i = 0; i < symbolCodes.size(); i++) {
            SymbolCode sc = symbolCodes.get(i);
            Logger.debug(TAG, "ch=" + sc.symbol + "," + sc.frequency + ", " + sc.code);
            String str_symbol;
            if (isPrintable(sc.symbol)) {
                // Both branches write 10 characters before the bar. A printable row uses 5 spaces,
                // the symbol and 4 spaces, while "ASCII 032" is 9 characters plus one space.
                str_symbol = "     " + sc.symbol + "    ";
                sb.append(str_symbol + "|    " + sc.frequency);
            } else {
                int ascii_value = (int) sc.symbol;
                String ascii_value_str = String.format("%03d", ascii_value);
                String str_ascii_value = "ASCII " + ascii_value_str;
                sb.append(str_ascii_value + " |    " + sc.frequency);
            }
            // The frequency column is padded to 6 digits. A frequency of 42 gets 4 spaces. Seven
            // or more digits give a negative count, so no padding is added.
            int space_cnt = 6 - String.format("%d", sc.frequency).length();
            sb.append(repeatChar(' ', space_cnt));
            sb.append(" | ");
            sb.append(sc.code + "\n");
            table_size += sc.getBitCost();
        }
        sb.append("--------------------------------\n");
        sb.append("\n");
        sb.append("Uncompressed : " + enc.getOriginalBits() + " bits\n");
        sb.append("Compressed : " + enc.getEncodedLength() + " bits\n");
        sb.append("Table size : " + table_size + " bits\n");
        // The ratio counts table bits plus encoded bits against the original bits and prints no
        // decimals. For example, 26 table bits and 30 encoded bits against 80 original bits give
        // 56/80×100, which is shown as "70 %".
        String str_ratio = "Compression ratio : " + String.format("%.0f %%", (double) (table_size + enc.getEncodedLength()) * 1.0 / (enc.getOriginalBits()) * 100.0);
        sb.append(str_ratio);
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == btnLoadFile) {
            pickFile();
        }
        if (v == btnEncode) {
            encodeFileContent();
        }
    }

}
