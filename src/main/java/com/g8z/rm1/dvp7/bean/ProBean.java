package com.g8z.rm1.dvp7.bean;

/**
 * One privilege page of the Pro dialog.
 */
public class ProBean {
    public int src;

    /**
     * Leaves src at 0, which names no drawable.
     */
    public ProBean() {
    }

    public ProBean(int src) {
        this.src = src;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
