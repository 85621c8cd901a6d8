/*
 * Holds four display strings that describe one operating-system release and builds the fixed
 * catalogue of releases shown by MacOsVersionAdapter. getVersions creates a fresh list on every
 * call and fills it through the private add helper in release order, so callers may change the
 * returned list without affecting later calls. The fields are package-private and are read
 * directly by the adapter, which joins name with codename and processorSupport with
 * ramRequirement.
 */
package app.adapter.macos;

import java.util.ArrayList;

public class MacOsVersion {
    String name;
    String codename;
    String processorSupport;
    String ramRequirement;

    /**
     * Stores the arguments as given, with no null or empty checks, so an empty string simply shows
     * as blank text.
     */
    public MacOsVersion(String _name, String _code, String _processor, String _ram) {
        name = _name;
        codename = _code;
        processorSupport = _processor;
        ramRequirement = _ram;
    }

    /**
     * Wraps one set of strings in a new instance and appends it, keeping getVersions to one call
     * per release.
     */
    private static void add(ArrayList arrayList, String _name, String _code, String _processor, String ram) {
        MacOsVersion ver = new MacOsVersion(_name, _code, _processor, ram);
        arrayList.add(ver);
    }

    /**
     * Returns 23 entries in a raw list, so each element must be cast back to MacOsVersion, as the
     * adapter does.
     */
    public static ArrayList getVersions() {
        ArrayList arrayList = new ArrayList();

        add(arrayList, "Mac OS X 10.0", "Cheetah", "32-bit PowerPC", "128MB");
        add(arrayList, "Mac OS X 10.1", "Puma", "32-bit PowerPC", "128MB");
        add(arrayList, "Mac OS X 10.2", "Jaguar", "32/64-bit PowerPC", "128MB");
        add(arrayList, "Mac OS X 10.3", "Panther", "32/64-bit PowerPC", "256MB");
        add(arrayList, "Mac OS X 10.4", "Tiger", "32/64-bit PowerPC and Intel", "512MB");
        add(arrayList, "Mac OS X 10.5", "Leopard", "32/64-bit PowerPC and Intel", "1GB");
        add(arrayList, "Mac OS X 10.6", "Snow Leopard", "32/64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.7", "Lion", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.8", "Mountain Lion", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.9", "Mavericks", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.10", "Yosemite", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.11", "El Capitan", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.12", "Sierra", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.13", "High Sierra", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.14", "Mojave", "64-bit Intel", "2GB");
        add(arrayList, "Mac OS X 10.15", "Catalina", "64-bit Intel", "4GB");
        add(arrayList, "Mac OS X 11", "Big Sur", "64-bit Intel and ARM", "4GB");
        add(arrayList, "Mac OS X 12", "Monterey", "64-bit Intel and ARM", "4GB");
        // From this entry on, processorSupport carries a multi-line list of supported hardware and
        // ramRequirement is empty, so the adapter's processor line shows the list followed by " ,"
        // with nothing after it.
        add(arrayList, "Mac OS X 13", "Ventura", "Support hardware\r\n" +
                "iMac 2017 and later\n" +
                "Mac Pro 2019 and later\n" +
                "iMac Pro 2017\n" +
                "Mac Studio 2022\n" +
                "MacBook Air 2018 and later\n" +
                "Mac mini 2018 and later\n" +
                "MacBook Pro 2017 and later\n" +
                "MacBook 2017", "");
        add(arrayList, "Mac OS X 14", "Sonoma", "iMac (2019 or later)\n" +
                "iMac Pro (2017)\n" +
                "MacBook Air (2018 or later)\n" +
                "MacBook Pro (2018 or later)\n" +
                "Mac Mini (2018 or later)\n" +
                "Mac Pro (2019 or later)\n" +
                "Mac Studio (all models)", "");
        // This list ends with a newline, so the trailing " ," that the adapter appends appears on
        // a line of its own.
        add(arrayList, "Mac OS X 15", "Sequoia", "iMac 2019 and later\n" +
                "iMac Pro 2017 and later\n" +
                "Mac Studio 2022 and later\n" +
                "MacBook Air 2020 and later\n" +
                "Mac mini 2018 and later \n" +
                "MacBook Pro 2018 and later\n" +
                "MacPro 2019 and later\n", "");
        add(arrayList, "Mac OS X 26", "Tahoe", "MacBook Air (M1, 2020) or later\n" +
                "MacBook Pro (13-inch, 2020, four Thunderbolt 3 ports) or later\n" +
                "MacBook Pro (14-inch, 2021) or later\n" +
                "MacBook Pro (16-inch, 2019) or later\n" +
                "Mac mini (M1, 2020) or later\n" +
                "iMac (2020) or later\n" +
                "Mac Pro (2019) or later\n" +
                "All Mac Studio models", "");
        // Both descriptive strings are empty, so this entry's processor line displays only " ,".
        add(arrayList, "Mac OS X 27", "Golden Gate", "", "");
        return arrayList;
    }
}
