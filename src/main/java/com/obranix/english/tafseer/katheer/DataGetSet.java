package com.obranix.english.tafseer.katheer;

/**
 * The book the app reads: its file name under MyQalam/, its category ("Demo" greys the chapters
 * past the first 30 %) and its language. The start sets it before the first screen opens.
 */
public class DataGetSet {
    /**
     * Null until set, so MainActivity or a test must set all three before a screen reads them.
     */
    private static String bookName;
    /**
     * "Full" or "Demo" in the shown code; a string, unlike the int type in BookDataGetSet.
     */
    private static String bookType;
    private static String bookLanguage;

    public static String getBookName() {
        return bookName;
    }

    public static void setBookName(String bookName) {
        DataGetSet.bookName = bookName;
    }

    public static String getBookType() {
        return bookType;
    }

    public static void setBookType(String bookType) {
        DataGetSet.bookType = bookType;
    }

    public static String getBookLanguage() {
        return bookLanguage;
    }

    public static void setBookLanguage(String bookLanguage) {
        DataGetSet.bookLanguage = bookLanguage;
    }
}
