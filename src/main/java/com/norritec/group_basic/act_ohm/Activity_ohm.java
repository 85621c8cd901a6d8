/*
 * Implements an Ohm's law calculator over voltage, current, resistance and power. Each quantity
 * has an EditText, a CheckBox marking it as known and a Spinner choosing a unit scale. The user
 * checks exactly two boxes. OnCalculate_Click encodes them as a bit mask (V=1, I=2, R=4, P=8),
 * reads the two known values in base units through the get…Value methods and derives the other
 * two. It writes them back through showResult, which colours them and picks a readable unit. Where
 * a divisor would be zero, the two unknown fields are emptied instead.
 */
package com.norritec.group_basic.act_ohm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DarkModeHelper;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import calc.components.ResultItem;
import launcher.SettingsLauncher;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_ohm extends MyLangCompat {
    EditText etVoltage,etCurrent,etResistor,etPower;
    CheckBox cbVoltage,cbCurrent,cbResistor,cbPower;
    Spinner spinnerVoltage,spinnerCurrent,spinnerResistor,spinnerPower;
    Context context=this;
    /**
     * Each scale array is indexed by its spinner's position and multiplies the typed number into
     * base units. For voltage, current and power, index 1 is a thousandth and index 2 a millionth.
     * resistor_scale grows instead: index 1 is ×1000 and index 2 is ×1000000.
     */
    double voltage_scale[]={1,0.001,0.000001};
    double current_scale[]={1,0.001,0.000001};
    double resistor_scale[]={1,1000,1000000};
    double power_scale[]={1,0.001,0.000001};

    ArrayList<ResultItem> items=new ArrayList<ResultItem>();

    public Activity_ohm() {
    }

    /**
     * Indices follow the V=0, I=1, R=2, P=3 order shared by every field array here. Called when a
     * calculation would divide by zero, so the two unknowns show nothing.
     */
    public void clearTexts(int unknownindex1,int unknownindex2)
    {
        EditText[] ets={etVoltage,etCurrent,etResistor,etPower};
        ets[unknownindex1].setText("");
        ets[unknownindex2].setText("");

    }

    /**
     * OnCalculate_Click computes only when this is exactly 2.
     */
    public int countCheckedBoxes()
    {
        int count=0;
        CheckBox[] cb={cbVoltage,cbCurrent,cbResistor,cbPower};
        for(int i=0;i<4;i++)
        {
            if(cb[i].isChecked())
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Bit i is set when box i is checked, in the order V, I, R, P. For example, voltage and power
     * checked gives 1 + 8 = 9 (0x9).
     */
    public int checkedBoxMask()
    {
        int pow=1;
        int mask=0;

        CheckBox[] cb={cbVoltage,cbCurrent,cbResistor,cbPower};
        for(int i=0;i<4;i++)
        {
            if(cb[i].isChecked())
            {

                mask=mask+pow;
            }

            pow = pow<<1;
        }
        return mask;
    }

    public double getCurrentValue()
    {
        // The text is parsed with 0 as the fallback argument, then scaled by the spinner's unit.
        // "20" at position 1 gives 20 × 0.001 = 0.02. The spinner position must be 0 to 2 to stay
        // inside the scale array.
        double value = CommonUtils.parseDoubleOr(etCurrent.getText().toString(),0);
        int index_selected= spinnerCurrent.getSelectedItemPosition();
        value=value*current_scale[index_selected];

        return value;
    }

    public double getPowerValue()
    {
        double value = CommonUtils.parseDoubleOr(etPower.getText().toString(),0);
        int index_selected= spinnerPower.getSelectedItemPosition();
        value=value*power_scale[index_selected];

        return value;

    }

    public double getResistorValue()
    {
        // For example, "4.7" at position 1 gives 4.7 × 1000 = 4700.
        double value = CommonUtils.parseDoubleOr(etResistor.getText().toString(),0);
        int index_selected= spinnerResistor.getSelectedItemPosition();
        value=value*resistor_scale[index_selected];

        return value;

    }

    public void initViews()
    {
        // Every other method reads these fields, so this must run before any of them.
        etVoltage=findViewById( R.id.et_voltage);
        etCurrent=findViewById( R.id.et_current);
        etResistor=findViewById( R.id.et_resistor);
        etPower=findViewById( R.id.et_power);
        cbVoltage=findViewById( R.id.cb_voltage);
        cbCurrent=findViewById( R.id.cb_current);
        cbResistor=findViewById( R.id.cb_resistor);
        cbPower=findViewById( R.id.cb_power);
        spinnerVoltage = findViewById(R.id.spinner_voltage);
        spinnerCurrent = findViewById(R.id.spinner_current);
        spinnerResistor = findViewById(R.id.spinner_resistor);
        spinnerPower = findViewById(R.id.spinner_power);

        // The banner container is removed from layout (GONE) when the application reports banners
        // disabled.
        if (!((Myapp)getApplication()).isBannerEnabled()  )
        {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    public double getVoltageValue()
    {
        double value = CommonUtils.parseDoubleOr(etVoltage.getText().toString(),0);
        int index_selected= spinnerVoltage.getSelectedItemPosition();
        value=value*voltage_scale[index_selected];

        return value;
    }

    public void showResult(double value,int index)
    {
        EditText[] ets={etVoltage,etCurrent,etResistor,etPower};
        // Results are drawn in blue so they stand apart from the inputs, whose colour
        // OnCalculate_Click resets at the start of each run.
        ets[index].setTextColor(Color.rgb(0,148,255));
        setFormattedValue( value,index);
    }

    public void setFormattedValue(double value,int index)
    {
        Spinner[] sp ={spinnerVoltage,spinnerCurrent,spinnerResistor,spinnerPower};
        EditText[] ets={etVoltage,etCurrent,etResistor,etPower};
        String result="";
        Log.v("AUTO","Index="+index+" , Value = "+value);
        // Sets both the text and the spinner position so the text reads back, through the scale
        // arrays, to the same base value.
        switch(index)
        {
            case 0:
            case 1:
            case 3:

               if(value < 1e-9)
               {
                   // Locale.getDefault makes the decimal separator follow the device locale.
                   result=String.format(Locale.getDefault(),"%e",value);
                   sp[index].setSelection(0);
               }
               else if(value < 1e-6)
               {
                   result=String.format(Locale.getDefault(),"%.3f",value*1e6);
                   sp[index].setSelection(2);
               }
               else if(value < 1e-3)
               {
                   result=String.format(Locale.getDefault(),"%.3f",value*1e6);
                   sp[index].setSelection(2);
               }
               else if(value < 1)
               {
                   result=String.format(Locale.getDefault(),"%.3f",value*1e3);
                   sp[index].setSelection(1);
               }
               else
               {
                   result=String.format(Locale.getDefault(),"%.3f",value);
                   sp[index].setSelection(0);
               }

                break;

            case 2:
                // For R, values below 1 use exponent form and values below 1000 use "%f" (six
                // decimals), both at position 0. Values up to 1e6 are divided by 1000 at position
                // 1. Larger values are divided by 1e6 at position 2, again with "%f" from 1e9
                // upward. For example, 250 gives "250.000000" and 4700 gives "4.700" at position
                // 1.
                if(value<1)
                {
                    result=String.format(Locale.getDefault(),"%e",value);
                    spinnerResistor.setSelection(0);
                }
                else if(value<1000)
                {
                    result=String.format(Locale.getDefault(),"%f",value);
                    spinnerResistor.setSelection(0);
                }
                else if(value<1000000)
                {
                    result=String.format(Locale.getDefault(),"%.3f",value/1000);
                    spinnerResistor.setSelection(1);
                }
                else if(value<1000000000)
                {
                    result=String.format(Locale.getDefault(),"%.3f",value/1000000);
                    spinnerResistor.setSelection(2);
                }
                else
                {
                    result=String.format(Locale.getDefault(),"%f",value/1000000);
                    spinnerResistor.setSelection(2);
                }
                break;
            default:
                result="";
        }
        ets[index].setText(result);

    }

    public void scanFiles(String[] str)
    {
        // Asks the media scanner to index the given paths. Null MIME types let the type be
        // inferred from each file, and the callback only logs the path and the resulting URI.
        MediaScannerConnection.scanFile(this, str, null, new MediaScannerConnection.OnScanCompletedListener()
        {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("Scanner","Scanned "+path+"-> uri="+uri);
            }
        });
    }

    public void OnCalculate_Click(View view) {
        double unknown_value1;
        double unknown_value2;

        // must select 2 boxes !
        if(countCheckedBoxes()!=2)
        {
            DialogHelper.showMessageDialog(context,
                    getString(R.string.app_name),getString(R.string.ERR_CHECKBOX));
            return;
        }

        // clear result color
        EditText[] ets={etVoltage,etCurrent,etResistor,etPower};
        // Every field returns to the theme's normal grey before results are coloured again, so
        // blue from an earlier run does not linger.
        for(int i=0;i<4;i++) {
            if( !DarkModeHelper.isDarkMode(this)){
                ets[i].setTextColor(Color.rgb(48, 48, 48));

            }else
            {
                ets[i].setTextColor(Color.rgb(224, 224, 224));

            }

        }

        // index: 0 = V, 1 = I, 2 = R, 3 = P
        int unknown_mask=checkedBoxMask();
        switch( unknown_mask) {
            case 0xc:   // R,P known , V,I unknown
                unknown_value1 =getResistorValue();
                unknown_value2=getPowerValue();

                if(unknown_value1!=0) {
                    unknown_value2= Math.sqrt(unknown_value2/unknown_value1);       // I
                    showResult(unknown_value2, 1);

                    unknown_value2 = unknown_value1*unknown_value2;       // V
                    showResult(unknown_value2, 0);
                }
                else
                {
                    clearTexts(1,0);
                }

            break;

            case 0xa:   // I,P known , V,R unknown
                unknown_value1=getCurrentValue();
                unknown_value2=getPowerValue();
                if(unknown_value1!=0)
                {
                    unknown_value2 = unknown_value2/unknown_value1/unknown_value1;
                    showResult( unknown_value2, 2);

                    unknown_value1 =unknown_value1*unknown_value2;

                    showResult( unknown_value1, 0);
                }
                else
                {
                    clearTexts(2,0);
                }
                break;

            // V and P are known: R = V² / P, then I = V / R. For example, V = 12 and P = 6 give R
            // = 24 and I = 0.5. P = 0 empties R and I.
            case 0x9:   //V, P known , R,I unknown
                unknown_value1=getVoltageValue();       // V
                unknown_value2=getPowerValue();

                if (unknown_value2!=0)
                {
                    unknown_value2 = unknown_value1*unknown_value1/unknown_value2;   //R
                    showResult( unknown_value2, 2);
                    unknown_value2 = unknown_value1/unknown_value2; // I
                    showResult( unknown_value2,1);
                }
                else
                {
                    clearTexts(2,1);
                }

                break;
            case 0x6:   // I,R known , P,V unknown
                unknown_value1=getCurrentValue();       // I
                unknown_value2=getResistorValue();      // R

                // V = I × R is computed before the zero test but shown only when R is non-zero. P
                // then follows as V² / R; for example, I = 0.02 and R = 250 give V = 5 and P =
                // 0.1.
                unknown_value1 = unknown_value1*unknown_value2;
                if (unknown_value2!=0)
                {
                    showResult( unknown_value1, 0);     // V

                    unknown_value1 = unknown_value1*unknown_value1/unknown_value2;
                    showResult( unknown_value1,  3);
                }
                else{
                    clearTexts(0,3);
                }
                break;
            case 0x5:   // V , R known , I,P unknown
                unknown_value1=getVoltageValue();       // V
                unknown_value2=getResistorValue();      // R
                if(unknown_value2!=0) {
                    // V and R are known: both I = V / R and P = V² / R come straight from the
                    // inputs.
                    showResult( unknown_value1/unknown_value2, 1);       // I
                    showResult( unknown_value1*unknown_value1/unknown_value2, 3);       // P
                }
                else
                {
                    clearTexts(1,3);
                }

                break;
            case 0x3:   // V,I known , R,P unknown
                unknown_value1=getVoltageValue();       // V
                unknown_value2=getCurrentValue();       // I

                if(unknown_value2!=0) {
                    unknown_value2 = unknown_value1/unknown_value2;
                    showResult( unknown_value2, 2);       // R
                    unknown_value2= unknown_value1*unknown_value1/unknown_value2;
                    showResult( unknown_value2, 3);       // P
                }
                else
                {
                    clearTexts(2,3);
                }

            break;
        }
    }

    public void OnCheckBox_Current_Click(View view) {
        CheckBox cb= cbCurrent;
        EditText et = etCurrent;
        // Unchecking a box empties its field, so a quantity no longer marked known loses its old
        // value. Checking the box leaves the text as it is.
        if(!cb.isChecked())
        {
            et.setText("");
        }


    }

    public void OnCheckBox_Power_Click(View view) {


        CheckBox cb= cbPower;
        EditText et = etPower;
        if(!cb.isChecked())
        {
            et.setText("");
        }

    }

    public void OnCheckBox_Resistor_Click(View view) {

        CheckBox cb= cbResistor;
        EditText et = etResistor;
        if(!cb.isChecked())
        {
            et.setText("");
        }


    }

    public void OnCheckBox_Voltage_Click(View view) {

        CheckBox cb= cbVoltage;
        EditText et = etVoltage;
        if(!cb.isChecked())
        {
            et.setText("");
        }
    }

    public void OnClearBtn_Click(View view) {
        EditText[] ets={etVoltage,etCurrent,etResistor,etPower};
        // Only the texts are emptied; checkboxes, spinners and colours keep their state.
        for(int i=0;i<4;i++)
        {
            ets[i].setText("");
        }
    }

    // ACTIVITY RESULT
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 triggers a fresh calculation, and OnCalculate_Click never reads the null
        // view.
        if ((requestCode == 1) )
        {
            OnCalculate_Click(null);
        }
    }


    public void onBanner_click(View view) {
        ((Myapp)getApplication()).showAds(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_ohms);
        // Portrait is forced only when AndroidVersion reports below 7.
        if (!(AndroidVersion.getVersion( this)>=7) )
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The defaults below write to fields that initViews assigns, so it must come first.
        initViews();

        setTitle(getString(R.string.ohms_Law));

        //-------- default values ---------------------
        etVoltage.setText("5");
        etCurrent.setText("20");
        spinnerCurrent.setSelection(1);

        ESeriesSettings.getInstance().setIntValue(3);
        cbVoltage.setChecked(true);
        cbCurrent.setChecked(true);

        // Two paths under the external storage directory, a folder and a file inside it, are
        // passed to scanFiles.
        String[] ss={Environment.getExternalStorageDirectory().toString() + "/EE_Calculator",
                Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt"};
        scanFiles(ss);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy()
    {
        items.clear();
        ESeriesSettings.getInstance().setNote("");
        super.onDestroy();
    }

    // ----------MENU---------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known ids call the matching SettingsLauncher action and return true; openFileManager
        // also receives this activity. Other ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                break;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                break;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                break;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                break;
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
