package com.pelromex.ftvnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.MMAPI;
import com.pelromex.api.dto.MDNewsCategory;
import com.pelromex.custom.MMSwitchView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification settings: the master switch mirrors the system setting of the app, and each news
 * category gets its own switch that subscribes to or unsubscribes from its push topic.
 */
public class MMFragmentSettings extends Fragment {

    @BindView(R.id.linearLayout_settingSwitchContainer)
    LinearLayout mLinearLayoutSettingSwitchContainer;
    @BindView(R.id.switch_notification)
    Switch mSwitchNotification;
    @BindView(R.id.frameLayout_switch_notification)
    FrameLayout mFrameLayoutSwitchNotification;

    private List<MDNewsCategory> mListCategory = new ArrayList<>();

    public MMFragmentSettings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // The app cannot switch its own notifications on or off, so a tap on the master switch
        // opens the system page where the user can.
        mFrameLayoutSwitchNotification.setOnClickListener(v -> openNotificationSettings());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may come back from the system page with notifications changed, so both the
        // master switch and the enabled state of the category switches are read again.
        mSwitchNotification.setChecked(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled());
        showCategorySwitches();
    }

    /**
     * Loads the news categories; errors are only logged and leave the list empty.
     */
    private void getCategory() {
        MMAPI.getInstance().getNewsCategory_()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mdNewsCategories -> {
                            mListCategory = mdNewsCategories;
                            if (getView() != null) {
                                showCategorySwitches();
                            }
                        },
                        throwable -> Logger.e(throwable, ""));
    }

    /**
     * One MMSwitchView per category; the view keeps the topic state itself (MMFavor and the push
     * topic) and is disabled while notifications are off.
     */
    private void showCategorySwitches() {
        mLinearLayoutSettingSwitchContainer.removeAllViews();
        for (MDNewsCategory category : mListCategory) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ID", category.getID());
            jsonObject.addProperty("Title", category.getTitle());

            MMSwitchView switchView = new MMSwitchView(requireContext());
            switchView.setData(jsonObject);
            mLinearLayoutSettingSwitchContainer.addView(switchView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
        }
        startActivity(intent);
    }
}
