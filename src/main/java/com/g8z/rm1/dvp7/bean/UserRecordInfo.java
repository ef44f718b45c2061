/*
 * One milestone record, stored by LitePal through LitePalSupport. AddDetailActivity fills and
 * saves it, and its fields reach the detail screen as extras.
 */
package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A recorded milestone; timeNum orders the records.
 */
public class UserRecordInfo extends LitePalSupport {
    /**
     * Text fields default to empty strings, so an unset field reads as "" rather than null.
     */
    public String title = "";
    public String remake = "";
    public String photoAddress = "";
    public String recordAddress = "";
    public String time = "";
    public int photoShareType;
    /**
     * Milliseconds since the epoch at save time, set by AddDetailActivity from
     * System.currentTimeMillis.
     */
    public long timeNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPhotoShareType() {
        return photoShareType;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }
}
