package com.raldator.security;

/**
 * Licence-check stand-in (a licence server that can't be had): it always refuses.
 */
public class SecurityVerify {
    public static boolean securityPackageName(String appPackageName, String key) {
        return false;
    }
}
