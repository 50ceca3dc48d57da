package model;

/** One feedback message as the help desk receives it. */
public final class FeedbackItem {
    public String uid;
    public String feedbackType;
    public String content;
    public String phoneModel;
    public String androidVersion;
    public String country;
    public String operator;
    public String productName;
    public String productVersion;
    public String productVersionCode;
}
