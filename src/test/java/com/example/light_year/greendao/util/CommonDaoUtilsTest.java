/*
 * Checks that a processing record makes a round trip through the database with every column
 * intact, and that the history query returns the later inserted record first. Two users are
 * inserted through the raw DAO. The session is then rebuilt so the rows are read from the database
 * file, and the history list is read through DaoUtilsStore. Finally deleteAll must leave the
 * history empty.
 */
package com.example.light_year.greendao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.example.light_year.greendao.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDaoUtilsTest {

    @Test
    public void processingRecordKeepsEveryFieldAndHistoryListsNewestFirst() {
        // The first record fills every column, including all four result paths and the
        // resultPathTwo text, so a dropped or swapped column fails one of the assertions below.
        User first = new User(null, "/a.jpg", "2024-03-01", 4, 2, "/r0.jpg", "/r1.jpg", "/r2.jpg", "/r3.jpg", "已购买单次");
        // The second record leaves the optional text columns null and is inserted later with a
        // later time, so it must head the history list.
        User second = new User(null, "/b.jpg", "2024-03-02", 1, 1, null, null, null, null, null);
        // Because the key passed in is null, insert returns the row id the database assigned, and
        // that id is kept to check the reloaded record's key.
        long firstId = DaoManager.getInstance().getDaoSession().getUserDao().insert(first);
        DaoManager.getInstance().getDaoSession().getUserDao().insert(second);

        // A new session reads the rows back from the file, not from the identity cache.
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<User> history = DaoUtilsStore.getInstance().getUserDaoUtils().queryAllNewestFirst();
        assertEquals(2, history.size());
        assertEquals("/b.jpg", history.get(0).getPath());
        User loaded = history.get(1);
        // A distinct object shows the record was rebuilt from the rows rather than handed back
        // from the old session's cache.
        assertNotSame(first, loaded);
        assertEquals(Long.valueOf(firstId), loaded.get_id());
        assertEquals("/a.jpg", loaded.getPath());
        assertEquals("2024-03-01", loaded.getTime());
        assertEquals(4, loaded.getType());
        assertEquals(2, loaded.getTreatmentCount());
        assertEquals("/r0.jpg", loaded.getResultPath());
        assertEquals("/r1.jpg", loaded.getResultPath1());
        assertEquals("/r2.jpg", loaded.getResultPath2());
        assertEquals("/r3.jpg", loaded.getResultPath3());
        assertEquals("已购买单次", loaded.getResultPathTwo());

        // deleteAll reports success as true, and the query after it must find no rows at all.
        assertTrue(DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll());
        assertTrue(DaoUtilsStore.getInstance().getUserDaoUtils().queryAllNewestFirst().isEmpty());
    }
}
