/*
 * Empty package-private class with no members or behavior.
 */
package com.cyraren.applocker.core;

class Placeholder {
}
