/*
 * Builds a browsable catalogue of electronic part datasheets and shows it on one list screen. When
 * the activity is created, each load method fills a raw list with DatasheetItem entries through
 * addDatasheet, mostly sorts it with DatasheetItem.TitleComparator, wraps it in a Group and
 * appends that group to the shared categories list. The order of the load calls in onCreate is the
 * order in which the groups appear. A DatasheetAdapter renders categories, and a tapped row is
 * mapped back through Group.locate to one item. That item's two URL fields become buttons in a
 * dialog, and the chosen one is handed to CommonUtils.openUrl.
 */
package com.norritec.group_resource.datasheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.group.Group;
import app.group.GroupIndex;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Owns the catalogue data for its whole lifetime; the groups are built once in onCreate and are
 * not reloaded afterwards.
 */
public class Activity_datasheet extends MyLangCompat {
    /**
     * Holds the activity itself so the anonymous listeners and the dialog builder can reach a
     * Context without qualifying this.
     */
    Context context = this;
    /**
     * State shared by every load method, the adapter and showDatasheetDialog. Groups are appended
     * in call order, and the group indexes produced by Group.locate are positions in this list, so
     * it must keep that order once the adapter is attached.
     */
    ArrayList<Group> categories = new ArrayList<Group>();
    /**
     * Assigned by initViews from the layout and null until then, so initViews has to run before
     * setAdapter in onCreate.
     */
    ListView listView;
    DatasheetAdapter adapter;
    /**
     * Assigned in onCreate by casting getApplication; the cast throws ClassCastException unless
     * the application object is a Myapp.
     */
    Myapp myapp;

    /**
     * Every load method follows the same pattern: create a Group with a display name, fill a raw
     * list via addDatasheet, sort it, attach it with setItems, and append the group to categories
     * only if it holds entries. This one adds seven entries, all with an empty second argument.
     */
    public void loadAvrCategory() {
        Group g = new Group("AVR");
        // The raw ArrayList places no compile-time limit on its contents, so the later cast to
        // DatasheetItem in showDatasheetDialog holds only because every add goes through
        // addDatasheet.
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "AT89S52", "", "https://www.microchip.com/wwwproducts/en/AT89S52", "http://ww1.microchip.com/downloads/en/DeviceDoc/doc1919.pdf");
        addDatasheet(g_item, "STC89C52", "", "http://www.stcmicro.com/stc/stc89c51rc.html", "http://www.stcmicro.com/datasheet/STC89C51RC-en.pdf");
        addDatasheet(g_item, "ATMEGA16", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8154-8-bit-AVR-ATmega16A_Datasheet.pdf");
        addDatasheet(g_item, "tinyAVR", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "");
        addDatasheet(g_item, "AVR XMEGA", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "");
        addDatasheet(g_item, "NodeMCU ESP8266", "", "https://www.espressif.com/en/products/hardware/esp8266ex/overview", "");
        addDatasheet(g_item, "Arduino Atmega328p", "", "https://www.microchip.com/wwwproducts/en/ATmega328P", "http://ww1.microchip.com/downloads/en/DeviceDoc/ATmega48A-PA-88A-PA-168A-PA-328-P-DS-DS40002061A.pdf");
        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        // setItems runs before the size check, so a group is always fully populated by the time it
        // reaches categories.
        g.setItems(g_item);
        // Keeps empty groups out of the adapter. Here it always passes because seven entries were
        // just added, but it would skip the group if every addDatasheet call were removed.
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }


    /**
     * Three entries, each with a short interface description as its second argument, sorted like
     * the other categories.
     */
    public void loadEepromCategory() {
        Group g = new Group("Serial EEPROM");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "93C46", "Microwire eeprom", "http://www.microchip.com/wwwproducts/en/at93c46e", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-5207-SEEPROM-AT93C46E-Datasheet.pdf");
        addDatasheet(g_item, "24C02", "I2C eeprom", "http://www.microchip.com/wwwproducts/en/at24c02c", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8700-SEEPROM-AT24C01C-02C-Datasheet.pdf");
        addDatasheet(g_item, "25010", "SPI eeprom", "http://www.microchip.com/wwwproducts/en/at25010b", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8707-SEEPROM-AT25010B-020B-040B-Datasheet.pdf");
        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * Six entries, two of them with an empty third argument. addDatasheet stores empty strings as
     * given, and showDatasheetDialog hides a button for each empty URL field of the item.
     */
    public void loadLcdCategory() {
        Group g = new Group("LCD controller");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "HT1621", "32x4 segment LCD controller", "http://www.holtek.com.tw/chinese/docum/consumer/1621.htm", "http://www.holtek.com.tw/pdf/consumer/ht1621v320.pdf");
        addDatasheet(g_item, "HD44780", "Alphanumeric dot matrix LCD controller", "https://en.wikipedia.org/wiki/Hitachi_HD44780_LCD_controller", "https://www.sparkfun.com/datasheets/LCD/HD44780.pdf");
        addDatasheet(g_item, "KS0108", "64 channel dot matrix LCD controller", "", "http://pdf.datasheetarchive.com/datasheetsmain/Datasheets-110/DSAP002475.pdf");
        addDatasheet(g_item, "SSD1306", "128 x 64, Dot Matrix OLED/PLED Segment/Common Driver with Controller", "http://www.solomon-systech.com/en/product/display-ic/oled-driver-controller/ssd1306/", "https://cdn-shop.adafruit.com/datasheets/SSD1306.pdf");
        addDatasheet(g_item, "ILI9225", "TFT LCD Single Chip Driver 176x220 Resolution and 262K color", "http://www.ilitek.com/products.asp?sc=1", "http://www.hpinfotech.ro/ILI9225B.pdf");
        addDatasheet(g_item, "PCD8544", "48 x 84 pixels matrix LCD controller", "", "https://www.sparkfun.com/datasheets/LCD/Monochrome/Nokia5110.pdf");
        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());


        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * Builds one DatasheetItem from the four strings, passed in the same order, and appends it to
     * g_item. Nothing is validated, so empty or duplicate entries are stored as given. This helper
     * adds only DatasheetItem objects, which the cast in showDatasheetDialog depends on.
     */
    public void addDatasheet(ArrayList g_item, String _title, String _prod, String _link, String _datasheet) {
        DatasheetItem d_item;
        d_item = new DatasheetItem(_title, _prod, _link, _datasheet);
        g_item.add(d_item);
    }

    /**
     * Four ADC entries, sorted with TitleComparator before they are attached to the group.
     */
    public void loadAdcCategory() {
        Group g = new Group("ADC");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "ADC0832", "8-bit ADC", "http://www.ti.com/product/adc0832-n", "http://www.ti.com/lit/ds/symlink/adc0832-n.pdf");
        addDatasheet(g_item, "LTC1864", "16-bit ADC", "http://www.linear.com/product/LTC1864", "http://cds.linear.com/docs/en/datasheet/18645fb.pdf");
        addDatasheet(g_item, "PCF8591", "8 bit ADC & DAC", "http://www.nxp.com/products/interfaces/ic-bus-portfolio/ic-dacs-and-adcs/8-bit-a-d-and-d-a-converter:PCF8591", "http://www.nxp.com/documents/data_sheet/PCF8591.pdf");
        addDatasheet(g_item, "ADS1115", "4ch 16-bit ADC", "http://www.ti.com/product/ADS1115", "http://www.ti.com/lit/gpn/ads1115");
        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());


        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * This method attaches its entries without calling Collections.sort, so they appear in the
     * order the addDatasheet calls are written, grouped by the inline comment below.
     */
    public void loadVintageCategory() {
        Group g = new Group("Vintage IC");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "WDC 65c02", "8-bit microprocessor", "https://www.westerndesigncenter.com/wdc/documentation.php", "https://www.westerndesigncenter.com/wdc/documentation/w65c02s.pdf");
        addDatasheet(g_item, "Zilog Z80", "8-bit microprocessor", "https://en.wikipedia.org/wiki/Zilog_Z80", "http://www.zilog.com/docs/z80/um0080.pdf");
        addDatasheet(g_item, "68000", "16/32-bit complex instruction set computer (CISC) microprocessor", "https://pdf1.alldatasheet.com/datasheet-pdf/view/563490/MOTOROLA/MC68000.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/563490/MOTOROLA/MC68000.html");
        addDatasheet(g_item, "Intel 8086", "16-bit microprocessor", "https://en.wikipedia.org/wiki/Intel_8086", "https://www.alldatasheet.com/datasheet-pdf/pdf/1154707/INTEL/8086.html");
        addDatasheet(g_item, "DRAM 4164","65536 x 1 bit organization", "https://www.jameco.com/z/4164-150-Major-Brands-IC-4164-150-DRAM-65-536-Bit-65-536x1-150ns-with-Page-Mode-DIP-16_41662.html?CID=findchips&utm_source=supplyFrame&utm_medium=buyNow", "https://www.jameco.com/Jameco/Products/ProdDS/41662.pdf");
        //uart
        addDatasheet(g_item, "UART 16c550", "UART with 16-byte FIFOs", "https://www.nxp.com/products/interfaces/uarts/sc16c550:SC16C550", "https://www.nxp.com/docs/en/data-sheet/SC16C550B.pdf");
        addDatasheet(g_item, "82c11","Printer adapter interface", "https://datasheetspdf.com/pdf/1315708/HMC/HM82C11/1", "https://datasheetspdf.com/pdf-file/1315708/HMC/HM82C11/1");
        addDatasheet(g_item, "W83757","Super multi i/o chip", "https://pdf1.alldatasheet.com/datasheet-pdf/view/104848/WINBOND/W83757.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/104848/WINBOND/W83757.html");
        addDatasheet(g_item, "TVGA8900D", "ISA VGA chip", "https://datasheetspdf.com/datasheet/TVGA8900D.html", "https://datasheetspdf.com/datasheet/TVGA8900D.html");
        addDatasheet(g_item, "RTL8019", "Ethernet controller chip", "https://www.realtek.com/zh-tw/products/communications-network-ics/item/rtl8019as", "https://datasheetspdf.com/datasheet/RTL8019.html");
        addDatasheet(g_item, "ES1868", "ISA sound chip", "https://pdf1.alldatasheet.com/datasheet-pdf/view/80219/ESS/ES1868.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/80219/ESS/ES1868.html");

        addDatasheet(g_item, "Actions ATJ2085", "Single chip flash-based digit music player", "https://www.actions-semi.com/index.php?id=product", "https://www.alldatasheet.com/datasheet-pdf/pdf/121307/ETC1/ATJ2085.html");
        addDatasheet(g_item, "Sigmatel STMP3410", "Single chip flash-based digit music player", "https://en.wikipedia.org/wiki/SigmaTel", "https://datasheetspdf.com/datasheet/STMP3410.html");
        addDatasheet(g_item, "Chipsbank CBM2098E", "USB 2.0 flash disk controller", "http://www.chipsbank.com/product/7.html", "https://datasheetspdf.com/datasheet/CBM2098E.html");


        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * Two entries. Even so, their display order comes from TitleComparator rather than from the
     * order of the calls.
     */
    public void loadWirelessCategory() {
        Group g = new Group("Wireless");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "nRF24L01", "2.4GHz RF Transceiver IC", "http://www.nordicsemi.com/eng/Products/2.4GHz-RF/nRF24L01", "http://www.nordicsemi.com/eng/content/download/2730/34105/file/nRF24L01_Product_Specification_v2_0.pdf");
        addDatasheet(g_item, "ESP8266", "Wi-Fi SoC", "http://espressif.com/en/products/hardware/esp8266ex/overview", "http://espressif.com/sites/default/files/documentation/0a-esp8266ex_datasheet_en.pdf");

        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * Eight entries, three of them with an empty final argument, which is stored unchanged in the
     * item.
     */
    public void loadSensorCategory() {
        Group g = new Group("Sensor");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "MPU6050", "Six-Axis (Gyro + Accelerometer) MEMS", "https://www.invensense.com/products/motion-tracking/6-axis/mpu-6050/", "https://www.invensense.com/wp-content/uploads/2015/02/MPU-6000-Datasheet1.pdf");
        addDatasheet(g_item, "18B20", "1-Wire Digital Thermometer", "https://www.maximintegrated.com/en/products/analog/sensors-and-sensor-interface/DS18B20.html", "https://datasheets.maximintegrated.com/en/ds/DS18B20.pdf");
        addDatasheet(g_item, "DHT11", "Temp & humidity sensor", "http://www.aosong.com/cn/products/index.asp", "");
        addDatasheet(g_item, "DHT22 (AM2302)", "Temp & humidity sensor", "http://www.aosong.com/cn/products/index.asp", "");
        addDatasheet(g_item, "BMP180", "Temp & pressure sensor", "https://www.bosch-sensortec.com/bst/products/all_products/bmp180", "https://ae-bst.resource.bosch.com/media/_tech/media/datasheets/BST-BMP180-DS000-121.pdf");
        addDatasheet(g_item, "BMP280", "Temp & pressure sensor", "http://www.bosch-sensortec.com/en/bst/products/all_products/bmp280", "https://www.bosch-sensortec.com/media/boschsensortec/downloads/datasheets/bst-bmp280-ds001.pdf");
        addDatasheet(g_item, "Pulse sensor", "Measure heart rate", "https://pulsesensor.com/", "");
        addDatasheet(g_item, "ACS712", "Linear Current Sensor", "https://www.allegromicro.com/en/Products/Sense/Current-Sensor-ICs/Zero-To-Fifty-Amp-Integrated-Conductor-Sensor-ICs/ACS712", "https://www.allegromicro.com/-/media/Files/Datasheets/ACS712-Datasheet.ashx");
        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * A single entry; sorting a one-element list leaves it unchanged, but keeps the method shaped
     * like the others.
     */
    public void loadRegulatorCategory() {
        Group g = new Group("Regulator");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "LM317", "1.5-A adjustable positive voltage regulator", "http://www.ti.com/product/LM317", "http://www.ti.com/lit/gpn/lm317");
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * Five entries. Two calls split their arguments across lines but still pass four strings each,
     * the same as the rest.
     */
    public void loadAudioCategory() {
        Group g = new Group("Audio");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "DFPlayer mini", "MP3 module", "https://www.dfrobot.com/wiki/index.php/DFPlayer_Mini_SKU:DFR0299", "");
        addDatasheet(g_item, "TEA5767", "FM radio TEA5767", "https://www.google.com.hk/search?dcr=0&source=hp&ei=2-Z_Wqm-JcqZ0gS9prbADg&q=tea5767&oq=tea5767&gs_l=psy-ab.3...1455.3134.0.3466.0.0.0.0.0.0.0.0..0.0....0...1c.1.64.psy-ab..0.0.0....0.gPo3z53Hdzk", "https://www.sparkfun.com/datasheets/Wireless/General/TEA5767.pdf");
        addDatasheet(g_item, "TDA1308", "Class-AB stereo headphone driver", "https://www.nxp.com/products/media-and-audio/audio-amplifiers/audio-amplifiers-for-portable-devices/class-ab-stereo-headphone-driver:TDA1308",
                "https://www.nxp.com/docs/en/data-sheet/TDA1308.pdf");
        addDatasheet(g_item, "SN76489", "Programmable sound generator chip", "https://en.wikipedia.org/wiki/Texas_Instruments_SN76489",
                "http://www.hp9845.net/9845_backup/downloads/datasheets/SN76489.pdf");
        addDatasheet(g_item, "YX6300", "mp3 chip", "http://www.yxin18.com/kp/2015101743.html", "https://www.sgbotic.com/products/datasheets/breakout/YX6300-24SS.pdf");
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }
    }

    /**
     * The largest group, with eighteen entries. They are sorted by TitleComparator, so the order
     * of the calls below does not affect the display order.
     */
    public void loadMiscCategory() {

        Group g = new Group("Misc");
        ArrayList g_item = new ArrayList();
        addDatasheet(g_item, "MAX6951", "Serially Interfaced, 5-, 8-Digit, LED Display Drivers", "https://www.maximintegrated.com/en/products/power/display-power-control/MAX6951.html", "https://datasheets.maximintegrated.com/en/ds/MAX6950-MAX6951.pdf");
        addDatasheet(g_item, "MAX7219", "Serially Interfaced, 8-Digit, LED Display Drivers", "https://www.maximintegrated.com/en/products/power/display-power-control/MAX7219.html", "https://datasheets.maximintegrated.com/en/ds/MAX7219-MAX7221.pdf");
        addDatasheet(g_item, "DS1307", "64 x 8, Serial, I\u00b2C Real-Time Clocks", "https://www.maximintegrated.com/en/products/digital/real-time-clocks/DS1307.html", "https://datasheets.maximintegrated.com/en/ds/DS1307.pdf");
        addDatasheet(g_item, "TM1637", "7-segment/LED Display driver", "http://www.titanmec.com/index.php/en/product/view/id/302/typeid/59.html", "http://www.titanmec.com/index.php/en/product/download/id/302.html");
        addDatasheet(g_item, "ULN2003", "Darlington Transistor Arrays", "http://www.ti.com/product/ULN2003A", "http://www.ti.com/lit/ds/symlink/uln2003a.pdf");
        addDatasheet(g_item, "28BYJ-48", "Stepper motor", "http://www.kiatronics.com/28byj-48-stepper-motor-5vdc-code-70289.html", "http://www.sensors.co.nz/datasheet/28BYJ-48%20Stepper%20Motor.pdf");
        addDatasheet(g_item, "TTP223", "Touch sensing", "http://www.tontek.com.tw/031-3-4.asp?p5id=20141003103645", "http://www.tontek.com.tw/download.asp?sn=646");
        addDatasheet(g_item, "PCF8574A", "8-bit I/O expander", "http://www.nxp.com/products/interfaces/ic-bus-portfolio/ic-general-purpose-i-o/remote-8-bit-i-o-expander-for-icbus-with-interrupt:PCF8574AP?lang_cd=en", "http://www.nxp.com/documents/data_sheet/PCF8574_PCF8574A.pdf");
        addDatasheet(g_item, "Neo6M (u-blox)", "GPS module", "https://www.u-blox.com/en/product/neo-6-series", "https://www.u-blox.com/sites/default/files/products/documents/NEO-6_DataSheet_%28GPS.G6-HW-09005%29.pdf");
        addDatasheet(g_item, "WS2812", "Integrated LED IC", "http://www.world-semi.com/solution/list-3-1.html", "https://cdn-shop.adafruit.com/datasheets/WS2812.pdf");
        addDatasheet(g_item, "PCA9685", "16ch PWM controller IC", "https://www.nxp.com/products/analog/interfaces/ic-bus/ic-led-controllers/16-channel-12-bit-pwm-fm-plus-ic-bus-led-controller:PCA9685", "https://www.nxp.com/docs/en/data-sheet/PCA9685.pdf");
        addDatasheet(g_item, "A4988", "Microstepping driver IC", "https://www.allegromicro.com/en/Products/Motor-Driver-And-Interface-ICs/Bipolar-Stepper-Motor-Drivers/A4988.aspx", "https://www.allegromicro.com/~/media/Files/Datasheets/A4988-Datasheet.ashx?la=en&hash=B0052E915715F54E7338E1274BC43698E610D8A9");
        addDatasheet(g_item, "INA219", "Current/Power Monito", "http://www.ti.com/product/INA219", "http://www.ti.com/lit/ds/symlink/ina219.pdf");
        addDatasheet(g_item, "PT2262", "Fixed code encoder IC", "http://www.princeton.com.tw/en-us/products/encoderdecoderic/fixedcodeencoderic.aspx", "http://www.princeton.com.tw/Portals/0/Product/PT2262-s.pdf");
        addDatasheet(g_item, "PT2272", "Fixed code decoder IC", "http://www.princeton.com.tw/en-us/products/encoderdecoderic/fixedcodedecoderic.aspx", "http://www.princeton.com.tw/Portals/0/Product/PT2272-s.pdf");
        addDatasheet(g_item, "SX1278", "Long Range (LoRa) Transceiver", "https://www.semtech.com/products/wireless-rf/lora-transceivers/SX1278#download-resources", "https://www.semtech.com/uploads/documents/DS_SX1276-7-8-9_W_APP_V5.pdf");
        addDatasheet(g_item, "SIM800C", "GSM/GPRS Module", "http://www.simcom.com/product/showproduct.php?lang=en&id=273", "https://www.elecrow.com/download/SIM800C_Hardware_Design_V1.02.pdf");
        addDatasheet(g_item, "CH345", "USB-to-MIDI IC", "http://www.wch.cn/products/CH345.html", "http://www.wch.cn/downloads/file/95.html");


        //sort
        Collections.sort(g_item, new DatasheetItem.TitleComparator());

        g.setItems(g_item);
        if (g_item.size() != 0) {
            categories.add(g);
        }

    }

    /**
     * Wires up the whole screen, and the order of steps matters: the layout comes before any
     * findViewById, initViews before the list is used, and every load call before the adapter is
     * created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the toolbar and list lookups, which return null until a layout
        // containing those ids is set.
        setContentView(R.layout.activity_datasheet);

        // The result of AndroidVersion.getVersion is compared numerically with 7.0. Below that
        // value the screen is locked to portrait; at or above it the orientation is left to the
        // system.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        myapp = (Myapp) getApplication();

        // The same title is set on the activity and again directly on the toolbar after the
        // toolbar becomes the support action bar.
        setTitle("Datasheet");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Datasheet");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // The ten load calls append in this order, so categories, and therefore the screen, starts
        // with the AVR group and ends with Vintage IC.
        loadAvrCategory();
        loadSensorCategory();
        loadEepromCategory();
        loadWirelessCategory();
        loadAdcCategory();
        loadLcdCategory();
        loadAudioCategory();
        loadRegulatorCategory();
        loadMiscCategory();
        loadVintageCategory();

        // The adapter is created only after every group has been appended, so it sees the complete
        // catalogue from its first layout pass.
        adapter = new DatasheetAdapter(context, categories);
        listView.setAdapter(adapter);
        // The list position i is forwarded unchanged; turning it into a group and an item is left
        // to showDatasheetDialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showDatasheetDialog(i);

            }
        });
    }

    /**
     * Wrapper that lets the anonymous click listeners open a link through CommonUtils, using this
     * activity as the context.
     */
    public void openUrl(String link) {
        CommonUtils.openUrl(context, link);
    }

    /**
     * Looks up the ListView in the layout set in onCreate; it must run after setContentView and
     * before the adapter is attached.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Resolves a tapped list position to one DatasheetItem, builds a dialog titled with item.title
     * from dialog_datasheet, hides the buttons whose URL field is empty, wires the rest to
     * openUrl, and finally shows the dialog.
     */
    public void showDatasheetDialog(int index) {
        // map the flat list position to a group and an offset within it
        GroupIndex gidx = Group.locate(categories, index);

        // gidx.group picks the Group in categories and gidx.offset picks the entry inside that
        // group's items. For example, group 1 with offset 2 is the third sorted entry of the
        // Sensor group, because Sensor is loaded second. The cast depends on items entering only
        // through addDatasheet.
        final DatasheetItem item = (DatasheetItem) categories.get(gidx.group).getItems().get(gidx.offset);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies its own container, so
        // layout params on the XML root are not applied.
        final View dialogview = inflater.inflate(R.layout.dialog_datasheet, null);
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(context);
        dialogbuilder.setTitle(item.title);
        dialogbuilder.setView(dialogview);
        // The dialog is created before the listeners are set so that both can capture it as a
        // final reference and cancel it.
        final AlertDialog dialog = dialogbuilder.create();


        final Button btn_google = (Button) dialogview.findViewById(R.id.btnGoogle);
        final Button btn_downloadpdf = (Button) dialogview.findViewById(R.id.btnDownloadPDF);
        // A button whose URL field is empty is removed with GONE rather than INVISIBLE, so it
        // takes no space; if both fields are empty, neither button remains in the dialog.
        if (item.section.length() == 0) {
            btn_google.setVisibility(View.GONE);
        }

        if (item.link.length() == 0) {
            btn_downloadpdf.setVisibility(View.GONE);
        }

        // The dialog is cancelled first, and only then is item.section handed to openUrl, so the
        // dialog does not linger behind whatever the link opens.
        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                openUrl(item.section);
            }
        });

        // Same pattern as the first button, but it opens item.link.
        btn_downloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                openUrl(item.link);
            }
        });
        // Called last, after visibility and listeners are set, so the dialog never appears with a
        // button that has no handler.
        dialog.show();
    }

}
