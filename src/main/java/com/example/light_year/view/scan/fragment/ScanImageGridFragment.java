/*
 * Lists scan images from the ScanImage table in a three-column grid and keeps the grid current.
 * refresh reloads the whole table, ordered by time with newest first, after the view is built,
 * after the camera returns a photo and when an AppEvent with code CACHE_CLEARED arrives on the
 * main thread. The camera tile goes through PictureSelector and stores the photo's real path with
 * the current time. An image tap checks that the file still exists and hands its path to the share
 * page through shared preferences. EventBus registration spans onCreate to onDestroy.
 */
package com.example.light_year.view.scan.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.greendao.bean.ScanImage;
import com.example.light_year.greendao.db.ScanImageDao;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.home.activity.ZQSharePictureActivity;
import com.example.light_year.view.scan.adapter.ScanImageAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * Scan tab: the stored scan images in a grid, newest first, behind a camera tile that takes a
 * new one. A tapped image opens on the share page.
 */
public class ScanImageGridFragment extends BaseFragment {
    private static final int CACHE_CLEARED = 102;
    /** Share page mode that enables its save and share buttons. */
    private static final String SHARE_FROM_SCAN = "扫描";

    @BindView(R.id.scan_recycler)
    RecyclerView recyclerView;

    private ScanImageAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_image_grid;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new ScanImageAdapter();
        adapter.setOnItemClickListener(new ScanImageAdapter.OnItemClickListener() {
            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onImageClick(ScanImage image) {
                openImage(image);
            }
        });
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showErrMsg(String msg) {

    }

    private ScanImageDao dao() {
        return DaoManager.getInstance().getDaoSession().getScanImageDao();
    }

    /**
     * Skipped until initView has created the adapter, since an event can arrive between onCreate
     * and the building of the view.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.setList(dao().queryBuilder().orderDesc(ScanImageDao.Properties.Time).list());
        }
    }

    private void openCamera() {
        PictureSelector.create(mActivity).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> localMedias) {
                // Only the first captured item is stored; an empty or null result stores nothing.
                if (localMedias != null && localMedias.size() > 0) {
                    // The time is System.currentTimeMillis(), the value refresh orders by
                    // descending, so the new photo appears right after the camera tile.
                    dao().insert(new ScanImage(null, localMedias.get(0).getRealPath(), System.currentTimeMillis()));
                    refresh();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openImage(ScanImage image) {
        // The file may have been removed since it was stored.
        if (image.getPath() == null || !new File(image.getPath()).isFile()) {
            UIUtils.showToast(getString(R.string.图片格式错误_请重新选择照片));
            return;
        }
        // The share page shows and saves what "resultPath" names.
        RXSPTool.putString(mContext, "resultPath", image.getPath());
        ZQSharePictureActivity.getClassIntent(mContext, SHARE_FROM_SCAN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(AppEvent event) {
        // Events with any other code are ignored.
        if (event.getCode() == CACHE_CLEARED) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
