/*
 * Holds a distribution's name, web address and desktop description, with a factory that builds a
 * fixed list of ten entries and two comparators on the name. Both comparators use
 * compareToIgnoreCase, so names differing only in case rank equal; the reverse one negates that
 * result. The fields are package-private so the adapter and the activity read them directly.
 */
package com.norritec.group_resource.act_linux;

import java.util.ArrayList;
import java.util.Comparator;

public class LinuxDistro {
    String name;
    String url;
    String description;

    public LinuxDistro(String name, String url,String desc) {
        this.name = name;
        this.url = url;
        this.description=desc;
    }


    /**
     * The raw list parameter lets any ArrayList be filled; the caller's list is changed in place.
     */
    private static void addDistro(ArrayList list, String name, String url, String desc) {
        LinuxDistro distro = new LinuxDistro(name, url,desc);
        list.add(distro);
    }

    /**
     * The order here is the display order before the activity reverses it.
     */
    public static ArrayList createDistros() {
        ArrayList<LinuxDistro> distros = new ArrayList();
        addDistro(distros, "MX Linux", "https://en.wikipedia.org/wiki/MX_Linux","Xfce, Fluxbox & KDE");
        addDistro(distros, "Manjaro", "https://manjaro.org/","Xfce, KDE Plasma 5, GNOME, Plasma Mobile, Phosh");
        addDistro(distros, "Linux Mint", "https://linuxmint.com/","Cinnamon / MATE / Xfce");
        addDistro(distros, "Ubuntu", "https://ubuntu.com/","GNOME");
        addDistro(distros, "Debian", "https://www.debian.org/","XFCE, MATE, KDE Plasma, LXQt, LXDE, Cinnamon ");
        addDistro(distros, "Elementary OS", "https://elementary.io/","Pantheon");
        addDistro(distros, "Solus", "https://getsol.us/home/","Budgie, GNOME, MATE, Plasma");
        addDistro(distros, "Zorin OS", "http://zorin.com/os","GNOME, Xfce");
        addDistro(distros, "Fedora", "https://fedoralinux.org/","GNOME Shell, Bash");
        addDistro(distros, "Deepin", "https://www.deepin.org/en/","Deepin Desktop Environment (Qt-based)");
        return distros;
    }


    /**
     * compare casts both arguments, so sorting a list that holds anything other than LinuxDistro
     * throws ClassCastException.
     */
    public static class NameComparator implements Comparator {

        public int compareNames(LinuxDistro o1, LinuxDistro o2) {
            return o1.name.compareToIgnoreCase(o2.name);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareNames((LinuxDistro) o1, (LinuxDistro) o2);
        }
    }

    public static class ReverseNameComparator implements Comparator {

        public int compareNames(LinuxDistro o1, LinuxDistro o2) {
            // Negates the case-insensitive comparison: Debian against Ubuntu is negative in
            // NameComparator and positive here, so Ubuntu sorts first.
            return -(o1.name.compareToIgnoreCase(o2.name));
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareNames((LinuxDistro) o1, (LinuxDistro) o2);
        }
    }
}
