/*
 * Reads a binary book file from the external-storage folder /MyQalam/ and exposes its header,
 * chapter table, section table and text. Every read reopens the file, skips to an absolute offset
 * and reads a byte count capped at the file size. Numbers are little-endian, and text is decoded
 * either as UTF-16 little-endian or as one character per byte. The header getters find each field
 * from the book-name length stored at bytes 2 and 3, and they all write the shared offSet field.
 * Chapter addresses and section counts are cached in lists on first use, so later lookups by
 * chapter index reuse them.
 */
package com.obranix.english.tafseer.katheer;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class JBKBookReader {

    /**
     * Static, so every reader instance shares one stream; each read replaces it with a newly
     * opened stream and closes it after reading.
     */
    public static InputStream fileInStream;
    /**
     * The book name starts at this absolute offset, after the type byte at 0 and the name-length
     * field at bytes 2 and 3.
     */
    int position=4;
    /**
     * offSet is scratch state that each header getter overwrites, so its value depends on the last
     * getter that ran.
     */
    public int startPosition, offSet, mlength;
    private String path = "/MyQalam/";
    /**
     * Per-chapter section counts, null until getSectionForChapter first fills them.
     */
    private ArrayList<Integer> SectionList;
    /**
     * Chapter addresses, null until getChapterAddresses runs and replaced each time it runs.
     */
    ArrayList<Long> chapterAddressesArray;
    private String fileName;
    private ArrayList<String> chapterNamesArray;
    private Context context;


    /**
     * Constructor
     */
    public JBKBookReader(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        setStartPosition(position);
    }

    /**
     * Content of this method is responsible of loading the file inputStream
     */
    private void LoadFileInStream() {
        // A missing or unreadable file is reported, so no previous (null or closed) stream is read
        // in its place.
        File file = new File(Environment.getExternalStorageDirectory() + path + fileName);

        try {
            fileInStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Cannot open the book " + file, e);
        }
    }

    /**
     * Limits a length read from the book to the size of the book file.
     */
    private int boundedLength(long data_len) {
        // The cap uses the file's size on disk, so a length field larger than the file cannot
        // allocate more than the file holds.
        long fileLength = new File(Environment.getExternalStorageDirectory() + path + fileName).length();
        // Example: a length of 1000 for a 600-byte file gives 600; the Integer.MAX_VALUE cap lets
        // the result be used as an int array size.
        long len = Math.min(Math.min(data_len, fileLength), Integer.MAX_VALUE);
        // A negative length becomes 0, which gives an empty buffer and no allocation error.
        return (int) Math.max(0L, len);
    }

    /**
     * Returns one char per byte, from 0 to 255, plus a trailing '\0', so the array is one element
     * longer than the bytes read.
     */
    private char[] getStreamtoByteArray(long address, long data_len) {
        /* The file inputStream is reopened on every read. */
        LoadFileInStream();
        int length = boundedLength(data_len);
        byte[] data = new byte[length];
        char[] cs = new char[length];

        try {
            // Offsets count from the start of the file because the stream has just been opened.
            fileInStream.skip(address);
            // One read call fills as much of the buffer as the stream returns, and any bytes it
            // does not fill stay zero.
            fileInStream.read(data);
            fileInStream.close();

        } catch (IOException e1) {
            // After an I/O error the message is printed and the buffer is still converted and
            // returned.
            e1.printStackTrace();
        }
        return convertTochar(data);
    }

    /**
     * Reads data_len bytes at the given position and decodes them as UTF-16,
     * prefixed with a little-endian byte order mark.
     */
    public String adnangetStreamtoByteArray(long address, long data_len) {
        // The FF FE mark makes the UTF-16 decoder read the bytes that follow as little-endian, so
        // bytes 41 00 decode to "A".
        byte[] twobyte = {(byte) 0xff, (byte) 0xfe};
        String data1 = null;

                /*
                 * The file inputStream is reopened on every read.
                 */
        LoadFileInStream();
        byte[] data = new byte[boundedLength(data_len)];

        try {
            fileInStream.skip(address);
            fileInStream.read(data);
            fileInStream.close();
        } catch (IOException e1) {

            e1.printStackTrace();
        }
        if (DataGetSet.getBookLanguage().equals("Arabic") |
                DataGetSet.getBookLanguage().equals("Urdu") | DataGetSet.getBookLanguage().equals("Russian")) {

            // The combined array holds the two mark bytes followed by the book bytes, so its
            // length is data.length + 2.
            byte[] combineArray = new byte[twobyte.length + data.length];
            System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
            System.arraycopy(data, 0, combineArray, twobyte.length, data.length);
            try {
                data1 = new String(combineArray, "utf-16");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            try {
                byte[] combineArray = new byte[twobyte.length + data.length];
                System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
                System.arraycopy(data, 0, combineArray, twobyte.length, data.length);

                data1 = new String(combineArray, "utf-16");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Null if the charset is rejected, because data1 is only assigned after a successful
        // decode.
        return data1;
    }

    private char[] convertTochar(byte[] mByteArray) {
        char[] tempArray = new char[mByteArray.length + 1];

        int i;
        for (i = 0; i < mByteArray.length; i++) {
            // Signed bytes are mapped back to 0 to 255, so the byte 0xFE (-2) becomes 254.
            tempArray[i] = (char) (mByteArray[i] < 0 ? mByteArray[i] + 256 : mByteArray[i]);
        }

        // The terminator fills the extra slot; getStringFrombyteArray copies it too, so strings
        // from the one-char-per-byte path end with this character.
        tempArray[i] = '\0';
        return tempArray;
    }

    public char getBookType() {
        // The book type is byte 0 of the file, returned as a char from 0 to 255.
        return this.getStreamtoByteArray(0, 1)[0];

    }

    public int getBookNamelength() {
        char[] b = this.getStreamtoByteArray(2, 2);
        // The stored value counts UTF-16 characters, and doubling gives bytes: a stored 12 means a
        // 24-byte name.
        return getIntegerFrombyteArray(b) * 2;
    }

    public String getBookName() {
        int startPos = this.getStartPosition();

        // The name runs from offset 4 for the doubled name length.
        return this.adnangetStreamtoByteArray(startPos, this.getBookNamelength());
    }

    public int getTotalChapter() {
        // The chapter count is the 2-byte field right after the name, at 4 + 24 = 28 for a 24-byte
        // name.
        this.setOffSet(this.getBookNamelength() + this.getStartPosition());
        char[] b = this.getStreamtoByteArray(this.getOffSet(), 2);
        return getIntegerFrombyteArray(b);
    }

    public int getChapterRecLen() {

        // The chapter record length is the next 2-byte field after the chapter count.
        this.setOffSet(this.getBookNamelength() + this.getStartPosition() + 2);

        char[] b = this.getStreamtoByteArray(this.getOffSet(), 2);
        return getIntegerFrombyteArray(b);
    }

    private int getSectionRec() {

        // The section record length comes after the chapter record length, at 6 bytes past the end
        // of the name.
        this.setOffSet(this.getBookNamelength() + this.getStartPosition() + 2 + 2);

        char[] b = this.getStreamtoByteArray(this.getOffSet(), 2);
        return getIntegerFrombyteArray(b);
    }

    public ArrayList<String> getChaptersName() {
        int booknameLen = this.getBookNamelength();

        // This offset is overwritten by getTotalChapter and getChapterRecLen below, which leave it
        // at the chapter-record-length field, so chapter records are read from there.
        this.setOffSet(this.getStartPosition() + booknameLen + 2 + 2 + 2);

        int totalChapter = this.getTotalChapter();
        ArrayList<String> NameList = new ArrayList<String>();
        int chapterLen = this.getChapterRecLen();
        for (int chapterCount = 1; chapterCount < totalChapter + 1; chapterCount++) {

            // Chapter records lie back to back: with 40-byte records, chapter 3 starts 80 bytes
            // after the offset.
            int startPoint = this.getOffSet() + (chapterCount - 1) * chapterLen;

            String b1;

            // When BookDataGetSet.getBookType() returns 1 the name is read from 8 bytes into the
            // record, otherwise from 6; the length is chapterLen - 6 in both cases.
            if (BookDataGetSet.getBookType() == 1) {

                b1 = this.adnangetStreamtoByteArray(startPoint + 8, chapterLen - 6);
            } else {

                b1 = this.adnangetStreamtoByteArray(startPoint + 6, chapterLen - 6);
            }

            NameList.add(b1);

        }

        return NameList;
    }

    /**
     * Reads the address of every chapter from the file and caches the list.
     *
     * @return the chapter addresses
     */
    public ArrayList<Long> getChapterAddresses() {
        int totalChapter = this.getTotalChapter();
        // Here the type is byte 0 of the file: for 0 the records start at the
        // section-record-length field, for any other value right after that field.
        if (this.getBookType() == 0) {

            this.offSet = this.getStartPosition() + this.getBookNamelength() + 2 + 2;

        } else {

            this.offSet = this.getStartPosition() + this.getBookNamelength() + 2 + 2 + 2;

        }
        // The offset is copied before getChapterRecLen runs, because that call overwrites offSet.
        int offset = this.getOffSet();
        int chprec = this.getChapterRecLen();
        ArrayList<Long> addList = new ArrayList<Long>();
        for (int chapterCount = 1; chapterCount < totalChapter + 1; chapterCount++) {

            int startPoint = offset + (chapterCount - 1) * chprec;
            // Each chapter record begins with a 4-byte address; the extra '\0' element adds
            // nothing to the value.
            char[] b = this.getStreamtoByteArray(startPoint, 4);
            addList.add(this.getvalueInLong(b));

        }
        this.setChapterAddressesArray(addList);
        return addList;
    }

    /**
     * Retrieve the chapter's address from the array, if the array is null, that
     * means the array hasn't been setup, so we populate the array.
     */
    private Long getSingleChapterAdd(int chapterNum) {
        ArrayList<Long> addList = this.getChapterAddressesArray();
        if (addList == null) {
            this.getChapterAddresses();
            addList = this.getChapterAddressesArray();
        }
        // chapterNum is a zero-based index, so an index equal to the chapter count or above it
        // throws.
        return addList.get(chapterNum);
    }

    private ArrayList<Integer> getTotalSections() {
        int totalChap = this.getTotalChapter();
        ArrayList<Long> list = this.getChapterAddresses();
        ArrayList<Integer> addList = new ArrayList<Integer>();
        for (int i = 0; i < totalChap; i++) {

            long startpoint = list.get(i);
            // The first two bytes at each chapter address hold that chapter's section count.
            char[] b = this.getStreamtoByteArray(startpoint, 2);
            addList.add(getIntegerFrombyteArray(b));
        }
        this.setSectionList(addList);
        return addList;
    }

    public int getSectionForChapter(int chapterNum) {
        ArrayList<Integer> totalList = this.getSectionList();
        if (totalList == null) {
            this.getTotalSections();
            totalList = this.getSectionList();
        }
        return totalList.get(chapterNum);
    }

    /**
     * @param chapterNum
     * @return Arraylist Names of the sections
     */
    public ArrayList<String> getSectionName(int chapterNum) {
        ArrayList<String> secNamelist = new ArrayList<String>();
        long chaptAddress = this.getSingleChapterAdd(chapterNum);
        int totalsec = this.getSectionForChapter(chapterNum);
        // One section record size is read from the header and used for every chapter.
        int sectionLeng = this.getSectionRec();

        for (int i = 1; i < totalsec + 1; i++) {

            // Section records start at the chapter address itself: with 30-byte records, the
            // second starts at address + 30.
            long startPoint = chaptAddress + (i - 1) * sectionLeng;

            // Each name is read from 6 bytes into its record, with length sectionLeng - 4.
            secNamelist.add(this.adnangetStreamtoByteArray(startPoint + 6, sectionLeng - 4));
        }

        this.getSecAddresses(chapterNum);
        this.getSecDataLength(chapterNum);

        return secNamelist;
    }

    private ArrayList<Integer> getSecAddresses(int ChapterNum) {
        ArrayList<Integer> addressList = new ArrayList<Integer>();
        long chaptAddress = this.getSingleChapterAdd(ChapterNum);
        int totalsec = this.getSectionForChapter(ChapterNum);
        int sectionLeng = this.getSectionRec();

        for (int i = 1; i < totalsec + 1; i++) {

            long startPoint = chaptAddress + (i - 1) * sectionLeng;
            // The section's data address is the 4-byte value found 2 bytes into its record.
            char[] b = this.getStreamtoByteArray(2 + startPoint, 4);

            // Section addresses are narrowed to int, while chapter addresses are kept as long.
            addressList.add((int) this.getvalueInLong(b));
        }

        return addressList;
    }

    public ArrayList<Integer> getSecDataLength(int chap) {
        ArrayList<Integer> lengthList = new ArrayList<Integer>();
        ArrayList<Integer> secAddressList = this.getSecAddresses(chap);
        int totalSec = secAddressList.size();

        for (int i = 0; i < totalSec; i++) {
            int startPoint = secAddressList.get(i);
            // Each section's data begins with a 4-byte character count, and doubling it gives
            // bytes: 150 becomes 300.
            char[] b = this.getStreamtoByteArray(startPoint, 4);

            lengthList.add(((int) this.getvalueInLong(b)) * 2);
        }
        return lengthList;
    }

    public ArrayList<Integer> getDataLengthForShort(int chap) {
        ArrayList<Integer> lengthList = new ArrayList<Integer>();
        ArrayList<Long> chapAddressList = this.getChapterAddresses();
        int totalSec = chapAddressList.size();

        for (int i = 0; i < totalSec; i++) {
            long startPoint = chapAddressList.get(i);
            // At chapter level the layout is the same: a 4-byte character count sits at each
            // chapter address.
            char[] b = this.getStreamtoByteArray(startPoint, 4);

            lengthList.add(((int) this.getvalueInLong(b)) * 2);
        }
        return lengthList;
    }

    public String getChapDataforShort(int Chapter) {
        ArrayList<Long> addressList = this.getChapterAddresses();
        ArrayList<Integer> secDataLen = this.getDataLengthForShort(Chapter);
        long add = addressList.get(Chapter);
        int len = secDataLen.get(Chapter);

        // The text starts 4 bytes after the address, just past the count field.
        char[] b = this.getStreamtoByteArray(4 + add, len);
        return this.getStringFrombyteArray(b);

    }

    public String adnangetChapDataforShort(int Chapter) {
        ArrayList<Long> addressList = this.getChapterAddresses();
        ArrayList<Integer> secDataLen = this.getDataLengthForShort(Chapter);
        long add = addressList.get(Chapter);
        int len = secDataLen.get(Chapter);
        // This reads the same chapter text but decodes it as UTF-16 little-endian instead of one
        // character per byte.
        return this.adnangetStreamtoByteArray(4 + add, len);

    }

    /**
     * @param Chapter
     * @param secNum
     * @return Data of the Section
     */
    public String getSecData(int Chapter, int secNum) {
        ArrayList<Integer> addressList = this.getSecAddresses(Chapter);
        ArrayList<Integer> secDataLen = this.getSecDataLength(Chapter);
        int add = addressList.get(secNum);
        int len = secDataLen.get(secNum);

        // The 4-byte count is skipped, so only the section's text is read.
        char[] b = this.getStreamtoByteArray(add + 4, len);
        return this.getStringFrombyteArray(b);

    }

    /**
     * @param Chapter
     * @param secNum
     * @return Data of the Section
     */
    public String adnangetSecData(int Chapter, int secNum) {
        ArrayList<Integer> addressList = this.getSecAddresses(Chapter);
        ArrayList<Integer> secDataLen = this.getSecDataLength(Chapter);
        int add = addressList.get(secNum);
        int len = secDataLen.get(secNum);
        // Reads the same section text as getSecData but decodes it as UTF-16 little-endian.
        return this.adnangetStreamtoByteArray(add + 4, len);
    }

    private String getStringFrombyteArray(char[] inputArray) {
        String ch = "";
        for (int i = 0; i < inputArray.length; i++) {
            // Each element becomes one character from U+0000 to U+00FF, the trailing '\0'
            // included.
            ch += inputArray[i];

        }
        return ch;
    }

    /**
     * Reads a little-endian 16-bit value from the first two elements.
     */
    private int getIntegerFrombyteArray(char[] inputArray) {
        // Example: elements 0x10 and 0x02 give 0x0210, which is 528.
        int ch = (inputArray[1]) << 8;
        return ch + inputArray[0];
    }

    /**
     * Reads a little-endian value from all elements.
     */
    private long getvalueInLong(char[] inputArray) {
        long ch = 0;
        for (int i = 0; i < inputArray.length; i++) {

            // Example: 0x00, 0x01, 0x00, 0x00 gives 256; the mask keeps each element to 8 bits.
            ch += (inputArray[i] & 0xFFL) << (i * 8);
        }
        return ch;
    }

    // ///////////////////////////////////////////////setters&Getters/////////////////////////////
    /**
     * @return the SectionList
     */
    public ArrayList<Integer> getSectionList() {
        return SectionList;
    }

    /**
     * @param sectionList the SectionList to set
     */
    public void setSectionList(ArrayList<Integer> sectionList) {
        SectionList = sectionList;
    }

    /**
     * @return the chapterAddressesArray
     */
    public ArrayList<Long> getChapterAddressesArray() {
        return chapterAddressesArray;
    }

    /**
     * @param chapterAddressesArray the chapterAddressesArray to set
     */
    public void setChapterAddressesArray(ArrayList<Long> chapterAddressesArray) {
        this.chapterAddressesArray = chapterAddressesArray;
    }

    /**
     * @return the chapterNamesArray
     */
    public ArrayList<String> getChapterNamesArray() {
        return chapterNamesArray;
    }

    /**
     * @param chapterNamesArray the chapterNamesArray to set
     */
    public void setChapterNamesArray(ArrayList<String> chapterNamesArray) {
        this.chapterNamesArray = chapterNamesArray;
    }

    /**
     * @return the startPosition
     */
    public int getStartPosition() {
        return startPosition;
    }

    /**
     * @param startPosition the startPosition to set
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * @return the length
     */
    public int getLength() {
        return mlength;
    }

    /**
     * @param length the length to set
     */
    public void setLength(int length) {
        this.mlength = length;
    }

    /**
     * @return the offSet
     */
    public int getOffSet() {
        return offSet;
    }

    /**
     * @param offSet the offSet to set
     */
    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

}
