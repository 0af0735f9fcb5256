package com.norbeno.kk.my.wowprime;

/**
 * Constant used in this sample.
 */
public class Constants {

    /**
     * Boxed Boolean constants. They unbox wherever a primitive boolean is expected.
     */
    public static final Boolean ENABLED = true;
    public static final Boolean DISABLED = false;
}
