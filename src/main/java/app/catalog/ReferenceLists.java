/*
 * Supplies three hard-coded reference lists for the catalog screens and forwards a fourth, the
 * repair manuals, to ManualLists. Each load method builds a new ArrayList of DetailData entries by
 * chaining setters on a freshly constructed entry and returns it. Nothing is cached or shared
 * between calls, so every call allocates new objects. Entries appear in the order of the add
 * calls. The lists use different setters: boards get an icon, a bundled HTML path and a web link;
 * distributors get only a summary string and a web link; languages get a two-line summary, an HTML
 * path and a web link.
 */
package app.catalog;

import android.content.Context;

import com.norritec.act_detail.DetailData;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Static reference lists: development boards, electronics distributors,
 * programming languages and repair manuals.
 */
public abstract class ReferenceLists {
    /**
     * Development boards reference list (icon, HTML asset and web URL per
     * entry).
     */
    public static List<DetailData> loadDevBoards(Context context) {
        // Eighteen entries are added, so the board list runs from index 0 to 17.
        List<DetailData> arrayList = new ArrayList<>();

        // The setHtml value here is a relative path under a resource folder, not a URL, while
        // setWebUrl holds the external page. The icon is a drawable resource id, and several
        // boards share the same id.
        arrayList.add(new DetailData("Arduino Uno R3", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_uno/arduino_uno_board.html").setWebUrl("https://store.arduino.cc/products/arduino-uno-rev3"));
        // markNew is chained last on this entry and on five other boards; the remaining entries
        // never call it.
        arrayList.add(new DetailData("Arduino Uno R4 Minima", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_uno_r4_minima/arduino_uno_board_r4.html").setWebUrl("https://docs.arduino.cc/hardware/uno-r4-minima").markNew());
        arrayList.add(new DetailData("Arduino Uno R4 Wifi", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_uno_r4_wifi/arduino_uno_board_r4_wifi.html").setWebUrl("https://docs.arduino.cc/hardware/uno-r4-wifi").markNew());
        arrayList.add(new DetailData("Arduino Mega", "").setIcon(R.drawable.icon_dev_mega).setHtml("resource/dev_board/arduino_mega/arduino_mega.html").setWebUrl("https://store.arduino.cc/products/arduino-mega-2560-rev3"));
        arrayList.add(new DetailData("Arduino micro", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_micro/arduino_micro.html").setWebUrl("https://store-usa.arduino.cc/products/arduino-micro?selectedStore=us"));
        arrayList.add(new DetailData("Arduino nano", "").setIcon(R.drawable.icon_dev_mega).setHtml("resource/dev_board/arduino_nano/arduino_nano.html").setWebUrl("https://store-usa.arduino.cc/products/arduino-nano?selectedStore=us"));
        arrayList.add(new DetailData("NodeMCU", "").setIcon(R.drawable.icon_dev_nodemcu).setHtml("resource/dev_board/nodemcu/help_board.html").setWebUrl("https://en.wikipedia.org/wiki/NodeMCU"));
        arrayList.add(new DetailData("ESP32", "").setIcon(R.drawable.icon_dev_esp32).setHtml("resource/dev_board/esp32/help_esp32_board.html").setWebUrl("https://en.wikipedia.org/wiki/ESP32"));
        arrayList.add(new DetailData("STM32103C8T6 blue pill", "").setIcon(R.drawable.icon_dev_stm32).setHtml("resource/dev_board/stm32/help_stm32_board.html").setWebUrl("https://stm32duinoforum.com/forum/wiki_subdomain/index_title_Blue_Pill.html"));
        // This entry and the next two share one asset folder and differ only by file name, so each
        // must keep its own file name.
        arrayList.add(new DetailData("Raspberry Pi 5", "").setIcon(R.drawable.icon_dev_rpi4b).setHtml("resource/dev_board/rpi/help_rpi_board5.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-5/"));
        arrayList.add(new DetailData("Raspberry Pi 4", "").setIcon(R.drawable.icon_dev_rpi4b).setHtml("resource/dev_board/rpi/help_rpi_board.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-4-model-b/"));
        arrayList.add(new DetailData("Raspberry Pi Zero W", "").setIcon(R.drawable.icon_dev_pi_zero).setHtml("resource/dev_board/rpi/help_rpi_zero_w.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-zero-w/"));
        arrayList.add(new DetailData("Raspberry Pi Pico", "").setIcon(R.drawable.icon_dev_pico).setHtml("resource/dev_board/pico/help_pico_board.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-pico/"));
        arrayList.add(new DetailData("Raspberry Pi Pico W", "").setIcon(R.drawable.icon_dev_pico_w).setHtml("resource/dev_board/pico_w/help_pico_w_board.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-pico/"));
        arrayList.add(new DetailData("Raspberry Pi Pico 2", "").setIcon(R.drawable.icon_dev_pico).setHtml("resource/dev_board/pico2/help_pico2_board.html").setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-pico-2/").markNew());
        arrayList.add(new DetailData("Arduino nano R4", "").setIcon(R.drawable.icon_dev_mega).setHtml("resource/dev_board/arduino_nano_r4/arduino_nano_r4.htm").setWebUrl("https://docs.arduino.cc/hardware/nano-r4/").markNew());
        arrayList.add(new DetailData("Arduino Uno Q", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_uno_q/arduino_uno_q.htm").setWebUrl("https://store.arduino.cc/products/uno-q").markNew());
        arrayList.add(new DetailData("Arduino Ventuno Q", "").setIcon(R.drawable.icon_dev_uno).setHtml("resource/dev_board/arduino_ventuno_q/arduino_ventuno_q.htm").setWebUrl("https://www.arduino.cc/product-ventuno-q/").markNew());

        return arrayList;
    }

    /**
     * Electronics distributors reference list.
     */
    public static List<DetailData> loadDistributors(Context context) {
        // Fifteen distributors are added. The second constructor argument is a free-text summary,
        // and no HTML path or icon is set for any of them.
        List<DetailData> arrayList = new ArrayList<>();

        arrayList.add(new DetailData("Arrow Electronics, Inc", "Founded: 1935  Employees: 20,000+").setWebUrl("https://www.arrow.com/"));
        arrayList.add(new DetailData("WPG", "Founded: 2005 Employees: 5,000+").setWebUrl("https://www.wpgholdings.com/main/index/en"));
        arrayList.add(new DetailData("Avnet", "Founded: 1921  Employees: 14,000+").setWebUrl("https://www.avnet.com/wps/portal/us/?locale=en"));
        arrayList.add(new DetailData("Future Electronics", "Founded: 1968 Employees: 6,000+").setWebUrl("https://www.futureelectronics.com/"));
        arrayList.add(new DetailData("Digi-Key", "Founded: 1972 Employees: 5,000+").setWebUrl("https://www.digikey.com/"));
        arrayList.add(new DetailData("TTI, Inc", "Founded: 1971 Employees: 7,000+").setWebUrl("www.tti.com"));
        arrayList.add(new DetailData("Smith & Associates", "Founded: 1984 Employees: 700+").setWebUrl("smithweb.com"));
        arrayList.add(new DetailData("RS Group plc", "Founded: 1928 Employees: 6,600+").setWebUrl("www.rsgroup.com"));
        arrayList.add(new DetailData("Mouser Electronics", "Founded: 1964 Employees: 3,000+").setWebUrl("www.mouser.com"));
        arrayList.add(new DetailData("Fusion Worldwide", "Founded: 2001 Employees: 400+").setWebUrl("https://www.fusionww.com/"));
        arrayList.add(new DetailData("Rutronik Electronics", "Founded: 1973 Employees: 1,800+").setWebUrl("https://www.rutronik.com/"));
        // Some summaries hold one field instead of two, so the summary text has no fixed format
        // that code could split on.
        arrayList.add(new DetailData("Farnell, trading as Newark in North America", "Founded: 1934").setWebUrl("https://www.farnell.com/"));
        arrayList.add(new DetailData("Heilind Electronics", "Founded: 1974").setWebUrl("http://www.heilindmarketing.com/welcome/eng/"));
        arrayList.add(new DetailData("NewPower Worldwide", "Founded: 2014 ").setWebUrl("https://newpowerww.com/"));
        arrayList.add(new DetailData("A2 Global Electronics + Solutions", "Founded: 1978 Employees: 500+").setWebUrl("https://a2globalelectronics.com/"));

        return arrayList;
    }

    /**
     * Programming-language reference list (title, first-appeared date,
     * stable release, HTML asset, spec/home page).
     */
    public static List<DetailData> loadLanguages(Context context) {
        // Twelve languages are added, so the list runs from index 0 to 11.
        List<DetailData> arrayList = new ArrayList<>();

        // The summary uses a newline to split into two lines: first-appeared first, then stable
        // release. The HTML path is relative and sits under a langlist folder.
        arrayList.add(new DetailData("Javascript", "First appeared : December 4, 1995\nStable release : ECMAScript 2021").setHtml("langlist/javascript.html").setWebUrl("https://www.ecma-international.org/publications-and-standards/standards/ecma-262/"));
        arrayList.add(new DetailData("Python", "First appeared : 20 February 1991\nStable release : 3.11.3  / 5 April 2023").setHtml("langlist/python.html").setWebUrl("https://www.python.org/"));
        arrayList.add(new DetailData("Go", "First appeared : November 10, 2009\nStable release : 1.20.4 / 2 May 2023").setHtml("langlist/go.html").setWebUrl("https://go.dev/"));
        arrayList.add(new DetailData("Java", "First appeared : May 23, 1995\nStable release : Java SE 20 / 21 March 2023").setHtml("langlist/java.html").setWebUrl("https://www.oracle.com/java/"));
        arrayList.add(new DetailData("Kotlin", "First appeared : July 22, 2011\nStable release : 1.8.10 / 2 February 2023").setHtml("langlist/kotlin.html").setWebUrl("https://kotlinlang.org/"));
        arrayList.add(new DetailData("C#", "First appeared : 2000\nStable release : 11 / 8 November 2022").setHtml("langlist/c_sharp.html").setWebUrl("https://learn.microsoft.com/en-us/dotnet/csharp/"));
        arrayList.add(new DetailData("Swift", "First appeared : June 2, 2014\nStable release : 5.8 / 30 March 2023").setHtml("langlist/swift.html").setWebUrl("https://www.swift.org/"));
        arrayList.add(new DetailData("C", "First appeared : 1972\nStable release : C17 / June 2018").setHtml("langlist/c.html").setWebUrl("https://www.iso.org/standard/74528.html"));
        arrayList.add(new DetailData("Typescript", "First appeared : 1 October 2012\nStable release : 5.0.4 / 7 April 2023").setHtml("langlist/typescript.html").setWebUrl("https://www.typescriptlang.org/"));
        arrayList.add(new DetailData("Rust", "First appeared : May 15, 2015\nStable release : 1.69.0 / April 20, 2023").setHtml("langlist/rust.html").setWebUrl("https://www.rust-lang.org/"));
        arrayList.add(new DetailData("PHP", "First appeared : 8 June 1995\nStable release : 8.2.6 / 9 May 2023").setHtml("langlist/php.html").setWebUrl("https://www.php.net/"));
        arrayList.add(new DetailData("R", "First appeared : August 1993\nStable release : 4.3.0 / 21 April 2023").setHtml("langlist/r.html").setWebUrl("https://www.r-project.org/"));
        return arrayList;
    }

    /**
     * Repair-manual list; delegates to
     * {@link ManualLists#buildRepairManuals(Context)}.
     */
    public static List<DetailData> loadRepairManuals(Context context) {
        // Returns a new list from ManualLists on every call, so callers of either class get the
        // same 16 entries in the same order.
        return ManualLists.buildRepairManuals(context);
    }


}
