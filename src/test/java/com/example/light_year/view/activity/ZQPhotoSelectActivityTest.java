/*
 * Exercises the photo picker against MediaStoreFake, which setUp installs after granting storage
 * read and write permissions. open() starts the activity with a mode in "type", a selection limit
 * of 3 or 1 and the multi-select flag, then waits until the adapter holds the expected item count.
 * Photos follow a few leading non-photo entries whose number depends on the mode, which is why
 * counts and sublist bounds here are offset. The tests cover paging newest first with missing
 * files left out, tapping a photo to crop it, camera results, switching albums by folder, and the
 * limit in multi-select mode.
 */
package com.example.light_year.view.activity;

import static com.example.light_year.view.activity.MediaStoreFake.addImage;
import static com.example.light_year.view.activity.MediaStoreFake.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.example.light_year.R;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.adapter.ZQPhotoSelectAdapter;
import com.example.light_year.view.activity.bean.AlbumBean;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ZQPhotoSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two folders under the app's files directory; their names appear as album names in the folder
     * popup.
     */
    private final File camera = new File(app.getFilesDir(), "Camera");
    private final File holiday = new File(app.getFilesDir(), "Holiday");

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed for each test, so each test starts with an empty images table.
        MediaStoreFake.install();
    }

    private ZQPhotoSelectActivity open(int type, boolean multi, int expectedItems) throws Exception {
        Intent intent = new Intent(app, ZQPhotoSelectActivity.class).putExtra("type", type)
                .putExtra("selectCount", multi ? 3 : 1).putExtra("isMultiMode", multi);
        ZQPhotoSelectActivity activity = Robolectric.buildActivity(ZQPhotoSelectActivity.class, intent).setup().get();
        // Loading finishes asynchronously, so the count is awaited rather than read once.
        await(() -> adapter(activity).getData().size() == expectedItems);
        return activity;
    }

    private static ZQPhotoSelectAdapter adapter(Activity activity) {
        return (ZQPhotoSelectAdapter) ((RecyclerView) activity.findViewById(R.id.image_recycler)).getAdapter();
    }

    private static void click(Activity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.image_recycler);
        // Only rows on screen have view holders, so the list is scrolled first and the holder
        // awaited before the click.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> paths(List<AlbumBean> beans) {
        return beans.stream().map(bean -> bean.path).collect(Collectors.toList());
    }

    @Test
    public void listsNewestFirstInPagesOf50WithTilesAndSuggestions() throws Exception {
        List<String> expected = new ArrayList<>();
        // Inserts 105 rows dated 1000 to 1104 seconds. Each kept path is inserted at index 0, so
        // expected ends up newest first and holds 103 paths, because i = 30 and i = 94 have no
        // file.
        for (int i = 0; i < 105; i++) {
            // One file is missing on each of the first two pages.
            File file = addImage(camera, "p" + i + ".jpg", 1000 + i, i == 94 || i == 30);
            if (i != 94 && i != 30) expected.add(0, file.getAbsolutePath());
        }
        // Three leading entries for mode 13 plus 49 photos: the first page of 50 rows minus the
        // one whose file is missing.
        ZQPhotoSelectActivity activity = open(13, false, 3 + 49);
        List<AlbumBean> data = adapter(activity).getData();
        // Expected types at the top: one 0, two 1s, photos of type 2, and a type-3 entry at
        // position 8. The path check below still covers position 8.
        int[] types = {0, 1, 1, 2, 2, 2, 2, 2, 3};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], data.get(i).type);
        assertEquals(R.mipmap.show_reapir1_before, data.get(1).resSrcId);
        // Positions 3 to 51 must hold the 49 newest existing files, in order.
        assertEquals(expected.subList(0, 49), paths(data.subList(3, 52)));

        RecyclerView list = activity.findViewById(R.id.image_recycler);
        // Scrolling to the last item triggers load-more. 101 = 52 + 49 (the second page of 50
        // minus the row for i = 30), and 106 = 101 + the final 5 rows, after which the status must
        // be End.
        for (int size : new int[]{101, 106}) {
            list.scrollToPosition(adapter(activity).getItemCount() - 1);
            await(() -> adapter(activity).getData().size() == size);
        }
        // Positions 52 to 105 hold the remaining 54 paths, entries 49 to 102 of expected.
        assertEquals(expected.subList(49, 103), paths(adapter(activity).getData().subList(52, 106)));
        assertEquals(LoadMoreStatus.End, adapter(activity).getLoadMoreModule().getLoadMoreStatus());

        // Demo tiles of types 22 and 17; other modes have neither demos nor suggestions.
        assertEquals(R.mipmap.show_unblur1_before, adapter(open(22, false, 52)).getData().get(1).resSrcId);
        assertEquals(R.mipmap.show_coloring2_after, adapter(open(17, false, 52)).getData().get(2).resDstId);
        // A count of 50 = 1 + 49 shows that mode 7 has one leading entry instead of three.
        assertEquals(3, adapter(open(7, false, 50)).getData().get(5).type);
    }

    @Test
    public void tapOpensCropForPhotoAndMissingFileShowsToast() throws Exception {
        // Dates 3000 and 2000 put a.jpg at position 3 and b.jpg at position 4, after mode 13's
        // three leading entries.
        File newest = addImage(camera, "a.jpg", 3000, false);
        File older = addImage(camera, "b.jpg", 2000, false);
        ZQPhotoSelectActivity activity = open(13, false, 5);

        click(activity, 3);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZQCropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(100, crop.requestCode);
        // The crop screen receives the chosen file's URI in the "uri" extra.
        assertEquals(Uri.fromFile(newest), crop.intent.getParcelableExtra("uri"));

        // Deleting the file after loading leaves its row in the list, so the tap meets a missing
        // file and must show the toast instead of opening the crop screen.
        older.delete();
        click(activity, 4);
        assertEquals(activity.getString(R.string.图片格式错误_请重新选择照片), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoJoinsAGridOfFewerThanThreeTiles() throws Exception {
        // With no images, mode 7 holds only its single leading entry, which the click below uses
        // to start the camera.
        ZQPhotoSelectActivity activity = open(7, false, 1);
        // The camera starts only 600 ms after the clock's start (the library's double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity, 0);
        LocalMedia shot = LocalMedia.create();
        shot.setRealPath(addImage(camera, "shot.jpg", 4000, false).getAbsolutePath());
        // Calls the selector library's result callback directly with one LocalMedia, standing for
        // the camera's return; its real path is a file already registered in the fake store.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(shot)));
        // The grid must become the leading entry, with a null path, followed by the new photo.
        assertEquals(Arrays.asList(null, shot.getRealPath()), paths(adapter(activity).getData()));
    }

    @Test
    public void singleSelectAlbumSwitchLeavesTheBackArrowFree() throws Exception {
        ZQPhotoSelectActivity activity = open(13, false, 3);
        View back = activity.findViewById(R.id.return_img);
        View album = activity.findViewById(R.id.tvAlbum);
        assertTrue(back.getWidth() > 0 && album.getWidth() > 0);
        // Both views must be laid out with a width, and the back arrow's right edge must not pass
        // the album switch's left edge, so the two don't overlap.
        assertTrue(back.getRight() <= album.getLeft());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumListsFoldersAndChosenFolderShowsItsPhotos() throws Exception {
        addImage(camera, "c1.jpg", 5000, false);
        List<String> expected = new ArrayList<>();
        // Holiday images dated 1000 to 1002 are inserted at index 0, so expected reads h2, h1, h0.
        // Camera's c1, at 5000, is newest overall, giving 7 = 3 leading entries + 4 photos.
        for (int i = 0; i < 3; i++) expected.add(0, addImage(holiday, "h" + i + ".jpg", 1000 + i, false).getAbsolutePath());
        ZQPhotoSelectActivity activity = open(13, false, 7);

        activity.findViewById(R.id.tvAlbum).performClick();
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        // The popup is read from the application shadow once it exists.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView folders = popup.getContentView().findViewById(R.id.image_processing_popup_recycler);
        await(() -> folders.getChildCount() == 2);
        // Folders come in order of their newest image.
        View holidayRow = folders.getChildAt(1);
        assertEquals("Holiday", ((TextView) holidayRow.findViewById(R.id.image_processing_popup_adapter_name)).getText().toString());
        // Tapping the row's layout must switch the grid to that folder: 3 leading entries + 3
        // Holiday photos.
        holidayRow.findViewById(R.id.image_processing_popup_adapter_layout).performClick();

        await(() -> adapter(activity).getData().size() == 6);
        assertEquals(expected, paths(adapter(activity).getData().subList(3, 6)));
    }

    @Test
    public void multiSelectRefusesFourthAndConfirmPassesPaths() throws Exception {
        // Membership is set so that confirm is expected to open the HD page, matching the routing
        // HdAmplificationActivityTest checks.
        RXSPTool.putString(app, "vip", "1");
        for (int i = 0; i < 5; i++) addImage(camera, "m" + i + ".jpg", 1000 + i, false);
        // Mode 20 shows one leading entry, so five images give 6 items.
        ZQPhotoSelectActivity activity = open(20, true, 6);

        // Positions 1 to 3 are the three newest photos; picking them reaches the limit without any
        // dialog.
        for (int position = 1; position <= 3; position++) click(activity, position);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(activity, 4);
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        // The message is select_photo_limit_hint formatted with "3", the selectCount that open()
        // passes in multi mode.
        assertEquals(String.format(activity.getString(R.string.select_photo_limit_hint), "3"), shadowOf(limit).getMessage().toString());

        activity.findViewById(R.id.tvConfirm).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HdAmplificationActivity.class.getName(), next.getComponent().getClassName());
        // "pathList" must hold the three selected photos in list order.
        assertEquals(paths(adapter(activity).getData().subList(1, 4)), next.getStringArrayListExtra("pathList"));
    }
}
