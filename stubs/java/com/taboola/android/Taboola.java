// Stand-in for Taboola's entry point (the Taboola SDK is not served here): init keeps nothing and
// no recommendation is ever fetched.
package com.taboola.android;

public class Taboola {

    private Taboola() {
    }

    public static void setLogLevel(int logLevel) {
    }

    public static void init(TBLPublisherInfo publisherInfo) {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage();
    }
}
