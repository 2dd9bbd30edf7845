/*
 * Drives the history tab inside MainActivity, which is opened with "isHistory" true, over two User
 * rows inserted beforehand: one with a result path and one without. The pending row must be listed
 * first, and tapping it must start nothing and show a still-processing toast. Tapping the finished
 * row must open ExhibitionPaymentActivity with its id and an isForm of 1200. Clearing the cache
 * from the Me tab, once confirmed, must empty the adapter and show the empty view. idle() runs
 * pending main-looper work after each step.
 */
package com.example.light_year.view.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.example.light_year.view.history.adapter.HistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** History tab: records newest first, a finished one opens the result page, clear cache empties it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void listsRecordsOpensFinishedOneAndEmptiesAfterClearCache() {
        long finished = DaoManager.getInstance().getDaoSession().getUserDao().insert(record("done.jpg"));
        // Inserted second, so it has the larger row id; it is expected at the top of the list.
        long pending = DaoManager.getInstance().getDaoSession().getUserDao().insert(record(null));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isHistory", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle();

        RecyclerView list = main.findViewById(R.id.history_recycler);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals(pending, (long) adapter.getData().get(0).get_id());

        // Drops anything started during setup, so the next read reflects only the tap.
        shadowOf(main).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row without a result path must start no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.history_still_processing), ShadowToast.getTextOfLatestToast());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ExhibitionPaymentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(finished, opened.getLongExtra("_id", -1));
        assertEquals(1200, opened.getIntExtra("isForm", -1));

        main.findViewById(R.id.navMe).performClick();
        idle();
        main.findViewById(R.id.mine_clear_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();

        // The adapter captured earlier must itself be empty, so clearing has to update it in
        // place.
        assertTrue(adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.history_empty).getVisibility());
    }

    private static User record(String result) {
        User user = new User();
        user.setPath("/data/photo.jpg");
        user.setTime("2024-05-01");
        user.setType(13);
        // Treatment count 1 goes with no result and 2 with a result; path, time and type 13 are
        // shared, so only these two fields set the records apart.
        user.setTreatmentCount(result == null ? 1 : 2);
        user.setResultPath(result);
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
