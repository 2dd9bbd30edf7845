/*
 * Runs a three-page swipe introduction that widens a bottom button as the user moves through the
 * pages and opens MainActivity from the last page. The ViewPager's scroll callbacks resize the
 * button from the drag offset. Taps on the button move ahead one page and animate the same width
 * steps. Both paths share width, which is measured from the button once and then used as the unit
 * for one, two and three page widths. The page listener also records selectedPage, settledPage and
 * lastOffsetPixels for the click handler to read.
 */
package com.example.light_year.view.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.activity.adapter.GuideAdapter;
import com.example.light_year.view.fragment.GuideOneFragment;
import com.example.light_year.view.fragment.GuideThreeFragment;
import com.example.light_year.view.fragment.GuideTwoFragment;

import java.util.ArrayList;

/**
 * @Description : 引导页，三个子fragment
 */
public class GuideActivity extends BaseActivity{
    /**
     * Package-visible so GuideActivity_ViewBinding can assign it from the layout.
     */
    @BindView(R.id.activity_guide_viewpager)
    ViewPager viewPager;
    @BindView(R.id.activity_guide_bottom_text)
    TextView bottomText;
    /**
     * Looked up with findViewById in initView; its first measured width becomes the base unit in
     * width.
     */
    private RelativeLayout bottomBtn;
    private ImageView bottomImg;
    /**
     * Keeps width from being re-read once the button has been widened, since a later read would
     * return the enlarged size rather than the one-page unit.
     */
    private boolean hasBaseWidth;
    private int width;
    /**
     * Half the screen width in pixels; drag offsets beyond it move the icon to the right edge and
     * show the bottom text.
     */
    private float center;

    private GuideOneFragment guideOneFragment;
    private GuideTwoFragment guideTwoFragment;
    private GuideThreeFragment guideThreeFragment;
    /**
     * List order fixes the page indexes 0, 1 and 2 that the click handler switches on.
     */
    private ArrayList<Fragment> fragments;
    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sends the "Guide_pape" event with default parameters each time the view is built.
        HuoShanEvent.sendEvent("Guide_pape",HuoShanEvent.getDefaultParams(mContext));
        // Stores true under "isGuide" as soon as the guide is shown, before the user reaches the
        // last page.
        RXSPTool.putBoolean(GuideActivity.this, "isGuide", true);
        bottomBtn = findViewById(R.id.activity_guide_bottom_btn_layout);
        bottomImg = findViewById(R.id.activity_guide_bottom_img);
        guideOneFragment = new GuideOneFragment();
        guideTwoFragment = new GuideTwoFragment();
        guideThreeFragment = new GuideThreeFragment();
        fragments = new ArrayList<>();
        fragments.add(guideOneFragment);
        fragments.add(guideTwoFragment);
        fragments.add(guideThreeFragment);

        // The adapter serves pages in list order, so page index equals list position.
        GuideAdapter guideAdapter = new GuideAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(guideAdapter);
        viewPager.setCurrentItem(0);
        center = Utils.getScreenWidth(this) / 2;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero pixel offset means the pager rests exactly on a page, so no resize is
                // applied and the button keeps the width set by the last drag or animation.
                if (positionOffsetPixels != 0)
                    switch (position) {
                        case 1:
                        case 2:
                            // The index is the page left of the drag, so case 2 only sees a drag
                            // that starts from the last page.
                            // This keeps the pixel offset for the click animation, which compares
                            // it with center.
                            lastOffsetPixels = positionOffsetPixels;
                            setButtonWidth2(positionOffset,positionOffsetPixels);
                            break;
                        // Position 0 is a drag between the first two pages; with a 200 px unit,
                        // offset 0.5 gives 200 + 100 = 300 px.
                        default:
                            setButtonWidth(positionOffset);
                            break;
                    }
            }


            @Override
            public void onPageSelected(int position) {
                //滚动后所在页面的index
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 当前滚动的状态码
                scrollState = state;
                // settledPage changes only on scroll state changes. A click reads the page as of the
                // last state change, not the page currently being dragged.
                settledPage = selectedPage;
            }
        });
    }
    private int selectedPage;
    /**
     * settledPage starts at 0, so a tap before any scroll is handled as a tap on the first page.
     */
    private int scrollState, settledPage;

    /**
     * 点击按钮时选项卡跳转
     *
     * @param v
     */
    @OnClick(R.id.activity_guide_bottom_btn_layout)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.activity_guide_bottom_btn_layout:
                // Measures the unit here too, in case the user taps before ever dragging.
                if (!hasBaseWidth) {
                    width = bottomBtn.getWidth();
                    hasBaseWidth = true;
                }
                // First page: switch to page 1 and grow from one to two units over 1000 ms, e.g.
                // 200 to 400 px.
                if (settledPage == 0) {
                    viewPager.setCurrentItem(1);
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(width, width + width);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Stops writing layout params once the activity is finishing, as the
                            // animator can still tick after finish().
                            if (!isFinishing()) {
                                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                                if (bottomBtn != null) {
                                    bottomBtn.getLayoutParams().width = currentValue;
                                    bottomBtn.requestLayout();
                                }
                            }
                        }
                    });
                    valueAnimator.setDuration(1000);
                    valueAnimator.start();
                } else if (settledPage == 1) {
                    // Second page: grow from two to three units, e.g. 400 to 600 px.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(width + width, width + width + width);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            if (!isFinishing()) {
                                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                                if (bottomBtn != null) {
                                    bottomBtn.getLayoutParams().width = currentValue;
                                    bottomBtn.requestLayout();
                                    // Reads the offset saved from the last drag rather than the
                                    // animation's progress, so the icon side is fixed for the
                                    // whole animation; with no drag it is 0, below center, so the
                                    // icon stays centered and the text hidden.
                                    if (center < lastOffsetPixels) {
                                        int buttonWidth = bottomBtn.getWidth();
                                        int imageWidth = bottomImg.getWidth();
                                        int paddingWidth = Utils.dp2px(GuideActivity.this, 15f);
                                        // getWidth returns the size from the last completed
                                        // layout, so it can lag the width just requested by one
                                        // pass.
                                        bottomImg.setX(buttonWidth - imageWidth - paddingWidth);
                                        bottomText.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomImg.setX(bottomBtn.getWidth() / 2 - bottomImg.getWidth() / 2);
                                        bottomText.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    });
                    viewPager.setCurrentItem(2);
                    valueAnimator.setDuration(1000);
                    valueAnimator.start();
                } else {

                    // Any other settled page, in practice the last one, logs "Start_now", opens
                    // MainActivity and closes this screen.
                    HuoShanEvent.sendEvent("Start_now",HuoShanEvent.getDefaultParams(mContext));

                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // 跳转时不使用切换动画
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }


    //滑动到后两页时的偏移像素
    private float lastOffsetPixels;

    /**
     * Maps a drag from page 0 onto widths between one and two units, measuring the unit first if
     * needed.
     */
    public void setButtonWidth(float positionOffset) {

        if (!hasBaseWidth) {
            width = bottomBtn.getWidth();
            hasBaseWidth = true;
        }
        /**
         * 1.update appearance
         * 2.notify
         */
        ViewGroup.LayoutParams params = bottomBtn.getLayoutParams();
        // The cast truncates, e.g. 200 + 200 × 0.333 = 266.6 becomes 266.
        params.width = (int) (width + width * positionOffset);
        bottomBtn.requestLayout();
    }

    /**
     * Same mapping shifted by two units for drags from page 1 or later, e.g. unit 200 and offset
     * 0.5 give 500 px.
     */
    public void setButtonWidth2(float positionOffset, float positionOffsetPixels) {
        ViewGroup.LayoutParams params = bottomBtn.getLayoutParams();
        params.width = (int) (width * 2 + width * positionOffset);
        bottomBtn.requestLayout();
        // With a 1080 px screen, center is 540: a 600 px drag puts the icon 15 dp from the right
        // edge and shows the text, while 300 px centers the icon and hides the text.
        if (center < positionOffsetPixels) {
            int buttonWidth = bottomBtn.getWidth();
            int imageWidth = bottomImg.getWidth();
            int paddingWidth = Utils.dp2px(GuideActivity.this, 15f);
            bottomImg.setX(buttonWidth - imageWidth - paddingWidth);
            bottomText.setVisibility(View.VISIBLE);
        } else {
            bottomImg.setX(bottomBtn.getWidth() / 2 - bottomImg.getWidth() / 2);
            bottomText.setVisibility(View.GONE);
        }
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips the default back handling, so back presses do not leave the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }


}
