/*
 * Holds the name and url of one alternative program, and getCategory builds the category for a
 * given index. Each index from 0 to 11 gives a new category with its own item list. Indexes 0 to
 * 3, 8 and 9 return directly. Indexes 4 to 7 share the KiCAD and EasyEDA items and choose the
 * title by index, and 10 and 11 do the same with the Platform.io item. Categories 5 to 9 are
 * marked pro. Any other index returns the empty category made at the start, with a blank title and
 * no items.
 */
package melvinex;

import java.util.ArrayList;

public class SoftwareItem {
    public String name;
    public String url;


    public SoftwareItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static SoftwareCategory getCategory(int index) {
        // Fallback that is returned for any index outside 0 to 11.
        SoftwareCategory result = new SoftwareCategory();
        ArrayList<SoftwareItem> items = new ArrayList<SoftwareItem>();

        if (index == 0) {
            items.add(new SoftwareItem("LibreOffice", "https://www.libreoffice.org/discover/libreoffice/"));
            items.add(new SoftwareItem("OpenOffice", "https://www.openoffice.org/"));
            return new SoftwareCategory("Microsoft office", items);
        } else if (index == 1) {
            items.add(new SoftwareItem("Gimp", "https://www.gimp.org/"));
            items.add(new SoftwareItem("Krita", "https://krita.org/en/"));
            return new SoftwareCategory("Photoshop", items);
        } else if (index == 2) {
            items.add(new SoftwareItem("Inkscape", "https://inkscape.org/"));
            return new SoftwareCategory("Adobe illustrator", items);
        } else if (index == 3) {
            items.add(new SoftwareItem("LibreCAD", "https://librecad.org/"));
            items.add(new SoftwareItem("QCAD", "https://www.qcad.org/en/"));
            items.add(new SoftwareItem("FreeCAD", "https://www.freecadweb.org/"));
            return new SoftwareCategory("Autocad", items);
        } else if (index == 4 || index == 5 || index == 6 || index == 7) {
            items.add(new SoftwareItem("KiCAD", "https://www.kicad.org/"));
            items.add(new SoftwareItem("EasyEDA", "https://easyeda.com/"));
            // Within this branch exactly one of the four checks matches, so result is always
            // replaced before it is returned.
            if (index == 5)
                result = new SoftwareCategory("PADS professional", items).asPro();
            if (index == 6)
                result = new SoftwareCategory("Altium Designer", items).asPro();
            if (index == 7)
                result = new SoftwareCategory("Orcad", items).asPro();
            if (index == 4)
                result = new SoftwareCategory("Eagle", items);
            return result;
        } else if (index == 8) {
            items.add(new SoftwareItem("GNU Octave", "https://www.gnu.org/software/octave/"));
            return new SoftwareCategory("Matlab", items).asPro();
        } else if (index == 9) {
            items.add(new SoftwareItem("LTspice", "https://www.analog.com/en/design-center/design-tools-and-calculators/ltspice-simulator.html"));
            items.add(new SoftwareItem("NGspice", "http://ngspice.sourceforge.net/"));
            return new SoftwareCategory("Orcad PSPICE", items).asPro();
        } else if (index == 10 || index == 11) {
            items.add(new SoftwareItem("Platform.io", "https://platformio.org/platformio-ide"));
            if (index == 10) {
                result = new SoftwareCategory("uVision", items);
            }

            if (index == 11) {
                result = new SoftwareCategory("IAR", items);
            }

            return result;
        }

        return result;
    }
}
