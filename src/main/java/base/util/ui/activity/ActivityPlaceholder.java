/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package base.util.ui.activity;

public class ActivityPlaceholder {
}
