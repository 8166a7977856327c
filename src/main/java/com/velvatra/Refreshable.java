/*
 * Single-method contract: implementers define what refresh() does when a caller invokes it.
 */
package com.velvatra;

public interface Refreshable {
    void refresh();
}
