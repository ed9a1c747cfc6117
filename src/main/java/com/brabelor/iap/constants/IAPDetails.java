/*
 * Mutable static purchase settings: a feature flag and the product code checked.
 */
package com.brabelor.iap.constants;

public class IAPDetails {

    public static boolean bIAP = true;
    public static String strProductCode = "ads_free";
}
