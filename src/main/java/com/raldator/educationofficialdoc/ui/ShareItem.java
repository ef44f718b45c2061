package com.raldator.educationofficialdoc.ui;

/**
 * One picture quote: its text, the file key its pictures are saved under, its image and the size
 * the moments picture is drawn at.
 */
public class ShareItem {
    public String shareText;
    /**
     * Null marks the closing watermark item in the adapter.
     */
    public String fileKey;
    public int imageRes;
    public int width;
    public int height;
}
