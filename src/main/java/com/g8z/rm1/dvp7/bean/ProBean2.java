package com.g8z.rm1.dvp7.bean;

import android.net.Uri;

/**
 * One picture of the Pro banner.
 */
public class ProBean2 {
    public Uri uri;

    /**
     * An android.resource URI of a drawable, as RiLiFragment builds it.
     */
    public ProBean2(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
