/*
 * Carries one scrolling banner's text and its id; it has no setters.
 */
package com.selvovik.cortextv.data;

public class ScrollBanner {

    private String ScrollAdvt;
    private String id;

    public String getId() {
        return id;
    }

    public String getScrollAdvt() {
        return ScrollAdvt;
    }
}
