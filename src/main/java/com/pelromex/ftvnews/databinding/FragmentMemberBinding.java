/*
 * Gives typed access to the views of the member screen layout, whose root is a ScrollView, so
 * callers read fields instead of looking views up. Both inflate methods build the view tree from
 * R.layout.fragment_member and pass it to bind. Code that inflated the tree some other way can
 * call bind directly. bind resolves each id in turn and then either builds the object through the
 * private constructor or throws a NullPointerException naming the first id it could not find. Once
 * built, the object holds only final references into that one tree and keeps no other state.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMemberBinding implements ViewBinding {
    /**
     * Either the inflated root or the view passed to bind. bind casts it to ScrollView, so a root
     * of any other type fails there with a ClassCastException. It is private and reachable only
     * through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout clCommunity;

    @NonNull
    public final ConstraintLayout clHelp;

    @NonNull
    public final ConstraintLayout clOther;

    @NonNull
    public final ConstraintLayout clSetting;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation applies
     * to every view it references, so it is the handle for changing a set of views at once.
     */
    @NonNull
    public final Group groupMember;

    /**
     * Guidelines are invisible positioning aids of ConstraintLayout. They are still required by
     * bind like any other view, so removing one from the layout makes bind fail even if no code
     * reads the field.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final RoundedImageView ivHeadPhoto;

    @NonNull
    public final ImageView ivModelBig;

    @NonNull
    public final ImageView ivModelDefault;

    @NonNull
    public final LinearLayout llInviteText;

    @NonNull
    public final LinearLayout llRecommend;

    /**
     * This is the same object as rootView. bind fills it by casting the root, not by an id lookup,
     * so it can never cause the missing-view error.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvBroke;

    @NonNull
    public final MaterialTextView tvClearData;

    @NonNull
    public final MaterialTextView tvContact;

    @NonNull
    public final MaterialTextView tvFacebook;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final MaterialTextView tvInstagram;

    @NonNull
    public final AppCompatTextView tvInvite;

    @NonNull
    public final MaterialTextView tvInviteCount;

    @NonNull
    public final MaterialTextView tvLine;

    @NonNull
    public final MaterialTextView tvLogin;

    @NonNull
    public final MaterialTextView tvLogout;

    @NonNull
    public final MaterialTextView tvModel;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvPolicy;

    @NonNull
    public final AppCompatTextView tvProgram;

    @NonNull
    public final MaterialTextView tvSetting;

    @NonNull
    public final MaterialTextView tvTitleCommunity;

    @NonNull
    public final MaterialTextView tvTitleHelp;

    @NonNull
    public final MaterialTextView tvTitleRecommend;

    @NonNull
    public final MaterialTextView tvTitleSetting;

    @NonNull
    public final MaterialTextView tvTutorial;

    @NonNull
    public final MaterialTextView tvTwitter;

    @NonNull
    public final MaterialTextView tvVersion;

    @NonNull
    public final MaterialTextView tvVersionText;

    @NonNull
    public final MaterialTextView tvYoutube;

    /**
     * Declared as plain View, so a view of any class under this id satisfies the binding.
     */
    @NonNull
    public final View viewLogoutDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor stores references and does no lookup or checking of its own.
     */
    private FragmentMemberBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout clCommunity, @NonNull ConstraintLayout clHelp,
            @NonNull ConstraintLayout clOther, @NonNull ConstraintLayout clSetting,
            @NonNull Group groupMember, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
            @NonNull RoundedImageView ivHeadPhoto, @NonNull ImageView ivModelBig,
            @NonNull ImageView ivModelDefault, @NonNull LinearLayout llInviteText,
            @NonNull LinearLayout llRecommend, @NonNull ScrollView scrollView,
            @NonNull AppCompatTextView tvBroke, @NonNull MaterialTextView tvClearData,
            @NonNull MaterialTextView tvContact, @NonNull MaterialTextView tvFacebook,
            @NonNull AppCompatTextView tvInfo, @NonNull MaterialTextView tvInstagram,
            @NonNull AppCompatTextView tvInvite, @NonNull MaterialTextView tvInviteCount,
            @NonNull MaterialTextView tvLine, @NonNull MaterialTextView tvLogin,
            @NonNull MaterialTextView tvLogout, @NonNull MaterialTextView tvModel,
            @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPolicy,
            @NonNull AppCompatTextView tvProgram, @NonNull MaterialTextView tvSetting,
            @NonNull MaterialTextView tvTitleCommunity, @NonNull MaterialTextView tvTitleHelp,
            @NonNull MaterialTextView tvTitleRecommend, @NonNull MaterialTextView tvTitleSetting,
            @NonNull MaterialTextView tvTutorial, @NonNull MaterialTextView tvTwitter,
            @NonNull MaterialTextView tvVersion, @NonNull MaterialTextView tvVersionText,
            @NonNull MaterialTextView tvYoutube, @NonNull View viewLogoutDivider) {
        this.rootView = rootView;
        this.clCommunity = clCommunity;
        this.clHelp = clHelp;
        this.clOther = clOther;
        this.clSetting = clSetting;
        this.groupMember = groupMember;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.ivHeadPhoto = ivHeadPhoto;
        this.ivModelBig = ivModelBig;
        this.ivModelDefault = ivModelDefault;
        this.llInviteText = llInviteText;
        this.llRecommend = llRecommend;
        this.scrollView = scrollView;
        this.tvBroke = tvBroke;
        this.tvClearData = tvClearData;
        this.tvContact = tvContact;
        this.tvFacebook = tvFacebook;
        this.tvInfo = tvInfo;
        this.tvInstagram = tvInstagram;
        this.tvInvite = tvInvite;
        this.tvInviteCount = tvInviteCount;
        this.tvLine = tvLine;
        this.tvLogin = tvLogin;
        this.tvLogout = tvLogout;
        this.tvModel = tvModel;
        this.tvName = tvName;
        this.tvPolicy = tvPolicy;
        this.tvProgram = tvProgram;
        this.tvSetting = tvSetting;
        this.tvTitleCommunity = tvTitleCommunity;
        this.tvTitleHelp = tvTitleHelp;
        this.tvTitleRecommend = tvTitleRecommend;
        this.tvTitleSetting = tvTitleSetting;
        this.tvTutorial = tvTutorial;
        this.tvTwitter = tvTwitter;
        this.tvVersion = tvVersion;
        this.tvVersionText = tvVersionText;
        this.tvYoutube = tvYoutube;
        this.viewLogoutDivider = viewLogoutDivider;
    }

    /**
     * Returns the root typed as ScrollView instead of View, a covariant return the ViewBinding
     * interface allows, so scroll methods need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. With no container, the inflater has nothing to
     * build layout params from, so the root's own layout width and height attributes take effect
     * only once something adds it to a parent with suitable params.
     */
    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so that it builds layout params matching the
     * parent's type. attachToRoot stays false, so the inflater never adds the view itself. When
     * attachToParent is true, parent must be non-null because addView is then called on it
     * directly. When attachToParent is false, parent may be null.
     */
    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_member, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the root is already a
            // child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in the same order the fields are declared and stops at the first lookup
     * that returns null. findChildViewById searches only the root's descendants, not the root
     * itself, so every id here must sit on a child view. To succeed, every lookup must find a view
     * and the root must be a ScrollView.
     */
    @NonNull
    public static FragmentMemberBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with its id, reported below.
        int id;
        // The labeled block lets any failed check jump past the final return with a single break.
        // The only way to reach the code after the block is through such a break, because the
        // block's last statement returns.
        missingId: {
            // id is reassigned before each lookup, so whichever check breaks out, id holds the id
            // just searched for. For example, if cl_community is present but cl_help is absent,
            // the second check breaks while id equals R.id.cl_help, and that is the name reported.
            id = R.id.cl_community;
            // The lookup is generic and casts its result to the declared variable type. A view of
            // an unrelated class under this id therefore fails with a ClassCastException, not the
            // missing-view error.
            ConstraintLayout clCommunity = ViewBindings.findChildViewById(rootView, id);
            if (clCommunity == null) {
                break missingId;
            }

            id = R.id.cl_help;
            ConstraintLayout clHelp = ViewBindings.findChildViewById(rootView, id);
            if (clHelp == null) {
                break missingId;
            }

            id = R.id.cl_other;
            ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
            if (clOther == null) {
                break missingId;
            }

            id = R.id.cl_setting;
            ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) {
                break missingId;
            }

            id = R.id.group_member;
            Group groupMember = ViewBindings.findChildViewById(rootView, id);
            if (groupMember == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.iv_head_photo;
            RoundedImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadPhoto == null) {
                break missingId;
            }

            id = R.id.iv_model_big;
            ImageView ivModelBig = ViewBindings.findChildViewById(rootView, id);
            if (ivModelBig == null) {
                break missingId;
            }

            id = R.id.iv_model_default;
            ImageView ivModelDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivModelDefault == null) {
                break missingId;
            }

            id = R.id.ll_invite_text;
            LinearLayout llInviteText = ViewBindings.findChildViewById(rootView, id);
            if (llInviteText == null) {
                break missingId;
            }

            id = R.id.ll_recommend;
            LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
            if (llRecommend == null) {
                break missingId;
            }

            // The root is cast, not looked up. If it is not a ScrollView, a ClassCastException is
            // thrown here, only after the thirteen lookups above have succeeded. id is not updated
            // for this step and plays no part in that failure.
            ScrollView scrollView = (ScrollView) rootView;

            // The type differs by id: some text views are bound as AppCompatTextView and others as
            // MaterialTextView. Each field type has to be one the layout's view actually is, or
            // the generic cast fails.
            id = R.id.tv_broke;
            AppCompatTextView tvBroke = ViewBindings.findChildViewById(rootView, id);
            if (tvBroke == null) {
                break missingId;
            }

            id = R.id.tv_clear_data;
            MaterialTextView tvClearData = ViewBindings.findChildViewById(rootView, id);
            if (tvClearData == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_facebook;
            MaterialTextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvFacebook == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_instagram;
            MaterialTextView tvInstagram = ViewBindings.findChildViewById(rootView, id);
            if (tvInstagram == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite_count;
            MaterialTextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCount == null) {
                break missingId;
            }

            id = R.id.tv_line;
            MaterialTextView tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_login;
            MaterialTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            MaterialTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_model;
            MaterialTextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            MaterialTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_program;
            AppCompatTextView tvProgram = ViewBindings.findChildViewById(rootView, id);
            if (tvProgram == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            MaterialTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_title_community;
            MaterialTextView tvTitleCommunity = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCommunity == null) {
                break missingId;
            }

            id = R.id.tv_title_help;
            MaterialTextView tvTitleHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHelp == null) {
                break missingId;
            }

            id = R.id.tv_title_recommend;
            MaterialTextView tvTitleRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRecommend == null) {
                break missingId;
            }

            id = R.id.tv_title_setting;
            MaterialTextView tvTitleSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSetting == null) {
                break missingId;
            }

            id = R.id.tv_tutorial;
            MaterialTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }

            id = R.id.tv_twitter;
            MaterialTextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
            if (tvTwitter == null) {
                break missingId;
            }

            id = R.id.tv_version;
            MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_text;
            MaterialTextView tvVersionText = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionText == null) {
                break missingId;
            }

            id = R.id.tv_youtube;
            MaterialTextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutube == null) {
                break missingId;
            }

            // This is the last lookup. A layout that lacks only this view still runs every earlier
            // lookup before failing here.
            id = R.id.view_logout_divider;
            View viewLogoutDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewLogoutDivider == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, so rootView and scrollView
            // refer to the same object. The arguments must follow the constructor's parameter
            // order exactly. Many neighbouring parameters share a type, such as the four
            // ConstraintLayouts or the run of MaterialTextViews, so a swapped pair would still
            // compile and bind the wrong views.
            return new FragmentMemberBinding((ScrollView) rootView, clCommunity, clHelp, clOther,
                    clSetting, groupMember, guidelineEnd, guidelineStart, guidelineTop, ivHeadPhoto,
                    ivModelBig, ivModelDefault, llInviteText, llRecommend, scrollView, tvBroke,
                    tvClearData, tvContact, tvFacebook, tvInfo, tvInstagram, tvInvite, tvInviteCount,
                    tvLine, tvLogin, tvLogout, tvModel, tvName, tvPolicy, tvProgram, tvSetting,
                    tvTitleCommunity, tvTitleHelp, tvTitleRecommend, tvTitleSetting, tvTutorial,
                    tvTwitter, tvVersion, tvVersionText, tvYoutube, viewLogoutDivider);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form. For
        // example, a missing tv_logout is reported with a name ending in ":id/tv_logout".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, even when later ones are also absent.
        // NullPointerException is unchecked, so callers of bind and of both inflate methods get no
        // compile-time warning of this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
