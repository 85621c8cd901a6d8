/*
 * Demonstrates Hamming(7,4) coding: the user flips four data bits, a HammingCode rebuilt on each
 * flip yields the seven code bits shown on the tx buttons, and transmit copies them into rxBits
 * for the user to corrupt. After each rx change the received bits are colored red where they
 * differ from codec's code, the three syndrome bits are computed on a copy of rxBits, and a
 * nonzero syndrome is shown as the 1-based position of the error. onCreate must run initViews and
 * create codec before clicks are handled; rxBits exists only after the first transmit.
 */
package com.norritec.group_digital_tool.act_hamming;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

public class Activity_hamming extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    Button btnTransmit;
    Button[] txButtons = new Button[8]; //  p1, p2, m1, p4, m2, m3, m4 (index 0 unused)
    Button[] rxButtons = new Button[8]; //  rx1 to rx7 (index 0 unused)
    TextView tvParity, tvSyndrome;

    //  send data
    String txBits;  //  original data bits. length = 4
    /**
     * Rebuilt from txBits on every data flip; for 4 data bits its code array has length 8 with
     * index 0 unused.
     */
    HammingCode codec;
    boolean dirty = false;

    //  receive data
    int rxBits[];    //  received code bits; index 0 unused
    final int timeoutMs = 1000;

    /**
     * view initialization
     */
    public void initViews() {
        //   tx buttons
        int btn_lutTx[] = {
                -1, R.id.btn_p1, R.id.btn_p2, R.id.btn_m1,
                R.id.btn_p4, R.id.btn_m2, R.id.btn_m3, R.id.btn_m4,
        };

        // Positions 1 to 7 take their ids from the look-up table; entry 0 is skipped, matching the
        // unused array slot.
        for (int i = 1; i < 8; i++) {
            txButtons[i] = (Button) findViewById(btn_lutTx[i]);
            txButtons[i].setOnClickListener(this);
        }

        tvParity = (TextView) findViewById(R.id.tv_cal_p124);
        tvSyndrome = (TextView) findViewById(R.id.tv_syndrome);

        //  rx buttons
        int btn_lutRx[] = {
                -1, R.id.btn_rx1, R.id.btn_rx2, R.id.btn_rx3,
                R.id.btn_rx4, R.id.btn_rx5, R.id.btn_rx6, R.id.btn_rx7,
        };

        for (int i = 1; i < 8; i++) {
            rxButtons[i] = (Button) findViewById(btn_lutRx[i]);
            rxButtons[i].setOnClickListener(this);
        }

        btnTransmit = (Button) findViewById(R.id.btn_transmit);
        btnTransmit.setOnClickListener(this);
        btnTransmit.setText("↓ " + getString(R.string.transmit) + " ↓");
    }


    /**
     * Needed because HammingCode.calcSyndrome XORs into the parity slots of the array it receives;
     * without the copy rxBits and the rx buttons would change.
     */
    public int[] copyArray(int a[]) {
        int out[] = new int[a.length];
        for (int i = 0; i < a.length; i++)
            out[i] = a[i];
        return out;
    }

    /**
     * On button tx m1 click, toggle boolean value of the button.
     *
     * @param m_index m index of the corresponding button in m array. m_index=0 for m1. m_index =1 for m2.
     */
    public void flipTxBit(int m_index) {
        Logger.log(tag, "onBtnChange_byIdx: " + m_index);
        // Inverts the chosen character and splices it back, e.g. "1101" with m_index 2 gives
        // "1111".
        String lastchar_s = "" + (txBits.charAt(m_index) == '1' ? '0' : '1');

        txBits = txBits.substring(0, m_index) + lastchar_s + txBits.substring(m_index + 1);
        Logger.log(tag, "onBtnChange_byIdx: " + txBits);
        codec = new HammingCode(txBits);
        updateTxButtons();
    }

    /**
     * On button rx click, toggle boolean value of the rx bits
     *
     * @param bit_index rx bit index
     */
    public void toggleRxBit(int bit_index) {
        if (rxBits[bit_index] == 1)
            rxBits[bit_index] = 0;
        else
            rxBits[bit_index] = 1;
        updateRxButtons();
    }

    public void transmit() {
        //  copy code to rx bits
        rxBits = new int[8];
        int code[] = codec.getCode();
        for (int i = 1; i < code.length; i++)
            rxBits[i] = code[i];

        for (int i = 1; i < code.length; i++) {
            rxButtons[i].setEnabled(true);
        }
        updateRxButtons();
    }

    @Override
    public void onClick(View v) {
        // Data bits sit at code positions 3, 5, 6 and 7, which map to txBits indices 0 to 3.
        if (v == txButtons[3])
            flipTxBit(0);
        if (v == txButtons[5])
            flipTxBit(1);
        if (v == txButtons[6])
            flipTxBit(2);
        if (v == txButtons[7])
            flipTxBit(3);

        if (v == btnTransmit) {
            transmit();
        }

        // Each rx button toggles the rxBits entry with the same index.
        for (int i = 1; i < rxButtons.length; i++) {
            if (v == rxButtons[i])
                toggleRxBit(i);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamming);
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle(getString(R.string.hamming_7_4_code));
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.hamming_7_4_code);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        tvParity.setText("P1 = m1 ⊕ m2 ⊕ m4\nP2 = m1 ⊕ m3 ⊕ m4\nP4 = m2 ⊕ m3 ⊕ m4\n");

        tvSyndrome.setText("s0 = P1 ⊕ m1 ⊕ m2 ⊕ m4 \n" +
                "s1 = P2 ⊕ m1 ⊕ m3 ⊕ m4 \n" +
                "s2 = P4 ⊕ m2 ⊕ m3 ⊕ m4\n");

        //  default m data
        txBits = "1101";
        // "1101" encodes to code bits 1010101, i.e. p1=1, p2=0, m1=1, p4=0, m2=1, m3=0, m4=1.
        codec = new HammingCode(txBits);
        updateTxButtons();
    }

    public void updateTxButtons() {
        int[] code = codec.getCode();
        for (int i = 1; i < code.length; i++) {
            txButtons[i].setText("" + code[i]);
        }
    }

    /**
     * Colors are taken against codec's code at call time, so they mark positions that differ from
     * the current transmit code.
     */
    public void updateRxButtons() {
        int[] correct_code = codec.getCode();
        for (int i = 1; i < rxButtons.length; i++) {
            rxButtons[i].setText(String.valueOf(rxBits[i]));
            if (correct_code[i] != rxBits[i]) {
                rxButtons[i].setTextColor(Color.RED);
            } else {
                rxButtons[i].setTextColor(Color.WHITE);
            }
        }

        int s[] = HammingCode.calcSyndrome(copyArray(rxBits), codec.parityCount);
        String st = "s0 = P1 ⊕ m1 ⊕ m2 ⊕ m4 = " + s[0] + "\n" +
                "s1 = P2 ⊕ m1 ⊕ m3 ⊕ m4 = " + s[1] + "\n" +
                "s2 = P4 ⊕ m2 ⊕ m3 ⊕ m4 = " + s[2] + "\n";
        // Only a nonzero syndrome names a bit; b is the 1-based code position, e.g. flipping rx5
        // of 1010101 gives s2=1, s1=0, s0=1, so b=5.
        if (s[2] != 0 || s[1] != 0 || s[0] != 0) {
            int b = s[2] * 4 + s[1] * 2 + s[0];
            st += getString(R.string.error_bit) + " : b" + b + "\n";
        }
        tvSyndrome.setText(st);
    }
}
