/*
 * Empty event posted on the EventBus when the search fragment is destroyed.
 */
package com.velvatra.searchengine.view;

public class ListRefreshEvent {

    public ListRefreshEvent() {

    }

}
