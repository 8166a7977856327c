package com.cyraren.applocker.core;

/**
 * This event is triggered when the user presses
 * the home button on the device.
 */
public class HomeKeyEvent {

}
