/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package base.util.ui.activity;

public class ActivityMarker { }
