/*
 * Holds one milestone card with getters and setters over public fields; LitePal stores it as a
 * table row through LitePalSupport.
 */
package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A milestone card on the home list. The delete flag only marks a row on screen and is not stored.
 */
public class CardItem extends LitePalSupport {
    public int age;
    public int type;
    public String title;
    /**
     * A drawable resource id, which AddTemplateVerticalAdapter passes to setImageResource.
     */
    public int src;
    public String time;
    /**
     * Starts false on each new object, the Java default.
     */
    public transient boolean delete;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
