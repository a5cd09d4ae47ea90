// Stand-in for Taboola's TBLPublisherInfo (the Taboola SDK is not served here): nothing is kept,
// since nothing is ever fetched.
package com.taboola.android;

public class TBLPublisherInfo {

    public TBLPublisherInfo(String publisherName) {
    }

    public TBLPublisherInfo setApiKey(String apiKey) {
        return this;
    }
}
