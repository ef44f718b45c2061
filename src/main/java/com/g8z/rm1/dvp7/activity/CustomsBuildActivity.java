package com.g8z.rm1.dvp7.activity;

/**
 * The record screen with a title the user types; an empty title is refused.
 */
public class CustomsBuildActivity extends AddDetailActivity {
    /**
     * Turns on the title input. save then trims the title and checks it.
     */
    @Override
    public boolean isCustom() {
        return true;
    }
}
