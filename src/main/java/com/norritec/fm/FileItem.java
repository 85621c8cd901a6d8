/*
 * Describes one row of a file list: either a file with a byte size or a directory with a child
 * count, plus a modification time and a selection flag. setFile and setDirectory fill a row and
 * set isDirectory. The static helpers scan a raw ArrayList of rows to count, find or set
 * selections, and the nested comparators sort such a list. Every comparator puts directories ahead
 * of files and compares its key only between two rows of the same kind.
 */
package com.norritec.fm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class FileItem {
    public String name;
    public boolean isDirectory;//folder else file
    public long size;
    /**
     * setFile fills this in kB only, and it is empty for directories. getSizeText works out its
     * own unit from size and does not read this field.
     */
    public String sizeText;
    public long childCount;
    /**
     * Treated as milliseconds, since getDateText passes it to DateFormat as a Number.
     */
    public long modified;
    public boolean selected;
    /**
     * Every element is cast to FileItem, so the list must contain only rows. An empty list gives
     * 0.
     */
    public static int countSelected(ArrayList arr) {
        int cnt=0;
        for (int i = 0; i < arr.size(); i++) {
            if (((FileItem) arr.get(i)).selected)
                cnt++;
        }
        return cnt;
    }
    /**
     * Returns the name of the first selected row in list order, or an empty string when no row is
     * selected.
     */
    public static String getSelectedName(ArrayList arr) {
        for (int i = 0; i < arr.size(); i++) {
            if (((FileItem) arr.get(i)).selected)
               return ((FileItem) arr.get(i)).name;
        }
        return "";
    }
    /**
     * -1 means nothing is selected. With several selections, only the first index is returned.
     */
    public static int indexOfSelected(ArrayList arr) {
        for (int i = 0; i < arr.size(); i++) {
            if (((FileItem) arr.get(i)).selected)
                return i;
        }
        return -1;
    }
    // directories are never selected
    public static void selectAll(ArrayList arr, boolean b) {
        int i;
        FileItem f;
        for (i = 0; i < arr.size(); i++) {
            f = (FileItem) arr.get(i);
            if (!f.isDirectory) {
                f.selected = b;
                arr.set(i, f);
            }
        }
    }
    public String getSizeText() {
        // Picks the largest binary unit the size reaches and prints one decimal: 1536 gives "1.5
        // kB", 3145728 gives "3.0 MB" and 500 gives "500 B". String.format uses the default
        // locale, so the decimal mark may be a comma.
        if (this.size >= 1024L * 1024 * 1024) {
            return String.format("%.1f GB", (((double) this.size) / (1024L * 1024 * 1024)));
        } else if (this.size >= 1024L * 1024) {
            return String.format("%.1f MB", (((double) this.size) / (1024L * 1024)));
        }
        else if (this.size >= 1024L) {
            return String.format("%.1f kB", (((double) this.size) / (1024L)));
        } else   {
            return String.format("%d B",this.size);
        }
    }

    public void setFile(String name, long modified, long size) {
        this.name = name;
        this.modified = modified;
        this.size = size;
        // Always kB, whatever the magnitude: size 3145728 gives "3072.0 kB" here, unlike
        // getSizeText.
        this.sizeText = String.format("%.1f kB", ((double) size) / 1024);
        this.isDirectory = false;
    }
    public void setDirectory(String name, long modified, long childCount) {
        this.name = name;
        this.modified = modified;
        // Directories get size 0, so the size comparators treat all directories as equal and leave
        // their relative order to the sort.
        this.size = 0;
        this.sizeText = "";
        this.childCount = childCount;
        this.isDirectory = true;
    }
    public String getDateText() {
        // Formats with the default locale and time zone on each call.
        return  DateFormat.getDateTimeInstance().format(modified) ;

    }
    // all comparators put directories before files
    public static class NameAscComparator implements Comparator {
        /**
         * Rows of the same kind compare by name ignoring case, so "b.txt" sorts after "A.txt".
         * Otherwise the directory comes first.
         */
        public int compareItems(FileItem a, FileItem b)
        {
            if (a.isDirectory == b.isDirectory) {
                return a.name.compareToIgnoreCase(b.name);
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        /**
         * Casts both arguments, so sorting a list that holds any non-FileItem element throws
         * ClassCastException.
         */
        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }

    public static class NameDescComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            if (a.isDirectory == b.isDirectory) {
                // Negating the result reverses the name order only. Directories still come first
                // through the branch below.
                return -a.name.compareToIgnoreCase(b.name);
            }
            return (a.isDirectory==true) ? -1 : 1;
        }
        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }
    public static class DateAscComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            int i;
            if (a.isDirectory == b.isDirectory) {
                // Compares the long times with an explicit three-way test. Returning their
                // difference would need narrowing to int, which could flip the sign.
                if ( a.modified>b.modified )
                    i = 1;
                else if ( a.modified == b.modified)
                    i = 0;
                else
                    i = -1;
                return i;
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }


    public static class DateDescComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            int i;
            if (a.isDirectory == b.isDirectory) {
                // Newer rows come first: a larger modified value returns -1.
                if ( a.modified>b.modified )
                    i = -1;
                else if ( a.modified == b.modified)
                    i = 0;
                else
                    i = 1;
                return i;
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }
    public static class SizeAscComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            int i;
            if (a.isDirectory == b.isDirectory) {
                if ( a.size>b.size )
                    i = 1;
                else if ( a.size == b.size)
                    i = 0;
                else
                    i = -1;
                return i;
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }

    public static class SizeDescComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            int i;
            if (a.isDirectory == b.isDirectory) {
                // Computes the ascending result and negates it at the return, so larger files come
                // first.
                if ( a.size>b.size )
                    i = 1;
                else if ( a.size == b.size)
                    i = 0;
                else
                    i = -1;
                return -i;
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }

    public static class ExtensionAscComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            if (a.isDirectory == b.isDirectory) {
                // When the name has no dot, lastIndexOf gives -1 and the +1 makes the whole name
                // the key. So "README" compares as "README", "a.tar.gz" as "gz" and ".bashrc" as
                // "bashrc". Directory names are split the same way when two directories are
                // compared.
                String ext_a = a.name.substring( a.name.lastIndexOf(".") +1);
                String ext_b = b.name.substring( b.name.lastIndexOf(".") +1);
                return ext_a.compareToIgnoreCase(ext_b);
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }

    public static class ExtensionDescComparator implements Comparator {
        public int compareItems(FileItem a, FileItem b)
        {
            if (a.isDirectory == b.isDirectory) {
                String ext_a = a.name.substring( a.name.lastIndexOf(".") +1);
                String ext_b = b.name.substring( b.name.lastIndexOf(".") +1);
                // Only the extension order is reversed. The directory-first rule below is
                // unchanged.
                return -ext_a.compareToIgnoreCase(ext_b);
            }
            return (a.isDirectory==true) ? -1 : 1;
        }

        @Override
        public int compare(Object a, Object b)
        {
            return this.compareItems((FileItem) a, (FileItem) b);
        }
    }

}
