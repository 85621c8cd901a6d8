/*
 * Holds one Windows release as name, release-date and version strings plus a requirement asset
 * path, and builds the fixed list that Activity_win_ver shows. createVersionList adds 29 entries
 * in insertion order. The first seven go through addItem with an empty requirement; the rest are
 * chained through setRequirement with a path from one of the win*Requirement helpers.
 * Activity_win_ver and WinVerAdapter treat an empty requirement as having no detail page: the
 * label is hidden and taps are ignored.
 */
package com.norritec.group_resource.act_win_ver;

import java.util.ArrayList;

public class WinVerItem {
    String name;
    String releaseDate;
    String version;

    String requirement;

    public WinVerItem(String name, String releaseDate, String version)
    {
        this.name = name;
        this.releaseDate = releaseDate;
        this.version = version;
        // Starts empty rather than null so the length() checks in the adapter and activity work
        // for entries that never get a requirement.
        requirement ="";
    }

    /**
     * Shorthand for entries without a requirement page. The list is raw, so nothing checks the
     * element type here.
     */
    private static void addItem(ArrayList list, String name, String releaseDate, String version)
    {
        WinVerItem v;
        v = new WinVerItem(name, releaseDate, version);
        list.add(v);
    }

    /**
     * Each helper returns a relative path under win_ver, and the string is passed unchanged as the
     * html extra to Activity_webview.
     */
    private static String win7Requirement()
    {
        return "win_ver/win7_requirement.htm";
    }
    private static String win8Requirement()
    {
        return "win_ver/win8.0_requirement.htm";
    }
    private static String win81Requirement()
    {
        return "win_ver/win8.1_requirement.htm";
    }

    /**
     * All thirteen Windows 10 entries share this one page.
     */
    private static String win10Requirement()
    {
        return "win_ver/win10_requirement.htm";
    }

    private static String win11Requirement()
    {
        return "win_ver/win11_requirement.htm";
    }
    public static ArrayList createVersionList()
    {
        ArrayList list = new ArrayList();
        addItem(list, "Windows 95", "1995-08-24", "4.0");
        addItem(list, "Windows 98", "1998-06-25", "4.1");
        addItem(list, "Windows 98 second edition", "1999-05-05", "4.14.0");
        addItem(list, "Windows 2000", "2000-02-17", "NT 5.0");
        addItem(list, "Windows Me", "2000-09-14", "4.90");
        addItem(list, "Windows XP", "2001-10-25", "NT 5.1");
        addItem(list, "Windows Vista", "2007-01-30", "NT 6.0");



        // Windows 7
        WinVerItem v;
        v = new WinVerItem("Windows 7", "2009-10-22", "NT 6.1");
        v = v.setRequirement(win7Requirement());
        list.add(v);

        // Windows 8
        v = new WinVerItem("Windows 8", "2012-10-26", "NT 6.2");
        v = v.setRequirement(win8Requirement());
        list.add(v);

        // Windows 8.1
        v = new WinVerItem("Windows 8.1", "2013-10-17", "NT 6.3");
        v = v.setRequirement(win81Requirement());
        list.add(v);

        // Windows 10
        v = new WinVerItem("Windows 10 version 1507", "2015-07-29", "NT 10.0");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        // The version field here repeats the suffix of the name, 1511, instead of an NT number
        // like the earlier entries.
        v = new WinVerItem("Windows 10 version 1511", "2015-11-10", "1511");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        v = new WinVerItem("Windows 10 version 1607", "2016-08-02", "1607");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        v = new WinVerItem("Windows 10 version 1703", "2017-04-05", "1703");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        v = new WinVerItem("Windows 10 version 1709", "2017-10-17", "1709");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        v = new WinVerItem("Windows 10 version 1803", "2018-04-30", "1803");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 1809", "2018-11-13", "1809");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 1903", "2019-05-21", "1903");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        v = new WinVerItem("Windows 10 version 1909", "2019-11-12", "1909");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 2004", "2020-05-27", "2004");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 20H2", "2020-10-20", "20H2");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 21H1", "2021-05-18", "21H1");
        v = v.setRequirement(win10Requirement());
        list.add(v);


        v = new WinVerItem("Windows 10 version 21H2", "2021-11-16", "21H2");
        v = v.setRequirement(win10Requirement());
        list.add(v);

        // Windows 11
        v = new WinVerItem("Windows 11 version 21H2", "2021-10-05", "21H2");
        v = v.setRequirement(win11Requirement());
        list.add(v);

        v = new WinVerItem("Windows 11 version 22H2", "2022-09-20", "22H2");
        v = v.setRequirement(win11Requirement());
        list.add(v);

        v = new WinVerItem("Windows 11 version 23H2", "2023-10-31", "23H2");
        v = v.setRequirement(win11Requirement());
        list.add(v);

        v = new WinVerItem("Windows 11 version 24H2", "2024-10-01", "24H2");
        v = v.setRequirement(win11Requirement());
        list.add(v);


        // The last two entries have an empty version, so their version label shows blank text
        // while the requirement label still shows.
        v = new WinVerItem("Windows 11 version 25H2", "2025-09-30", "");
        v = v.setRequirement(win11Requirement());
        list.add(v);

        v = new WinVerItem("Windows 11 version 26H1", "2026-02-10", "");
        v = v.setRequirement(win11Requirement());
        list.add(v);


        return list;
    }

    /**
     * Mutates this object and returns it, so v = v.setRequirement(...) keeps the same instance.
     * Returning this lets a constructor call and the path setting be chained.
     */
    public WinVerItem setRequirement(String requirement)
    {
        this.requirement = requirement;
        return this;
    }

}
