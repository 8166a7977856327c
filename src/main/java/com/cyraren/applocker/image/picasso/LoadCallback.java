/*
 * Empty type with no members, taken by some display overloads.
 */
package com.cyraren.applocker.image.picasso;

public class LoadCallback {
}
