/*
 * Holds one programming language's display data and supplies a fixed catalogue of them, plus name
 * comparators used for sorting. getLanguages builds a new list of twelve entries on every call, so
 * a caller can sort its copy without changing what later calls return. getInfo formats the two
 * release fields into the text shown under each row's name.
 */
package com.norritec.group_resource.act_programming_lang_list;

import java.util.ArrayList;
import java.util.Comparator;

public class ProgrammingLang {
    String name;
    String firstAppeared;
    String stableRelease;
    String htmlPath;
    String webUrl;
    boolean favorite;

    /**
     * Stores the values as given; favorite is not set here and is left at its default of false.
     */
    public ProgrammingLang(String name, String firstAppeared, String stableRelease, String htmlPath, String webUrl) {
        this.name = name;
        this.firstAppeared = firstAppeared;
        this.stableRelease = stableRelease;
        this.htmlPath = htmlPath;
        this.webUrl = webUrl;
    }

    /**
     * Returns a raw ArrayList whose elements are ProgrammingLang, so callers cast each element
     * they get.
     */
    public static ArrayList getLanguages() {
        ArrayList<ProgrammingLang> list = new ArrayList<>();
        list.add(new ProgrammingLang("Javascript", "December 4, 1995", "ECMAScript 2021", "langlist/javascript.html", "https://www.ecma-international.org/publications-and-standards/standards/ecma-262/"));
        list.add(new ProgrammingLang("Python", "20 February 1991", "3.11.3  / 5 April 2023", "langlist/python.html", "https://www.python.org/"));
        list.add(new ProgrammingLang("Go", "November 10, 2009", "1.20.4 / 2 May 2023", "langlist/go.html", "https://go.dev/"));
        list.add(new ProgrammingLang("Java", "May 23, 1995", "Java SE 20 / 21 March 2023", "langlist/java.html", "https://www.oracle.com/java/"));
        list.add(new ProgrammingLang("Kotlin", "July 22, 2011", "1.8.10 / 2 February 2023", "langlist/kotlin.html", "https://kotlinlang.org/"));
        list.add(new ProgrammingLang("C#", "2000", "11 / 8 November 2022", "langlist/c_sharp.html", "https://learn.microsoft.com/en-us/dotnet/csharp/"));
        list.add(new ProgrammingLang("Swift", "June 2, 2014", "5.8 / 30 March 2023;", "langlist/swift.html", "https://www.swift.org/"));
        list.add(new ProgrammingLang("C", "1972", "C17 / June 2018", "langlist/c.html", "https://www.iso.org/standard/74528.html"));
        list.add(new ProgrammingLang("Typescript", "1 October 2012", "5.0.4 / 7 April 2023", "langlist/typescript.html", "https://www.typescriptlang.org/"));
        list.add(new ProgrammingLang("Rust", "May 15, 2015", "1.69.0 / April 20, 2023", "langlist/rust.html", "https://www.rust-lang.org/"));
        list.add(new ProgrammingLang("PHP", "8 June 1995", "8.2.6 / 9 May 2023", "langlist/php.html", "https://www.php.net/"));
        list.add(new ProgrammingLang("R", "August 1993", "4.3.0 / 21 April 2023", "langlist/r.html", "https://www.r-project.org/"));
        return list;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public String getName() {
        return name;
    }

    public String getWebUrl() {
        return webUrl;
    }


    /**
     * Builds two newline-terminated lines. For the C entry the result is "First appeared : 1972\n"
     * followed by "Stable release : C17 / June 2018\n".
     */
    public String getInfo() {
        String s = "";
        s += "First appeared : " + firstAppeared + "\n";
        s += "Stable release : " + stableRelease + "\n";
        return s;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Compares names ignoring case, so "Go" and "go" tie. A name that is a prefix of another sorts
     * first, so "C" comes before "C#".
     */
    public static class NameAscComparator implements Comparator<ProgrammingLang> {
        @Override
        public int compare(ProgrammingLang o1, ProgrammingLang o2) {
            return o1.name.compareToIgnoreCase(o2.name);
        }
    }

    /**
     * Negates the ascending result, which gives the exact reverse order: "C#" comes before "C".
     */
    public static class NameDescComparator implements Comparator<ProgrammingLang> {
        @Override
        public int compare(ProgrammingLang o1, ProgrammingLang o2) {
            return -o1.name.compareToIgnoreCase(o2.name);
        }
    }

}
