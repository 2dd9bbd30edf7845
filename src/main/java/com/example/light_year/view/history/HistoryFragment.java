/*
 * History tab listing User rows from the database, newest first. It registers on EventBus in
 * onCreate and unregisters in onDestroy. It reloads on every onResume, on each ProcessImageEvent
 * and on an AppEvent with code 102. refresh does nothing until initView has created the adapter;
 * after that it replaces the list and shows the empty text when no rows come back. Tapping a
 * finished row opens ExhibitionPaymentActivity for its id with isForm 1200; an unfinished row only
 * shows a toast.
 */
package com.example.light_year.view.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.example.light_year.view.history.adapter.HistoryAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * History tab: the processed records, newest first. A finished one opens the result page; the
 * list is reloaded when shown, when a processing ends and after the cache was cleared.
 */
public class HistoryFragment extends BaseFragment {
    /** isForm of the result page when opened from here. */
    static final int PICTURE_HISTORY_ISFROM = 1200;
    /**
     * AppEvent code for the cache-cleared case; any other code is ignored here.
     */
    private static final int CACHE_CLEARED = 102;

    @BindView(R.id.history_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.history_empty)
    TextView emptyText;

    private HistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and this check avoids that.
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
        return R.layout.fragment_history;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryAdapter();
        // The item is read from the adapter at click time, so it is the row at that position in
        // the latest list.
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Also called by MainActivity by hand when the tab is shown again.
        refresh();
    }

    private void refresh() {
        // Registration happens in onCreate, before the view exists, so an event can arrive before
        // initView has built the adapter.
        if (adapter == null) {
            return;
        }
        // All callers run on the main thread, so the query runs there too.
        List<User> users = DaoUtilsStore.getInstance().getUserDaoUtils().queryAllNewestFirst();
        adapter.setList(users);
        // The empty text shows exactly when the query returned no rows.
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(User user) {
        // HistoryAdapter.isFinished decides whether a result page exists to open.
        if (HistoryAdapter.isFinished(user)) {
            ExhibitionPaymentActivity.getClassIntent(mContext, user.get_id(), PICTURE_HISTORY_ISFROM, false);
        } else {
            UIUtils.showToast(getString(R.string.history_still_processing));
        }
    }

    /**
     * MAIN mode delivers on the UI thread, which refresh needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProcessImageEvent(ProcessImageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(AppEvent event) {
        if (event.getCode() == CACHE_CLEARED) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so the subscription lasts for the fragment's whole
        // life.
        EventBus.getDefault().unregister(this);
    }
}
