/*
 * One Robolectric test that launches the main activity and walks its entry points: both tabs'
 * lists, the switch between tabs, and each button that starts another screen. Two videos are
 * stored under the course folder before launch, and the test waits for the second tab's list
 * instead of checking it right away, since that list fills later. print() writes every visible
 * text of the window to standard output along the way.
 */
package com.lorsalin.excelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorsalin.excelphone.activty.MainActivity;
import com.lorsalin.excelphone.activty.MubanListActivity;
import com.lorsalin.excelphone.activty.MyExcelActivity;
import com.lorsalin.excelphone.activty.MyTableActivity;
import com.lorsalin.excelphone.activty.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher shows both tabs' lists and leads to every other screen. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsBothTabsAndOpensEveryScreen() throws Exception {
        storeFiles("video/Excel/3/李华Excel1800分钟视频教程/2.函数入门.mp4", "video/Excel/3/李华Excel1800分钟视频教程/1.认识Excel.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommend = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        RecyclerView course = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        // Three rows for two stored videos: VideosTest shows this list's rows run one ahead of its
        // videos.
        waitFor(() -> course.getAdapter().getItemCount() == 3);
        // Sixteen rows here against fifteen articles in RecommendTest's getData(), so this count
        // holds one row beyond the articles.
        assertEquals(16, recommend.getAdapter().getItemCount());

        print(activity.getWindow().getDecorView());
        assertTrue(recommend.isShown());
        assertFalse(course.isShown());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Runs the main looper's pending work so the page change from select() has taken effect
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(course.isShown());
        assertFalse(recommend.isShown());

        activity.findViewById(R.id.muban).performClick();
        // The template button opens category "1", passed as a string extra.
        assertEquals("1", next(activity, MubanListActivity.class).getIntent().getStringExtra("categoryItemId"));
        activity.findViewById(R.id.excel).performClick();
        next(activity, MyExcelActivity.class);
        activity.findViewById(R.id.table).performClick();
        next(activity, MyTableActivity.class);
        int[] buttons = {R.id.privacy, R.id.agreement, R.id.vip};
        // The button's index is the type extra it sends (privacy 0, agreement 1, vip 2), matching
        // RecommendTest's page table.
        for (int type = 0; type < 3; type++) {
            activity.findViewById(buttons[type]).performClick();
            assertEquals(type, next(activity, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
        }
    }

    /** Prints each text that the screen shows, for the README's start command. */
    private static void print(View view) {
        // Hidden and empty text views are skipped, so only what the screen really shows is
        // printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recurses through every child so nested layouts are printed too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
