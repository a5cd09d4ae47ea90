/*
 * Holds app preferences behind a lazily created singleton. Two interfaces annotated for the Favor
 * library become proxies whose getters and setters read and write preference values, and @Default
 * gives the value a getter returns while its key is unset. Push-topic subscriptions are kept as
 * one JSON object string mapping each topic name to true or false. Every topic method parses that
 * string, may change the Firebase Messaging subscription, and writes the string back. Login state
 * comes only from whether the stored token is non-empty.
 */
package com.pelromex.api;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Default;
import com.cocosw.favor.FavorAdapter;
import com.pelromex.ftvnews.MMApplication;
import com.pelromex.ftvnews.MMMenuItem;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class MMFavor {

    @AllFavor
    public interface Account {
        @Default("")
        String getUserName();

        @Default("")
        String getToken();

        @Default("")
        String getPhoto();


        void setUserName(String name);

        void setToken(String token);

        void setPhoto(String photo);

    }

    @AllFavor
    public interface Setting {

        @Default("")
        String getInviteCode();

        void setInviteCode(String code);

        @Default("false")
        boolean getIsRecommendAlreadyShow();

        void setIsRecommendAlreadyShow(boolean shown);

        @Default("false")
        boolean getIsGuideAlreadyShow();

        void setIsGuideAlreadyShow(boolean shown);

        @Default("false")
        boolean getIsIntroAlreadyShow();

        void setIsIntroAlreadyShow(boolean shown);

        @Default("")
        String getFloatButtonLink();

        void setFloatButtonLink(String link);


        @Default("")
        String getFloatButtonImage();

        void setFloatButtonImage(String image);

        /**
         * Stored as text, defaulting to an empty JSON array.
         */
        @Default("[]")
        String getSearchHistory();

        void setSearchHistory(String history);


        @Default("default")
        String getListModel();

        void setListModel(String model);

        ArrayList<MMMenuItem> getMainMenu();
                void setMainMenu(ArrayList<MMMenuItem> menu);

        @Default("5")
        int getWebViewTextLineHeight();

        void setWebViewTextLineHeight(int height);

        @Default("5")
        int getWebViewTextSize();

        void setWebViewTextSize(int size);


        /**
         * JSON object text of topic name to subscribed flag, starting as an empty object; the
         * topic methods below read and rewrite it.
         */
        @Default("{}")
        String getSubscribedTopicString();

        void setSubscribedTopicString(String topics);

    }


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static MMFavor mmFavor;
    public Account account = null;
    public Setting setting = null;

    /**
     * Both proxies are built from the application context, so MMApplication must already hold its
     * context before the first getInstance call.
     */
    private MMFavor(){
        account = new FavorAdapter.Builder(MMApplication.getAppContext()).build().create(Account.class);
        setting = new FavorAdapter.Builder(MMApplication.getAppContext()).build().create(Setting.class);
    }

    public static MMFavor getInstance() {
        if (mmFavor == null) {
            mmFavor = new MMFavor();
        }
        return mmFavor;
    }

    /**
     * Clears every entry in the app's default SharedPreferences; apply() writes the change
     * asynchronously.
     */
    public void clean(){
        PreferenceManager.getDefaultSharedPreferences(MMApplication.getAppContext()).edit().clear().apply();
    }


    /**
     * Parses the stored text on each call, so the default "{}" yields an empty object.
     */
    public JsonObject getSubscribedTopic(){

        JsonParser parser = new JsonParser();

        return parser.parse(setting.getSubscribedTopicString()).getAsJsonObject();
    }


    /**
     * A removed topic stays in the object with value false rather than being deleted, so a later
     * isSubscribedTopic returns false instead of subscribing again.
     */
    public void removeSubscribedTopic(String topicName){
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(setting.getSubscribedTopicString()).getAsJsonObject();
        object.addProperty(topicName, false);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
        setting.setSubscribedTopicString(object.toString());
    }

    public void addSubscribedTopic(String topicName){

        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(setting.getSubscribedTopicString()).getAsJsonObject();
        object.addProperty(topicName, true);
        FirebaseMessaging.getInstance().subscribeToTopic(topicName);
        setting.setSubscribedTopicString(object.toString());

    }



    /**
     * Unknown topics count as subscribed: querying "sports" against {} stores "sports": true,
     * subscribes to it and returns true, while later queries just read the stored flag.
     */
    public boolean isSubscribedTopic(String topicName){
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(setting.getSubscribedTopicString()).getAsJsonObject();
        if (object.has(topicName)){
            return object.get(topicName).getAsBoolean();
        }else{
            addSubscribedTopic(topicName);
            return true;
        }
    }


    /**
     * Clears only the three account fields; settings remain.
     */
    public void logout(){
        account.setPhoto("");
        account.setToken("");
        account.setUserName("");
    }

    /**
     * A null or empty token both count as logged out.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(account.getToken());
    }

}
