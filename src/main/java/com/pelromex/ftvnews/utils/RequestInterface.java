package com.pelromex.ftvnews.utils;

/**
 * Lets a page inside a paged frame turn the frame's swiping off and on again.
 */
public interface RequestInterface {

    void setViewPagerStatus(boolean state);
}
