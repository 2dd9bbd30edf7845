/*
 * Shows a processed photo or video next to its source, lets the user compare the two with a
 * draggable split view, and gates saving and sharing behind a subscription offer, a repair card or
 * a rewarded ad. initView takes its data from one of two sources: a pair of built-in drawables
 * (resSrc/resDst) or a database record. getCommodityIsShow then picks one of three offer styles by
 * remainder. A purchase starts in getWechatBuy; on resume, setBuyData sends any pending order to
 * WeiXinBuyYesRequest, and onSuccess updates state and retries on failure. The fields remainder,
 * isUseRepairCard, isAdSomeFunction and resultPathTwo are shared by these paths and decide which
 * overlay or action follows a click.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.chuanshanjia.AdVideoUtil;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.CustomEvent;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.network.alipicture.UploadHelper;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.DownLoadSaveImg;
import com.example.light_year.utils.FileSizeUtil;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.utils.WeixinUtils;
import com.example.light_year.view.activity.adapter.CommodityRecyclerAdapter;
import com.example.light_year.view.activity.adapter.PayBannerAdapter;
import com.example.light_year.view.activity.request.UseRepairCardRequest;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;
import com.example.light_year.view.home.view.RadiusImageView;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.widget.dialog.InvitationDialog;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.view.widget.dialog.OpenVipSuccessDialogUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.transform.OverlapPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Acts as three listeners: the touch listener for the drag bar, a global layout listener whose
 * callback does nothing, and the listener that receives the result of confirming an order.
 */
public class ExhibitionPaymentActivity extends BaseActivity implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, WeiXinBuyYesRequest.OnSuccessListener {
    private static final int PICTURE_HISTORY_ISFROM = 1200;
    private static final int PICTURE_PROCESS_ISFROM = 1100;
    private static final String TAG = "ExhibitionPaymentActivity";
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.exhibition_payment_top_picture_layout)
    LinearLayout pictureLayout;
    @BindView(R.id.exhibition_payment_path_text)
    TextView pathText;
    @BindView(R.id.exhibition_payment_path)
    RadiusImageView pathImg;
    @BindView(R.id.exhibition_payment_input_text)
    TextView inputText;
    @BindView(R.id.exhibition_payment_resultPath_text)
    TextView resultPathText;
    @BindView(R.id.exhibition_payment_resultPath)
    RadiusImageView resultPathImg;
    @BindView(R.id.exhibition_payment_output_text)
    TextView outputText;
    @BindView(R.id.exhibition_payment_video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.exhibition_payment_video)
    VideoView videoView;
    @BindView(R.id.contrast_video_view)
    VideoView contrastVideo;
    @BindView(R.id.video_type_text)
    LinearLayout typeLayout;
    @BindView(R.id.exhibition_payment_type_text)
    TextView typeText;
    @BindView(R.id.exhibition_payment_resolution_text)
    TextView resolutionText;
   @BindView(R.id.exhibition_payment_operation_text)
    TextView operationText;
    @BindView(R.id.picture_layout_show)
    LinearLayout pictureContentLayout;
    @BindView(R.id.subscription2_top_layout)
    RelativeLayout subscription2ContentLayout;
    @BindView(R.id.exhibition_subscription_top_img)
    ImageView subscription2Image;
    @BindView(R.id.subscription2_content_title)
    TextView subscription2TitleText;
    @BindView(R.id.exhibition_subscription2_video)
    VideoView subscription2Video;
    @BindView(R.id.contrast_improved_text)
    TextView contrastImprovedText;
    @BindView(R.id.contrast_improved_layout)
    LinearLayout contrastImprovedLayout;
    @BindView(R.id.quality_improved_text)
    TextView qualityImprovedText;
    @BindView(R.id.quality_improved_layout)
    LinearLayout qualityImprovedLayout;
    @BindView(R.id.color_recovered_text)
    TextView colorRecoveredText;
    @BindView(R.id.color_recovered_layout)
    LinearLayout colorRecoveredLayout;
    @BindView(R.id.exhibition_payment_adjust_text)
    TextView adjustText;
    @BindView(R.id.exhibition_payment_dehaze_text)
    TextView dehazeText;
    @BindView(R.id.contrast_layout)
    View contrastLayout;
    @BindView(R.id.contrast_resultPath)
    ImageView contrastResultPathImg;
    @BindView(R.id.contrast_path)
    ImageView contrastPathImg;
    @BindView(R.id.contrast_gaussian_blur)
    ImageView gaussianBlurImg;
    @BindView(R.id.contrast_max_layout)
    RelativeLayout contrastMaxLayout;
    @BindView(R.id.contrast_pathLayout)
    LinearLayout pathLayout;
    @BindView(R.id.contrast_resultPathLayout)
    RelativeLayout resultPathLayout;
    @BindView(R.id.contrast_bottomDrag)
    ImageView contrastDrag;
    @BindView(R.id.contrast_bottom_btn)
    Button contrastBottomBtn;
    @BindView(R.id.exhibition_payment_bottom_content_btn)
    TextView bottomContentBtn;
    @BindView(R.id.video_visibility_layout)
    RelativeLayout contrastVideoLayout;
    @BindView(R.id.contrast_visibility_layout)
    RelativeLayout contrastVisibilityLayout;
    @BindView(R.id.exhibition_payment_max_layout)
    RelativeLayout maxLayout;
    private int xDelta; //拖拽条与触碰点的xy差距
    ///=============================订阅弹窗
    private PopupWindow popupWindow;
    /**
     * Set once setBottomDrag has placed the drag bar, so later openings of the compare view keep
     * that placement instead of recomputing it.
     */
    private boolean isDrag = false;
    private User user;
    /**
     * True while the compare view, or an offer started from it, counts as open. The enlarge clicks
     * open the compare view only when this is false, and the close and buy paths reset it.
     */
    private boolean isContrastLayout;
    /**
     * Rebuilt at the start of every OnClick, from the demo drawable or from the stored result. The
     * share and save methods send this bitmap.
     */
    private Bitmap bitmap;
    /**
     * Screen width in pixels, set in initView. onTouch uses it for the edge limits and
     * setBottomDrag uses it to centre the bar. It stays 0 when initView takes the video branch.
     */
    private int width;
    /**
     * Offer style read from the "showCommodity" preference. In most places 1 uses the popup
     * window, 2 uses the inline subscriptionLayout2, and other values use subscriptionLayout0.
     * setLogin differs: there only 0 maps to subscriptionLayout0, and any value other than 0 or 1
     * maps to subscriptionLayout2.
     */
    private int remainder;
    //=========================订阅
    private RecyclerView recyclerView0;
    private RecyclerView recyclerView2;
    /**
     * Makes checkedRepairCardNumber do its work at most once per screen instance.
     */
    private boolean isCheckedRepairCardNumber;
    //分享朋友圈用的视频地址
    private String friendUrl = "";
    /**
     * Database key of the shown record. A value of -1 from the intent means initView falls back to
     * the last id saved under "_id".
     */
    private long id;
    private String path;
    private String resultPath;
    /**
     * Non-empty once the record has been bought as a single purchase; setGreenDaoId writes it. The
     * save and share gates and the offer-hiding checks read it to let a single-purchase record
     * through.
     */
    private String resultPathTwo;
    private Intent intent;
    /**
     * Selected product and its price. Each pick in a commodity list overwrites them,
     * refreshDefaultProductId sets them from the first product, and getWechatBuy and
     * closeBuyDialog read them.
     */
    private String productIdAfter = "com.example.light_year.Year";
    private float price = 148;
    private int isForm;
    private boolean isSeeAdVideo;//判断是否广告过来的
    private int isAdSomeFunction;//判断是通过那个地方过来的广告1是保存，2是分享微信好友，3是分享朋友圈
    /**
     * Set from each new intent. Only the boolean overload of getClassIntent puts this extra, so
     * other launches read false.
     */
    private boolean cancelPayment;
    private int type;
    /**
     * Drawable ids of a built-in before and after pair. When both differ from -1 the screen runs
     * in demo mode: it reads no record, and save and share go through without payment.
     */
    private int resSrc, resDst;
    /**
     * Opens the screen for a stored record. isForm and isSeeAdVideo are read in initView;
     * isSeeAdVideo also stops getCommodityIsShow from opening an offer automatically.
     */
    public static void getClassIntent(Context context, long _id, int isForm,boolean isSeeAdVideo) {
        Intent intent = new Intent(context, ExhibitionPaymentActivity.class);
        intent.putExtra("_id", _id);
        intent.putExtra("isForm", isForm);
        intent.putExtra("isSeeAdVideo",isSeeAdVideo);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no extras, so initView falls back to the record id saved under "_id".
     */
    public static void getClassIntent(Context context) {
        Intent intent = new Intent(context, ExhibitionPaymentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens demo mode with two drawable resources and the process type whose label is shown.
     */
    public static void getClassIntent(Context context, int processType, int srcId, int dstId) {
        Intent intent = new Intent(context, ExhibitionPaymentActivity.class);
        intent.putExtra("type", processType);
        intent.putExtra("resSrc", srcId);
        intent.putExtra("resDst", dstId);
        context.startActivity(intent);
    }

    /**
     * Sends only the cancelPayment flag. onNewIntent reads it when the platform delivers this
     * intent to an instance that already exists.
     */
    public static void getClassIntent(Context context, boolean cancelPayment) {
        {
            Intent intent = new Intent(context, ExhibitionPaymentActivity.class);
            intent.putExtra("cancelPayment", cancelPayment);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the flag from the new intent, not from getIntent, so each delivery decides on its
        // own.
        cancelPayment = intent.getBooleanExtra("cancelPayment", false);
        // 关闭了支付
        if (AdManager.isShowInvitation && cancelPayment) {
            if (remainder == 1){
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }else if (remainder == 2){
                subscriptionLayout2.setVisibility(View.GONE);
            }else {
                subscriptionLayout0.setVisibility(View.GONE);
            }
            // Shows the invitation dialog, with source 2, half a second after the offer has been
            // hidden.
            maxLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 显示邀请弹窗
                    InvitationDialog.showInvitationDialog(ExhibitionPaymentActivity.this, maxLayout, 2);
                }
            }, 500);
        }
    }
    //0是大订阅弹窗
    @BindView(R.id.exhibition_subscription_layout0)
    View subscriptionLayout0;
    @BindView(R.id.exhibition_subscription_layout2)
    View subscriptionLayout2;
    @BindView(R.id.cvSubscribe)
    CardView cvSubscribe;

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibition_payment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Reads all launch extras first; a missing extra becomes -1 or false. The resSrc/resDst
        // pair then decides below between demo mode and a stored record.
        intent = getIntent();
        id = intent.getLongExtra("_id", -1);
        isForm = intent.getIntExtra("isForm", -1);
        isSeeAdVideo = intent.getBooleanExtra("isSeeAdVideo",false);
        type = intent.getIntExtra("type", -1);
        resSrc = intent.getIntExtra("resSrc", -1);
        resDst = intent.getIntExtra("resDst", -1);
        MyApp.addDestroyActivity(ExhibitionPaymentActivity.this, "展示页面");
        UIUtils.addTopMargin(mContext, titleLayout);
        titleText.setText(R.string.process_step4);
        recyclerView0 = findViewById(R.id.subscriptionRecycler0);
        recyclerView2 = findViewById(R.id.subscriptionRecycler2);
        // Demo mode: both images come from drawables through Glide, so no file or database access
        // happens on this path.
        if (resSrc != -1 && resDst != -1) {
            setAfterTitle(type);
            pictureLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.INVISIBLE);
            typeLayout.setVisibility(View.GONE);
            pictureContentLayout.setVisibility(View.VISIBLE);
            Random random = new Random();
            // Each figure is a random value from 150 to 200. nextInt(51) gives 0 to 50, and the
            // int sum is formed before the string join, so a draw of 37 shows "187%".
            adjustText.setText(random.nextInt(51) + 150 + "%");
            resolutionText.setText(random.nextInt(51) + 150 + "%");
            dehazeText.setText(random.nextInt(51) + 150 + "%");
            Glide.with(this).load(resDst).into(resultPathImg);
            Glide.with(this).load(resDst).into(contrastResultPathImg);
            contrastVideoLayout.setVisibility(View.GONE);
            contrastVisibilityLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(resSrc).into(pathImg);
            Glide.with(this).load(resSrc).into(contrastPathImg);
            Glide.with(this).load(resSrc).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);
            // Loads the drawable as a bitmap only to show its size, written height first. A 1080
            // wide, 1920 tall image reads "1920x1080px".
            Glide.with(this).asBitmap().load(resSrc).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    inputText.setText(resource.getHeight() + "x" + resource.getWidth() + "px");
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            Glide.with(this).asBitmap().load(resDst).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    outputText.setText(resource.getHeight() + "x" + resource.getWidth() + "px");
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // The before pane starts at half the screen minus 50 px, for example 490 px on a 1080
            // px screen; onTouch changes this width later.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); //以要处理的内容多少来读取尺寸
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            width = outMetrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = pathLayout.getLayoutParams();
            layoutParams.width = width / 2 - 50;
            // Both watermark offsets are computed after layout; see setBeforeWatermark.
            setBeforeWatermark();
            setAfterWatermark();
        } else {
            // Stores the id so that a later launch without one, such as the no-argument
            // getClassIntent, shows the same record.
            if (id == -1) {
                id = RXSPTool.getLong(this, "_id");
            } else {
                RXSPTool.putLong(this, "_id", id);
            }
            // The loop copies each matching row into the fields. With no matching row, path,
            // resultPath and user keep their earlier values.
            List<User> userDaoUtilsAll = DaoUtilsStore.getInstance().getUserDaoUtils().queryByNativeSql("where _id = ?", new String[]{Long.toString(id)});
            for (User user : userDaoUtilsAll) {
                this.user = user;
                path = user.getPath();
                resultPath = user.getResultPath();
                this.id = user.get_id();
                // OnClick reads "resultPath" back from preferences on every click, so this write
                // is the value that save and share use.
                RXSPTool.putString(this, "resultPath", resultPath);
                RXSPTool.putString(this, "path", path);
                //添加单次处理类型到认领页
                type = user.getType();
                //获取第二次处理的图片
                resultPathTwo = user.getResultPathTwo();
                // The upgrade buttons appear only for a non-VIP user whose record has no single
                // purchase.
                if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                    contrastBottomBtn.setVisibility(View.GONE);
                    bottomContentBtn.setVisibility(View.GONE);
                } else {
                    if (PSUserManager.isVIP(mContext)) {
                        contrastBottomBtn.setVisibility(View.GONE);
                        bottomContentBtn.setVisibility(View.GONE);
                    } else {
                        contrastBottomBtn.setVisibility(View.VISIBLE);
                        bottomContentBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Edits the shared Constant.treatmentList.result in place, so the added or removed ad
            // product is seen by every later reader of that list, including the adapters built
            // below.
            if (Constant.treatmentList != null) {
                List<SubscriptionStyleBuyBean.Result> result = Constant.treatmentList.result;
                //点击广告过来的，判断过去是否有【观看广告解锁本次功能】产品，如果没有的话就添加上
                if (AdManager.isNeedShowAD(mContext, 2) && isSeeAdVideo) {
                    boolean adPay = false;
                    for (int i = 0; i < result.size(); i++) {
                        String name = result.get(i).name;
                        if (name.equals(getString(R.string.观看广告解锁本次功能))) {
                            adPay = true;
                        }
                    }
                    //添加的
                    if (!adPay) {
                        SubscriptionStyleBuyBean.Result resultData = new SubscriptionStyleBuyBean.Result();
                        resultData.name = getString(R.string.观看广告解锁本次功能);
                        resultData.price = 0;
                        resultData.productId = "productId_ad";
                        result.add(resultData);
                    }
                } else {
                    //从商品列表中删除广告解锁项
                    for (int i = 0; i < result.size(); i++) {
                        String name = result.get(i).name;
                        if (name.equals(getString(R.string.观看广告解锁本次功能))) {
                            result.remove(i);
                        }
                    }
                }
            }
            // The order matters. The default product is chosen after the list edits, and the lists
            // and the offer style are built after that, so all of them see the edited list.
            refreshDefaultProductId();
            setAfterTitle(type);
            setStyleRecycler();
            //处理结果
            getCommodityIsShow();
            // mp4格式
            if (resultPath.contains(".mp4")) {
                pictureLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
                pictureContentLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) typeText.getLayoutParams();
                layoutParams.bottomMargin = 20;
                String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(resultPath);
                typeText.setText("mp4, " + autoFileOrFilesSize);
                videoView.setVideoPath(resultPath);
                videoView.start();
                contrastVideo.setVideoPath(resultPath);
                contrastVideo.start();
                setVideoViewError();
                // videoView loops by reloading the path on completion, while contrastVideo loops
                // through setLooping once it is prepared.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoView.setVideoPath(resultPath);
                        videoView.start();
                    }
                });
                contrastVideoLayout.setVisibility(View.VISIBLE);
                contrastVisibilityLayout.setVisibility(View.GONE);
                contrastVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.start();
                    }
                });
                Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);
                // Only the source file is measured here, so the input and output labels both show
                // its size, for example "1920x1080px" for a 1080 by 1920 source.
                BitmapFactory.Options options0 = new BitmapFactory.Options();
                options0.inJustDecodeBounds = true;//设置为true，不进行分配内存的读取bitmap
                BitmapFactory.decodeFile(path, options0);
                inputText.setText(options0.outHeight + "x" + options0.outWidth + "px");
                outputText.setText(options0.outHeight + "x" + options0.outWidth + "px");
            } else {
                pictureLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
                typeLayout.setVisibility(View.GONE);
                pictureContentLayout.setVisibility(View.VISIBLE);
                Random random = new Random();
                adjustText.setText(random.nextInt(51) + 150 + "%");
                resolutionText.setText(random.nextInt(51) + 150 + "%");
                dehazeText.setText(random.nextInt(51) + 150 + "%");
                // A resultPath longer than 300 characters is treated as an encoded image and
                // turned into a bitmap with BitmapUtils.stringToBitmap. Shorter values are loaded
                // as file paths.
                if (resultPath.length() > 300) {
                    Bitmap bitmap = BitmapUtils.stringToBitmap(resultPath);
                    Glide.with(this).load(bitmap).into(resultPathImg);
                    Glide.with(this).load(bitmap).into(contrastResultPathImg);
                } else {
                    Glide.with(this).load(resultPath).into(resultPathImg);
                    Glide.with(this).load(resultPath).into(contrastResultPathImg);
                }
                contrastVideoLayout.setVisibility(View.GONE);
                contrastVisibilityLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(path).into(pathImg);
                Glide.with(this).load(path).into(contrastPathImg);
                Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);
                BitmapFactory.Options options0 = new BitmapFactory.Options();
                options0.inJustDecodeBounds = true;//设置为true，不进行分配内存的读取bitmap
                BitmapFactory.decodeFile(path, options0);
                inputText.setText(options0.outHeight + "x" + options0.outWidth + "px");
                // The input and output sizes come from two separate bounds-only decodes, of path
                // and of resultPath.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//设置为true，不进行分配内存的读取bitmap
                BitmapFactory.decodeFile(resultPath, options);
                outputText.setText(options.outHeight + "x" + options.outWidth + "px");
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); //以要处理的内容多少来读取尺寸
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                width = outMetrics.widthPixels;
                ViewGroup.LayoutParams layoutParams = pathLayout.getLayoutParams();
                layoutParams.width = width / 2 - 50;
                setBeforeWatermark();
                setAfterWatermark();
            }
        }

        // The drag bar is wired in every mode, but it moves only inside the limits that onTouch
        // checks.
        contrastDrag.setOnTouchListener(this);

    }

    /**
     * Builds both inline lists over one shared adapter, so a pick in either list sets the same
     * productIdAfter and price. Does nothing when no product list is loaded.
     */
    private void setStyleRecycler() {
        if (Constant.treatmentList != null) {
            recyclerView0.setLayoutManager(new LinearLayoutManager(this));
            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
            CommodityRecyclerAdapter commodityRecyclerAdapter = new CommodityRecyclerAdapter(ExhibitionPaymentActivity.this, Constant.treatmentList.result);
            recyclerView0.setAdapter(commodityRecyclerAdapter);
            recyclerView2.setAdapter(commodityRecyclerAdapter);
            commodityRecyclerAdapter.setOnClickListener(new CommodityRecyclerAdapter.OnClickListener() {
                @Override
                public void OnClick(int position, String productId, float productPrice) {
                    productIdAfter = productId;
                    price = productPrice;
                }
            });
        }
    }
    /**
     * Installs error handlers that stop playback and set a prepared listener that shrinks an
     * oversized video to fit its view. That listener takes effect only when the view is prepared
     * again, and it restarts playback only when the video was larger than the view.
     */
    private void setVideoViewError() {
        //增加适配屏幕
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        //获取视频资源长宽
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        //沒有指定控件长宽，则需要避免视频资源长宽超出屏幕，适配屏幕
                        if (videoWidth > videoView.getWidth() || videoHeight > videoView.getHeight()) {
                            // Example: a 2000x800 video in a 1000x500 view gives ratios 2.0 and
                            // 1.6. Dividing by the larger one, 2.0, yields 1000x400, which fits
                            // both ways and keeps the aspect ratio.
                            float widthRatio = (float) videoWidth / (float) videoView.getWidth();
                            float heightRatio = (float) videoHeight / (float) videoView.getHeight();
                            //选择大的一个进行缩放
                            float videoRatio = Math.max(widthRatio, heightRatio);
                            videoWidth = (int) Math.ceil((float) videoWidth / videoRatio);
                            videoHeight = (int) Math.ceil((float) videoHeight / videoRatio);
                            //设置父布局大小
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            videoView.setLayoutParams(params);
                            mp.start();
                        }
                    }
                });
                // Returning true marks the error as handled, so VideoView neither shows its
                // default error dialog nor calls the completion listener.
                return true;
            }
        });
        contrastVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                contrastVideo.stopPlayback();
                contrastVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        //获取视频资源长宽
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        //沒有指定控件长宽，则需要避免视频资源长宽超出屏幕，适配屏幕
                        if (videoWidth > contrastVideo.getWidth() || videoHeight > contrastVideo.getHeight()) {
                            float widthRatio = (float) videoWidth / (float) contrastVideo.getWidth();
                            float heightRatio = (float) videoHeight / (float) contrastVideo.getHeight();
                            //选择大的一个进行缩放
                            float videoRatio = Math.max(widthRatio, heightRatio);
                            videoWidth = (int) Math.ceil((float) videoWidth / videoRatio);
                            videoHeight = (int) Math.ceil((float) videoHeight / videoRatio);
                            //设置父布局大小
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                            // Unlike videoView, the resized contrastVideo gets no centring rule.
                            contrastVideo.setLayoutParams(params);
                            mp.start();
                        }
                    }
                });
                return true;
            }
        });
    }
    /**
     * Takes the first product as the default. An empty or missing list keeps the current values,
     * which start as the yearly id and 148.
     */
    public void refreshDefaultProductId() {
        if (Constant.treatmentList != null) {
            for (int i = 0; i < Constant.treatmentList.result.size(); i++) {
                SubscriptionStyleBuyBean.Result result = Constant.treatmentList.result.get(i);
                if (i == 0) {
                    productIdAfter = result.productId;
                    price = result.price;
                }
            }
        }
    }

    /**
     * Reads the style from "showCommodity" (1 when unset or empty) and copies it to "remainder".
     * After an ad-based arrival the method stops there, so no offer opens automatically.
     */
    private void getCommodityIsShow() {
        String remainderString = RXSPTool.getString(ExhibitionPaymentActivity.this, "showCommodity");
        if (remainderString != null && remainderString.length() > 0) {
            remainder = Integer.parseInt(remainderString);
        } else {
            remainder = 1;
        }
        RXSPTool.putInt(this, "remainder", remainder);
        if (isSeeAdVideo) {
            return;//如果是广告过来的就不存在给用户调起弹窗
        }
        // Style 1 opens the popup only for a non-VIP whose record has no single purchase, after
        // logging the offer view. In the other cases an existing popup is dismissed.
        if (remainder == 1) {//弹窗
            //非会员弹窗，刚进入是否有第二张图
            if (!PSUserManager.isVIP(mContext)) {//App普通用户
                if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {//没有购买单次处理,可以弹窗
                    //埋点订阅页面
                    CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                    //等topLayout高度计算完毕后，再弹窗
                    maxLayout.post(() -> showSubscription1Dialog());
                }
            } else {//App VIP用户
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        } else if (remainder == 2) {
            if (resultPath.contains(".mp4")) {
                subscription2Image.setVisibility(View.GONE);
                subscription2Video.setVisibility(View.VISIBLE);
                subscription2Video.setVideoPath(resultPath);
                subscription2Video.start();
                subscription2Video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.start();
                    }
                });
                contrastImprovedLayout.setVisibility(View.GONE);
                qualityImprovedLayout.setVisibility(View.GONE);
                colorRecoveredLayout.setVisibility(View.GONE);
                subscription2TitleText.setVisibility(View.GONE);
            } else {
                subscription2Image.setVisibility(View.VISIBLE);
                subscription2Video.setVisibility(View.GONE);
                Glide.with(this).load(resultPath).apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).into(subscription2Image);
                contrastImprovedLayout.setVisibility(View.VISIBLE);
                qualityImprovedLayout.setVisibility(View.VISIBLE);
                colorRecoveredLayout.setVisibility(View.VISIBLE);
                subscription2TitleText.setVisibility(View.VISIBLE);
                contrastImprovedText.setText(String.format(getString(R.string.对比度提高), "" + (new Random().nextInt(51) + 150)));
                qualityImprovedText.setText(String.format(getString(R.string.质量提高), "" + (new Random().nextInt(51) + 150)));
                colorRecoveredText.setText(String.format(getString(R.string.颜色恢复), "" + (new Random().nextInt(51) + 150)));
            }
            //非会员弹窗，刚进入是否有第二张图
            if (!PSUserManager.isVIP(mContext)) {//App普通用户
                if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                    subscriptionLayout2.setVisibility(View.GONE);
                } else {//没有购买单次处理,可以弹窗
                    //埋点订阅页面
                    CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                    subscriptionLayout2.setVisibility(View.VISIBLE);
                }
            } else {//App VIP用户
                subscriptionLayout2.setVisibility(View.GONE);
            }
            // After layout, the blurred header image is made 100 px larger than its container in
            // each direction, so 1000x600 becomes 1100x700.
            subscription2ContentLayout.post(new Runnable() {
                @Override
                public void run() {
                    int height = subscription2ContentLayout.getHeight();
                    int width = subscription2ContentLayout.getWidth();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) subscription2Image.getLayoutParams();
                    layoutParams.width = width + 100;
                    layoutParams.height = height + 100;
                    subscription2Image.setLayoutParams(layoutParams);
                }
            });

        }
    }

    /**
     * Runs at most once per screen. When repair uses remain, it marks the result as unlocked at
     * once and sends the use request, whose callback does nothing. With none left, later calls
     * return without checking again.
     */
    public void checkedRepairCardNumber() {
        //检查修复卡使用次数
        if (!isCheckedRepairCardNumber) {
            isCheckedRepairCardNumber = true;
            //点击使用修复卡
            if (PSUserManager.getRepairNum(mContext) > 0) {
                isUseRepairCard = true;
                UseRepairCardRequest.useRepairCard(mContext, loginBean -> {

                });
            }
        }

    }
    /**
     * Logs the offer display, with type equal to the style number, then shows the popup. The popup
     * is built on first use only; later calls reuse the same window and its listeners.
     */
    private void showSubscription1Dialog() {
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("page",HuoShanEvent.getHomePageByType(type));

        if (remainder == 0){
            defaultParams.putString("type","0");
        } else if (remainder == 1){
            defaultParams.putString("type","1");
        } else if (remainder == 2){
            defaultParams.putString("type","2");
        }
        HuoShanEvent.sendEvent("payment_ad",defaultParams);
        //首次展示时创建弹窗并添加监听
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.exhibition_subscription_layout1, null, false);
            BannerViewPager viewPager = inflate.findViewById(R.id.subscription1Viewpager);
            RecyclerView recyclerView1 = inflate.findViewById(R.id.subscriptionRecycler1);
            NestedScrollView layout = inflate.findViewById(R.id.activity_subscription1_after_dialog_layout);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // The scroll area is seven eighths of screen height plus status bar height, divided
            // first as integers: (2340 + 60) / 8 * 7 = 2100.
            rl.height = (Constant.SCREEN_HEIGHT + Constant.getStatusBarHeight(this)) / 8 * 7;
            layout.setLayoutParams(rl);
            //弹窗界面-关闭
            inflate.findViewById(R.id.subscription1_popup_close).setOnClickListener(v -> {
                Tracker.onClick(v);
                //埋点弹窗取消购买
                CustomEvent.sendEvent(type, CustomEvent.EventType.CLOSE_PAY_PAGE);
                isContrastLayout = false;
                popupWindow.dismiss();
                closeBuyDialog();
                // 如果是广告过来的，调起弹窗之后关闭弹窗，显示邀请好友弹窗
                if (isSeeAdVideo) {
                    if (AdManager.isShowInvitation) {
                        InvitationDialog.showInvitationDialog(ExhibitionPaymentActivity.this, maxLayout, 1);//1是应该过来的广告调用的
                    }
                } else {
                    ExhibitionPaymentActivity.this.finish();
                }
            });
            //弹窗界面-开通会员
            inflate.findViewById(R.id.subscription1_popup_buy_btn).setOnClickListener(v -> {
                Tracker.onClick(v);
                RXSPTool.putString(ExhibitionPaymentActivity.this, "buyIsFrom", "subscriptionAfter");
                isContrastLayout = false;
                String mIPAddress = DeviceIdUtil.getIPAddress();
                if (mIPAddress == null) {
                    return;
                }
                if (isLogin) {
                    getWechatBuy(productIdAfter);
                } else {
                    UIUtils.showToast(getString(R.string.purchase_after_logging_in));
                    ZQLoginActivity.getClassIntent(ExhibitionPaymentActivity.this);//进入登录页
                }

            });

            // The popup list has its own adapter, but its picks update the same productIdAfter and
            // price as the inline lists.
            if (Constant.treatmentList != null) {
                recyclerView1.setLayoutManager(new LinearLayoutManager(this));
                CommodityRecyclerAdapter commodityRecyclerAdapter = new CommodityRecyclerAdapter(ExhibitionPaymentActivity.this, Constant.treatmentList.result);
                recyclerView1.setAdapter(commodityRecyclerAdapter);
                commodityRecyclerAdapter.setOnClickListener(new CommodityRecyclerAdapter.OnClickListener() {
                    @Override
                    public void OnClick(int position, String productId, float productPrice) {
                        productIdAfter = productId;
                        price = productPrice;
                    }
                });
            }
            // getAdapterData must run before viewPager.create, which receives the freshly built
            // imgList.
            getAdapterData();
            viewPager.setAdapter(new PayBannerAdapter(mContext));
            viewPager.setIndicatorVisibility(View.GONE);
            viewPager.setLifecycleRegistry(getLifecycle());
            viewPager.setPageMargin(UIUtils.dip2Px(10));
            // The banner scrolls every 2 s with 500 ms page moves; the dismiss listener below
            // stops this loop.
            viewPager.setInterval(2000);
            viewPager.setScrollDuration(500);
            viewPager.setRevealWidth(UIUtils.dip2Px(55));
            viewPager.setPageStyle(0, 0.8f);
            viewPager.removeDefaultPageTransformer();
            viewPager.addPageTransformer(new OverlapPageTransformer(0, 0.6f, 0, 0.5f, 0.0f));
            viewPager.create(imgList);
            // The popup is full-screen and not focusable, so the activity keeps its key handling
            // while it is shown. Clipping is off, which lets the window extend past the screen
            // bounds.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.take_photo_anim);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(() -> viewPager.stopLoop());
        }
        //展示到橱窗上
        popupWindow.showAtLocation(maxLayout, Gravity.BOTTOM, 0, 0);
    }

    //弹窗内容,订阅一
    private ArrayList<Integer> imgList;

    /**
     * Fills the four banner images, creating a new list on each call.
     */
    public void getAdapterData() {
        imgList = new ArrayList<>();
        imgList.add(R.mipmap.subscription_recycler_icon1);
        imgList.add(R.mipmap.subscription_recycler_icon2);
        imgList.add(R.mipmap.subscription_recycler_icon3);
        imgList.add(R.mipmap.subscription_recycler_icon4);
    }

    /**
     * Posted so that getLeft is read after layout. The label's left margin becomes a third of the
     * image's left offset, so 90 gives 30, and the top margin is 15 dp.
     */
    private void setBeforeWatermark() {
        pathImg.post(new Runnable() {
            @Override
            public void run() {
                int left = pathImg.getLeft();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pathText.getLayoutParams();
                layoutParams.leftMargin = left / 3;
                layoutParams.topMargin = UIUtils.dip2Px(15);
                pathText.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Places the after label over resultPathImg the same way.
     */
    private void setAfterWatermark() {
        resultPathImg.post(new Runnable() {
            @Override
            public void run() {
                int left = resultPathImg.getLeft();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) resultPathText.getLayoutParams();
                layoutParams.leftMargin = left / 3;
                layoutParams.topMargin = UIUtils.dip2Px(15);
                resultPathText.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 是否已解锁本次功能（修复卡或广告），用于分享和保存
     */
    private boolean isUseRepairCard;

    /**
     * Handles the clicks of the listed views. It first rebuilds bitmap from the demo drawable or
     * from the stored "resultPath", as an encoded string if that is over 300 characters and as a
     * file otherwise. When the stored path is null, the previous bitmap stays.
     */
    @OnClick({R.id.return_img, R.id.exhibition_payment_enlarge_video_img, R.id.exhibition_payment_share_wechat1, R.id.exhibition_payment_share_wechat2, R.id.exhibition_payment_path, R.id.exhibition_payment_resultPath, R.id.contrast_close, R.id.exhibition_payment_bottom_layout, R.id.exhibition_payment_share_save, R.id.contrast_bottom_btn, R.id.subscription0_popup_close, R.id.subscription0_popup_buy_btn, R.id.subscription2_popup_close, R.id.subscription2_popup_buy_btn})
    public void OnClick(View view) {
        if (resSrc != -1 && resDst != -1) {
            bitmap = BitmapFactory.decodeResource(getApplication().getResources(), resDst);
        } else {
            resultPath = RXSPTool.getString(this, "resultPath");
            if (resultPath != null) {
                if (resultPath.length() > 300) {
                    bitmap = BitmapUtils.stringToBitmap(resultPath);
                } else {
                    bitmap = BitmapFactory.decodeFile(resultPath);
                }
            }
        }
        // The VIP flag is read once per click and used by all the branches below.
        boolean isVip = PSUserManager.isVIP(mContext);
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            // Sharing is ignored while the compare view is visible. It is allowed for VIPs, for a
            // record with a single purchase, in demo mode, or after a repair card. Otherwise the
            // compare view is hidden, isAdSomeFunction records the action (3 here) for replay
            // after an ad, and the offer style chosen by remainder opens.
            case R.id.exhibition_payment_share_wechat2:
                if (contrastLayout.getVisibility() != View.VISIBLE) {
                    if (isVip) {
                        shareWechat2();
                    } else {
                        if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                            shareWechat2();
                        } else if (resSrc != -1 && resDst != -1) {
                            shareWechat2();
                        } else {
                            checkedRepairCardNumber();
                            if (isUseRepairCard) {
                                shareWechat2();
                            } else {
                                contrastLayout.setVisibility(View.GONE);
                                isContrastLayout = true;
                                isAdSomeFunction = 3;
                                //埋点订阅页面
                                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                                if (remainder == 1) {
                                    //等topLayout高度计算完毕后，再弹窗
                                    maxLayout.post(() -> showSubscription1Dialog());
                                } else if (remainder == 2) {
                                    subscriptionLayout2.setVisibility(View.VISIBLE);
                                } else {
                                    subscriptionLayout0.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }
                }
                break;
            // Same gate as above for the friend share, with action 2.
            case R.id.exhibition_payment_share_wechat1:
                if (contrastLayout.getVisibility() != View.VISIBLE) {
                    if (isVip) {
                        shareWechat1();
                    } else {
                        if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                            shareWechat1();
                        } else if (resSrc != -1 && resDst != -1) {
                            shareWechat1();
                        } else {
                            checkedRepairCardNumber();
                            if (isUseRepairCard) {
                                shareWechat1();
                            } else {
                                contrastLayout.setVisibility(View.GONE);
                                isContrastLayout = true;
                                isAdSomeFunction = 2;
                                //埋点订阅页面
                                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                                if (remainder == 1) {
                                    //等topLayout高度计算完毕后，再弹窗
                                    maxLayout.post(() -> showSubscription1Dialog());
                                } else if (remainder == 2) {
                                    subscriptionLayout2.setVisibility(View.VISIBLE);
                                } else {
                                    subscriptionLayout0.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                }
                break;

            case R.id.exhibition_payment_bottom_layout:
                //按钮可见且各弹窗都未显示时，才进入订阅页
                if (bottomContentBtn.getVisibility() == View.VISIBLE && subscriptionLayout0.getVisibility() == View.GONE && subscriptionLayout2.getVisibility() == View.GONE && contrastLayout.getVisibility() == View.GONE) {
                    SubscriptionActivity.getClassIntent(this);
                }
                break;
            // The compare-view button tries a repair card first. Without one it opens the offer
            // with action 4, which after an ad reopens the compare view instead of saving or
            // sharing.
            case R.id.contrast_bottom_btn:
                //检查修复卡使用次数
                checkedRepairCardNumber();
                if (isUseRepairCard) {
                    contrastBottomBtn.setVisibility(View.GONE);
                } else {
                    contrastLayout.setVisibility(View.GONE);
                    //标记来源为对比页按钮
                    isAdSomeFunction = 4;
                    isContrastLayout = true;
                    //埋点订阅页面
                    CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                    if (remainder == 1) {
                        //等topLayout高度计算完毕后，再弹窗
                        maxLayout.post(() -> showSubscription1Dialog());
                    } else if (remainder == 2) {
                        subscriptionLayout2.setVisibility(View.VISIBLE);
                    } else {
                        subscriptionLayout0.setVisibility(View.VISIBLE);
                    }

                }
                break;
            // Same gate for saving, with action 1.
            case R.id.exhibition_payment_share_save:
                if (contrastLayout.getVisibility() != View.VISIBLE) {
                    if (isVip) {
                        saveMethod();
                    } else {
                        if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                            saveMethod();
                        } else if (resSrc != -1 && resDst != -1) {
                            saveMethod();
                        } else {
                            checkedRepairCardNumber();
                            if (isUseRepairCard) {
                                saveMethod();
                            } else {
                                contrastLayout.setVisibility(View.GONE);
                                isContrastLayout = true;
                                isAdSomeFunction = 1;
                                //埋点订阅页面
                                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_PAGE);
                                if (remainder == 1) {
                                    //等topLayout高度计算完毕后，再弹窗
                                    maxLayout.post(() -> showSubscription1Dialog());
                                } else if (remainder == 2) {
                                    subscriptionLayout2.setVisibility(View.VISIBLE);
                                } else {
                                    subscriptionLayout0.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            // Closing the style 0 offer only hides it and keeps the screen open.
            case R.id.subscription0_popup_close:
                closeBuyDialog();
                //埋点弹窗取消购买
                CustomEvent.sendEvent(type, CustomEvent.EventType.CLOSE_PAY_PAGE);
                subscriptionLayout0.setVisibility(View.GONE);
                isContrastLayout = false;
                break;
            // Both inline buy buttons follow the same path as the popup's buy button, including
            // the silent return when no IP address is found.
            case R.id.subscription0_popup_buy_btn:
            case R.id.subscription2_popup_buy_btn:
                RXSPTool.putString(ExhibitionPaymentActivity.this, "buyIsFrom", "subscriptionAfter");
                isContrastLayout = false;
                String mIPAddress = DeviceIdUtil.getIPAddress();
                if (mIPAddress == null) {
                    return;
                }
                if (isLogin) {
                    getWechatBuy(productIdAfter);
                } else {
                    UIUtils.showToast(getString(R.string.purchase_after_logging_in));
                    ZQLoginActivity.getClassIntent(this);//进入登录页
                }
                break;
            // Closing the style 2 offer closes the whole screen.
            case R.id.subscription2_popup_close:
                closeBuyDialog();
                //埋点取消购买
                CustomEvent.sendEvent(type, CustomEvent.EventType.CLOSE_PAY_PAGE);
                finish();
                break;

            case R.id.contrast_close:
                isContrastLayout = false;
                contrastLayout.setVisibility(View.GONE);
                break;
            // Opens the compare view when it is not already marked open. The drag bar is placed
            // only the first time and only for pictures. The compare button stays visible only for
            // a non-VIP user with no single purchase, no demo mode and no unlock.
            case R.id.exhibition_payment_resultPath:
            case R.id.exhibition_payment_enlarge_video_img:
            case R.id.exhibition_payment_path:
                if (!isContrastLayout) {
                    isContrastLayout = true;
                    contrastLayout.setVisibility(View.VISIBLE);
                    if (contrastVideoLayout.getVisibility() != View.VISIBLE) {
                        if (!isDrag) {
                            isDrag = true;
                            setBottomDrag();
                        }
                    }
                    setContrastImageBG();
                    if (resultPathTwo != null && resultPathTwo.length() > 0) {
                        contrastBottomBtn.setVisibility(View.GONE);
                    } else {
                        if (isVip) {
                            contrastBottomBtn.setVisibility(View.GONE);
                        } else {
                            if (resSrc != -1 && resDst != -1) {
                                contrastBottomBtn.setVisibility(View.GONE);
                            } else {
                                if (isUseRepairCard) {
                                    contrastBottomBtn.setVisibility(View.GONE);
                                } else {
                                    contrastBottomBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the share event with type 1, then shares with scene 0. Demo and picture results go as
     * a compressed bitmap; a video result goes through WeixinUtils.initShareVideoIntent.
     */
    public void shareWechat1() {
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("type","1");

        HuoShanEvent.sendEvent("share_photo",defaultParams);
        //分享微信好友
        if (resSrc != -1 && resDst != -1) {
            Bitmap scaleBitmap = BitmapUtils.compressImage(bitmap);
            WeixinUtils.sharePicture(PSUserManager.wxApi, scaleBitmap, 0);
        } else {
            if (resultPath.contains(".mp4")) {
                WeixinUtils.initShareVideoIntent(this, resultPath, "com.tencent.mm.ui.tools.ShareImgUI");
            } else {
                Bitmap scaleBitmap = BitmapUtils.compressImage(bitmap);
                WeixinUtils.sharePicture(PSUserManager.wxApi, scaleBitmap, 0);
            }
        }
    }

    /**
     * Shares with scene 1. Pictures go as a compressed bitmap. A video is uploaded once with
     * UploadHelper, its URL is kept in friendUrl, and it is shared with the stored openid.
     */
    public void shareWechat2() {
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("type","2");
        HuoShanEvent.sendEvent("share_photo",defaultParams);
        //分享到朋友圈
        if (resSrc != -1 && resDst != -1) {
            Bitmap scaleBitmap = BitmapUtils.compressImage(bitmap);
            WeixinUtils.sharePicture(PSUserManager.wxApi, scaleBitmap, 1);
        } else {
            if (resultPath.contains(".mp4")) {
                if (friendUrl == null || friendUrl.length() == 0) {
                    friendUrl = UploadHelper.uploadVideo(resultPath);
                }
                String openid = RXSPTool.getString(ExhibitionPaymentActivity.this, "WeXinOpenid");
                WeixinUtils.ShareVideoFriend(ExhibitionPaymentActivity.this, friendUrl, openid);
             } else {
                 Bitmap scaleBitmap = BitmapUtils.compressImage(bitmap);
                WeixinUtils.sharePicture(PSUserManager.wxApi, scaleBitmap, 1);
            }
        }
    }

    /**
     * 保存方法；
     */
    public void saveMethod() {
        //事件埋点
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        // Logs the save, then either stores the demo or picture bitmap through DownLoadSaveImg, or
        // copies a video result to the album and shows the toast that matches the returned flag.
        HuoShanEvent.sendEvent("save_photo", defaultParams);
        //保存修复
        if (resSrc != -1 && resDst != -1) {
            DownLoadSaveImg.downBitmapImg(ExhibitionPaymentActivity.this, bitmap);
        } else {
            if (resultPath.contains(".mp4")) {
                boolean saved = DownLoadSaveImg.saveVideoToSystemAlbum(resultPath, ExhibitionPaymentActivity.this);
                if (saved) {
                    UIUtils.showToast(getString(R.string.Failed_to_save_video_yes));
                } else {
                    UIUtils.showToast(getString(R.string.Failed_to_save_video_no));
                }
            } else {
                DownLoadSaveImg.downBitmapImg(ExhibitionPaymentActivity.this, bitmap);
            }
        }
    }

    //微信支付
    public void getWechatBuy(String productId) {
        // The price is sent in hundredths, rounded, so 148 becomes 14800 and 9.9 becomes 990.
        int pricePay = Math.round(this.price * 100);
        //第一次购买或者不管第几次购买都要用到的，订单金额
        RXSPTool.putFloat(this, "price", this.price);
        // The price and product id are saved to preferences, where setBuyData and onSuccess read
        // them to report the same order.
        RXSPTool.putString(this, "productId", productId);
        String buyTitle = "";
       //事件埋点
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("page",HuoShanEvent.getHomePageByType(type));

        // Branches on the field productIdAfter, which every caller in this class also passes as
        // productId. The analytics type codes are 4 yearly, 3 monthly, 2 weekly, 6 ad and 1 for
        // anything else.
        if ("com.example.light_year.Year".equals(productIdAfter)) {
            defaultParams.putString("type","4");

            buyTitle = "包年会员充值";
            //上报数据
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_YEAR_START);
        } else if ("com.example.light_year.Month".equals(productIdAfter)) {
            defaultParams.putString("type","3");

            buyTitle = "包月会员充值";
            //上报数据
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_MONTH_START);
        } else if ("com.example.light_year.Week".equals(productIdAfter)) {
            defaultParams.putString("type","2");

            buyTitle = "包周会员充值";
            //上报数据
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_WEEK_START);
        } else if ("productId_ad".equals(productIdAfter)) {
            //火山埋点 广告解锁
            defaultParams.putString("type","6");

            //上报数据
            CustomEvent.sendEvent(type, CustomEvent.EventType.AD_START);
            // The ad product skips payment entirely: it returns before payment_start is sent or
            // any payment thread starts. On success the callback hides the current offer, marks
            // the result as unlocked and replays the action stored in isAdSomeFunction. A value of
            // 4, or any value other than 1 to 3, reopens the compare view.
            AdVideoUtil.showAd(ExhibitionPaymentActivity.this, 2,(success) -> {
                //广告播放成功后解锁本次功能
                if (!success) {
                    return;
                }
                contrastBottomBtn.setVisibility(View.GONE);
                if (remainder == 1) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else if (remainder == 2) {
                    subscriptionLayout2.setVisibility(View.GONE);
                } else {
                    subscriptionLayout0.setVisibility(View.GONE);
                }
                //点击广告，显示功能，就是本次点击的事件
                isUseRepairCard = true;
                if (isAdSomeFunction == 1) {
                    //保存
                    saveMethod();
                } else if (isAdSomeFunction == 2) {
                    //分享微信
                    shareWechat1();
                } else if (isAdSomeFunction == 3) {
                    //分享朋友圈
                    shareWechat2();
                } else {
                    contrastBottomBtn.setVisibility(View.GONE);
                    //显示功能按钮
                    contrastLayout.setVisibility(View.VISIBLE);
                    if (!isDrag) {
                        isDrag = true;
                        setBottomDrag();
                    }
                    setContrastImageBG();
                }
            });
            return;
        } else {
            //单次处理
            defaultParams.putString("type","1");

            //上报数据
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_ONE_TIME_START);
            buyTitle = "单次处理照片充值";
        }
        // Only the paid branches reach this point, so payment_start with result 1 is sent once per
        // paid attempt.
        defaultParams.putString("result","1");

        HuoShanEvent.sendEvent("payment_start",defaultParams);

        String finalBuyTitle = buyTitle;
        // wxPay runs on a new thread, with the amount in hundredths and the title chosen above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeixinUtils.wxPay(ExhibitionPaymentActivity.this, pricePay, finalBuyTitle);
            }
        }).start();
    }

    /**
     * Marks every row with this id as bought once by writing a marker into resultPathTwo. It also
     * copies the marker into the field, so the gates in OnClick and setLogin see the purchase at
     * once.
     */
    public void setGreenDaoId(long id) {
        List<User> userDaoUtilsAll = DaoUtilsStore.getInstance().getUserDaoUtils().queryByNativeSql("where _id = ?", new String[]{Long.toString(id)});
        for (User user : userDaoUtilsAll) {
            user.setResultPathTwo("已购买单次");
            resultPathTwo = user.getResultPathTwo();
            DaoUtilsStore.getInstance().getUserDaoUtils().update(user);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches within 40 dp of either screen edge are ignored but still consumed, because the
        // method returns true either way. If 40 dp is 120 px on a 1080 px screen, the bar moves
        // only for x strictly between 120 and 960.
        int touchX = (int) event.getRawX();  //获取触碰点的X坐标
        int left = Utils.dp2px(this, 40);
        int right = width - Utils.dp2px(this, 40);
        if (touchX <= left || touchX >= right) {
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // ACTION_DOWN stores the finger's offset from the bar's left margin, so that MOVE
                // keeps this offset and the bar does not jump under the finger.
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    xDelta = touchX - lParams.leftMargin;  //获取触碰点距离拖拽条左边的距离
                    break;

                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = pathLayout.getLayoutParams();
                    // The before-image edge follows the bar centre. For example, with touchX 500,
                    // xDelta 30 and a bar 80 wide, leftMargin is 470 and pathLayout width is 510.
                    layoutParams2.width = touchX - xDelta + contrastDrag.getWidth() / 2;
                    layoutParams.leftMargin = touchX - xDelta;  //重新计算拖动后的X坐标
                    layoutParams.rightMargin = -50;
                    view.setLayoutParams(layoutParams); //重新解析布局
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both video views are reloaded from resultPath on each resume. A completion of either one
        // restarts videoView.
        if (videoLayout.getVisibility() == View.VISIBLE) {
            videoView.setVideoPath(resultPath);
            videoView.start();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.setVideoPath(resultPath);
                    videoView.start();
                }
            });
            contrastVideo.setVideoPath(resultPath);
            contrastVideo.start();
            contrastVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.setVideoPath(resultPath);
                    videoView.start();
                }
            });
        }
        //配置用户信息
        setBuyData();
        setLogin();
    }

    /**
     * 登录设置
     */
    private boolean isLogin;//是否登录状态
    /**
     * Refreshes isLogin; everything else here runs only when a token exists. For VIPs, and for
     * records with a single purchase, it hides the offer and the upgrade buttons. Otherwise it
     * hides only the compare button when the result is unlocked, and shows both buttons when it is
     * not.
     */
    private void setLogin() {
        //设置登录状态
        isLogin = PSUserManager.isLogin(mContext);
        String token = PSUserManager.getToken(mContext);
        boolean vip = PSUserManager.isVIP(mContext);
        if (token.length() > 0) {//登录状态
            if (vip) {  //VIP用户
                if (remainder == 0) {
                    subscriptionLayout0.setVisibility(View.GONE);
                } else if (remainder == 1) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    subscriptionLayout2.setVisibility(View.GONE);
                }
                contrastBottomBtn.setVisibility(View.GONE);
                bottomContentBtn.setVisibility(View.GONE);
            } else {//普通用户
                if (resultPathTwo != null && resultPathTwo.length() > 0) {//单次处理弹窗判断
                    contrastBottomBtn.setVisibility(View.GONE);
                    bottomContentBtn.setVisibility(View.GONE);
                    if (remainder == 0) {
                        subscriptionLayout0.setVisibility(View.GONE);
                    } else if (remainder == 1) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else {
                        subscriptionLayout2.setVisibility(View.GONE);
                    }
                } else {
                    //检查修复卡使用次数
                    if (isUseRepairCard) {
                        contrastBottomBtn.setVisibility(View.GONE);
                    } else {
                        contrastBottomBtn.setVisibility(View.VISIBLE);
                        bottomContentBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * 判读是否有未同步数据。
     */
    public void setBuyData() {
        // An "orderId" in preferences marks an order that is not yet confirmed. It is cleared
        // first, so another resume does not send it again. A loading dialog is then shown, the
        // attempt counter is reset to 1, and WeiXinBuyYesRequest.replaceToken reports back to
        // onSuccess.
        String orderId = RXSPTool.getString(this, "orderId");
        String openid = RXSPTool.getString(this, "WeXinOpenid");
        String outTradeNo = RXSPTool.getString(this, "outTradeNo");
        String productIdVIP = RXSPTool.getString(this, "productId");
        String token = PSUserManager.getToken(mContext);
        if (orderId != null && orderId.length() > 0) {
            RXSPTool.putString(ExhibitionPaymentActivity.this, "orderId", null);
            LoadingDialog.getInstance().show(ExhibitionPaymentActivity.this, "数据刷新，请稍后");
            long startTime = RXSPTool.getLong(ExhibitionPaymentActivity.this, "FirstDayTime");
            long nowTime = System.currentTimeMillis();
            int count = 1;
            RXSPTool.putInt(ExhibitionPaymentActivity.this, "buyRequestCount", count);
            WeiXinBuyYesRequest.replaceToken(ExhibitionPaymentActivity.this, openid, productIdVIP, orderId, token, outTradeNo, this);
        }
    }

    /**
     * Has no work to do; setBottomDrag removes this listener from the drag bar after placing the
     * bar.
     */
    @Override
    public void onGlobalLayout() {
    }

    //设置对比顶部长宽
    public void setContrastImageBG() {
        // Posted so the container is measured first. The blurred background is made 100 px larger
        // than the container both ways, so 1080x1500 becomes 1180x1600.
        contrastMaxLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = contrastMaxLayout.getHeight();
                int width = contrastMaxLayout.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gaussianBlurImg.getLayoutParams();
                layoutParams.width = width + 100;
                layoutParams.height = height + 100;
                gaussianBlurImg.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Runs after layout. It sizes both compare images to the container width, then places the bar
     * 50 dp above the container's bottom, less the bar's own height.
     */
    public void setBottomDrag() {
        contrastMaxLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = contrastMaxLayout.getHeight();
                int width = contrastMaxLayout.getWidth();
                ViewGroup.LayoutParams layoutParams1 = contrastResultPathImg.getLayoutParams();
                layoutParams1.width = width;
                contrastResultPathImg.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams = contrastPathImg.getLayoutParams();
                layoutParams.width = width;
                contrastPathImg.setLayoutParams(layoutParams);
                Loger.d("TAG", "onGlobalLayout: " + width);
                int bottomOffset = UIUtils.dip2Px(50);
                int bottom = height - contrastDrag.getHeight() - bottomOffset;
                int barSize;
                // The bar size is a quarter of the container width up to 750 px and a third above
                // that, converted with px2dp. At a density of 3, a 1080 px width gives 360 px,
                // which becomes 120.
                if (width <= 750) {
                    barSize = Utils.px2dp(ExhibitionPaymentActivity.this, width / 4);
                } else {
                    barSize = Utils.px2dp(ExhibitionPaymentActivity.this, width / 3);
                }
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(barSize, barSize);
                //按屏幕宽度居中拖拽条
                int leftMargin = ExhibitionPaymentActivity.this.width / 2 - contrastDrag.getWidth() / 2 - 60;
                layoutParams2.setMargins(leftMargin, bottom, 0, 0);
                contrastDrag.setLayoutParams(layoutParams2);
                contrastDrag.getViewTreeObserver().removeOnGlobalLayoutListener(ExhibitionPaymentActivity.this);
            }
        });
    }

    /**
     * Shows the label for the process type, taken from the record or from the demo launch.
     */
    private void setAfterTitle(int processType) {
        operationText.setText(Constant.getProcessTypeString(mContext, processType));
    }

    /**
     * Receives the result of confirming the stored order. The pending-order values are read again
     * from preferences in case a retry is needed.
     */
    @Override
    public void onSuccess(LoginBean loginBean) {
        String orderId = RXSPTool.getString(this, "orderId");
        String openid = RXSPTool.getString(this, "WeXinOpenid");
        String outTradeNo = RXSPTool.getString(this, "outTradeNo");
        String productIdVIP = RXSPTool.getString(this, "productId");
        String token = PSUserManager.getToken(mContext);
        // Analytics types come from the stored "productId": Disposable is 1 and an unknown id is
        // 5. pay_show and pay_real both carry the current price.
        if (loginBean != null) {
            //埋点 购买结果
            Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
            defaultParams.putString("page",HuoShanEvent.getHomePageByType(type));
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_SUCCESS);
            if (productIdVIP.equals("com.example.light_year.Year")) {//包年
                defaultParams.putString("type","4");
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_YEAR_SUCCESS);
            } else if (productIdVIP.equals("com.example.light_year.Month")) {//包月
                defaultParams.putString("type","3");
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_MONTH_SUCCESS);
            } else if (productIdVIP.equals("com.example.light_year.Week")) {//包周
                defaultParams.putString("type","2");
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_WEEK_SUCCESS);
            } else if (productIdVIP.equals("com.example.light_year.Disposable")) {//处理照片次数
                defaultParams.putString("type","1");
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_ONE_TIME_SUCCESS);
            } else {
                defaultParams.putString("type","5");

            }
            defaultParams.putString("result","1");
            defaultParams.putString("pay_show",String.valueOf(price));
            defaultParams.putString("pay_real",String.valueOf(price));

            HuoShanEvent.sendEvent("payment_result",defaultParams);
            LoadingDialog.getInstance().dismiss();
            LoginBean.ResultBean result = loginBean.result;
            // Code 200 stores the new token and VIP flag; a VIP value of "1" also stores the end
            // time and shows the success dialog. Codes -2008, -2009 and any other code are all
            // reported as failures.
            if (loginBean.code == 200) {
                RXSPTool.putString(ExhibitionPaymentActivity.this, "token", result.token);
                RXSPTool.putString(ExhibitionPaymentActivity.this, "vip", result.vip);
                if (result.vip.equals("1")) {
                    RXSPTool.putString(ExhibitionPaymentActivity.this, "endTime", result.deadTime);
                    //埋点 会员弹窗
                    ParameterEvent.getEventParameter("Member_Tips");
                    OpenVipSuccessDialogUtil.show(mContext);

                }
            } else if (loginBean.code == -2008) {
                //会员充值结束
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_FAIL);
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
                //购买失败
                buyFail(productIdVIP);

            } else if (loginBean.code == -2009) {
                //会员充值结束
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_FAIL);
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
                //购买失败
                buyFail(productIdVIP);
            } else {
                //会员充值结束
                CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_FAIL);
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
                //购买失败
                buyFail(productIdVIP);
            }
            //单次购买成功，标记该记录已购买
            if (loginBean.code == 200 && "com.example.light_year.Disposable".equals(productIdAfter)) {
                // A successful single purchase, judged by productIdAfter, marks the shown record,
                // which makes the checks below hide the offer.
                setGreenDaoId(id);
            }
            // The UI then follows the fresh VIP flag and the single-purchase marker. For any
            // non-null result, success or failure code, the compare view opens afterwards.
            if (PSUserManager.isVIP(mContext)) {
                bottomContentBtn.setVisibility(View.GONE);
                contrastBottomBtn.setVisibility(View.GONE);
                if (remainder == 1) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else if (remainder == 2) {
                    subscriptionLayout2.setVisibility(View.GONE);
                } else {
                    subscriptionLayout0.setVisibility(View.GONE);
                }
            } else {
                if (resultPathTwo != null && resultPathTwo.length() > 0) {
                    contrastBottomBtn.setVisibility(View.GONE);
                    bottomContentBtn.setVisibility(View.GONE);
                    if (remainder == 1) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else if (remainder == 2) {
                        subscriptionLayout2.setVisibility(View.GONE);
                    } else {
                        subscriptionLayout0.setVisibility(View.GONE);
                    }
                } else {
                    contrastBottomBtn.setVisibility(View.VISIBLE);
                    bottomContentBtn.setVisibility(View.VISIBLE);
                }
            }
            isContrastLayout = true;
            contrastLayout.setVisibility(View.VISIBLE);
            if (contrastVideoLayout.getVisibility() != View.VISIBLE) {
                if (!isDrag) {
                    isDrag = true;
                    setBottomDrag();
                }
            }
            setContrastImageBG();
        } else {//支付没有成功


            //购买失败
            CustomEvent.sendEvent(type, CustomEvent.EventType.PAY_FAIL);
            // A null result leads to a retry. setBuyData starts the counter at 1, and each retry
            // increments it while it is at most 5. The sixth null therefore gives up: it resets
            // the counter to 0, records the failure with addBuyFail and closes the screen.
            buyFail(productIdVIP);
            int val = RXSPTool.getInt(ExhibitionPaymentActivity.this, "buyRequestCount");
            if (val <= 5) {
                int val1 = val + 1;
                RXSPTool.putInt(ExhibitionPaymentActivity.this, "buyRequestCount", val1);
                WeiXinBuyYesRequest.replaceToken(ExhibitionPaymentActivity.this, openid, productIdVIP, orderId, token, outTradeNo, this);
            } else {
                Toast.makeText(mContext, "会员同步失败，退出应用清理后台重新进入添加会员", Toast.LENGTH_SHORT).show();
                RXSPTool.putInt(mContext, "buyRequestCount", 0);
                WeiXinBuyYesRequest.addBuyFail(token, productIdVIP, outTradeNo, openid, -1L);
                LoadingDialog.getInstance().dismiss();
                finish();
            }

        }
    }

    /**
     * 从失败方法回调里面过来的
     */
    public void buyFail(String productIdVIP) {
        // Reports a failed payment_result with result 0, using the same type codes as onSuccess
        // and the current price for both amounts.
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("page",HuoShanEvent.getHomePageByType(type));
        if (productIdVIP.equals("com.example.light_year.Year")) {//包年
            defaultParams.putString("type","4");

        } else if (productIdVIP.equals("com.example.light_year.Month")) {//包月
            defaultParams.putString("type","3");

        } else if (productIdVIP.equals("com.example.light_year.Week")) {//包周
            defaultParams.putString("type","2");

        } else if (productIdVIP.equals("com.example.light_year.Disposable")) {//处理照片次数
            defaultParams.putString("type","1");

        } else {
            defaultParams.putString("type","5");
        }
        defaultParams.putString("result","0");

        defaultParams.putString("pay_show",String.valueOf(price));
        defaultParams.putString("pay_real",String.valueOf(price));

        HuoShanEvent.sendEvent("payment_result",defaultParams);
    }

    /**
     * 点击关闭弹窗事件
     */
    public void closeBuyDialog() {
        // Reports a cancelled start as payment_start with result 0, typed by the currently
        // selected productIdAfter rather than by a stored order.
        Bundle defaultParams = HuoShanEvent.getDefaultParams(mContext);
        defaultParams.putString("page",HuoShanEvent.getHomePageByType(type));
        if ("com.example.light_year.Year".equals(productIdAfter)) {
            defaultParams.putString("type","4");

        } else if ("com.example.light_year.Month".equals(productIdAfter)) {
            defaultParams.putString("type","3");

        } else if ("com.example.light_year.Week".equals(productIdAfter)) {
            defaultParams.putString("type","2");

        } else if ("productId_ad".equals(productIdAfter)) {
            defaultParams.putString("type","6");

        } else {
            //单次处理
            defaultParams.putString("type","1");

        }
        defaultParams.putString("result","0");
        HuoShanEvent.sendEvent("payment_start",defaultParams);
    }
    /**
     * No presenter is used by this screen.
     */
    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
