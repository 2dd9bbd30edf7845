/*
 * Runs HD upscaling for members on a list of image paths. Each path gets its own processId and one
 * GetPictureService start that carries type, subType and that id. The items list is shared with
 * the adapter. ProcessImageEvents delivered on the main thread find their item by processId and
 * mark it done or failed in place, then refresh that row. Registration in initView and
 * unregistration in onDestroy bound when events are received. Tapping a finished row opens the
 * result page with the stored record's id.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.NumberUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.adapter.HdAmplificationAdapter;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * HD upscale of the photos chosen in photo selection (members only): each photo is processed by
 * the processing service and shown beside its result; a finished one opens the result page.
 */
public class HdAmplificationActivity extends BaseActivity {
    /**
     * Passed to the result page as its isFrom value, so that page knows this screen opened it.
     */
    private static final int PICTURE_PROCESS_ISFROM = 1100;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.hd_recycler)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list. Rows are looked up and refreshed by index, so the order
     * must stay that of the path list.
     */
    private final List<HdAmplificationAdapter.Item> items = new ArrayList<>();
    private HdAmplificationAdapter adapter;
    private int type, subType;

    /** Non-members are sent to the subscription page (HD variant) instead. */
    public static void getClassIntent(int type, int subType, Context context, ArrayList<String> pathList) {
        // Non-members go to the subscription page and the paths are dropped; the user has to pick
        // them again.
        if (!PSUserManager.isVIP(context)) {
            SubscriptionActivity.getClassIntent(context, true);
            return;
        }
        Intent intent = new Intent(context, HdAmplificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putStringArrayListExtra("pathList", pathList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hd_amplification;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Results are only received between this registration and onDestroy; an event posted
        // outside that window is not seen here.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // If the extra is missing, type falls back to 20; the title and the service requests both
        // use it.
        type = intent.getIntExtra("type", 20);
        subType = intent.getIntExtra("subType", 0);
        UIUtils.addTopMargin(mContext, titleLayout);
        titleText.setText(Constant.getProcessTypeString(mContext, type));
        ArrayList<String> pathList = intent.getStringArrayListExtra("pathList");
        if (pathList != null) {
            for (String path : pathList) {
                // Each item gets a random processId, so duplicate paths still become separate
                // items with separate results.
                items.add(new HdAmplificationAdapter.Item(path, NumberUtils.getUUIDRandom()));
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HdAmplificationAdapter(items);
        adapter.setOnItemClickListener((a, v, position) -> {
            HdAmplificationAdapter.Item item = items.get(position);
            // Taps on pending or failed rows are ignored; only a done row has an id worth opening.
            if (item.state == HdAmplificationAdapter.STATE_DONE) {
                ExhibitionPaymentActivity.getClassIntent(this, item.id, PICTURE_PROCESS_ISFROM, false);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts one service per item; an empty or missing path list starts none.
        for (HdAmplificationAdapter.Item item : items) {
            Intent intent = new Intent(this, GetPictureService.class);
            intent.putExtra("path", item.path);
            intent.putExtra("type", type);
            intent.putExtra("subType", subType);
            intent.putExtra("processId", item.processId);
            startService(intent);
        }
    }

    /** Results of other screens' jobs carry other processIds and are ignored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProcessImageEvent(ProcessImageEvent event) {
        for (int i = 0; i < items.size(); i++) {
            HdAmplificationAdapter.Item item = items.get(i);
            if (item.processId.equals(event.getProcessId())) {
                // The item is marked failed first and raised to done only on full success. For
                // example, status 2001 with no stored User record, or with an empty result path,
                // stays failed.
                item.state = HdAmplificationAdapter.STATE_FAILED;
                if (event.getStatus() == 2001) {
                    // The event's id is the key of the User record that holds the result path;
                    // that id is kept on the item for the result page.
                    User user = DaoManager.getInstance().getDaoSession().getUserDao().load(event.getId());
                    if (user != null && user.getResultPath() != null && user.getResultPath().length() > 0) {
                        item.id = event.getId();
                        item.resultPath = user.getResultPath();
                        item.state = HdAmplificationAdapter.STATE_DONE;
                    }
                }
                adapter.notifyItemChanged(i);
                // ProcessIds are unique per item, so the first match is the only one.
                return;
            }
        }
    }

    @OnClick(R.id.return_img)
    public void OnClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
