/*
 * Mutable holder for the step value that ResultPresenter reads through getStep to choose texts and
 * icons; the field default of 1 is always replaced by the only constructor.
 */
package com.cyraren.applocker.core;

public class StepHolder {

    /**
     * Step type
     */
    int value = 1;

    public StepHolder(int value) {
        this.value = value;
    }
}
