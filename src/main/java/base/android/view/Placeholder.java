/*
 * Empty package-private class with no fields, methods or behavior.
 */
package base.android.view;

class Placeholder {
}
