/*
 * Holds, in static fields, the reading position that one screen sets and the next one reads after
 * it is started, so the values are shared by every activity for as long as the process lives. A
 * caller such as SearchMain.openResult sets the name, position, list size and list together before
 * starting NewDataShow; a field it leaves unset keeps what an earlier screen stored. Only
 * SecDataList is created here, and it has no setter, so getSecDataList returns that one list for
 * callers to fill or clear.
 */
package com.obranix.english.tafseer.katheer;

import java.util.ArrayList;

/**
 * State handed from the list screens to the next screen: the book's type, the demo chapter limit,
 * and what NewDataShow pages through.
 */
public class BookDataGetSet {
    /**
     * SearchMain compares this with 0 to mean a chapters-only book; any other value makes it
     * search section by section.
     */
    private static int bookType;
    private static int demoChptr;
    private static boolean hintFlag = true;
    private static String Book_Name;
    private static String ChpHeading;
    /**
     * Index into HeadingList of the entry to show first; for a chapters-only book it is the
     * chapter index and HeadingListPos is 0.
     */
    private static int CurrSecPos;
    private static int HeadingListPos;
    private static int SectionListSize;
    private static ArrayList<String> HeadingList;
    private static ArrayList<String> SecDataList = new ArrayList<String>();

    public static int getBookType() {
        return bookType;
    }

    public static void setBookType(int bookType) {
        BookDataGetSet.bookType = bookType;
    }

    public static int getDemoChptr() {
        return demoChptr;
    }

    public static void setDemoChptr(int demoChptr) {
        BookDataGetSet.demoChptr = demoChptr;
    }

    public static boolean isHintFlag() {
        return hintFlag;
    }

    public static void setHintFlag(boolean hintFlag) {
        BookDataGetSet.hintFlag = hintFlag;
    }

    public static String getBook_Name() {
        return Book_Name;
    }

    public static void setBook_Name(String book_Name) {
        Book_Name = book_Name;
    }

    public static String getChpHeading() {
        return ChpHeading;
    }

    public static void setChpHeading(String chpHeading) {
        ChpHeading = chpHeading;
    }

    public static int getCurrSecPos() {
        return CurrSecPos;
    }

    public static void setCurrSecPos(int currSecPos) {
        CurrSecPos = currSecPos;
    }

    public static int getHeadingListPos() {
        return HeadingListPos;
    }

    public static void setHeadingListPos(int headingListPos) {
        HeadingListPos = headingListPos;
    }

    public static int getSectionListSize() {
        return SectionListSize;
    }

    public static void setSectionListSize(int sectionListSize) {
        SectionListSize = sectionListSize;
    }

    public static ArrayList<String> getHeadingList() {
        return HeadingList;
    }

    public static void setHeadingList(ArrayList<String> headingList) {
        HeadingList = headingList;
    }

    public static ArrayList<String> getSecDataList() {
        return SecDataList;
    }
}
