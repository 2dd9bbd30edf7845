/*
 * Shows the device's images in a four-column grid and lets the user pick one photo to crop, or
 * several to return or enlarge. Callers start it through getClassIntent. initView reads the
 * extras, builds the adapter and then calls requestPermission, which starts loadData once storage
 * permission is held. loadData reads MediaStore on a background thread, 50 rows per page. It
 * shares page, pageRows, hasNeedRepair and suggestList with the query and suggestion helpers. Page
 * 0 replaces the grid, with a camera tile first and, for types 13, 17 and 22, two demo tiles and a
 * suggestion block. Later pages are appended. The album button scans folders once and opens a
 * popup; choosing a folder replaces the grid and stops paging.
 */
package com.example.light_year.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.chuanshanjia.AdBannerUtil;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.CustomEvent;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.greendao.bean.RepairSuggest;
import com.example.light_year.greendao.helper.DbRepairSuggestHelper;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.ImageDirectoryUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.activity.adapter.ZQPhotoSelectAdapter;
import com.example.light_year.view.activity.adapter.ZQPhotoSelectPopupAdapter;
import com.example.light_year.view.activity.bean.AlbumBean;
import com.example.light_year.view.activity.bean.ImgFolderBean;
import com.example.light_year.view.home.activity.ZQPhotoAnalysisActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.example.light_year.view.widget.decoration.AlbumDecoration;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.view.widget.dialog.TipsDialogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZQPhotoSelectActivity extends BaseActivity {

    /**
     * Request code that getClassIntent uses when isNeedResult is set. The caller then gets
     * RESULT_OK with SELECT_LIST, or RESULT_CANCELED.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 101;
    /**
     * Extra key for the ArrayList of file paths that onConfirmClick returns in result mode.
     */
    public static final String SELECT_LIST = "selectList";

    private static final String TAG = "ZQPhotoSelectActivity";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Rows per MediaStore page. getSystemPhotoList uses it as the limit with offset page *
     * PAGE_SIZE, so page 2 reads rows 100 to 149 of the newest-first order.
     */
    private static final int PAGE_SIZE = 50;
    private static final int SHOW_SIZE = 2;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE.
     * onRequestPermissionsResult checks only grantResults[0], which is the read permission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.llBannerAd)
    LinearLayout llBannerAd;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.mRootView)
    RelativeLayout relativeLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.image_recycler)
    RecyclerView recyclerView;

    private ZQPhotoSelectAdapter mAdapter;
    private List<AlbumBean> suggestList;
    private List<ImgFolderBean> imageFolders;
    private PopupWindow picturePopupWindow;
    /**
     * hasNeedRepair is true when stored repair suggestions exist. isSearchFolders is set once the
     * folder scan starts. isLoadFolder is set once a folder is chosen and stops MediaStore paging.
     */
    private boolean hasNeedRepair, isSearchFolders, isLoadFolder;
    private boolean isMultiMode, isNeedResult;
    /**
     * type chooses the title, demo tiles and analytics names; only 13, 17 and 22 get demo tiles
     * and suggestions. subType is passed through to the next screens.
     */
    private int type, subType;
    /**
     * page is the index of the next MediaStore page; getAlbumList resets it to 0. selectCount is
     * the limit passed to the adapter for multi selection.
     */
    private int page, selectCount;
    // MediaStore rows in the page getSystemPhotoList read last.
    private int pageRows;

    /**
     * Single-photo launch: selectCount 1, no multi mode and no result.
     */
    public static void getClassIntent(Activity activity, int type, int subType) {
        getClassIntent(activity, type, subType, 1, false, false);
    }

    /**
     * In result mode the caller receives onActivityResult with REQUEST_CODE_SELECT_IMAGE;
     * otherwise the picker is started plainly.
     */
    public static void getClassIntent(Activity activity, int type, int subType, int selectCount, boolean isMultiMode, boolean isNeedResult) {
        Intent intent = new Intent(activity, ZQPhotoSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("selectCount", selectCount);
        intent.putExtra("isMultiMode", isMultiMode);
        intent.putExtra("isNeedResult", isNeedResult);
        if (isNeedResult) {
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        MyApp.addDestroyActivity(this, "选择图片页面");
        Intent intent = getIntent();
        // A missing type gives -1, so none of the 13/17/22 branches apply.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", 0);
        selectCount = intent.getIntExtra("selectCount", 1);
        isMultiMode = intent.getBooleanExtra("isMultiMode", false);
        isNeedResult = intent.getBooleanExtra("isNeedResult", false);
        CustomEvent.sendEvent(type, CustomEvent.EventType.ALBUM);

        // The confirm button is shown only in multi mode; onConfirmClick does nothing otherwise.
        if (isMultiMode) {
            tvConfirm.setVisibility(View.VISIBLE);
        }

        UIUtils.addTopMargin(mContext, titleLayout);
        titleText.setText(Constant.getProcessTypeString(mContext, type));
        initAdapter();
        // Runs after initAdapter because loadData's UI callback writes into mAdapter.
        requestPermission();
        if (AdManager.isNeedShowAD(mContext, 8)) {
            AdBannerUtil.showAd(mContext, llBannerAd);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * If the write permission is missing, it asks for both permissions and leaves loadData to
     * onRequestPermissionsResult; otherwise it loads at once.
     */
    private void requestPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            loadData();
        }
    }

    //初始化适配器以及相关设置
    public synchronized void initAdapter() {
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new ZQPhotoSelectAdapter();
        mAdapter.setSelectCount(selectCount);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // After a folder is chosen, isLoadFolder stays true, so reaching the end of the grid
            // only ends load-more instead of fetching another MediaStore page.
            if (!isLoadFolder) {
                loadData();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(position);
        });

        int spanCount = 4;
        int spacing = 6;
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new AlbumDecoration(spanCount, spacing, includeEdge));

        //设置动画执行的时间，0解决闪烁
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends a "cutting_photo" event whose page is derived from type; callers pass "0" for the
     * camera tile and "1" for a photo sent to crop.
     */
    private void sendEvent(String click) {
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        bundle.putString("page", HuoShanEvent.getHomePageByType(type));
        bundle.putString("type", click);
        HuoShanEvent.sendEvent("cutting_photo", bundle);
    }

    /**
     * Chooses by tile type. The camera tile opens the camera. A demo tile opens processing with
     * its bundled before and after images. Any other tile goes to crop in single mode or toggles
     * selection in multi mode.
     */
    private void onItemClick(int position) {
        AlbumBean bean = mAdapter.getItem(position);
        if (bean.type == AlbumBean.TYPE_CAMERA) {
            openCamera();
            sendEvent("0");
        } else if (bean.type == AlbumBean.TYPE_DEMO) {
            if (this.type == 13) {
                ParameterEvent.getEventParameter("enhance_AIbum_demo");
            } else if (type == 17) {
                ParameterEvent.getEventParameter("Colorizer_AIbum_demo");
            } else if (type == 22) {
                ParameterEvent.getEventParameter("Unblur_AIbum_demo");
            }
            ZQPictureProcessActivity.getClassIntent(this, bean.resSrcId, bean.resDstId, type, subType);
        } else {
            if (!isMultiMode) {
                // Paths from MediaStore, the suggestion table or a folder listing can name a
                // missing file or a directory; those show the format-error toast instead of
                // opening crop.
                File file = new File(bean.path);
                if (file.exists() && !file.isDirectory()) {
                    if (bean.type == AlbumBean.TYPE_SUGGEST) {
                        if (this.type == 13) {
                            ParameterEvent.getEventParameter("enhance_AIbum_suggest");
                        } else if (type == 17) {
                            ParameterEvent.getEventParameter("Colorizer_AIbum_suggest");
                        } else if (type == 22) {
                            ParameterEvent.getEventParameter("Unblur_AIbum_suggest");
                        }
                    }
                    Uri uri = Uri.fromFile(file);
                    // The crop screen's result comes back through onActivityResult, which moves on
                    // to analysis.
                    ZQCropImageActivity.startActivity(mActivity, uri, type, subType);
                    sendEvent("1");
                } else {
                    UIUtils.showToast(getString(R.string.图片格式错误_请重新选择照片));
                }
            } else {
                // When select returns false, a hint dialog shows the selectCount limit.
                if (!mAdapter.select(position)) {
                    TipsDialogUtil.show(mContext, String.format(getString(R.string.select_photo_limit_hint), String.valueOf(selectCount)));
                }
            }
        }
    }

    private void openCamera() {
        // Opens the image camera through PictureSelector; only the first returned item is added to
        // the grid, and cancelling does nothing.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> localMedias) {
                if (localMedias != null && localMedias.size() > 0) {
                    AlbumBean bean = new AlbumBean();
                    bean.type = AlbumBean.TYPE_PHOTO;
                    bean.path = localMedias.get(0).getRealPath();
                    // Index 3 puts the captured photo after the first three grid entries. For
                    // types 13, 17 and 22 those are the camera tile and the two demo tiles. A
                    // shorter grid gets it at its end.
                    mAdapter.addData(Math.min(3, mAdapter.getData().size()), bean);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.return_img, R.id.tvAlbum, R.id.tvConfirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                // In result mode the caller gets RESULT_CANCELED; otherwise the screen just
                // closes.
                if (isNeedResult) {
                    setResultCancel();
                } else {
                    finish();
                }
                break;
            case R.id.tvAlbum:
                seeAlbum();
                break;
            case R.id.tvConfirm:
                onConfirmClick();
                break;
        }
    }

    /**
     * Acts only in multi mode with at least one selection. It collects the paths in the order
     * getSelectList returns them.
     */
    private void onConfirmClick() {
        if (isMultiMode) {
            ArrayList<AlbumBean> selectList = mAdapter.getSelectList();
            if (selectList != null && selectList.size() != 0) {
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    pathList.add(selectList.get(i).path);
                }
                if (isNeedResult) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(SELECT_LIST, pathList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The selection is cleared after the hand-off, so coming back shows no
                    // selected tiles.
                    HdAmplificationActivity.getClassIntent(type, subType, mContext, pathList);
                    mAdapter.resetSelect();
                }
            }
        }
    }

    /**
     * The folder scan runs once on a background thread. isSearchFolders is set at its start, so
     * later taps reuse imageFolders and open the popup directly.
     */
    private void seeAlbum() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            if (!isSearchFolders) {
                LoadingDialog.getInstance().show(this);
                new Thread(() -> {
                    isSearchFolders = true;
                    imageFolders = ImageDirectoryUtils.getImageDirectory(mContext);
                    runOnUiThread(() -> {
                        LoadingDialog.getInstance().dismiss();
                        // The scan can finish after the screen has started closing; no popup is
                        // shown then.
                        if (!mActivity.isFinishing()) {
                            showPictureListDialog();
                        }
                    });
                }).start();
            } else {
                showPictureListDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 对权限申请的结果进行回调函数
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // 若请求被取消，结果数组会为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //加载数据
                    loadData();
                } else {
                    Toast.makeText(this, R.string.imageProcessing_quanxian, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the grid for one folder. Each path becomes a TYPE_PHOTO tile with time 0. page and
     * hasNeedRepair are reset, so for 13/17/22 setDefaultSuggest marks the first five photos.
     * Empty or null input gives an empty list.
     */
    private List<AlbumBean> getAlbumList(List<String> allName) {
        page = 0;
        hasNeedRepair = false;
        List<AlbumBean> list = new ArrayList<>();
        if (allName != null && allName.size() > 0) {
            for (int i = 0; i < allName.size(); i++) {
                list.add(getAlbumBean(allName.get(i), 0));
            }
            if (type == 13 || type == 17 || type == 22) {
                setDefaultSuggest(list);
            }
        }
        return list;
    }

    /**
     * Inserts at the front, so the list becomes [camera, demo1, demo2, photos...] for types
     * 13/17/22, or [camera, photos...] otherwise.
     */
    private void addDefaultBean(List<AlbumBean> list) {
        AlbumBean bean = new AlbumBean();
        bean.type = AlbumBean.TYPE_CAMERA;
        list.add(0, bean);
        if (type == 13 || type == 17 || type == 22) {
            list.add(1, getShowBean(1, type));
            list.add(2, getShowBean(2, type));
        }
    }

    /**
     * index 1 picks the first before/after pair and any other index the second. A type other than
     * 13 or 17 falls through to the unblur images.
     */
    private AlbumBean getShowBean(int index, int type) {
        AlbumBean bean = new AlbumBean();
        bean.type = AlbumBean.TYPE_DEMO;
        if (type == 13) {
            bean.resSrcId = index == 1 ? R.mipmap.show_reapir1_before : R.mipmap.show_reapir2_before;
            bean.resDstId = index == 1 ? R.mipmap.show_reapir1_after : R.mipmap.show_reapir2_after;
        } else if (type == 17) {
            bean.resSrcId = index == 1 ? R.mipmap.show_coloring1_before : R.mipmap.show_coloring2_before;
            bean.resDstId = index == 1 ? R.mipmap.show_coloring1_after : R.mipmap.show_coloring2_after;
        } else {
            bean.resSrcId = index == 1 ? R.mipmap.show_unblur1_before : R.mipmap.show_unblur2_before;
            bean.resDstId = index == 1 ? R.mipmap.show_unblur1_after : R.mipmap.show_unblur2_after;
        }
        return bean;
    }

    /**
     * On a worker thread it reads the stored suggestions once, then one MediaStore page, and hands
     * the result to the UI thread. Page 0 gets the default tiles plus either the stored
     * suggestions or five relabelled photos, and replaces the list. Later pages are appended as
     * plain photos.
     */
    private void loadData() {
        Loger.e(TAG, "loadData page : " + page);
        new Thread(() -> {
            if (suggestList == null) {
                suggestList = getSuggestList();
            }
            List<AlbumBean> data = getSystemPhotoList();
            runOnUiThread(() -> {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (page == 0) {
                    addDefaultBean(data);
                    if (hasNeedRepair) {
                        addSuggestList(data);
                    } else {
                        setDefaultSuggest(data);
                    }
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                // Paging ends on a page of fewer than PAGE_SIZE MediaStore rows. Rows whose file
                // is missing count, so a page of 50 rows with 2 missing files keeps paging.
                if (pageRows < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // page advances only after a page has been delivered, so the next
                // getSystemPhotoList reads offset page * 50.
                page++;
            });
        }).start();
    }

    /**
     * Inserts the stored suggestions before the first photo that directly follows a demo tile. For
     * example, [camera, demo, demo, photo...] gets them at index 3. With no demo tiles, or no
     * photo after them, nothing is inserted.
     */
    private void addSuggestList(List<AlbumBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0 && list.get(i - 1).type == AlbumBean.TYPE_DEMO && list.get(i).type == AlbumBean.TYPE_PHOTO) {
                list.addAll(i, suggestList);
                break;
            }
        }
    }

    /**
     * Runs on loadData's worker thread. It turns each stored RepairSuggest into a TYPE_SUGGEST
     * tile and sets hasNeedRepair from whether any rows exist.
     */
    private List<AlbumBean> getSuggestList() {
        List<AlbumBean> list = new ArrayList<>();
        List<RepairSuggest> all = DbRepairSuggestHelper.getInstance().loadAll();
        if (all != null && all.size() > 0) {
            hasNeedRepair = true;
            for (int i = 0; i < all.size(); i++) {
                RepairSuggest repairSuggest = all.get(i);
                list.add(getAlbumBean(AlbumBean.TYPE_SUGGEST, repairSuggest.getPath(), repairSuggest.getUpdateTime()));
            }
        } else {
            hasNeedRepair = false;
        }
        return list;
    }

    /**
     * When no suggestions are stored, it relabels up to the first five TYPE_PHOTO tiles in list
     * order as TYPE_SUGGEST. A list with 3 photos gets all 3 relabelled.
     */
    private void setDefaultSuggest(List<AlbumBean> list) {
        if (type == 13 || type == 17 || type == 22) {
            if (!hasNeedRepair) {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    AlbumBean bean = list.get(i);
                    if (bean.type == AlbumBean.TYPE_PHOTO) {
                        bean.type = AlbumBean.TYPE_SUGGEST;
                        count++;
                        if (count == 5) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries paths newest-first by DATE_MODIFIED for the current page. Below Android 11 the limit
     * and offset are appended to the sort order string; from R on they go in QUERY_ARG_SQL_LIMIT.
     * For page 1 the limit is "50 offset 50".
     */
    public List<AlbumBean> getSystemPhotoList() {
        List<AlbumBean> list = new ArrayList<>();
        String[] columns = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        String sortOrder;
        String selection;
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor cursor = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc limit " + PAGE_SIZE + " offset " + (page * PAGE_SIZE);
            cursor = contentResolver.query(queryUri, columns, null, null, sortOrder);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            selection = PAGE_SIZE + " offset " + (page * PAGE_SIZE);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, selection);
            cursor = contentResolver.query(queryUri, columns, bundle, null);
        }
        // The raw row count is recorded before missing files are filtered out, so loadData's end
        // check sees the real page size; a null cursor counts as 0 and ends paging.
        pageRows = cursor == null ? 0 : cursor.getCount();
        if (cursor == null) {
            return list;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            return list;
        }
        while (cursor.moveToNext()) {
            int pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(pathColumnIndex);
            int dateColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            long date = cursor.getLong(dateColumnIndex);
            // Rows whose file no longer exists are left out of the grid but still count in
            // pageRows.
            if (new File(path).exists()) {
                list.add(getAlbumBean(path, date));
            }
        }
        cursor.close();
        return list;
    }

    private AlbumBean getAlbumBean(String path, long updateTime) {
        return getAlbumBean(AlbumBean.TYPE_PHOTO, path, updateTime);
    }

    /**
     * Shared by MediaStore photos, folder photos and stored suggestions; only the tile type
     * differs.
     */
    private AlbumBean getAlbumBean(int type, String path, long updateTime) {
        AlbumBean bean = new AlbumBean();
        bean.type = type;
        bean.path = path;
        bean.updateTime = updateTime;
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a RESULT_URI extra passes the cropped image to the analysis screen, which
        // goes on to processing, and closes this picker.
        if (resultCode == RESULT_OK && requestCode == ZQCropImageActivity.REQUEST_CODE && data != null) {
            Uri resultUri = data.getParcelableExtra("RESULT_URI");
            // The cropped image is passed on as a plain path string, and the picker closes once
            // analysis is started.
            String path = resultUri.getPath();
            ZQPhotoAnalysisActivity.getClassIntent(mActivity, path, type, subType);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In result mode the caller is told RESULT_CANCELED.
        if (isNeedResult) {
            setResultCancel();
        }
    }

    private void setResultCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Shows the folder list in a popup whose list is half the screen height, and dims the window
     * to 0.5 until it closes. Choosing a folder loads its files on a worker thread, adds the
     * default tiles and replaces the grid; in multi mode the selection is cleared.
     */
    private void showPictureListDialog() {
        if (imageFolders.size() <= 0) {
            ToastUtils.showToast(mContext, getString(R.string.相册还没有图片));
        } else {
            backgroundAlpha(0.5f);
            View view = LayoutInflater.from(this).inflate(R.layout.image_processing_popup, null);
            RecyclerView popup_recycler = view.findViewById(R.id.image_processing_popup_recycler);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popup_recycler.getLayoutParams();
            params.height = Utils.getScreenHeight(this) / 2;
            popup_recycler.setLayoutParams(params);

            popup_recycler.setLayoutManager(new LinearLayoutManager(this));
            ZQPhotoSelectPopupAdapter adapter = new ZQPhotoSelectPopupAdapter(this, imageFolders);
            popup_recycler.setAdapter(adapter);

            adapter.setOnItemClickListener(position -> {
                isLoadFolder = true;
                picturePopupWindow.dismiss();
                LoadingDialog.getInstance().show(mActivity);
                new Thread(() -> {
                    List<AlbumBean> list = getAlbumList(ImageDirectoryUtils.getFilesAllName(imageFolders.get(position).getDir()));
                    // getAlbumList never adds a camera tile, so the defaults are added here. An
                    // empty folder shows only the default tiles.
                    if (list.size() == 0 || list.get(0).type != AlbumBean.TYPE_CAMERA) {
                        addDefaultBean(list);
                    }
                    runOnUiThread(() -> {
                        mAdapter.setList(list);
                        if (isMultiMode) {
                            mAdapter.resetSelect();
                        }
                        LoadingDialog.getInstance().dismiss();
                    });
                }).start();
            });

            // Focusable with a background drawable so that an outside touch or back dismisses it,
            // and the dismiss listener restores full opacity.
            picturePopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            picturePopupWindow.setBackgroundDrawable(new ColorDrawable());
            picturePopupWindow.setFocusable(true);
            picturePopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
            picturePopupWindow.showAtLocation(relativeLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Alpha applies to the whole activity window: 0.5 while the folder popup shows and 1.0
        // after it closes.
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }
}
