/*
 * Shows a resistor color-code calculator in which a band-count spinner and up to six color
 * spinners drive a single ResistorBand. After every change, the band's value text and a drawn
 * resistor picture are refreshed. onCreate builds the ResistorBand, then one adapter per band
 * spinner, then applies a four-band layout, and only then wires the listeners, so the spinners
 * already hold the stored selections when callbacks start. setBandCount hides and relabels spinner
 * rows so the visible rows read Band 1 to Band n, and drawResistorImage paints those same rows
 * onto fixed slots of a blank resistor bitmap. The band state is saved when the activity is
 * destroyed.
 */
package com.norritec.group_basic.act_res_color_code;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_res_color_code extends MyLangCompat implements  AdapterView.OnItemSelectedListener
{

    ImageView resistorImage;

    Spinner bandCountSpinner;
    Spinner band1Spinner , band2Spinner,band3Spinner,band4Spinner,band5Spinner,band6Spinner;
    BandAdapter1 bandAdapter1;
    BandAdapter2 bandAdapter2;
    BandAdapter3 bandAdapter3;
    BandAdapter4 bandAdapter4;
    BandAdapter5 bandAdapter5;
    BandAdapter6 bandAdapter6;

    /**
     * This is the one model that every spinner writes into; it is also the only element of
     * bandList.
     */
    ResistorBand resistorBand;
    /**
     * Each item supplies the index selected at startup and the color bitmap drawn for its band.
     * band6Item is the ColorCodeHelper taken from item6List.
     */
    BandItem1 band1Item;
    BandItem2 band2Item;
    BandItem3 band3Item;
    BandItem4 band4Item;
    BandItem5 band5Item;
    ColorCodeHelper band6Item;


    LinearLayout llBand1, llBand2,llBand3,llBand4,llBand5, llBand6;
    TextView tvBand1,tvBand2,tvBand3,tvBand4,tvBand5,tvBand6;
    Context context = this;
    final String logTag = "EECAL";

    /**
     * Each list holds a single element, created in onCreate or initBandAdapters and handed to the
     * matching adapter as its data.
     */
    ArrayList<ResistorBand> bandList = new ArrayList<>();
    ArrayList<BandItem1> item1List = new ArrayList<>();
    ArrayList<BandItem2> item2List = new ArrayList<>();
    ArrayList<BandItem3> item3List = new ArrayList<>();
    ArrayList<BandItem4> item4List = new ArrayList<>();
    ArrayList<BandItem5> item5List = new ArrayList<>();
    ArrayList<ColorCodeHelper> item6List = new ArrayList<>();

    TextView valueText;


    public void initViews()
    {
        resistorImage = findViewById(R.id.iv_res);
        bandCountSpinner = findViewById(R.id.spinner_band);

        valueText = findViewById(R.id.tv_value);

        band1Spinner = findViewById(R.id.spinner1);
        band2Spinner = findViewById(R.id.spinner2);
        band3Spinner = findViewById(R.id.spinner3);
        band4Spinner = findViewById(R.id.spinner4);
        band5Spinner = findViewById(R.id.spinner5);
        band6Spinner = findViewById(R.id.spinner6);

        llBand1 = findViewById(R.id.ll_band1);
        llBand2 = findViewById(R.id.ll_band2);
        llBand3 = findViewById(R.id.ll_band3);
        llBand4 = findViewById(R.id.ll_band4);
        llBand5 = findViewById(R.id.ll_band5);
        llBand6 = findViewById(R.id.ll_band6);

        tvBand1 = findViewById(R.id.tv_band1);
        tvBand2 = findViewById(R.id.tv_band2);
        tvBand3 = findViewById(R.id.tv_band3);
        tvBand4 = findViewById(R.id.tv_band4);
        tvBand5 = findViewById(R.id.tv_band5);
        tvBand6 = findViewById(R.id.tv_band6);

        // The cast requires the application class to be Myapp. When the banner is disabled, its
        // row is removed from the layout entirely rather than just hidden.
        if (!((Myapp)this.getApplication()).isBannerEnabled())
        {
            LinearLayout ll = findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_color_code);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle("Resistor Color Code");


        // The ResistorBand must exist before initBandAdapters runs, because that method reads all
        // six band values to build the items.
        bandList.add(new ResistorBand(context, 3));
        resistorBand = bandList.get(0);


        initBandAdapters();


        // Position 1 of the band-count spinner maps to four bands in the listener below, so the
        // row layout and the spinner agree from the start.
        setBandCount(4);
        bandCountSpinner.setSelection(1);
        updateValueDisplay();

        // Set the listener for Spinner selection changes
        bandCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Map the selected position to the band count
                int bandCount = 3;  // default value
                if (position == 0) {
                    bandCount = 3;  // 3 bands
                } else if (position == 1) {
                    bandCount = 4;  // 4 bands
                } else if (position == 2) {
                    bandCount = 5;  // 5 bands
                } else if (position == 3) {
                    bandCount = 6;  // 6 bands
                }

                // Call the method to set the band count
                setBandCount(bandCount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        // These listeners are registered after initBandAdapters sets each spinner's initial
        // selection. From then on, a selection stores its position as that band's color index.
        band1Spinner.setOnItemSelectedListener(this);
        band2Spinner.setOnItemSelectedListener(this);
        band3Spinner.setOnItemSelectedListener(this);
        band4Spinner.setOnItemSelectedListener(this);
        band5Spinner.setOnItemSelectedListener(this);
        band6Spinner.setOnItemSelectedListener(this);
    }

    /**
     * Each block repeats the same steps for one band: wrap the ResistorBand's current value in an
     * item, make a one-item list the adapter's data, and select the item's index so the spinner
     * starts on the stored color.
     */
    public void initBandAdapters()
    {
        // ===========BandAdapter 1========================
        item1List.add(new BandItem1(resistorBand.getBand1()));
        band1Item = item1List.get(0);

        bandAdapter1 = new BandAdapter1(context, R.layout.spinner_band_detail, item1List);
        band1Spinner.setAdapter(bandAdapter1);
        band1Spinner.setSelection(band1Item.index);


        // ===========BandAdapter 2========================
        item2List.add(new BandItem2(resistorBand.getBand2()));
        band2Item = item2List.get(0);
        bandAdapter2 = new BandAdapter2(context, R.layout.spinner_band_detail, item2List);
        band2Spinner.setAdapter(bandAdapter2);
        band2Spinner.setSelection(band2Item.index);

        // ===========BandAdapter 3========================
        item3List.add(new BandItem3(resistorBand.getBand3()));
        band3Item = item3List.get(0);
        bandAdapter3 = new BandAdapter3(context, R.layout.spinner_band_detail, item3List);
        band3Spinner.setAdapter(bandAdapter3);
        band3Spinner.setSelection(band3Item.index);

        // ===========BandAdapter 4========================
        item4List.add(new BandItem4(resistorBand.getBand4()));
        band4Item = item4List.get(0);
        bandAdapter4 = new BandAdapter4(context, R.layout.spinner_band_detail, item4List);
        band4Spinner.setAdapter(bandAdapter4);
        band4Spinner.setSelection(band4Item.index);

        // ===========BandAdapter 5========================
        item5List.add(new BandItem5(resistorBand.getBand5()));
        band5Item = item5List.get(0);
        bandAdapter5 = new BandAdapter5(context, R.layout.spinner_band_detail, item5List);
        band5Spinner.setAdapter(bandAdapter5);
        band5Spinner.setSelection(band5Item.index);

        // ===========BandAdapter 6========================
        item6List.add(new ColorCodeHelper(resistorBand.getBand6()));
        band6Item = item6List.get(0);
        bandAdapter6 = new BandAdapter6(context, R.layout.spinner_band_detail, item6List);
        band6Spinner.setAdapter(bandAdapter6);
        band6Spinner.setSelection(band6Item.index);
    }

    /**
     * Every call first restores all six rows and their labels, so the branches below only need to
     * hide rows and relabel what remains.
     */
    public void setBandCount(int bandCount)
    {
        llBand1.setVisibility(View.VISIBLE);
        tvBand1.setText("Band 1");
        llBand2.setVisibility(View.VISIBLE);
        tvBand2.setText("Band 2");
        llBand3.setVisibility(View.VISIBLE);
        tvBand3.setText("Band 3");
        llBand4.setVisibility(View.VISIBLE);
        tvBand4.setText("Band 4");
        llBand5.setVisibility(View.VISIBLE);
        tvBand5.setText("Band 5");
        llBand6.setVisibility(View.VISIBLE);
        tvBand6.setText("Band 6");

        // With three bands, rows 3, 5 and 6 are hidden and row 4 is relabeled Band 3, so the
        // visible rows are 1, 2 and 4.
        if (bandCount==3)
        {
            llBand3.setVisibility(View.GONE);
            llBand5.setVisibility(View.GONE);
            llBand6.setVisibility(View.GONE);
            tvBand1.setText("Band 1");
            tvBand2.setText("Band 2");
            tvBand4.setText("Band 3");
        }
        else if (bandCount==4)
        {
            // Four bands hide rows 3 and 6, so the visible rows are 1, 2, 4 and 5, with rows 4 and
            // 5 shown as Band 3 and Band 4.
            llBand3.setVisibility(View.GONE);
            llBand6.setVisibility(View.GONE);
            tvBand1.setText("Band 1");
            tvBand2.setText("Band 2");
            tvBand4.setText("Band 3");
            tvBand5.setText("Band 4");
        }
        else if (bandCount==5)
        {
            // Five bands hide only row 6. Six bands, or any other count, leave all six rows
            // showing.
            llBand6.setVisibility(View.GONE);
            tvBand1.setText("Band 1");
            tvBand2.setText("Band 2");
            tvBand3.setText("Band 3");
            tvBand4.setText("Band 4");
            tvBand5.setText("Band 5");
        }

        // The count is passed to the model even when it matched no branch, and then the value and
        // picture are redrawn.
        resistorBand.setBandCount(bandCount);
        updateValueDisplay();
    }

    public void updateValueDisplay()
    {
        valueText.setText(resistorBand.getValueText());
        drawResistorImage();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The sending spinner is found by reference, and its position is stored as that band's
        // color index before the display refreshes.
        if (parent ==band1Spinner)
        {
            resistorBand.setBand1(position);
        }
        if (parent ==band2Spinner)
        {
            resistorBand.setBand2(position);
        }
        if (parent ==band3Spinner)
        {
            resistorBand.setBand3(position);
        }
        if (parent ==band4Spinner)
        {
            resistorBand.setBand4(position);
        }
        if (parent ==band5Spinner)
        {
            resistorBand.setBand5(position);
        }
        if (parent ==band6Spinner)
        {
            resistorBand.setBand6(position);
        }

        updateValueDisplay();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }


    public void drawResistorImage()
    {
        final int cirWidth = 23;
        final int band_height = 105;
        final int band_height_long = band_height + 45;
        // Without this flag the drawable would be density-scaled, and the fixed pixel coordinates
        // below would no longer line up with the image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;  // 禁用自動縮放
        // decodeResource returns an immutable bitmap, so a mutable ARGB_8888 copy is made for the
        // Canvas. A fresh copy is decoded on every redraw, which also clears the previous bands.
        Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.res600_blank,options).copy(Bitmap.Config.ARGB_8888,true);

        // This source rectangle takes the top-left 23 by 23 pixels of each band bitmap, which are
        // then stretched into the taller slots below.
        Rect cir = new Rect(0, 0, cirWidth, cirWidth);

        // These are six slot origins in the blank image's pixels; slots 0 and 5 start at the top
        // edge.
        Point[] pos =
        {
            new Point(124, 0),
            new Point(199, 23),
            new Point(258, 23),
            new Point(318, 23),
            new Point(372, 23),
            new Point(453, 0),
        };

        // Slots 0 and 5 are 150 pixels tall (105 + 45) and the inner four are 105. For example,
        // slot 0 spans x 124 to 147 and y 0 to 150, while slot 1 spans x 199 to 222 and y 23 to
        // 128.
        Rect[] drawPos =
        {
            new Rect(pos[0].x, pos[0].y, pos[0].x + cirWidth, pos[0].y + band_height_long),
            new Rect(pos[1].x, pos[1].y, pos[1].x + cirWidth, pos[1].y + band_height),
            new Rect(pos[2].x, pos[2].y, pos[2].x + cirWidth, pos[2].y + band_height),
            new Rect(pos[3].x, pos[3].y, pos[3].x + cirWidth, pos[3].y + band_height),
            new Rect(pos[4].x, pos[4].y, pos[4].x + cirWidth, pos[4].y + band_height),
            new Rect(pos[5].x, pos[5].y, pos[5].x + cirWidth, pos[5].y + band_height_long)
        };

        Bitmap cir1, cir2, cir3, cir4, cir5, cir6;
        // All six band bitmaps are fetched whatever the band count; only the branch below decides
        // which of them are drawn.
        cir1 = band1Item.getBitmap(context, resistorBand.getBand1());
        cir2 = band2Item.getBitmap(context, resistorBand.getBand2());
        cir3 = band3Item.getBitmap(context, resistorBand.getBand3());
        cir4 = band4Item.getBitmap(context, resistorBand.getBand4());
        cir5 = band5Item.getBitmap(context, resistorBand.getBand5());
        cir6 = band6Item.getBandBitmap(context, resistorBand.getBand6());

        Canvas canvas = new Canvas(bmp1);

        // Five and six bands fill slots from 0 upward. Four and three bands start at slot 1 and
        // skip spinner 3, matching the rows that setBandCount leaves visible.
        if (resistorBand.getBandCount() == 6)
        {
            canvas.drawBitmap(cir1, cir, drawPos[0], null);
            canvas.drawBitmap(cir2, cir, drawPos[1], null);
            canvas.drawBitmap(cir3, cir, drawPos[2], null);
            canvas.drawBitmap(cir4, cir, drawPos[3], null);
            canvas.drawBitmap(cir5, cir, drawPos[4], null);
            canvas.drawBitmap(cir6, cir, drawPos[5], null);
        }
        else if (resistorBand.getBandCount() == 5)
        {
            canvas.drawBitmap(cir1, cir, drawPos[0], null);
            canvas.drawBitmap(cir2, cir, drawPos[1], null);
            canvas.drawBitmap(cir3, cir, drawPos[2], null);
            canvas.drawBitmap(cir4, cir, drawPos[3], null);
            canvas.drawBitmap(cir5, cir, drawPos[4], null);
        }
        else if (resistorBand.getBandCount() == 4)
        {
            // The spinner 4 and 5 rows, labeled Band 3 and Band 4, land in slots 3 and 4.
            canvas.drawBitmap(cir1, cir, drawPos[1], null);
            canvas.drawBitmap(cir2, cir, drawPos[2], null);
            canvas.drawBitmap(cir4, cir, drawPos[3], null);
            canvas.drawBitmap(cir5, cir, drawPos[4], null);
        }
        else if (resistorBand.getBandCount() == 3)
        {
            canvas.drawBitmap(cir1, cir, drawPos[1], null);
            canvas.drawBitmap(cir2, cir, drawPos[2], null);
            canvas.drawBitmap(cir4, cir, drawPos[3], null);
        }
        // Any other band count draws no bands, so only the blank resistor is shown.
        resistorImage.setImageBitmap(bmp1);
    }


    @Override
    protected void onDestroy()
    {
        // Stores the band state through the ResistorBand's own save method, using this activity as
        // the context.
        super.onDestroy();
        resistorBand.save(context);
    }

    /**
     * Hands this activity's context to the application's showAds.
     */
    public void onBanner_click(View v)
    {
        ((Myapp)getApplication()).showAds(context);
    }


}
