/*
 * Serves a fixed catalogue of component vendors grouped into numbered categories, where each entry
 * holds a vendor name, a free-form part text and a web address. A caller passes a category index
 * to getProductsByCategory, which hands off to one builder method for that index. Each builder
 * creates new entries and a new list on every call, appends the entries in a fixed order, then
 * sorts the list by vendor name ignoring case through VendorComparator before returning it.
 * Nothing is cached or shared between calls, so a caller may reorder the returned list or edit its
 * entries without changing what any later call returns.
 */
package app.parts;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Plain mutable record whose fields, other than label, are all writable by any caller; the
 * constructor sets only the three text fields, and every instance in this class is built by the
 * static builders below.
 */
public class ProductEntry {
    /**
     * Instance constant with the same value in every entry; it is not taken from the constructor,
     * and nothing in this class reads it.
     */
    final String label = "EECAL";
    /**
     * Sort key for VendorComparator. It must be non-null in any list that gets sorted, because it
     * is used both as the receiver and as the argument of compareToIgnoreCase, and either position
     * throws NullPointerException on null.
     */
    public String vendor;
    /**
     * Free-form text rather than one part number. It may be empty, a comma-separated list, a list
     * of bus interfaces, or several lines split by either \r\n or \n, sometimes with trailing
     * spaces or a blank last line. Display code therefore has to cope with line breaks and empty
     * values.
     */
    public String partNumber;
    /**
     * Stored exactly as given; the entries mix http and https addresses, and nothing here parses
     * or checks the value.
     */
    public String url;
    /**
     * Null from its initialiser and set to null again by the constructor; no code in this class
     * gives it any other value, so readers must handle null.
     */
    public Class linkedClass = null;
    /**
     * The constructor never sets this, so every entry built here starts with Java's default of
     * false until a caller changes it.
     */
    public boolean enabled;


    /**
     * Copies the three strings as they are, with no trimming or checks, so null or empty values
     * are accepted. A null vendor only fails later, when a list holding that entry is sorted.
     */
    public ProductEntry(String oVendor, String oPartNumber, String oUrl) {
        vendor = oVendor;
        partNumber = oPartNumber;
        url = oUrl;
        // Repeats what the field initialiser already does; the field stays null whichever of the
        // two lines is kept.
        linkedClass = null;
    }


    // Returns the vendor list for the given category index; unknown indices give an empty list.
    public static List getProductsByCategory(Context context, int category_id) {
        // Returned only when no case matches, for example -1 or 23. Indices 0 to 22 each return
        // the list built by their own method instead, so this method never returns null. Because
        // the return type is a raw List, callers must cast each element to ProductEntry.
        ArrayList<ProductEntry> results = new ArrayList<ProductEntry>();

        // Every case returns at once, so no break is needed and nothing falls through. A new case
        // written without a return would fall into the case below it and give that category's
        // list.
        switch (category_id) {
            case 0:
                return getNandFlash();
            case 1:
                return getNorFlash();
            case 2:
                return getEepromChips();
            case 3:
                return getUsbSerialBridges();
            case 4:
                return getUsbFlashControllers();
            case 5:
                return getLinearRegulators();
            case 6:
                return getTimerIcs();
            case 7:
                return getStandardLogic();
            case 8:
                return getOpAmps();
            case 9:
                return getUsbHubControllers();
            case 10:
                return getAudioAmplifiers();
            case 11:
                return getSwitchingRegulators();
            case 12:
                return getBatteryChargers();
            case 13:
                return getSsdControllers();
            case 14:
                return getMicrocontrollers();
            case 15:
                return getKeyboardControllers();
            case 16:
                return getMouseSensors();
            case 17:
                return getCardReaders();
            case 18:
                return getUsbStorageBridges();
            case 19:
                return getDramChips();
            case 20:
                return getUsbHostControllers();
            case 21:
                return getUsb4Controllers();
            case 22:
                return getUsbPdControllers();
        }
        return results;
    }

    /**
     * Category 0: builds eight entries, all with empty part text. Only the final sort decides the
     * order callers see, so where a line is added among the list.add calls matters only between
     * entries with equal vendor strings.
     */
    public static List getNandFlash() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Samsung", "", "https://semiconductor.samsung.com/ssd/slc-nand/part-number/k9f8g08u0f-5ib0/");
        list.add(productEntry);

        productEntry = new ProductEntry("KIOXIA (Toshiba)", "", "https://business.kioxia.com/en-us/memory.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Micron", "", "https://www.micron.com/products/nand-flash");
        list.add(productEntry);

        productEntry = new ProductEntry("SK hynix", "", "https://product.skhynix.com/products/nand/nand.go");
        list.add(productEntry);

        productEntry = new ProductEntry("GigaDevice", "", "https://www.gigadevice.com/products/memory/flash/parallel-nand/");
        list.add(productEntry);

        productEntry = new ProductEntry("Winbond", "", "https://www.winbond.com/hq/product/code-storage-flash-memory/slc-nand-flash/?__locale=en");
        list.add(productEntry);

        productEntry = new ProductEntry("ISSI", "", "https://www.issi.com/US/product-flash.shtml#jump8");
        list.add(productEntry);

        productEntry = new ProductEntry("SkyHigh Memory", "", "http://www.skyhighmemory.com/product/slc.html");
        list.add(productEntry);

        // Collections.sort is stable and uses the comparator's case-insensitive order. For
        // example, "Ac" and "ab" compare 'c' with 'b' after case folding, so "ab" comes first,
        // whereas plain String order would put "Ac" first because 'A' is 65 and 'a' is 97.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 1: seven entries, all with empty part text. The list is local to this call, so
     * sorting it cannot disturb a list returned by an earlier call.
     */
    public static List getNorFlash() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Winbond", "", "https://www.winbond.com/hq/product/code-storage-flash-memory/serial-nor-flash/?__locale=en");
        list.add(productEntry);

        productEntry = new ProductEntry("Infineon (Cypress)", "", "https://www.infineon.com/cms/en/product/memories/nor-flash/standard-spi-nor-flash/?utm_source=cypress&utm_medium=referral&utm_campaign=202110_globe_en_all_integration-product_families");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "", "https://www.microchip.com/en-us/products/memory/serial-and-parallel-flash");
        list.add(productEntry);

        productEntry = new ProductEntry("Micron", "", "https://www.micron.com/products/nor-flash/serial-nor-flash/part-catalog");
        list.add(productEntry);

        productEntry = new ProductEntry("GigaDevice", "", "https://www.gigadevice.com/products/memory/flash/spi-nor/");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "", "https://www.onsemi.com/products/timing-logic-memory/memory/flash-memory");
        list.add(productEntry);

        productEntry = new ProductEntry("Macronix", "", "https://www.mxic.com.tw/en-us/products/NOR-Flash/Serial-NOR-Flash/Pages/default.aspx");
        list.add(productEntry);

        // Same ordering rule as every other builder, so the index-0 element is always the vendor
        // that is smallest ignoring case, not the first one added.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 2: six entries whose part text lists bus interfaces rather than part numbers. Two
     * of those strings end in a space that is kept, which matters only to code that compares or
     * splits the text.
     */
    public static List getEepromChips() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Maxim Integrated", "1-wire", "https://www.maximintegrated.com/en/products/parametric/search.html?fam=memory&node=40977&tree=memory&metaTitle=Memory%20(EPROM,%20EEPROM,%20ROM,%20NV%20SRAM)&157=OR%7C1-Wire");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "I2C, SPI, Microwire, Single-Wire, UNI/O Bus, parallel", "https://www.microchip.com/en-us/products/memory/serial-eeprom");
        list.add(productEntry);

        productEntry = new ProductEntry("Rohm", "I2C, SPI, Microwire", "https://www.rohm.com/products/memory/serial-eeprom#easyPartFinder");
        list.add(productEntry);

        productEntry = new ProductEntry("Renesas", "I2C, SPI, parallel", "https://www2.renesas.cn/cn/en/products/memory-logic/eeprom-prom");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "I2C, SPI, Microwire ", "https://www.st.com/en/memories/standard-serial-eeprom.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "I2C, SPI ", "https://www.onsemi.com/products/timing-logic-memory/memory/eeprom-memory");
        list.add(productEntry);

        // The part text plays no part in the ordering, so entries with the same interface list
        // still sort by vendor alone.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 12: nine entries with empty part text. One vendor name has a lower-case second
     * word, but the case-insensitive compare places it exactly where its capitalised form would
     * go.
     */
    public static List getBatteryChargers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Richtek", "", "https://www.richtek.com/Products/Battery%20Management?sc_lang=en");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "", "https://www.microchip.com/en-us/products/power-management/battery-charger-ics");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "", "https://www.ti.com/power-management/battery-management/charger-ics/overview.html");
        list.add(productEntry);

        productEntry = new ProductEntry("MPS", "", "https://www.monolithicpower.com/en/products/battery-management/chargers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "", "https://www.st.com/en/power-management/battery-chargers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Maxim integrated", "", "https://www.maximintegrated.com/en/products/power/battery-management/battery-charger-ics.html/tab1?fam=batt_chrg&168=OR%7CLi-Ion%7CLi-Polymer");
        list.add(productEntry);

        productEntry = new ProductEntry("NXP", "", "https://www.nxp.com/products/power-management/battery-management/battery-chargers:BATTCHRGS#/");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "", "https://www.onsemi.com/search-results/?bz-search=li-ion%20charging&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=1");
        list.add(productEntry);

        productEntry = new ProductEntry("Torex", "", "https://www.torexsemi.com/products/battery-charge-ics/");
        list.add(productEntry);

        // Sorting compares whole vendor strings, so a space inside a name counts as character 32,
        // lower than any letter; for example "ab c" sorts before "abc".
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 5: twelve entries. One vendor string ends in a space; that space would change the
     * order only against another vendor string equal to it without the space, and none exists in
     * this list.
     */
    public static List getLinearRegulators() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Analog device", "", "https://www.analog.com/en/products/lm117.html#product-overview");
        list.add(productEntry);

        productEntry = new ProductEntry("Diodes", "LDO voltage regulator APxxx", "https://www.diodes.com/products/power-management/low-dropout-regulators/");
        list.add(productEntry);

        productEntry = new ProductEntry("Infineon", "", "https://www.infineon.com/cms/en/product/power/linear-voltage-regulator/");
        list.add(productEntry);

        productEntry = new ProductEntry("Maxim Integrated", "", "https://www.maximintegrated.com/en/products/power/linear-regulators.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "", "https://www.microchip.com/en-us/products/power-management/dc-dc-converters-and-voltage-regulators/linear-ldo-voltage-regulators");
        list.add(productEntry);

        productEntry = new ProductEntry("Rohm", "", "https://www.rohm.com/products/power-management/linear-regulators#parametricSearch");
        list.add(productEntry);

        productEntry = new ProductEntry("Renesas ", "", "https://www2.renesas.cn/cn/en/products/power-power-management/linear-regulators-ldo");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "", "https://www.st.com/content/st_com/en/search.html#q=voltage%20regulator-t=products-page=1");
        list.add(productEntry);

        productEntry = new ProductEntry("Semtech", "", "https://www.semtech.com/products/power-management/nanosmart-ldos");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "LM317, LM7805", "https://www.ti.com/sitesearch/en-us/docs/universalsearch.tsp?langPref=en-US&searchTerm=lm317&nr=793#q=lm317&numberOfResults=25");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "LM317, LM7805", "https://www.onsemi.com/products/power-management/linear-regulators-ldo");
        list.add(productEntry);

        productEntry = new ProductEntry("Unisonic Technologies (UTC)", "LM317, LM7805", "http://www.unisonic.com.tw/product2.asp?BClass=193");
        list.add(productEntry);

        // Three entries share the same part text, but the comparator reads only the vendor, so
        // their shared text has no effect on where they land.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 14: the largest builder, with 27 entries. Most part texts are multi-line, mixing
     * \r\n and \n, and one ends in two newlines, which gives an empty last line. Four vendor
     * strings end with a space, which sorts below any letter if a name ever ties up to that point.
     */
    public static List getMicrocontrollers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Tenx", "4 bit : TM85, TM87, TM89 \r\n8 bit : TM55, TM56, TM57  \n8051 : TM52  \nUSB : TMU3100ms, TMU3131F8  \n", "http://www.tenx.com.tw/ProductHome.aspx");
        list.add(productEntry);

        productEntry = new ProductEntry("Holtek", "32 bit : HT32F \r\n8 bit : HT66, HT68 \r\n", "https://www.holtek.com/producthome/-/pid/402/424/495");
        list.add(productEntry);

        productEntry = new ProductEntry("Silabs", "8051 : C8051F , EFM8 \r\n32 bit : EFM32 \r\n", "https://www.silabs.com/mcu");
        list.add(productEntry);

        productEntry = new ProductEntry("GigaDevice", "ARM : GD32F \r\nRISC-V : GD32VF \r\n", "https://www.gigadevice.com/products/product-finder/");
        list.add(productEntry);

        productEntry = new ProductEntry("WCH", "ARM : CH32F \r\nRISC-V : CH32V  \r\nMisc : CH5xx \r\n", "http://www.wch.cn/products/categories/26.html?pid=5#data");
        list.add(productEntry);

        productEntry = new ProductEntry("EPSON ", "16 bit : S1C17xxx  \r\nARM : S1C31  \r\n", "https://global.epson.com/products_and_drivers/semicon/products/micro_controller/");
        list.add(productEntry);

        productEntry = new ProductEntry("Panasonic ", "8 bit : MN101 \r\n32 bit : MN103 \r\nARM : MN1M7  \r\n", "https://industrial.panasonic.com/ww/products/semiconductors/microcomputers");
        list.add(productEntry);

        productEntry = new ProductEntry("TI ", "16 bit : MSP430 \r\nARM : TM4Cxxx, RM41, RM42, RM44, RM46, RM48, RM57, AM263x, AM243x, AM2732\r\n", "https://www.ti.com/");
        list.add(productEntry);

        productEntry = new ProductEntry("Analog devices ", "8052 : ADUC8xx\nARM : ADUC7xxx", "https://www.analog.com/en/product-category/microcontrollers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Infineon", "8051 : CY8C32xxx, CY8C34xxx, CY8C36xxx, CY8C38xxx\n16 bit : XE16xx\n32 bit : TC2xx, TC3xx, TC4x, CY8C4, CY8C5, CY8C6, CYT4BF, CYT3BB, CYT2BL, CYT2B9, CYT2B7, CYT2B6, XMC1100, XMC1200, XMC1300, XMC1400\n\n", "https://www.infineon.com/cms/en/product/microcontroller/");
        list.add(productEntry);

        productEntry = new ProductEntry("Renesas electronics", "8/6 bit : RL78\n32 bit : RX-T, RX100, RX200, RX600, RX700\nARM : RA2, RA4, RA6, RA8\nRISC-V : R9A07G043Fxx", "https://www2.renesas.cn/cn/en/products/microcontrollers-microprocessors");
        list.add(productEntry);

        productEntry = new ProductEntry("Maxim integrated", "8051 core, ARM core", "https://www.maximintegrated.com/en/products/microcontrollers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Rohm", "8 bit : ML610Q400\n16 bit : ML62Q1000, ML620Q500/400\n32 bit : ML630Q400", "https://www.maximintegrated.com/en/products/microcontrollers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "8 bit : LC87xxx\n16 bit : LC88xxx\n", "https://www.onsemi.com/products/signal-conditioning-control/microcontrollers");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "Legacy mcu : ST6, ST7, ST9\n8 bit : STM8\n32 bit : STM32\n", "https://www.st.com/en/microcontrollers-microprocessors.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Nuvoton", "8051, ARM\n", "https://www.nuvoton.com/products/microcontrollers/8bit-8051-mcus/");
        list.add(productEntry);

        productEntry = new ProductEntry("Sonix", "8051 : SN8Fxxxx\nARM : SN32Fxxx", "https://www.sonix.com.tw/category-tw-145");
        list.add(productEntry);

        productEntry = new ProductEntry("NXP", "Legacy : HC05, HC08, HC11, RS08, HC12, HC16\n32 bit : MCF51 \nARM : LPC800, K32, LPC5500, iMX\n", "https://www.nxp.com/products/processors-and-microcontrollers:MICROCONTROLLERS-AND-PROCESSORS#/");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "8 bit : PIC18, PIC16 , AVR\n16 bit : PIC24F, dsPIC33\n32 bit : PIC32\nARM : SAM", "https://www.microchip.com/en-us/products/microcontrollers-and-microprocessors");
        list.add(productEntry);

        productEntry = new ProductEntry("Chipsea", "8 bit : CSU32xxx\n32 bit : CS32xxx", "https://www.chipsea.com/product/1433354041153277954");
        list.add(productEntry);

        productEntry = new ProductEntry("Nation", "ARM : N32Gxxx", "https://www.nationstech.com/tongyongmcuchanpin/");
        list.add(productEntry);

        productEntry = new ProductEntry("Sino wealth", "8051 : SH79F, SH77P, SH88, SH89F\nARM : SH32Fxxx", "https://www.sinowealth.com/history/product?type_id=2&a_v_type=1");
        list.add(productEntry);

        productEntry = new ProductEntry("STCmicro", "8051, ARM", "http://www.stcmicro.com/stcmcu.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Arterytek", "ARM : AT32Fxxx", "https://www.arterytek.com/cn/product/AT32F403.jsp#");
        list.add(productEntry);

        productEntry = new ProductEntry("Holychip", "8 bit : HC89", "http://www.holychip.cn/product1.php?class_id=101101103");
        list.add(productEntry);

        productEntry = new ProductEntry("Yspringtech", "8 bit : MDT51, MDT10Fxxx", "http://www.yspringtech.com/about/?59.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Mindmotion", "ARM : MM32F", "https://mindmotion.com.cn/products/mm32mcu/mm32f/mm32f_mainstream/");
        list.add(productEntry);

        // With 27 entries the case-insensitive compare matters most here: names written fully in
        // capitals and names in mixed case are ordered by their letters alone. For example, "XYZ"
        // and "xya" compare 'Z' with 'a' after folding, so "xya" comes first.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 22: nine entries, each with a single part text. Several vendor strings add
     * non-Latin characters after a space; because the Latin prefix is compared first, those
     * characters could only break a tie between names that share that prefix.
     */
    public static List getUsbPdControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Injoinic 英集芯", "IP2133", "https://www.injoinic.com/product/detail/35");
        list.add(productEntry);

        productEntry = new ProductEntry("Convenientpower 易冲", "CPS8821", "https://convenientpower.com/productdetail/165.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Etron 鈺創科技", "EJ903", "https://etron.com/usb-e-marker/");
        list.add(productEntry);

        productEntry = new ProductEntry("Wch 南京沁恒微", "CH251", "https://www.wch.cn/products/CH251.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Richtek", "RT1710", "https://www.richtek.com/Products/USB%20PD%20IF/USB_C%20E-Marker/RT1710?sc_lang=zh-TW");
        list.add(productEntry);

        productEntry = new ProductEntry("Hynetek 慧能泰", "HUSB332A", "https://www.hynetek.com/");
        list.add(productEntry);

        productEntry = new ProductEntry("Via-labs", "VL153", "https://www.via-labs.com/product_show.php?id=104");
        list.add(productEntry);

        productEntry = new ProductEntry("Weltrend", "WT6622", "https://www.weltrend.com.tw/en/products/detail/%E7%94%A2%E5%93%8102");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "FUSB380C", "https://www.onsemi.com/products/interfaces/usb-type-c/fusb380c");
        list.add(productEntry);

        // compareToIgnoreCase folds each char pair to one case and then compares char values, so
        // characters with no case are compared by their raw values.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 10: three entries, each with one part text.
     */
    public static List getAudioAmplifiers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Diodes", "PAM8403", "https://www.diodes.com/products/analog/audio/");
        list.add(productEntry);

        productEntry = new ProductEntry("Maxim integrated", "MAX98357", "https://www.maximintegrated.com/en/site-search.html#q=class%20d%20amplifier&sort=relevancy");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "TPA3110", "https://www.ti.com/audio-ic/amplifiers/products.html");
        list.add(productEntry);

        // Three distinct vendor strings, so the stable sort has no ties to keep in order.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 8: four entries, three of which share the same part text. Their order comes from
     * the vendor names only.
     */
    public static List getOpAmps() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Onsemi", "LM358", "https://www.onsemi.com/products/signal-conditioning-control/amplifiers-comparators/operational-amplifiers-op-amps#products");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "LM324, LM358, TL072", "https://www.ti.com/amplifier-circuit/op-amps/overview.html?keyMatch=GALVARIX");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "LM324, LM358, TL072", "https://www.st.com/content/st_com/en/search.html#q=galvarix-t=products-page=1");
        list.add(productEntry);

        productEntry = new ProductEntry("UTC", "LM324, LM358, TL072", "http://www.unisonic.com.tw/product2.asp?BClass=220");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 13: five entries; two have empty part text, and others hold comma-separated lists
     * or slash-joined ranges.
     */
    public static List getSsdControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Marvell", "88SS1074, 88SS1098, MV-SS1331/1333", "https://www.marvell.com/products/ssd-controllers.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Phison", "", "https://www.phison.com/en/solutions/consumer/removable/other");
        list.add(productEntry);

        productEntry = new ProductEntry("Silicon Motion", "SM2259, SM2264", "https://www.siliconmotion.com/products/client/detail");
        list.add(productEntry);

        productEntry = new ProductEntry("Seagate (Sandforce)", "SF2581, SF3759", "https://www.seagate.com/support/solid-state-flash-storage/flash-controllers/client-flash-controller/");
        list.add(productEntry);

        productEntry = new ProductEntry("Jmicron", "", "https://www.jmicron.com/products");
        list.add(productEntry);

        // Vendor strings with words in brackets are compared with the bracket as an ordinary
        // character, '(' being 40, which sorts below letters.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 11: four entries, each with one part text.
     */
    public static List getSwitchingRegulators() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Onsemi", "LM2596", "https://www.onsemi.com/search-results/?bz-search=lm2596&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=3");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "LM2576", "https://www.microchip.com/en-us/product/LM2576");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "LM2596", "https://www.ti.com/power-management/non-isolated-dc-dc-switching-regulators/overview.html?keyMatch=SWITCHING%20REGULATOR");
        list.add(productEntry);

        productEntry = new ProductEntry("MPS", "MP1584", "https://www.monolithicpower.com/en/products/power-management/switching-converters-controllers.html");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 6: four entries; two pairs share the same part text, and only the vendor names
     * decide their order.
     */
    public static List getTimerIcs() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("NXP", "ICM7555", "https://www.nxp.com/search?keyword=icm7555&start=0");
        list.add(productEntry);

        productEntry = new ProductEntry("Onsemi", "LM555", "https://www.onsemi.com/search-results/?bz-search=lm555&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=1");
        list.add(productEntry);

        productEntry = new ProductEntry("Renesas", "ICM7555", "https://www2.renesas.cn/cn/en/search?keywords=icm7555");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "LM555", "https://www.ti.com/sitesearch/en-us/docs/universalsearch.tsp?langPref=en-US&searchTerm=#q=LM555&numberOfResults=25");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 7: three entries with empty part text.
     */
    public static List getStandardLogic() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Onsemi", "", "https://www.onsemi.com/products/timing-logic-memory/standard-logic");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "", "https://www.ti.com/logic-voltage-translation/logic-gates/products.html?keyMatch=STANDARD%20LOGIC");
        list.add(productEntry);

        productEntry = new ProductEntry("Unisonic Technologies (UTC)", "", "http://www.unisonic.com.tw/product2.asp?BClass=217");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 21: a single entry. Sorting a one-element list leaves it as it is, but keeps this
     * builder returning the same kind of fresh, sorted list as the others.
     */
    public static List getUsb4Controllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("VIA Labs", "VL830 USB4", "https://www.via-labs.com/product_show.php?id=114");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 19: five entries with empty part text and five distinct vendor strings.
     */
    public static List getDramChips() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Hynix", "", "https://product.skhynix.com/products/dram/dram.go");
        list.add(productEntry);

        productEntry = new ProductEntry("Micron", "", "https://www.micron.com/products/dram");
        list.add(productEntry);

        productEntry = new ProductEntry("Nanya", "", "https://www.nanya.com/en/Product/");
        list.add(productEntry);

        productEntry = new ProductEntry("Samsung", "", "https://semiconductor.samsung.com/dram/ddr/");
        list.add(productEntry);

        productEntry = new ProductEntry("Winbond", "", "https://www.winbond.com/hq/product/mobile-dram/?__locale=en");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 15: four entries. One part text joins two numbers with a slash, and it is kept as
     * one string.
     */
    public static List getKeyboardControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Holtek", "HT82K629A", "https://www.alldatasheet.com/view.jsp?Searchword=HT82K629A");
        list.add(productEntry);

        productEntry = new ProductEntry("Sprintek", "SK5100/SK5101", "https://www.sprintek.com/en/products/keyboard_ic/SK5100.aspx");
        list.add(productEntry);

        productEntry = new ProductEntry("Microchip", "AT43USB326", "https://www.alldatasheet.com/view.jsp?Searchword=AT43USB326");
        list.add(productEntry);

        productEntry = new ProductEntry("Lizhi", "MX83063", "http://www.lizhiic.com/Products.asp?MaxID=10&MinID=17");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 16: six entries; one has empty part text. Short upper-case vendor names sort among
     * longer mixed-case ones purely by their letters.
     */
    public static List getMouseSensors() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Lizhi", "MX8735", "http://www.lizhiic.com/Products.asp?MaxID=11&MinID=18");
        list.add(productEntry);

        productEntry = new ProductEntry("Avago", "ADNS-2700", "https://www.alldatasheet.com/view.jsp?Searchword=ADNS-2700");
        list.add(productEntry);

        productEntry = new ProductEntry("ST", "VT5363", "https://pdf1.alldatasheet.com/datasheet-pdf/view/162315/STMICROELECTRONICS/VT5363.html");
        list.add(productEntry);

        productEntry = new ProductEntry("PXI", "PAW3552DB", "https://www.pixart.com/products-comparison/7/Optical_Mouse_Sensor");
        list.add(productEntry);

        productEntry = new ProductEntry("NST", "", "http://www.nst-ic.com/downloadf/2/");
        list.add(productEntry);

        productEntry = new ProductEntry("Sunplus Innovation Technology", "SPCP168A", "http://www.datasheetcafe.com/spcp168a-datasheet-mouse-ic/");
        list.add(productEntry);

        // The list is sorted after all six adds, so appending a seventh entry anywhere above still
        // places it by vendor.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 17: two entries.
     */
    public static List getCardReaders() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Genesys", "GL823U", "http://www.genesyslogic.com/en/product_list.php?1st=1&2nd=7");
        list.add(productEntry);

        productEntry = new ProductEntry("Prolific", "MA8121", "http://www.prolific.com.tw/US/ShowProduct.aspx?p_id=250&pcid=153");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 18: five entries, three of which carry the identical vendor string. Because
     * Collections.sort is stable, those three keep their insertion order relative to each other,
     * so the order of their adds decides how they appear.
     */
    public static List getUsbStorageBridges() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Realtek", "RTL9210", "https://www.realtek.com/en/products/communications-network-ics/item/rtl9210b-cg");
        list.add(productEntry);

        productEntry = new ProductEntry("JMicron", "JMS583", "https://www.jmicron.com/news/detail/21");
        list.add(productEntry);

        productEntry = new ProductEntry("Asmedia", "ASM2362", "https://www.asmedia.com.tw/product/Ee1YQF9sX7yyajH5/BF2yq24XzDuS5Tr4#:~:text=ASM2362%20is%20an%20ASMedia%20first,and%20USB%203.1%20SuperSpeedPlus%20bus.");
        list.add(productEntry);

        productEntry = new ProductEntry("Asmedia", "ASM2464", "https://www.asmedia.com.tw/search?keyword=ASM2464PD");
        list.add(productEntry);

        productEntry = new ProductEntry("Asmedia", "ASM2364", "https://www.asmedia.com.tw/search?keyword=ASM2364");
        list.add(productEntry);

        // Entries with equal vendors compare as 0, so their part texts never decide their order;
        // only the add order above does.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 4: seven entries. Two vendor strings differ only by a trailing space, so they
     * compare as unequal. The shorter string is a prefix of the longer, so compareToIgnoreCase
     * returns the length difference, -1, and the later-added entry without the space is placed
     * first.
     */
    public static List getUsbFlashControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Alcor", "",  "https://www.alcormicro.com/en/portfolio-items/usb-2/");
        list.add(productEntry);

        productEntry = new ProductEntry("ChipsBank", "CBM2098S USB 2.0",  "http://www.chipsbank.com/product/6.html/");
        list.add(productEntry);

        productEntry = new ProductEntry("Phison ", "PS2251 USB 3.2",  "https://www.phison.com/en/solutions/consumer/removable/usb");
        list.add(productEntry);

        productEntry = new ProductEntry("Silicon Motion ", "SM2320, SM2321 USB 3.2", "https://www.siliconmotion.com/products/Portable/detail");
        list.add(productEntry);

        productEntry = new ProductEntry("SSS", "SSS6137 USB 3.0",  "http://www.3system.com/en-global/product/productDetail/60");
        list.add(productEntry);

        productEntry = new ProductEntry("OTI",  "OT2272 USB 2.0", "https://www.oti.com.tw/en/product-c156231/ICs.html");
        list.add(productEntry);

        productEntry = new ProductEntry("Phison",  "PS2251-21 USB4", "https://www.phison.com/en/products/usb/ps2251-21-3");
        list.add(productEntry);

        // Two vendor strings here end with a space, and a third matches one of them apart from
        // that space, which is the case described above.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 9: three entries with empty part text.
     */
    public static List getUsbHubControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Microchip", "",  "https://www.microchip.com/en-us/parametric-search.html/1144");
        list.add(productEntry);

        productEntry = new ProductEntry("Infineon", "",  "https://www.infineon.com/cms/en/product/universal-serial-bus-usb-power-delivery-controller/hub-controllers/hx3-usb-3.0-hub-controller/");
        list.add(productEntry);

        productEntry = new ProductEntry("TI", "",  "https://www.ti.com/interface/usb/hubs-controllers/products.html");
        list.add(productEntry);

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 20: four entries. Two share one vendor string and keep their add order through the
     * stable sort. Commas inside vendor strings are compared as ordinary characters, ',' being 44,
     * which is below any letter.
     */
    public static List getUsbHostControllers() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Renesas, former NEC", "uPD720202", "https://www.renesas.com/en/products/interface/usb-switches-hubs/upd720202-usb-30-host-controller");
        list.add(productEntry);

        productEntry = new ProductEntry("Asmedia", "ASM3142 USB3.1 Gen2",   "https://www.asmedia.com.tw/products-list/d8cyq6FXzaUH8XJa/0C8YQ4asx4yt2JR4");
        list.add(productEntry);

        productEntry = new ProductEntry("Asmedia", "ASM4242 USB4 40G",   "https://www.asmedia.com.tw/products-list/d8cyq6FXzaUH8XJa");
        list.add(productEntry);

        productEntry = new ProductEntry("Parade Technologies, former Fresco Logic", "FL1100 USB 3.2 Gen1", "https://www.paradetech.com/products/fl1100ex-pci-express-to-4-port-usb-3-0-host-controller/");
        list.add(productEntry);

        // The two entries with the same vendor end up next to each other after sorting, with the
        // one added first still first.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Category 3: six entries, each with one part text. One name in brackets follows a vendor
     * word, and it is compared character by character like the rest of the string.
     */
    public static List getUsbSerialBridges() {

        List<ProductEntry> list  = new ArrayList<ProductEntry>();
        ProductEntry productEntry;

        productEntry = new ProductEntry("Silabs", "CP210x", "https://www.silabs.com/interface/usb-bridges/classic");
        list.add(productEntry);

        productEntry = new ProductEntry("Prolific", "PL2303", "http://www.prolific.com.tw/US/ShowProduct.aspx?pcid=41&showlevel=0017-0037-0041");
        list.add(productEntry);

        productEntry = new ProductEntry("WCH", "CH340" ,  "http://www.wch.cn/products/CH340.html?from=list");
        list.add(productEntry);

        productEntry = new ProductEntry("Infineon (Cypress)", "CY7C65213" , "https://www.infineon.com/cms/en/product/universal-serial-bus-usb-power-delivery-controller/peripheral-controllers/usb-serial-bridge-controller/");
        list.add(productEntry);

        productEntry = new ProductEntry("Holtek", "HT42B534", "https://www.holtek.com/productdetail/-/vg/42B534-x");
        list.add(productEntry);

        productEntry = new ProductEntry("FTDI", "FT232", "https://ftdichip.com/product-category/products/ic/");
        list.add(productEntry);

        // Every builder ends with this same sort call, so a builder added later needs it too if
        // callers rely on the vendor order.
        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Static nested and stateless, so it can be created without a ProductEntry, and the new
     * instance each builder makes behaves the same as any other.
     */
    public static class VendorComparator implements Comparator<ProductEntry> {
        /**
         * compareToIgnoreCase compares char by char after folding case and returns the first
         * difference. If one string is a prefix of the other, it returns the length difference;
         * for example "Ab" against "aB c" gives 2 minus 4, which is -2.
         */
        public int compareVendors(ProductEntry obj1, ProductEntry obj2) {
            return obj1.vendor.compareToIgnoreCase(obj2.vendor);
        }

        /**
         * Collections.sort calls this method; it forwards unchanged so that compareVendors gives
         * the same order when called on its own. The order does not match equals: two distinct
         * entries with equal vendors compare as 0.
         */
        @Override
        public int compare(ProductEntry obj1, ProductEntry obj2) {
            return compareVendors(obj1, obj2);
        }
    }

}
