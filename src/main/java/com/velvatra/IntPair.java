/*
 * Mutable holder for two int values, stored as public fields.
 */
package com.velvatra;

public class IntPair {
    public int first;
    public int second;
}
