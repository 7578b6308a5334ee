/*
 * Robolectric tests for the cloud video screens: a folder screen opened with a storage prefix as
 * its tag, the teaching tab of the main activity, and the single-video player. Videos are put into
 * the test storage with storeFiles() before a screen starts. Listings arrive later, so every test
 * waits for the adapter's count or for the loading dialog to close before asserting. The last two
 * tests cover a listing that comes back after the activity is gone, and storage that cannot be
 * reached.
 */
package com.lorsalin.excelphone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.excelphone.activty.MainActivity;
import com.lorsalin.excelphone.activty.OssVideosActivity;
import com.lorsalin.excelphone.activty.SimplePlayer;
import com.lorsalin.excelphone.cloud.CloudStorage;
import com.lorsalin.excelphone.cloud.FileEntry;
import com.lorsalin.excelphone.util2.ServiceConfig;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Cloud videos: a folder listed in order and played, the teaching tab, and the single player. */
public class VideosTest extends AppTest {

    private static OssVideosActivity openFolder(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OssVideosActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(OssVideosActivity.class, intent).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The adapter's items are FileEntry objects, and their titles carry no .mp4 extension.
        for (Object entry : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((FileEntry) entry).getTitle());
        }
        return titles;
    }

    @Test
    public void folderIsSortedByLeadingNumberPlaysFirstAndTappedAndBackLeavesFullScreen() throws Exception {
        // Stored out of order on purpose: as text "10.c" sorts before "2.b", so the expected 1.a,
        // 2.b, 10.c shows the sort goes by the leading number.
        storeFiles("video/t/10.c.mp4", "video/t/2.b.mp4", "video/t/1.a.mp4");
        OssVideosActivity activity = openFolder("video/t");
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(asList("1.a", "2.b", "10.c"), titles(list));
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        assertTrue(player.isPlaying());
        // The first entry plays on its own, through a signed address: the object path followed by
        // a query that carries Signature=.
        assertTrue(player.getUrl(), player.getUrl().contains("/video/t/1.a.mp4?") && player.getUrl().contains("Signature="));

        // Row 2 is 10.c here, and tapping it switches the same player to that video.
        clickRow(list, 2);
        assertTrue(player.getUrl().contains("/video/t/10.c.mp4?"));
        player.enterFullScreen();
        // The first back press only leaves full screen; the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teachingTabSortsWithCoversInListingOrderAndOpensVideosAndFolders() throws Exception {
        String folder = "video/Excel/3/李华Excel1800分钟视频教程/";
        storeFiles(folder + "10.c.mp4", folder + "2.b.mp4", "video/Excel/3/入门教程/1.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // 2.b comes before 10.c by the same leading-number sort as in a folder.
        assertEquals(asList("2.b", "10.c"), titles(list));
        // Listed as 10.c, 2.b: 10.c has the first cover.
        FileEntry tenth = (FileEntry) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(1);
        // For these entries getPath() holds the cover image address, not the video's storage key.
        assertTrue(tenth.getPath().startsWith("https://img2.baidu.com/"));

        // Row 1 opens 2.b, which is getData() item 0: this list's rows run one ahead of its data,
        // which is also why two videos give an item count of 3.
        clickRow(list, 1);
        SimplePlayer player = next(activity, SimplePlayer.class);
        assertEquals("2.b", player.getIntent().getStringExtra("title"));
        NiceVideoPlayer videoPlayer = player.findViewById(R.id.video_player);
        assertTrue(videoPlayer.isPlaying());
        assertTrue(videoPlayer.getUrl().contains("/2.b.mp4?"));

        activity.findViewById(R.id.viewIv1).performClick();
        // The tile opens the 入门教程 folder, passed as its prefix with no trailing slash.
        assertEquals("video/Excel/3/入门教程", next(activity, OssVideosActivity.class).getIntent().getStringExtra("tag"));
    }

    @Test
    public void leavingBeforeTheTeachingListingComesBackDoesNotCrash() throws Exception {
        // The activity is only created and started, so the teaching listing is under way but not
        // yet shown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start();
        Thread.sleep(1000); // the listing comes back; its result waits for the main looper
        main.stop().destroy();
        // Idling delivers the queued listing result after destroy; the test passes as long as
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyFolderOrStorageDownClosesLoadingAndLeavesTheListEmpty() throws Exception {
        OssVideosActivity empty = openFolder("video/none");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An empty prefix must still close the loading dialog and leave the list empty.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.list)).getAdapter().getItemCount());
        // The static field instance is cleared before the endpoint change and again in finally, so
        // no CloudStorage kept there outlives this test's endpoint.
        Field instance = CloudStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ServiceConfig.ossEndpoint = "http://127.0.0.1:1";
        try {
            OssVideosActivity activity = openFolder("video/t");
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        } finally {
            instance.set(null, null);
        }
    }
}
