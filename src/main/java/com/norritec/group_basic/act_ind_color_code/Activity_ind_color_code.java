/*
 * Shows an inductor picture with four color bands (first digit, second digit, multiplier and
 * tolerance), each chosen in its own spinner. The chosen indexes live in one ColorCodeSettings
 * object, created in onCreate and saved in onDestroy. Every spinner selection writes its position
 * into that object. updateResult then rewrites the value text and redraws the bands onto a fresh
 * copy of the base image. The band objects supply the spinner contents through their adapters, and
 * the band bitmaps for drawing.
 */
package com.norritec.group_basic.act_ind_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.colorcode.ColorCodeSettings;
import app.colorcode.DigitSpinnerAdapter;
import app.colorcode.MultiplierSpinnerAdapter;
import app.colorcode.SecondDigitSpinnerAdapter;
import app.colorcode.ToleranceSpinnerAdapter;
import android.graphics.Point;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_ind_color_code extends MyLangCompat implements AdapterView.OnItemSelectedListener {
    ImageView im1;
    TextView tv_result;
    Context context = this;
    final String tag = "EECAL";
    Spinner spinner0, spinner1, spinner2, spinner3;
    /**
     * Holds a single ColorCodeSettings, and cc points to its only element.
     */
    ArrayList<ColorCodeSettings> arrayCodeSetting = new ArrayList<>();
    ColorCodeSettings cc;

    /**
     * Each list holds one band object, given to its spinner adapter. The band fields below refer
     * to those same objects.
     */
    ArrayList<FirstDigitBand> arrayFirstBand = new ArrayList<>();
    ArrayList<SecondDigitBand> arraySecondBand = new ArrayList<>();
    ArrayList<MultiplierBand> arrayMultiplierBand = new ArrayList<>();
    ArrayList<ToleranceBand> arrayToleranceBand = new ArrayList<>();

    DigitSpinnerAdapter adapter0;
    SecondDigitSpinnerAdapter adapter1;
    MultiplierSpinnerAdapter adapter2;
    ToleranceSpinnerAdapter adapter3;
    FirstDigitBand firstband;
    SecondDigitBand secondband;
    MultiplierBand multiplierband;
    ToleranceBand toleranceband;

    /**
     * Also hides the banner container when the application reports banners as disabled.
     */
    public void bindViews() {
        im1 = findViewById(R.id.iv_res);
        tv_result = findViewById(R.id.tv_value);
        spinner0 = findViewById(R.id.spinner1);
        spinner1 = findViewById(R.id.spinner2);
        spinner2 = findViewById(R.id.spinner3);
        spinner3 = findViewById(R.id.spinner4);

        Myapp myapp = (Myapp) getApplication();
        if (!myapp.isBannerEnabled()) {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }

    }

    /**
     * Decodes the base image without density scaling so the fixed pixel coordinates below match
     * it. It then copies the image as a mutable ARGB_8888 bitmap, because a Canvas can only draw
     * into a mutable bitmap.
     */
    public void drawBands() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ind600, opts);
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);

        // Takes the top-left 23 by 23 pixels of each band bitmap and stretches them into a 23 by
        // 105 strip. The strips start at x = 199, 258, 318 and 372 with y = 23, so the second one
        // covers (258, 23) to (281, 128).
        Rect rSrc1 = new Rect(0, 0, 23, 23);
        Point[] bp = {
                new Point(199, 23),
                new Point(199 + 59, 23),
                new Point(199 + 59 + 60, 23),
                new Point(199 + 59 + 60 + 54, 23)
        };
        Rect[] rDst = {
                new Rect(bp[0].x, bp[0].y, bp[0].x + 23, bp[0].y + 105),
                new Rect(bp[1].x, bp[1].y, bp[1].x + 23, bp[1].y + 105),
                new Rect(bp[2].x, bp[2].y, bp[2].x + 23, bp[2].y + 105),
                new Rect(bp[3].x, bp[3].y, bp[3].x + 23, bp[3].y + 105)
        };

        // The indexes from cc must lie within each band table: 0 to 9 for the digits, 0 to 6 for
        // multiplier and tolerance. Otherwise the array lookup throws.
        Bitmap bm1 = firstband.getBandBitmap(context, cc.getDigit0());
        Bitmap bm2 = secondband.getBandBitmap(context, cc.getDigit1());
        Bitmap bm3 = multiplierband.getBandBitmap(context, cc.getMultiplierIndex());
        Bitmap bm4 = toleranceband.getBandBitmap(context, cc.getToleranceIndex());
        Logger.log(tag, "add_band_to_bitmap: bm1= " + bm1);
        Logger.log(tag, "add_band_to_bitmap: bm2= " + bm2);
        Logger.log(tag, "add_band_to_bitmap: bm3= " + bm3);
        Logger.log(tag, "add_band_to_bitmap: bm4= " + bm4);
        Canvas canvas = new Canvas(bm);
        // A band whose bitmap failed to decode is skipped, and the base image shows through.
        if (bm1 != null) canvas.drawBitmap(bm1, rSrc1, rDst[0], null);
        if (bm2 != null) canvas.drawBitmap(bm2, rSrc1, rDst[1], null);
        if (bm3 != null) canvas.drawBitmap(bm3, rSrc1, rDst[2], null);
        if (bm4 != null) canvas.drawBitmap(bm4, rSrc1, rDst[3], null);

        im1.setImageBitmap(bm);
    }

    /**
     * Setup spinner
     */
    public void setupSpinners() {
        //spinner0 - FirstDigitBand
        arrayFirstBand.add(new FirstDigitBand(cc.getDigit0()));
        // Each band starts with its index from cc, and the spinner moves to that index once its
        // adapter is set.
        firstband = arrayFirstBand.get(0);
        adapter0 = new DigitSpinnerAdapter(context, R.layout.spinner_band_detail, arrayFirstBand);
        spinner0.setAdapter(adapter0);
        spinner0.setSelection(firstband.selection);

        //spinner1 - SecondDigitBand
        arraySecondBand.add(new SecondDigitBand(cc.getDigit1()));
        secondband = arraySecondBand.get(0);
        adapter1 = new SecondDigitSpinnerAdapter(context, R.layout.spinner_band_detail, arraySecondBand);
        spinner1.setAdapter(adapter1);
        spinner1.setSelection(secondband.selection);

        //spinner2 - MultiplierBand
        arrayMultiplierBand.add(new MultiplierBand(cc.getMultiplierIndex()));
        multiplierband = arrayMultiplierBand.get(0);
        adapter2 = new MultiplierSpinnerAdapter(context, R.layout.spinner_band_detail, arrayMultiplierBand);
        spinner2.setAdapter(adapter2);
        spinner2.setSelection(multiplierband.selection);

        //spinner3 - ToleranceBand
        arrayToleranceBand.add(new ToleranceBand(cc.getToleranceIndex()));
        toleranceband = arrayToleranceBand.get(0);
        adapter3 = new ToleranceSpinnerAdapter(context, R.layout.spinner_band_detail, arrayToleranceBand);
        spinner3.setAdapter(adapter3);
        spinner3.setSelection(toleranceband.selection);
    }

    /**
     * Called after every change so the text and the picture stay in step with cc.
     */
    public void updateResult() {
        tv_result.setText(cc.describe());
        drawBands();
    }

    /**
     * Asks the application object to show ads.
     */
    public void onBanner_click(View view) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ind_color_code);
        // Locks the screen to portrait when AndroidVersion.getVersion reports below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();
        setTitle(getString(R.string.inductor_color_code));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inductor_color_code);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // cc must exist before setupSpinners, which reads its indexes for the starting selections.
        arrayCodeSetting.add(new ColorCodeSettings(context));
        cc = arrayCodeSetting.get(0);

        setupSpinners();
        spinner0.setOnItemSelectedListener(this);
        spinner1.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        spinner3.setOnItemSelectedListener(this);
        updateResult();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the only place the band indexes are saved, so changes made on this screen are
        // stored when it is destroyed.
        cc.save(context);
    }

    /**
     * One listener serves all four spinners, told apart by reference. The position becomes the
     * band index unchanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spinner0) {
            cc.setDigit0(position);
        }

        if (parent == spinner1) {
            cc.setDigit1(position);
        }

        if (parent == spinner2) {
            cc.setMultiplierIndex(position);
        }

        if (parent == spinner3) {
            cc.setToleranceIndex(position);
        }
        updateResult();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
