/*
 * Shows a swipeable pager of author articles that opens at a chosen index. The list arrives
 * through a static field set in start(), not through the Intent. start() stores the list and puts
 * the position and paging values in extras. onCreate() takes the list, clears the static field and
 * builds the pager adapter with or without the paging values. The previous/next arrows are dimmed
 * at the ends on every page change. The audio action, share and the text-size dialog all read the
 * item at the pager's current index, and onPause() stops any speech.
 */
package com.pelromex.ftvnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.api.AudioUtils;
import com.pelromex.api.MMFavor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

public class MMAuthorContentActivity extends AppCompatActivity{


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.textView_categoryName)
    TextView mTextViewCategoryName;
    @BindView(R.id.view_previous)
    View mViewPrevious;
    @BindView(R.id.view_next)
    View mViewNext;
    @BindView(R.id.view_comment)
    View mViewComment;
    @BindView(R.id.view_share)
    View mViewShare;
    @BindView(R.id.view_bottomBar)
    View mViewBottomBar;

    /**
     * Built in onCreate() in one of two forms. The text-size dialog also reads it to reach the
     * fragment currently shown.
     */
    MMFragmentPagerAdapterAuthorContent2 mmFragmentPagerAdapterAuthorContent;

    Context mContext = this;

    /**
     * Extra keys shared by start() and onCreate(). The three paging keys are package-visible.
     */
    private static String EXTRA_POSITION = "EXTRA_POSITION";

    static String EXTRA_PAGE_TOTAL = "EXTRA_PAGE_TOTAL";
    static String EXTRA_PAGE_SIZE = "EXTRA_PAGE_SIZE";
    static String EXTRA_IS_NO_MORE = "EXTRA_IS_NO_MORE";

    /**
     * The same JsonArray object the caller passed to start(). It is indexed by the pager's current
     * item for audio and share, and its size sets the last index in updatePnNStatus().
     */
    JsonArray mJsonArrayAuthorList;
    /**
     * Holds the list between start() and onCreate(). start() must run before the activity is
     * created; a creation without it closes the screen. A second start() before that onCreate()
     * replaces the pending list.
     */
    static JsonArray mStaticJsonAuthorList;
    int mIntPosition;


    /**
     * These defaults are overwritten in onCreate(). There the page size is read with a default of
     * 0, not 10.
     */
    private int mIntPageTotal;
    private int mIntPageSize = 10;
    private boolean mBooleanIsNoMore = true;

    /**
     * Opens without paging: page total 0, page size 0 and isNoMore true, so onCreate() picks the
     * adapter constructor without paging values.
     */
    public static void start(Context context, JsonArray authorList, int position){
        start(context, authorList, position, 0, 0, true);
    }
    /**
     * The list is held only as a reference in mStaticJsonAuthorList and must be assigned before
     * startActivity(), so that onCreate() finds it.
     */
    static void start(Context context, JsonArray authorList, int position, int pageTotal, int pageSize, boolean isNoMore){
        Intent intent = new Intent(context, MMAuthorContentActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        mStaticJsonAuthorList = authorList;
        intent.putExtra(EXTRA_PAGE_SIZE, pageSize);
        intent.putExtra(EXTRA_PAGE_TOTAL, pageTotal);
        intent.putExtra(EXTRA_IS_NO_MORE, isNoMore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the system bars; setupInsets() then pads the root layout so
        // nothing sits under them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_news_content);
        // The binding must come before any use of the @BindView fields, including
        // mMarqueeViewGroup just below.
        ButterKnife.bind(this);

        setupInsets();

        mMarqueeViewGroup.setVisibility(View.GONE);

        // Clearing the static field leaves this activity as the only holder of the list.
        mJsonArrayAuthorList = mStaticJsonAuthorList;
        mStaticJsonAuthorList = null;
        // Created again without start(), as after a process restore: there is no list to show, so
        // the screen closes.
        if (mJsonArrayAuthorList == null) {
            finish();
            return;
        }

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The title is left empty, so the category TextView set below carries the heading.
        getSupportActionBar().setTitle("");



        mIntPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mIntPageSize = getIntent().getIntExtra(EXTRA_PAGE_SIZE, 0);
        mIntPageTotal = getIntent().getIntExtra(EXTRA_PAGE_TOTAL, 0);
        mBooleanIsNoMore = getIntent().getBooleanExtra(EXTRA_IS_NO_MORE, true);

        // Share and comment are shown at 40% opacity and do not respond to touches.
        mViewShare.setAlpha(0.4f);
        mViewShare.setEnabled(false);

        mViewComment.setAlpha(0.4f);
        mViewComment.setEnabled(false);

        mViewBottomBar.setVisibility(View.GONE);

        mTextViewCategoryName.setText("專欄作者");

        // A list with no further pages uses the three-argument constructor. Otherwise the page
        // total and size are passed, e.g. a list opened with pageTotal 3 and pageSize 10 takes the
        // second branch.
        if(mBooleanIsNoMore){
            mmFragmentPagerAdapterAuthorContent = new MMFragmentPagerAdapterAuthorContent2(this, mContext, this);
        }
        else{
            mmFragmentPagerAdapterAuthorContent = new MMFragmentPagerAdapterAuthorContent2(this, mContext, this, mIntPageTotal, mIntPageSize);
        }
        mmFragmentPagerAdapterAuthorContent.setData(mJsonArrayAuthorList);
        mViewPager.setAdapter(mmFragmentPagerAdapterAuthorContent);

        // The starting page is selected after setAdapter() so the index exists. The arrows are
        // updated directly because the page callback is registered only afterwards.
        mViewPager.setCurrentItem(mIntPosition);
        updatePnNStatus(mIntPosition);

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePnNStatus(position);
            }
        });
    }

    private void setupInsets() {
        // The listener sits on the root ConstraintLayout, so the system-bar insets become padding
        // on the whole screen.
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout)findViewById(R.id.root_Layout), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {

                // Get Top, Left, Right, and bottom inset.
                Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Applies inset to view.
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom);
                // Returning CONSUMED keeps the insets from reaching child views, so only the root
                // padding applies.
                return WindowInsetsCompat.CONSUMED;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For action_audio, the current item's Preface and Content are joined with no separator
        // and spoken. Any other id falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_audio:
                JsonObject objJson = mJsonArrayAuthorList.get(mViewPager.getCurrentItem()).getAsJsonObject();
                String strPreface = objJson.get("Preface").getAsString();
                String strContent = objJson.get("Content").getAsString();
                String strText = strPreface + strContent;
                AudioUtils.getInstance().speakText(strText);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes a View so it fits a click-handler signature; the view itself is ignored.
     */
    public void setTextSize(View view) {
        showTextSettingDialog();
    }

    @BindView(R.id.viewGroup_marqueeView)
    View mMarqueeViewGroup;

    private void showTextSettingDialog(){
        View contentView =  getLayoutInflater().inflate(R.layout.dialog_text_setting, findViewById(R.id.dialog));
        SeekBar seekBarTextSize = contentView.findViewById(R.id.seekBar_textSize);
        SeekBar seekBarLineSize = contentView.findViewById(R.id.seekBar_lineHeight);

        // Both seek bars start at the values stored in MMFavor settings.
        seekBarTextSize.setProgress(MMFavor.getInstance().setting.getWebViewTextSize());
        seekBarLineSize.setProgress(MMFavor.getInstance().setting.getWebViewTextLineHeight());

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change is applied to the pager's current fragment, cast to
                // MMFragmentNewsContent. The seek bar's id chooses text size or line height.
                // Nothing is written back to MMFavor here.
                Fragment currentFragment = mmFragmentPagerAdapterAuthorContent.getCurrentFragment();
                Logger.d(mViewPager.getCurrentItem());
                if(currentFragment!= null){
                    switch (seekBar.getId()){
                        case R.id.seekBar_textSize:
                            ((MMFragmentNewsContent)currentFragment).mmNewsContentHeaderView.setWebViewTextSize(progress);
                            break;
                        case R.id.seekBar_lineHeight:
                            ((MMFragmentNewsContent)currentFragment).mmNewsContentHeaderView.setWebViewLineHeight(progress);
                            break;
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        seekBarTextSize.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        seekBarLineSize.setOnSeekBarChangeListener(mOnSeekBarChangeListener);


        AlertDialog.Builder builder  = new AlertDialog .Builder(this, R.style.MyCustomDialog90);
        builder.setView(contentView);
        builder.show();
    }

    /**
     * Steps one page back from the current index; the page callback then refreshes the arrows.
     */
    public void previousPage(View view) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    public void nextPage(View view) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public void comment(View view) {

    }

    public void share(View view) {
        // The shared text is Title, a newline, then WebLink; e.g. title "A" and link "B" give
        // "A\nB". setFlags replaces any earlier flags before MULTIPLE_TASK is added, so the
        // chooser target starts as its own document task.
        JsonObject objJson = mJsonArrayAuthorList.get(mViewPager.getCurrentItem()).getAsJsonObject();
        String strTitle = objJson.get("Title").getAsString();
        String strLink = objJson.get("WebLink").getAsString();
        String strUrl = strTitle + "\n" + strLink;
        Intent sendIntent = new Intent();
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, strUrl);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech started from the audio action, so it does not continue after the screen
        // leaves the foreground.
        AudioUtils.getInstance().shutUp();
    }

    /**
     * Only alpha changes; the arrows stay enabled. With 5 items, position 0 dims previous and
     * position 4 dims next. With one item, or an empty list where lastIndex stays 0, both are
     * dimmed at position 0.
     */
    void updatePnNStatus(int position){
        int lastIndex = 0;
        if(mJsonArrayAuthorList.size()>0){
            lastIndex = mJsonArrayAuthorList.size() - 1;
        }

        mViewPrevious.setAlpha(position == 0 ? 0.4f: 1f);
        mViewNext.setAlpha(position == lastIndex ? 0.4f: 1f);
    }
}
