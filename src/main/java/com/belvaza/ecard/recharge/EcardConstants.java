/*
 * Holds the string flag values "1" and "0" as shared constants.
 */
package com.belvaza.ecard.recharge;

public class EcardConstants {
    public static final String VALUE_ONE = "1";
    public static final String VALUE_ZERO = "0";
}
