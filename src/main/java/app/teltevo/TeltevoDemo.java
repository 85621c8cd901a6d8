/*
 * Builds the ordered catalog of circuit demo entries shown in the demo list. Each entry starts
 * from the constructor, which fills in empty-string and false defaults. Chained with methods then
 * set fields on that same object and return it. createDemoList adds the introduction, then the
 * I/O, gate, decoder, arithmetic and miscellaneous groups in that order. Only the first entry of
 * each group calls withSection, so each section header appears once per group. The fields are
 * public and are read directly by the list adapter.
 */
package app.teltevo;

import java.util.ArrayList;
import java.util.List;

import app.calc.TutorialData;

public class TeltevoDemo {
    /**
     * The 28 entries created here each get a distinct id from 0 to 27, but ids do not follow list
     * order; the LED entry is id 20 yet sits second.
     */
    public int id = 0;
    /**
     * Set only through withPosition and independent of the entry's index in the list.
     */
    public int position;
    public Class targetClass = null;
    public String title;
    public String sectionName;
    public String category;
    public boolean hasSection;
    public int iconRes;          // resource id of the icon
    public String description;
    public boolean hasPreview;
    public boolean hasPro;
    public boolean hasUltra;
    public boolean isNew;
    public boolean hasUpdate;
    /**
     * True exactly when withFile has been called; the constructor starts it false with fileName
     * empty.
     */
    public boolean hasFile;
    public String fileName;     //teltevo file. blank "" if not exist
    public boolean videoEnabled; /* Video resource */

    /**
     * Empty unless withPosition supplies one.
     */
    public String videoId;    //video id

    public String videoUrl;
    public String pageFile;    /* teltevo_intro.htm */
    /**
     * Set true only by withPosition; the adapter shows an in-app badge for it.
     */
    public boolean inApp;

    public static void addArithmeticDemos(List demoList)
    {
        // Only the half adder carries the section name, so the header appears once above the seven
        // arithmetic entries; the multi-bit entries take their file names from the static fields
        // at the end of the class and are marked pro.
        demoList.add(new TeltevoDemo(12, -1, "1-Bit half adder",
                "resource/teltevo", "half_adder_demo.htm").withFile("half_adder_demo.circ").withSection("Adder / comparator"));
        demoList.add(new TeltevoDemo(13, -1, "1-Bit full adder",
                "resource/teltevo", "full_adder_demo.htm").withFile("full_adder_demo.circ"));
        demoList.add(new TeltevoDemo(16, -1, "1-Bit comparator",
                "resource/teltevo", "comparator_demo.htm").withFile("comparator_demo.circ"));
        demoList.add(new TeltevoDemo(14, -1, "2-Bit full adder",
                "resource/teltevo", "two_bit_full_adder.htm").withFile(x).withPro().withDescription("Use subcircuit"));
        demoList.add(new TeltevoDemo(15, -1, "4-Bit full adder",
                "resource/teltevo", "four_bit_full_adder.htm").withFile(w).withPro());
        demoList.add(new TeltevoDemo(17, -1, "2-Bit comparator",
                "resource/teltevo", "two_bit_comparator_demo.htm").withFile(A).withPro());
        demoList.add(new TeltevoDemo(18,
                -1,
                "4-Bit comparator",
                "resource/teltevo",
                "four_bit_comparator_demo.htm").withFile(z).withPro());
    }



    public boolean getVideoEnabled()
    {
        return videoEnabled;
    }

    public boolean getHasSection() {
        return hasSection;
    }

    public static void addIoDemos(List demoList)
    {
        demoList.add(new TeltevoDemo(20, -1, "LED", "resource/teltevo", "io_led.htm").withFile("io_led.circ").withSection("I/O"));
        demoList.add(new TeltevoDemo(21, -1, "Button", "resource/teltevo", "io_button.htm").withFile("io_button.circ"));
        demoList.add(new TeltevoDemo(22, -1, "DIP switch", "resource/teltevo", "io_dip_switch.htm").withFile("io_dip_switch.circ"));
        demoList.add(new TeltevoDemo(23, -1, "Hex digit display", "resource/teltevo", "io_hex_digit_display.htm").withFile("io_hex_digit_display.circ"));
    }

    public static void addMiscDemos(List demoList)
    {
        // The RGB entry is the only one given a video, through withVideo.
        TeltevoDemo rgbDemo = new TeltevoDemo(19, -1,
                "RGB display",
                "resource/teltevo", "rgb_demo.htm").withFile("rgb_demo.circ").withSection("Miscellaneous")
                .withVideo("https://youtu.be/erToFTjmcXY");
        TutorialData.getInstance();
        TutorialData.getInstance();
        // withPosition here sets position 5, the video id, inApp and a preview flag of true; the
        // PLA entry below gets position 6 the same way.
        demoList.add(rgbDemo.withPosition(5, "6377jCXH2AV", true));
        TeltevoDemo plaDemo = new TeltevoDemo(25, -1,
                "PLA 3-bit comparator",
                "resource/teltevo",
                "pla_3b_comparator.htm").withFile("pla_3b_comparator.circ").withDescription("Programmable Logic Array");
        TutorialData.getInstance();
        TutorialData.getInstance();
        demoList.add(plaDemo.withPosition(6, "1543lZSJ9VX", true));
        // withPreview marks the ALU entry for the preview badge without making it in-app.
        demoList.add(new TeltevoDemo(27, -1,"4-bit ALU", "resource/teltevo", "4b_alu.htm")
                .withFile(y).withPro().withPreview());
        demoList.add(new TeltevoDemo(24, -1, "Buzzer song",
                "resource/teltevo", "buzzer_song_demo.htm").withFile(v).withPro());
        demoList.add(new TeltevoDemo(26,     -1, "TTY",
                "resource/teltevo", "io_tty.htm").withFile(B).withPro());
    }

    public static void addGates(List demoList)
    {
        demoList.add(new TeltevoDemo(1, -1, "AND gate", "resource/teltevo", "logic_and_gate.htm").withFile("logic_and_gate.circ").withSection("Logic gates"));
        demoList.add(new TeltevoDemo(2, -1, "OR gate", "resource/teltevo", "logic_or_gate.htm").withFile("logic_or_gate.circ"));
        demoList.add(new TeltevoDemo(3, -1, "NOT gate", "resource/teltevo", "logic_not_gate.htm").withFile("logic_not_gate.circ"));
        demoList.add(new TeltevoDemo(4, -1, "XOR gate", "resource/teltevo", "logic_xor_gate.htm").withFile("logic_xor_gate.circ"));
        demoList.add(new TeltevoDemo(5, -1, "NAND gate", "resource/teltevo", "logic_nand_gate.htm").withFile("logic_nand_gate.circ"));
        demoList.add(new TeltevoDemo(6, -1, "NOR gate", "resource/teltevo", "logic_nor_gate.htm").withFile("logic_nor_gate.circ"));
        demoList.add(new TeltevoDemo(7, -1, "XNOR gate", "resource/teltevo", "logic_xnor_gate.htm").withFile("logic_xnor_gate.circ"));
    }

    public static void addDecoders(List demoList)
    {
        demoList.add(new TeltevoDemo(8, -1,
                "Decoder",
                "resource/teltevo",
                "decoder_demo.htm").withFile("decoder_demo.circ").withSection("Decoder/Multiplexer/Demultiplexer/Bit selector"));
        demoList.add(new TeltevoDemo(9, -1,
                "Multiplexer",
                "resource/teltevo",
                "multiplexer_demo.htm").withFile("multiplexer_demo.circ"));
        demoList.add(new TeltevoDemo(10,
                -1,
                "Demultiplexer",
                "resource/teltevo",
                "demultiplexer_demo.htm").withFile("demultiplexer_demo.circ"));
        demoList.add(new TeltevoDemo(11,
                -1,
                "Bit selector",
                "resource/teltevo",
                "bit_selector_demo.htm").withFile("bit_selector_demo.circ"));
    }

    /**
     * hasFile becomes true for any argument, including an empty string.
     */
    public TeltevoDemo withFile(String str)
    {
        this.fileName=str;
        hasFile=true;
        return this;
    }

    public TeltevoDemo withDescription(String str)
    {
        this.description=str;
        return this;
    }

    public TeltevoDemo withPreview()
    {
        hasPreview=true;
        return this;
    }

    public TeltevoDemo withPro()
    {
        hasPro=true;
        return this;
    }

    public TeltevoDemo withSection(String s)
    {
        sectionName = s;
        hasSection = true;
        return this;
    }


    public TeltevoDemo withVideo(String s)
    {
        videoEnabled=true;
        videoUrl=s;
        return this;
    }

    /**
     * hasPreview is overwritten by the flag, so passing false undoes an earlier withPreview; inApp
     * is always set true.
     */
    public TeltevoDemo withPosition(int p, String id, boolean preview)
    {
        position = p;
        videoId = id;
        inApp = true;
        hasPreview = preview;
        return this;
    }

    /**
     * The icon_id of -1, used by every entry here, makes the adapter hide the icon. url is stored
     * as pageFile. hasPreview, hasPro, position, videoEnabled and videoUrl keep Java defaults
     * until a builder sets them.
     */
    public TeltevoDemo(int id, int icon_id, String title, String cat, String url)
    {
        this.id=id;
        this.iconRes=icon_id;
        this.title=title;
        this.pageFile =url;
        this.fileName="";
        hasSection = false;
        sectionName = "";
        this.category=cat;
        this.description = "";
        this.hasFile=false;
        this.videoId = "";
    }

    /**
     * The order of these calls is the display order: Introduction lands at index 0 and the adapter
     * titles it "1. Introduction", then LED at index 1 becomes "2. LED" under the I/O header.
     */
    public static List createDemoList() {
        List dlist = new ArrayList();
        dlist.add(new TeltevoDemo(0, -1, "Introduction", "resource/teltevo","teltevo_intro.htm"));
        addIoDemos(dlist);
        addGates(dlist);
        addDecoders(dlist);
        addArithmeticDemos(dlist);
        addMiscDemos(dlist);
        return  dlist;
    }

    /**
     * Static initializers run when the class is loaded, before any static add method reads these
     * names.
     */
    static String y = "8312e" +  "_" +  "iov.fjzc";
    static String v = "965kaeikw" +  "_" +  "ytwm" +  "_" +  "mkrx.hrxe";
    static String w = "856ntaz" +  "_" +  "hqy" +  "_" +  "nzrt" +  "_" +  "glikz.iqwf";
    static String x = "443xar" +  "_" +  "flx" +  "_" +  "iypo" +  "_" +  "eghiu.glvd";
    static String z = "579kvdw" +  "_" +  "kna" +  "_" +  "hvvuhafaxw" +  "_" +  "mjtx.jrwg";
    static String A = "467xcv" +  "_" +  "hpx" +  "_" +  "jsswexhxuy" +  "_" +  "jlqu.goyd";
    static String B = "333lr" +  "_" +  "wwb.fluc";


}
