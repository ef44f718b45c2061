package com.raldator.zh.bafenyilib.util;

/**
 * Stand-in for the maker's SDK enums (an outside library that can't be had).
 */
public class Enum {
    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeFeedBack
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormal
    }
}
