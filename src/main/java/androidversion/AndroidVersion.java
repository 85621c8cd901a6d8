/*
 * Holds one row of an Android release table (display name, version range, API level text and a
 * newer flag) and builds the whole table as a raw list. createList fills the list oldest first
 * through the private add helper, so index 0 is the first release and the last index is the
 * latest. The adapter in this package reads the name, version and apilevel fields of each element
 * to fill its rows.
 */
package androidversion;

import java.util.ArrayList;

public class AndroidVersion {
    String name;
    String version;
    boolean newer; //true : it is added to list recntly. false: it is become older inn the list
    /**
     * Kept as text because several entries hold a range such as "5-7" rather than a single number.
     */
    String apilevel;

    public AndroidVersion(boolean b,String name, String version, String apilevel) {
        this.newer=b;
        this.name = name;
        this.version = version;
        this.apilevel = apilevel;
    }

    /**
     * Wraps construction and append so each row in createList is one call; the raw list takes any
     * object, so readers must cast elements back to AndroidVersion.
     */
    private static void add(ArrayList list, boolean newer,String name, String version, String apilevel) {
        list.add(new AndroidVersion(newer, name, version, apilevel));
    }


    /**
     * Builds a new list on every call, in release order; the last seven entries, API levels 31
     * through 37, are marked newer and all earlier ones are not.
     */
    public static ArrayList createList() {
        ArrayList av_list=new ArrayList();
        add(av_list,false, "Android 1.0", "1.0", "1");
        add(av_list,false, "Android 1.1","1.1", "2");
        add(av_list,false, "android Cupcake", "1.5", "3");
        add(av_list,false, "Android Donut", "1.6", "4");
        add(av_list,false, "Android Eclair", "2.0-2.1", "5-7");
        add(av_list,false, "Android Froyo", "2.2-2.2.3", "8");
        add(av_list,false, "Android Gingerbread", "2.3-2.3.7", "9-10");
        add(av_list,false, "Android Honeycomb", "3.0-3.2.6", "11-13");
        add(av_list,false, "Android Ice Cream Sandwich", "4.0-4.0.4", "14-15");
        add(av_list,false, "Android Jelly Bean", "4.1-4.3.1", "16-18");
        add(av_list,false, "Android KitKat", "4.4-4.4.4", "19-20");
        add(av_list,false, "Android Lollipop", "5.0 - 5.1.1", "21-22");
        add(av_list,false, "Android Marshmallow", "6.0 - 6.0.1", "23");
        add(av_list,false, "Android Nougat", "7.0 - 7.1.2", "24-25");
        add(av_list,false, "Android Oreo", "8.0 - 8.1", "26-27");
        add(av_list,false, "Android Pie", "9", "28");
        add(av_list,false, "Android 10 (Q)", "10", "29");
        add(av_list,false, "Android 11 (R)", "11", "30");
        add(av_list,true, "Android 12 (S)", "12", "31");
        add(av_list,true, "Android 12L (S)", "12", "32");
        add(av_list,true, "Android 13 (T)", "13", "33");
        add(av_list,true, "Android 14 (U)", "14", "34");
        add(av_list,true, "Android 15 (V)", "15", "35");
        add(av_list,true, "Android 16", "16", "36");
        add(av_list,true, "Android 17", "17", "37");
        return av_list;
    }
}
