/*
 * Builds the profile screen: a header with login, membership and price state, a grid of 19 photo
 * tools, and a list of settings rows that open pages, popups or dialogs. initView finds the header
 * views, builds the grid and fills the header through logInToDealWith, and onResume runs that
 * refresh again. A grid tap goes from getIntentPhotoSelect to gotoSelectPhoto. That either opens
 * the photo picker directly or first shows a ProcessActiveDialog whose callback opens it. The two
 * popups dim the host window through backgroundAlpha and restore it on close, and the
 * cache-clearing dialog lives in a field that its own button listeners read.
 */
package com.example.light_year.view.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.persenter.me.MinePersenter;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.CacheDataManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.activity.FillInInvitationCodeActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.mine.activity.ZQAboutActivity;
import com.example.light_year.view.mine.activity.ZQOpinionActivity;
import com.example.light_year.view.widget.dialog.ProcessActiveDialog;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZQMineFragment extends BaseFragment {
    private static final String TAG = "ZQMineFragment";
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.mine_invitation_layout)
    LinearLayout fillInInvitationLayout;
    private CircularImageView ivAvatar;
    private TextView tvNickname, userId, tvVipTime, invitationText;
    /**
     * Lowest subscription price shown in the header, truncated to a whole number; it is recomputed
     * on every refresh while price data exists.
     */
    private int minPriceCount;
    /**
     * Filled from the stored user JSON; if parsing fails, the values from the last successful
     * parse, or null, are shown instead.
     */
    private String nickname, headimgurl;
    /**
     * Set by initCache just before the dialog is shown; its button listeners dismiss whatever
     * instance this field holds when they are clicked.
     */
    private Dialog dialog;
    @BindView(R.id.fragment_home_mine_title)
    TextView title;
    @BindView(R.id.invitationLayout)
    RelativeLayout invitationLayout;
    @BindView(R.id.mine_sign_out_layout)
    TextView signOutLayout;
    private TextView openMember;
    private TextView minPrice;
    @BindView(R.id.gridPager)
    GridViewPager gridPager;
    /**
     * Requested together when the customer service popup needs to save an image and write access
     * is not yet granted.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Grid icons indexed by grid position; they must stay parallel to TITLES and to the position
     * switch in getIntentPhotoSelect, with 19 entries each.
     */
    private static final int[] ICONS = {
            R.mipmap.my_repair,
            R.mipmap.my_black_white,
            R.mipmap.my_unblur,
            R.mipmap.my_enhance,
            R.mipmap.my_scene,
            R.mipmap.my_super_hd,
            R.mipmap.my_stretch,
            R.mipmap.my_skin,
            R.mipmap.my_despeckle,
            R.mipmap.my_open_eyes,
            R.mipmap.my_animation,
            R.mipmap.my_hitchcock,
            R.mipmap.my_photo_flow,
            R.mipmap.my_3d_animation,
            R.mipmap.my_background_decolor,
            R.mipmap.my_moves,
            R.mipmap.my_angel,
            R.mipmap.my_devil,
            R.mipmap.my_pixar

    };
    /**
     * Grid labels indexed the same way as ICONS, so the icon and text at one realPosition describe
     * the same tool.
     */
    private static final int[] TITLES = {
            R.string.photo_repair,
            R.string.home_black_white_coloring,
            R.string.home_picture_Defogging,
            R.string.home_contrastratio_enhance,
            R.string.Night_Scene,
            R.string.高清放大,
            R.string.home_stretching_repair,
            R.string.home_skin_beautifying_text,
            R.string.home_despeckle_text,
            R.string.home_open_eyes_text,
            R.string.人像漫画,
            R.string.hitchcock_text,
            R.string.photo_flow_text,
            R.string.D3卡通,
            R.string.background_decolor_text,
            R.string.动一动,
            R.string.天使,
            R.string.恶魔,
            R.string.皮克斯

    };

    @Override
    protected IPresenter createPresenter() {
        return new MinePersenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
    }

    /**
     * The header views must be looked up before logInToDealWith runs, because it writes to every
     * one of them.
     */
    @Override
    protected void initView(View view) {
        UIUtils.addTopMargin(mContext, title);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvNickname = view.findViewById(R.id.tvNickname);
        userId = view.findViewById(R.id.userId);
        openMember = view.findViewById(R.id.openMember);
        tvVipTime = view.findViewById(R.id.tvVipTime);
        minPrice = view.findViewById(R.id.minPrice);
        invitationText = view.findViewById(R.id.invitationText);
        initGridPager();
        logInToDealWith();
        // The two invitation rows are shown or hidden together, based on the flag as it is when
        // the view is created; later flag changes do not update them.
        if (AdManager.isShowInvitation) {
            invitationLayout.setVisibility(View.VISIBLE);
            fillInInvitationLayout.setVisibility(View.VISIBLE);
        } else {
            invitationLayout.setVisibility(View.GONE);
            fillInInvitationLayout.setVisibility(View.GONE);
        }

    }

    private void initGridPager() {
        gridPager.setPagerMarginTop(25);
        gridPager.setImageHeight(40);
        gridPager.setImageWidth(40);
        // The count of 19 bounds realPosition, so it must equal the lengths of ICONS and TITLES or
        // the loader will index past them.
        gridPager.setDataAllCount(19)
                .setImageTextLoaderInterface((view, textView, realPosition) -> {
                    Glide.with(mContext).load(ICONS[realPosition]).into(view);
                    textView.setText(TITLES[realPosition]);
                })
                .setGridItemClickListener(position -> {
                    Loger.e(TAG, "position : " + position);
                    getIntentPhotoSelect(position);
                }).show();
    }

    /**
     * Maps a grid position to the type code passed on to the photo picker. Only position 0 passes
     * a trial flag of 1; every other position uses 0. For example, position 5 sends type 20, which
     * then takes the extra-argument path in startActivity. A position outside 0 to 18 does
     * nothing.
     */
    private void getIntentPhotoSelect(int position) {
        switch (position) {
            case 0:
                gotoSelectPhoto(13, 1);
                break;

            case 1:
                gotoSelectPhoto(17);
                break;
            case 2:
                gotoSelectPhoto(22);
                break;
            case 3:
                gotoSelectPhoto(7);
                break;
            case 4:
                gotoSelectPhoto(21);
                break;
            case 5:
                gotoSelectPhoto(20);
                break;
            case 6:
                gotoSelectPhoto(8);
                break;
            case 7:
                gotoSelectPhoto(2);
                break;
            case 8:
                gotoSelectPhoto(3);
                break;
            case 9:
                gotoSelectPhoto(5);
                break;
            case 10:
                gotoSelectPhoto(6);
                break;
            case 11:
                gotoSelectPhoto(11);
                break;
            case 12:
                gotoSelectPhoto(12);
                break;
            case 13:
                gotoSelectPhoto(25);
                break;
            case 14:
                gotoSelectPhoto(10);
                break;
            case 15:
                gotoSelectPhoto(23);
                break;
            case 16:
                gotoSelectPhoto(26);
                break;
            case 17:
                gotoSelectPhoto(27);
                break;
            case 18:
                gotoSelectPhoto(24);
                break;
        }
    }

    /**
     * Overloads the framework startActivity by signature; goRate still calls the Intent version.
     * It records a personal_click event whose page value comes from the type, then opens the photo
     * picker. Type 20 alone is opened with the longer argument list.
     */
    private void startActivity(int showType, int isTrial) {
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("page", HuoShanEvent.getMyPageByType(showType));
        HuoShanEvent.sendEvent("personal_click", defaultParams);
        if (showType == 20) {
            ZQPhotoSelectActivity.getClassIntent(mActivity, showType, isTrial, 3, true, false);
        } else {
            ZQPhotoSelectActivity.getClassIntent(mActivity, showType, isTrial);
        }
    }

    private void gotoSelectPhoto(int showType) {
        gotoSelectPhoto(showType, 0);
    }

    /**
     * The ad check gets the constant 3 and the type. When it returns true, the picker opens only
     * after the dialog's listener fires.
     */
    private void gotoSelectPhoto(int showType, int isTrial) {
        if (AdManager.isNeedShowAD(mContext, 3, showType)) {
            showProcessActiveDialog(showType, isTrial);
        } else {
            startActivity(showType, isTrial);
        }
    }

    /**
     * Touching outside does not close the popup, and it is destroyed on dismiss, so each tap
     * builds a new dialog. The picker opens with the same type and trial flag once the dialog's
     * listener is invoked.
     */
    private void showProcessActiveDialog(int showType, int isTrial) {
        ProcessActiveDialog processActiveDialog = new ProcessActiveDialog(mActivity, showType);
        processActiveDialog.setDialogListener(() -> {
            startActivity(showType, isTrial);
        });
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(processActiveDialog)
                .show();

    }

    /**
     * Refreshes the header from stored login data and then the price label. When the user is
     * logged in but no stored userInfo exists, the logged-in branch changes nothing and the
     * earlier values stay on screen.
     */
    public void logInToDealWith() {
        if (PSUserManager.isLogin(mContext)) {
            String userInfo = RXSPTool.getString(mContext, "userInfo");
            if (null != userInfo && userInfo.length() > 0) {
                JSONObject object;
                try {
                    object = new JSONObject(userInfo);
                    nickname = object.getString("nickname");
                    headimgurl = object.getString("headimgurl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The repair card count is formatted into a string resource that has a
                // placeholder; the logged-out branch formats it with 0.
                int repairNum = PSUserManager.getRepairNum(mContext);
                invitationText.setText(String.format(getString(R.string.修复卡), repairNum));
                int loginId = PSUserManager.getLoginId(mContext);
                userId.setText("ID:" + loginId);
                tvNickname.setText(nickname);
                ivAvatar.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(headimgurl).into(ivAvatar);
                if (PSUserManager.isVIP(mContext)) {
                    String vipEndTime = PSUserManager.getVipEndTime(mContext);
                    if (vipEndTime != null && vipEndTime.length() > 0) {
                        // Only the first ten characters of the stored end time are shown after the
                        // validity label.
                        String substring = vipEndTime.substring(0, 10);
                        tvVipTime.setText(getString(R.string.mine_vip_the_period_of_validity) + substring);
                    }
                    // OnClick compares this text with the non-member text to decide which
                    // subscription code to send, so the two strings must differ.
                    openMember.setText(R.string.立即续费不限次使用);
                } else {
                    tvVipTime.setText(R.string.my_title_desc);
                    openMember.setText(R.string.开通即享不限次使用);
                }
                ((LinearLayout.LayoutParams) signOutLayout.getLayoutParams()).bottomMargin = UIUtils.dp2px(mContext, 80);
                signOutLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tvNickname.setText(R.string.mine_head_login);
            userId.setText(null);
            Glide.with(mContext).load(R.mipmap.my_login).into(ivAvatar);
            tvVipTime.setText(R.string.my_title_desc);
            openMember.setText(R.string.开通即享不限次使用);
            ((LinearLayout.LayoutParams) signOutLayout.getLayoutParams()).bottomMargin = UIUtils.dp2px(mContext, 40);
            signOutLayout.setVisibility(View.INVISIBLE);
            invitationText.setText(String.format(getString(R.string.修复卡), 0));
        }
        // Finds the lowest price, starting from the first entry truncated to an int. For prices
        // 30.5, 12.9 and 18, the value starts at 30, 12.9 is below 30 so it becomes 12, and 18 is
        // not below 12, so the label shows 12.
        if (Constant.meList != null) {
            List<SubscriptionStyleBuyBean.Result> result = Constant.meList.result;
            minPriceCount = (int) result.get(0).price;
            for (int i = 0; i < result.size(); i++) {
                SubscriptionStyleBuyBean.Result result1 = result.get(i);
                if (result1.price < minPriceCount) {
                    minPriceCount = (int) result1.price;
                }
            }
            minPrice.setText(String.format(getString(R.string.最低), minPriceCount));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Running the refresh here means a login, logout or purchase made on another page shows up
        // when this fragment is visible again.
        logInToDealWith();
    }


    @OnClick({R.id.llLogin, R.id.openMember, R.id.invitationLayout, R.id.mine_praise_layout, R.id.mine_serviceAgreement_layout, R.id.mine_opinion_layout, R.id.mine_customer_service_layout, R.id.mine_PrivacyPolicy_layout, R.id.mine_clear_layout, R.id.mine_aboutus_layout, R.id.mine_invitation_layout, R.id.mine_sign_out_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.llLogin:
                // A tap on the login header opens the login page only when no token is stored; for
                // a user who is logged in it does nothing.
                String token = PSUserManager.getToken(mContext);
                if (null == token || token.length() <= 0) {
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.invitationLayout:
                // The recommend event is recorded whether or not the user is logged in.
                ParameterEvent.getEventParameter("Me_Recommend_Activites");
                if (PSUserManager.isLogin(mContext)) {
                    InvitationActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.openMember:
                // The subscription page gets code "2020" when the button shows the non-member text
                // and "2021" otherwise, which follows the text set by logInToDealWith.
                if (openMember.getText().toString().equals(getString(R.string.开通即享不限次使用))) {
                    SubscriptionActivity.getClassIntent(mActivity, "2020");
                } else {
                    SubscriptionActivity.getClassIntent(mActivity, "2021");
                }
                break;
//评价好评
            case R.id.mine_praise_layout:
                goRate();
                break;
            //                        用户协议
            case R.id.mine_serviceAgreement_layout:
                ZQWebViewActivity.getClassIntent(getContext(), "http://agreement.example/niwota/policy/userPolicy.html", "用户协议");
                break;
            //                       意见反馈
            case R.id.mine_opinion_layout:
                ZQOpinionActivity.getIntent(mActivity);
                break;
            //                       在线客服
            case R.id.mine_customer_service_layout:
                showPopup();
                break;
            //                        隐私政策
            case R.id.mine_PrivacyPolicy_layout:
                ZQWebViewActivity.getClassIntent(getLifecycleActivity(), "https://privacy.example/privacy/privacy.html", "隐私政策");
                break;
            //                        清理缓存
            case R.id.mine_clear_layout:
                // Builds and shows the clear-cache dialog; nothing is deleted until its confirm
                // button is pressed.
                initCache();

                break;
            //                        关于我们
            case R.id.mine_aboutus_layout:
                ZQAboutActivity.getIntent(mActivity);
                break;
            case R.id.mine_invitation_layout:
                if (PSUserManager.isLogin(mContext)) {
                    FillInInvitationCodeActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.mine_sign_out_layout:
                showSignOutDialog();
                break;
            default:
                break;
        }
    }


    private void goRate() {
        // Asks for the app's store page through the market scheme, in a separate task that keeps
        // no history.
        Uri uri = Uri.parse("market://details?id=com.example.light_year");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            // When no installed app can handle the market link, the exception is caught and a
            // toast is shown instead of crashing.
            e.printStackTrace();
            UIUtils.showToast(getString(R.string.no_app_market));
        }

    }

    /**
     * A sign-out confirmation popup that is one fifth of the screen high, so a 2000px screen gives
     * 400px. The window is dimmed before showing and restored by each close path.
     */
    private void showSignOutDialog() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.mine_sign_out_popup, null, false);
        int screenHeight = Utils.getScreenHeight(mActivity);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight / 5);
        // A background drawable is set along with focusability so that back presses and outside
        // touches close the popup and trigger the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
            popupWindow.dismiss();
        });
        Button signOutCancel = contentView.findViewById(R.id.mine_sign_out_popup_cancel);
        Button signOutConfirm = contentView.findViewById(R.id.mine_sign_out_popup_confirm);
        signOutCancel.setOnClickListener(view -> {
            Tracker.onClick(view);
            backgroundAlpha(1.0f);
            popupWindow.dismiss();
        });
        signOutConfirm.setOnClickListener(view -> {
            Tracker.onClick(view);
            backgroundAlpha(1.0f);
            // Logout runs before the header refresh, so logInToDealWith takes the logged-out
            // branch and resets the header before the popup closes.
            PSUserManager.logout(mContext);
            logInToDealWith();
            popupWindow.dismiss();
        });
    }

    @Override
    public void showErrMsg(String msg) {

    }

    /**
     * Customer service popup. Its button saves a bundled image to the gallery once write
     * permission is granted. Without the permission, it only requests the permissions with request
     * code 1 and stays open, so a later tap checks again.
     */
    private void showPopup() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.customer_service_popup, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
            popupWindow.dismiss();
        });
        TextView popClickBtn = contentView.findViewById(R.id.popup_bottom_btn);
        popClickBtn.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 1);
            } else {
                // The image is decoded from resources on each tap and handed to BitmapUtils, and
                // the popup closes only after the save call returns.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_code_icon);
                BitmapUtils.saveImageToGallery(bitmap, mActivity);
                backgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 0.5 dims it while a popup is open
        // and 1.0 restores it. FLAG_BLUR_BEHIND is added on every call and is not cleared here.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the clear-cache dialog with the current cache size in its message. If computing the
     * size throws, the message keeps the layout's own text.
     */
    private void initCache() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.pop_clear, null);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView confirm = inflate.findViewById(R.id.confirm);
        TextView text = inflate.findViewById(R.id.pop_clear_text);
        try {
            String cacheSize = CacheDataManager.getTotalCacheSize(mActivity);
            text.setText(String.format(getString(R.string.remove_rubbish), cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Confirm clears the cache files, deletes all rows from the user table and the scan image
        // table, and posts AppEvent 102 so EventBus subscribers can react. It then closes the
        // dialog.
        confirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            CacheDataManager.clearAllCache(mActivity);
            DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll();
            DaoManager.getInstance().getDaoSession().getScanImageDao().deleteAll();
            AppEvent event = new AppEvent(102);
            EventBus.getDefault().post(event);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        // The listeners above read this field when clicked, which is after this assignment, so
        // they dismiss this instance.
        dialog = new Dialog(mActivity, R.style.MyDialog);
        // Back presses and outside touches cannot close the dialog, so only the cancel and confirm
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
