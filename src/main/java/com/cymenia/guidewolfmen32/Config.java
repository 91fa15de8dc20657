/*
 * Billing keys and product ids read by BaseActivity and MainAmongUS when buying and checking
 * purchases.
 */
package com.cymenia.guidewolfmen32;

public class Config {
    public static final String PRODUCT_ID_IAP = "iap.amongus.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.amongus.9.99";
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    public static final String MERCHANT_ID = null;
}
