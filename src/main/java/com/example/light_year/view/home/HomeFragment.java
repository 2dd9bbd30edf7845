/*
 * Builds and drives the app's home screen: feature tiles, a horizontally paged banner, a VIP date
 * or icon, and a badge on each tile. initView wires the banner, sizes the tiles once layout has
 * run, sends a page-show event and sets the invitation entry and badges; onResume refreshes the
 * VIP display and badges. Each tile click passes a mode number to gotoSelectPhoto. That method
 * either opens the photo picker at once or first shows ProcessActiveDialog, whose listener then
 * opens the picker through startActivity. Every click that reaches sendEvent reports a
 * "Homepg_click" event tagged with a page code.
 */
package com.example.light_year.view.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.persenter.home.HomePresenter;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.StatusBarUtil;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;
import com.example.light_year.view.home.adapter.HomeRecyclerBannerAdapter;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.widget.dialog.ProcessActiveDialog;
import com.lxj.xpopup.XPopup;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";


    /**
     * GIF view bound from the layout; no method in this class reads it.
     */
    @BindView(R.id.fragment_home_animation_img)
    GifImageView animationImg;

    @BindView(R.id.homeInvitation)
    ImageView homeInvitation;

    @BindView(R.id.home_vip_icon)
    ImageView vipIcon;

    @BindView(R.id.homeDate)
    TextView homeDate;

    @BindView(R.id.mBannerRecyclerView)
    RecyclerView mBannerRecyclerView;

    @BindView(R.id.homeAIRepair)
    LinearLayout homeAIRepair;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.homeSuperHd)
    FrameLayout homeSuperHd;
    @BindView(R.id.homeUnblur)
    RelativeLayout homeUnblur;
    @BindView(R.id.homeEnhance)
    RelativeLayout homeEnhance;
    @BindView(R.id.homeNightScene)
    RelativeLayout homeNightScene;
    @BindView(R.id.homeBgRemover)
    RelativeLayout homeBgRemover;

    /**
     * Created in initBanner and kept so its item-click listener stays attached to the banner.
     */
    private HomeRecyclerBannerAdapter homeRecyclerBannerAdapter;

    @Override
    protected IPresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showErrMsg(String msg) {

    }

    /**
     * Runs once the layout is inflated and bound. initBanner must run before any banner scrolling,
     * and calculateWh only queues work, so the tile sizes are applied after this method returns.
     */
    @Override
    protected void initView(View view) {

        StatusBarUtil.setStatusBarTransparentWhite(mActivity);


        initBanner();
        calculateWh();

        ParameterEvent.getEventParameter("homepg_show");
        // Reports the page-show event with the shared default parameters and no page code, unlike
        // the click events built by sendEvent.
        Bundle Params = HuoShanEvent.getDefaultParams(mContext);
        HuoShanEvent.sendEvent("Homepg_show", Params);

        // The static AdManager.isShowInvitation flag is read only here, so a change to it takes
        // effect the next time the view is created, not on resume.
        if (AdManager.isShowInvitation){
            homeInvitation.setVisibility(View.VISIBLE);
        }else{
            homeInvitation.setVisibility(View.GONE);
        }

        // Also called from onResume, so the badges are right both on first display and on each
        // return.
        isADCountVip();
    }

    @Override
    public void onResume() {
        // Screens opened from this fragment (login, subscription) can change login and VIP state,
        // so the date, icon and badges are recomputed every time the fragment resumes.
        super.onResume();
        setVipState();
        isADCountVip();

    }

    /**
     * Shows the VIP end date in place of the VIP icon, but only when the user is both logged in
     * and VIP. Any other case shows the icon and hides the date.
     */
    public void  setVipState(){
        if (PSUserManager.isLogin(mContext) && PSUserManager.isVIP(mContext)){
            String vipEndTime = PSUserManager.getVipEndTime(mContext);
            if (vipEndTime != null && vipEndTime.length() > 0){
                // Keeps the first ten characters of the stored end time. If the value is null or
                // empty, the text keeps whatever it held before, but the date view is still shown.
                String substring = vipEndTime.substring(0, 10);
                homeDate.setText(substring);
            }
            homeDate.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
        }else {
            homeDate.setVisibility(View.GONE);
            vipIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The banner position that opens the photo picker; a click on any other position switches the
     * main page instead.
     */
    private static final int PHOTO_BANNER_POSITION = 0;

    /**
     * Sets up the banner as a horizontal RecyclerView that snaps one page at a time and routes
     * item clicks by position.
     */
    private void initBanner() {



        mBannerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // This horizontal manager replaces the one set just above, so the banner scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
        mBannerRecyclerView.setLayoutManager(linearLayoutManager);

        homeRecyclerBannerAdapter = new HomeRecyclerBannerAdapter(mActivity);
        mBannerRecyclerView.setAdapter(homeRecyclerBannerAdapter);

        // PagerSnapHelper makes each fling settle on a single item, giving page-by-page banner
        // behaviour.
        new PagerSnapHelper().attachToRecyclerView(mBannerRecyclerView);

        homeRecyclerBannerAdapter.setOnItemClickListener(position -> {
            sendEvent("1021");
            // Position 0 sends mode 13 with type 0 to gotoSelectPhoto. The old-photo tile sends
            // the same mode with type 1, so type tells the two entry points apart.
            if (position == PHOTO_BANNER_POSITION) {
                ParameterEvent.getEventParameter("homepg_banner_one");
                gotoSelectPhoto(13, 0);
            } else {
                ParameterEvent.getEventParameter("homepg_banner_two");

                // The cast requires the host activity to be MainActivity; any other host would
                // throw ClassCastException here.
                MainActivity mainActivity = (MainActivity)mActivity;
                mainActivity.changePageTo(1);
            }
        });
    }

    /**
     * Sizes one large tile and four small square tiles from the screen width and the DP1 unit, and
     * pushes the title bar below the status bar.
     */
    private void calculateWh() {
        // Posting defers the work to the UI thread after the view is attached, when
        // getLayoutParams() is available for setWH to change.
        homeSuperHd.post(() -> {

            //状态栏处理
            UIUtils.addTopMargin(mContext, titleBar);

            // Example: SCREEN_WIDTH 1080 and DP1 3 give (1080 - 150) / 2 = 465 for the large tile.
            int largeSide = (Constant.SCREEN_WIDTH - 50 * Constant.DP1) / 2;
            // Continuing the example: (465 - 30) / 2 = 217, after integer division drops the half
            // pixel. Two small tiles plus the 10-dp gap span 464, one pixel under the large tile.
            int smallSide = (largeSide - 10 * Constant.DP1) / 2;
            setWH(homeSuperHd, largeSide);
            setWH(homeUnblur, smallSide);
            setWH(homeEnhance, smallSide);
            setWH(homeNightScene, smallSide);
            setWH(homeBgRemover, smallSide);
        });
    }


    /**
     * 设置宽高
     *
     * @param view
     * @param wh
     */
    private void setWH(View view, int wh) {
        // Changes the existing params in place and sets them back so the view requests a new
        // layout. Width and height get the same value, so each tile is square.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = wh;
        layoutParams.height = wh;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 跳转到选择照片页
     *
     * @param modeType
     */
    private void startActivity(int modeType, int type) {
        // The page code sent here comes from HuoShanEvent.getHomePageByType for the mode, so each
        // feature reports its own code.
        sendEvent(HuoShanEvent.getHomePageByType(modeType));
        // Only mode 20, the super-HD tile, uses the longer picker overload with the extra
        // arguments 3, true and false. Every other mode uses the short form.
        if (modeType == 20) {
            ZQPhotoSelectActivity.getClassIntent(mActivity, modeType, type, 3, true, false);
        } else {
            ZQPhotoSelectActivity.getClassIntent(mActivity, modeType, type);
        }
    }


    /**
     * Shorthand for tiles that have only one entry point; it passes type 0.
     */
    private void gotoSelectPhoto(int modeType) {
        gotoSelectPhoto(modeType, 0);
    }

    /**
     * Single gate before the photo picker. AdManager.isNeedShowAD decides whether
     * ProcessActiveDialog must come first; otherwise the picker opens immediately.
     */
    private void gotoSelectPhoto(int modeType, int type) {
        boolean needShowAD = AdManager.isNeedShowAD(mContext, 3, modeType);
        if (needShowAD) {
            showProcessActiveDialog(modeType, type);
        } else {
            startActivity(modeType, type);
        }
    }

    /**
     * The picker is not opened here. It opens only if the dialog later calls its listener, so
     * closing the dialog some other way leaves the user on the home screen.
     */
    private void showProcessActiveDialog(int modeType, int type) {
        ProcessActiveDialog processActiveDialog = new ProcessActiveDialog(mActivity, modeType);
        processActiveDialog.setDialogListener(() -> {
            startActivity(modeType, type);
        });

        // Turning off touch-outside dismissal means the dialog can only close through its own
        // controls.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                .asCustom(processActiveDialog)
                .show();

    }

    /**
     * Copies the default parameters, adds the given code under "page", and sends it as
     * "Homepg_click". The banner, VIP and manual-retouch clicks pass fixed codes; feature tiles
     * pass a per-mode code through startActivity.
     */
    private void sendEvent(String page) {
        Bundle Params = HuoShanEvent.getDefaultParams(mContext);
        Params.putString("page", page);
        HuoShanEvent.sendEvent("Homepg_click", Params);
    }

    /**
     * Every id in this list must also have a case below; an id listed here without a case would be
     * consumed silently.
     */
    @OnClick({R.id.homeAIRepair, R.id.homeInvitation, R.id.homeBgRemover, R.id.homeSkinBeauty, R.id.homeUnblur, R.id.homeEnhance, R.id.homeBlackWhite, R.id.homeStretch, R.id.homeDespeckle, R.id.homeSuperHd, R.id.homeOpenEyes, R.id.homeOldRepair, R.id.homeAnimation, R.id.homeNightScene, R.id.homePhotoFlow, R.id.homeHitchcock, R.id.homeDemon, R.id.home3dCartoon, R.id.homeAngel, R.id.homePixar, R.id.homePhotoMove, R.id.homeVip} )
    public void OnClick(View view) {
        // When DeviceIdUtil.isFastClick() returns true, the click is dropped before any event is
        // sent or screen opened.
        if (DeviceIdUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Opens an in-app web page with a fixed address and title instead of the photo flow,
            // so no ad check applies.
            case R.id.homeAIRepair:// 人工精修
                ParameterEvent.getEventParameter("homepg_Manual_finishing_Activites");
                sendEvent("1023");
                ZQWebViewActivity.getClassIntent(mContext, "http://web.example/lightyear2.4/#/dama", "人工精修");
                break;
            case R.id.homeInvitation:
                // The invitation screen requires a login. Without one, a toast is shown and the
                // login screen opens instead.
                if (PSUserManager.isLogin(mContext)) {
                    ParameterEvent.getEventParameter("homepg_Recommend_Activites");
                    InvitationActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.homeBgRemover:
                gotoSelectPhoto(10);
                break;
            case R.id.homeSkinBeauty:
                gotoSelectPhoto(2);
                break;
            case R.id.homeUnblur:// AI消除模糊
                gotoSelectPhoto(22);
                break;
            case R.id.homeEnhance:
                gotoSelectPhoto(7);
                break;
            case R.id.homeBlackWhite:
                gotoSelectPhoto(17);
                break;
            case R.id.homeStretch:
                gotoSelectPhoto(8);
                break;
            case R.id.homeDespeckle:
                gotoSelectPhoto(3);
                break;
            // Mode 20 is the one that startActivity sends through the extended picker call.
            case R.id.homeSuperHd:
                gotoSelectPhoto(20);
                break;
            case R.id.homeOpenEyes:
                gotoSelectPhoto(5);
                break;
            case R.id.homeOldRepair:// 老照片修复
                // Same mode as the first banner item, but with type 1.
                gotoSelectPhoto(13, 1);
                break;
            case R.id.homeAnimation:
                gotoSelectPhoto(6);
                break;
            case R.id.homeNightScene:
                gotoSelectPhoto(21);
                break;
            case R.id.homePhotoFlow:// AI图片流
                gotoSelectPhoto(12);
                break;
            case R.id.homeHitchcock:
                gotoSelectPhoto(11);
                break;
            case R.id.homeDemon:
                gotoSelectPhoto(27);
                break;
            case R.id.home3dCartoon:
                gotoSelectPhoto(25);
                break;
            case R.id.homeAngel:
                gotoSelectPhoto(26);
                break;
            case R.id.homePixar:
                gotoSelectPhoto(24);
                break;
            case R.id.homePhotoMove:
                gotoSelectPhoto(23);
                break;
            case R.id.homeVip:// 点击进入充值页
                ParameterEvent.getEventParameter("member_logo");
                sendEvent("1022");
                // The subscription screen receives the same code, "1022", that was just sent as
                // the click's page code.
                SubscriptionActivity.getClassIntent(mContext, "1022");
                break;
        }
    }

    /**
     * Badge images shown over the feature tiles; only isADCountVip changes their visibility.
     */
    @BindView(R.id.homeOldRepairImg)
    ImageView homeOldRepairImg;
    @BindView(R.id.homeBlackWhiteImg)
    ImageView homeBlackWhiteImg;
    @BindView(R.id.homeUnblurImg)
    ImageView homeUnblurImg;
    @BindView(R.id.homeEnhanceImg)
    ImageView homeEnhanceImg;
    @BindView(R.id.homeNightSceneImg)
    ImageView homeNightSceneImg;
    @BindView(R.id.homeBgRemoverImg)
    ImageView homeBgRemoverImg;
    @BindView(R.id.homeSuperHdImg)
    ImageView homeSuperHdImg;
    @BindView(R.id.homeStretchImg)
    ImageView homeStretchImg;
    @BindView(R.id.homeSkinBeautyImg)
    ImageView homeSkinBeautyImg;
    @BindView(R.id.homeDespeckleImg)
    ImageView homeDespeckleImg;
    @BindView(R.id.homeOpenEyesImg)
    ImageView homeOpenEyesImg;
    @BindView(R.id.homePhotoMoveImg)
    ImageView homePhotoMoveImg;
    @BindView(R.id.homeHitchcockImg)
    ImageView homeHitchcockImg;
    @BindView(R.id.homePhotoFlowImg)
    ImageView homePhotoFlowImg;
    @BindView(R.id.homeAnimationImg)
    ImageView homeAnimationImg;
    @BindView(R.id.homePixarImg)
    ImageView homePixarImg;
    @BindView(R.id.home3dCartoonImg)
    ImageView home3dCartoonImg;
    @BindView(R.id.homeAngelImg)
    ImageView homeAngelImg;
    @BindView(R.id.homeDemonImg)
    ImageView homeDemonImg;

    /**
     * Sets the badge on each of the nineteen tiles. A VIP user sees none. For everyone else, each
     * badge shows only when AdManager.canSeeAdVideo returns true for that tile's mode.
     */
    private void isADCountVip() {
        // This check uses isVIP alone, while setVipState also requires a login, so the two
        // displays can disagree for a user who is not logged in.
        boolean vip = PSUserManager.isVIP(mContext);
        if (vip) {
            homeOldRepairImg.setVisibility(View.GONE);
            homeBlackWhiteImg.setVisibility(View.GONE);
            homeUnblurImg.setVisibility(View.GONE);
            homeEnhanceImg.setVisibility(View.GONE);
            homeNightSceneImg.setVisibility(View.GONE);
            homeBgRemoverImg.setVisibility(View.GONE);
            homeSuperHdImg.setVisibility(View.GONE);
            homeStretchImg.setVisibility(View.GONE);
            homeSkinBeautyImg.setVisibility(View.GONE);
            homeDespeckleImg.setVisibility(View.GONE);
            homeOpenEyesImg.setVisibility(View.GONE);
            homePhotoMoveImg.setVisibility(View.GONE);
            homeHitchcockImg.setVisibility(View.GONE);
            homePhotoFlowImg.setVisibility(View.GONE);
            homeAnimationImg.setVisibility(View.GONE);
            homePixarImg.setVisibility(View.GONE);
            home3dCartoonImg.setVisibility(View.GONE);
            homeAngelImg.setVisibility(View.GONE);
            homeDemonImg.setVisibility(View.GONE);
        } else {

            // Each mode number passed here matches the one that tile's click sends to
            // gotoSelectPhoto, for example 13 for old-photo repair. A tile added to OnClick needs
            // a matching block here and a badge field above.
            boolean adVideo = AdManager.canSeeAdVideo(mContext, 13);//老照片修复
            if (adVideo) {
                homeOldRepairImg.setVisibility(View.VISIBLE);
            } else {
                homeOldRepairImg.setVisibility(View.GONE);
            }

            boolean adVideo1 = AdManager.canSeeAdVideo(mContext, 17);
            if (adVideo1) {
                homeBlackWhiteImg.setVisibility(View.VISIBLE);
            } else {
                homeBlackWhiteImg.setVisibility(View.GONE);
            }

            boolean adVideo2 = AdManager.canSeeAdVideo(mContext, 22);
            if (adVideo2) {
                homeUnblurImg.setVisibility(View.VISIBLE);
            } else {
                homeUnblurImg.setVisibility(View.GONE);
            }

            boolean adVideo3 = AdManager.canSeeAdVideo(mContext, 7);
            if (adVideo3) {
                homeEnhanceImg.setVisibility(View.VISIBLE);
            } else {
                homeEnhanceImg.setVisibility(View.GONE);
            }

            boolean adVideo4 = AdManager.canSeeAdVideo(mContext, 21);
            if (adVideo4) {
                homeNightSceneImg.setVisibility(View.VISIBLE);
            } else {
                homeNightSceneImg.setVisibility(View.GONE);
            }

            boolean adVideo5 = AdManager.canSeeAdVideo(mContext, 10);
            if (adVideo5) {
                homeBgRemoverImg.setVisibility(View.VISIBLE);
            } else {
                homeBgRemoverImg.setVisibility(View.GONE);
            }

            boolean adVideo6 = AdManager.canSeeAdVideo(mContext, 20);
            if (adVideo6) {
                homeSuperHdImg.setVisibility(View.VISIBLE);
            } else {
                homeSuperHdImg.setVisibility(View.GONE);
            }

            boolean adVideo7 = AdManager.canSeeAdVideo(mContext, 8);
            if (adVideo7) {
                homeStretchImg.setVisibility(View.VISIBLE);
            } else {
                homeStretchImg.setVisibility(View.GONE);
            }

            boolean adVideo8 = AdManager.canSeeAdVideo(mContext, 2);
            if (adVideo8) {
                homeSkinBeautyImg.setVisibility(View.VISIBLE);
            } else {
                homeSkinBeautyImg.setVisibility(View.GONE);
            }

            boolean adVideo9 = AdManager.canSeeAdVideo(mContext, 3);
            if (adVideo9) {
                homeDespeckleImg.setVisibility(View.VISIBLE);
            } else {
                homeDespeckleImg.setVisibility(View.GONE);
            }

            boolean adVideo10 = AdManager.canSeeAdVideo(mContext, 5);
            if (adVideo10) {
                homeOpenEyesImg.setVisibility(View.VISIBLE);
            } else {
                homeOpenEyesImg.setVisibility(View.GONE);
            }

            boolean adVideo11 = AdManager.canSeeAdVideo(mContext, 23);
            if (adVideo11) {
                homePhotoMoveImg.setVisibility(View.VISIBLE);
            } else {
                homePhotoMoveImg.setVisibility(View.GONE);
            }

            boolean adVideo12 = AdManager.canSeeAdVideo(mContext, 11);
            if (adVideo12) {
                homeHitchcockImg.setVisibility(View.VISIBLE);
            } else {
                homeHitchcockImg.setVisibility(View.GONE);
            }

            boolean adVideo13 = AdManager.canSeeAdVideo(mContext, 12);
            if (adVideo13) {
                homePhotoFlowImg.setVisibility(View.VISIBLE);
            } else {
                homePhotoFlowImg.setVisibility(View.GONE);
            }

            boolean adVideo14 = AdManager.canSeeAdVideo(mContext, 6);
            if (adVideo14) {
                homeAnimationImg.setVisibility(View.VISIBLE);
            } else {
                homeAnimationImg.setVisibility(View.GONE);
            }

            boolean adVideo15 = AdManager.canSeeAdVideo(mContext, 24);
            if (adVideo15) {
                homePixarImg.setVisibility(View.VISIBLE);
            } else {
                homePixarImg.setVisibility(View.GONE);
            }

            boolean adVideo16 = AdManager.canSeeAdVideo(mContext, 25);
            if (adVideo16) {
                home3dCartoonImg.setVisibility(View.VISIBLE);
            } else {
                home3dCartoonImg.setVisibility(View.GONE);
            }

            boolean adVideo17 = AdManager.canSeeAdVideo(mContext, 26);
            if (adVideo17) {
                homeAngelImg.setVisibility(View.VISIBLE);
            } else {
                homeAngelImg.setVisibility(View.GONE);
            }

            // The last badge, for mode 27. The else branch covers both a non-VIP user with no ad
            // available and every badge not set above.
            boolean adVideo18 = AdManager.canSeeAdVideo(mContext, 27);
            if (adVideo18) {
                homeDemonImg.setVisibility(View.VISIBLE);
            } else {
                homeDemonImg.setVisibility(View.GONE);
            }

        }
    }
}
