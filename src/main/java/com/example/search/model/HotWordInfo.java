package com.example.search.model;

/**
 * A hot word of the search screen, as the hot-words server lists it: the word, the page it links
 * to and the date of its news. The nine values are what a parcel of it carries.
 */
public class HotWordInfo {
    public String title;
    public String titleLink;
    public String newsDate;

    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;
    public String eighthValue;
    public String ninthValue;
}
