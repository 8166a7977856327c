/*
 * Holds one mutable long, which can be read directly or through getAmount.
 */
package com.cyraren.applocker.function.unblockwindow;

public class LongValueHolder {

    public long amount;

    public long getAmount() {
        return amount;
    }

}
