package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.util.Enum;

/**
 * Stand-in for the maker's SDK callbacks (an outside library that can't be had).
 */
public class BFYMethodListener {
    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
