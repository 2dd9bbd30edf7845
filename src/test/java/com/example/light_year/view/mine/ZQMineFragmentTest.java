/*
 * Checks the Me tab. The first test holds back the product-list request and expects the built-in
 * lowest price, 24, in the price label. The second test clicks every feature cell in CELLS order.
 * Each click must open photo selection with that cell's mode, and only mode 20 also sets
 * multi-select. cell() finds a cell by its exact title, because text search alone also matches
 * titles that merely contain the text.
 */
package com.example.light_year.view.mine;

import static com.example.light_year.view.activity.MediaStoreFake.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ZQMineFragmentTest {
    /** Grid cell title and the photo selection mode it opens, in grid order. */
    private static final int[][] CELLS = {
            {R.string.photo_repair, 13}, {R.string.home_black_white_coloring, 17}, {R.string.home_picture_Defogging, 22},
            {R.string.home_contrastratio_enhance, 7}, {R.string.Night_Scene, 21}, {R.string.高清放大, 20},
            {R.string.home_stretching_repair, 8}, {R.string.home_skin_beautifying_text, 2}, {R.string.home_despeckle_text, 3},
            {R.string.home_open_eyes_text, 5}, {R.string.人像漫画, 6}, {R.string.hitchcock_text, 11},
            {R.string.photo_flow_text, 12}, {R.string.D3卡通, 25}, {R.string.background_decolor_text, 10},
            {R.string.动一动, 23}, {R.string.天使, 26}, {R.string.恶魔, 27}, {R.string.皮克斯, 24}};

    private final Application app = RuntimeEnvironment.getApplication();

    /** The grid cell whose title is exactly the text. */
    private static View cell(View grid, String text) {
        ArrayList<View> found = new ArrayList<>();
        grid.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by containment and ignores case, so only an exact title is
        // accepted. The clickable cell is the title's parent view.
        for (View view : found) if (text.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        return null;
    }

    @Test
    public void loggedInMeTabShowsBuiltInLowestPriceBeforeTheProductListAnswers() throws Exception {
        PSUserManager.setToken(app, TestMyApp.server.backend.addUser("oMe").token);
        // With this request held, the product list never answers, so the label can only show the
        // built-in price.
        TestMyApp.server.backend.hold("/api/v1/user/memberInfoListByStyle");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navMe).performClick();
        await(() -> main.findViewById(R.id.minPrice) != null);
        assertEquals(String.format(app.getString(R.string.最低), 24), ((TextView) main.findViewById(R.id.minPrice)).getText().toString());
    }

    @Test
    public void eachGridCellOpensPhotoSelectionWithItsMode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navMe).performClick();
        // The grid is filled asynchronously, so the test waits until the last cell's title is
        // present.
        await(() -> main.findViewById(R.id.gridPager) != null && cell(main.findViewById(R.id.gridPager), app.getString(CELLS[18][0])) != null);
        View grid = main.findViewById(R.id.gridPager);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        for (int[] cell : CELLS) {
            cell(grid, app.getString(cell[0])).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ZQPhotoSelectActivity.class.getName(), intent.getComponent().getClassName());
            // The cell title is the failure message, so a failing assertion names the cell that
            // sent the wrong mode.
            assertEquals(app.getString(cell[0]), cell[1], intent.getIntExtra("type", -1));
            // Multi-select must be set for mode 20 and left unset for every other mode.
            assertEquals(cell[1] == 20, intent.getBooleanExtra("isMultiMode", false));
        }
    }
}
