package com.lansano.otpublishers.headless;

/* Resource identifier used by the headless SDK, named by its hexadecimal value. */
public final class AltResourceIds {
    public static final int resourceId7f110262;

    static {
        // 0x7f110262 is 2131821154, matching the field name.
        resourceId7f110262 = 2131821154;
    }
}
