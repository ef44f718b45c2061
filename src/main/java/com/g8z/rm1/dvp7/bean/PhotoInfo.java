package com.g8z.rm1.dvp7.bean;

/**
 * A picture of the device; isSelect is 1 for the chosen one.
 */
public class PhotoInfo {
    public String path;
    /**
     * Defaults to 0, meaning not chosen.
     */
    public int isSelect;

    public PhotoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
