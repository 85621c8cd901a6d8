package ios;

import java.util.ArrayList;

/** The iOS releases, oldest first. */
public class IosVersionRepository {
    public static ArrayList loadVersions() {
        ArrayList list = new ArrayList();
        String[][] rows = {
                {"iPhone OS 1", "2007"}, {"iPhone OS 2", "2008"}, {"iPhone OS 3", "2009"},
                {"iOS 4", "2010"}, {"iOS 5", "2011"}, {"iOS 6", "2012"}, {"iOS 7", "2013"},
                {"iOS 8", "2014"}, {"iOS 9", "2015"}, {"iOS 10", "2016"}, {"iOS 11", "2017"},
                {"iOS 12", "2018"}, {"iOS 13", "2019"}, {"iOS 14", "2020"}, {"iOS 15", "2021"},
                {"iOS 16", "2022"}, {"iOS 17", "2023"}, {"iOS 18", "2024"}, {"iOS 26", "2025"}};
        for (String[] row : rows) {
            list.add(new IosVersion(row[0], row[1]));
        }
        return list;
    }
}
