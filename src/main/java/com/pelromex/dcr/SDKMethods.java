/*
 * Builds separate JSON metadata objects for a channel, a livestream content asset, and preroll or
 * midroll ads. The four methods share no state and can be called in any order. Each one catches
 * JSONException, prints its stack trace and then returns null, so callers must check for null.
 */
package com.pelromex.dcr;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKMethods {

//    Builds the channel data.
    public JSONObject loadChannelInfo( String channelName){
       // With org.json, putting a null value removes the key, so a null channelName yields an
       // empty object rather than null.
       JSONObject channelData = null ;
        try {
            channelData = new JSONObject()
                    .put("channelName", channelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelData;
    }


//    Builds the content data for a livestream.
    public JSONObject loadContentData( String assetId, String program, String subbrand){
         JSONObject assetData = null ;
        try {
            assetData = new JSONObject()
                    .put("type", "content")
                    .put("assetid", assetId)
                    .put("program", program+" livestream")
                    .put("title", program+" livestream")
                    .put("length", "86400")
                    .put("isfullepisode", "y")
                    .put("adloadtype", "2")
                    .put("subbrand", subbrand);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return assetData;
    }

//    Builds the pre roll Ad data.
    public JSONObject loadPreRollAdData( String adname){
        JSONObject prerollData = null ;
        // The timestamp makes each ad id distinct per call: adname "promo" at 1700000000000 ms
        // gives "ad-promo-1700000000000", though two calls in the same millisecond with one name
        // collide.
        long timestamp = System.currentTimeMillis();
        try {
            prerollData = new JSONObject()
                    .put("type", "preroll")
                    .put("assetid", "ad-" + adname + "-" +timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return prerollData;
    }
//  Builds the midroll Ad data.
    public JSONObject loadMidRollAdData(String adname){
        JSONObject midrollData = null ;
        long timestamp = System.currentTimeMillis();
        // Builds the assetid the same way as the preroll method, differing only in the "midroll"
        // type.
        try {
            midrollData = new JSONObject()
                    .put("type", "midroll")
                    .put("assetid", "ad-" + adname + "-" +timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return midrollData;
    }
}
