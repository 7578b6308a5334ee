/*
 * Robolectric tests for the recommend tab of the main screen and for the policy page screen. The
 * first test reads the article list from the first fragment, opens one article in the web view
 * screen and checks that each of four tiles opens the cloud video folder screen with that folder's
 * prefix as its tag. The second starts PrivacyActivity once per page type, checks the title and
 * the loaded asset URL, and reads the bundled HTML to check which JavaScript functions it
 * declares.
 */
package com.lorsalin.excelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.activty.MainActivity;
import com.lorsalin.excelphone.activty.OssVideosActivity;
import com.lorsalin.excelphone.activty.PrivacyActivity;
import com.lorsalin.excelphone.activty.WebViewActivity;
import com.lorsalin.excelphone.adapter.CourseAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** The recommend tab, its article pages, and the policy pages. */
public class RecommendTest extends AppTest {

    private static String title(android.app.Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    @Test
    public void listsTheArticlesAndOpensOneAndTheTilesOpenTheirFolders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This relies on the recommend fragment being the first one the main activity adds.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        CourseAdapter adapter = (CourseAdapter) list.getAdapter();
        // Fifteen articles; the first and last titles pin both ends of the list's order.
        assertEquals(15, adapter.getData().size());
        assertEquals("这16个Excel函数，帮你完成90%的数据统计工作", adapter.getItem(0).getTitle());
        assertEquals("Excel图表画成这样，裁员就裁你了", adapter.getItem(14).getTitle());

        clickRow(list, 3);
        WebViewActivity page = next(activity, WebViewActivity.class);
        assertEquals("Excel两列数据找不同，简单的要命啊！", title(page));
        assertEquals("https://mp.weixin.qq.com/s/6DbvCiC_mQyqCPbmZU80rA", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        int[] tiles = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        String[] folders = {"80个常见Excel疑问解答", "Excel 在财务中的应用", "一小时学会Office系列", "进阶教程"};
        for (int i = 0; i < tiles.length; i++) {
            // Each folder gets one stored video before its tile is tapped; the opened screen must
            // get that folder's prefix with no trailing slash as its tag.
            storeFiles("video/Excel/3/" + folders[i] + "/1.mp4");
            activity.findViewById(tiles[i]).performClick();
            assertEquals("video/Excel/3/" + folders[i], next(activity, OssVideosActivity.class).getIntent().getStringExtra("tag"));
        }
    }

    @Test
    public void policyPagesLoadByTypeAndDefineTheFunctionsTheyAreFilledThrough() throws Exception {
        // Each row holds the type extra, the expected title and the asset file; null means no
        // extra at all, which must fall back to the privacy policy just as type 0 does.
        Object[][] pages = {
                {0, "隐私政策", "privacy_policy.html"}, {1, "用户协议", "user_agreement.html"},
                {2, "购买须知", "vip.html"}, {null, "隐私政策", "privacy_policy.html"}};
        for (Object[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
            if (page[0] != null) {
                // The cast unboxes the value so that putExtra(String, int) is chosen, which is
                // what getIntExtra on the other side reads.
                intent.putExtra("type", (int) page[0]);
            }
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(page[1], title(activity));
            assertEquals("file:///android_asset/" + page[2], shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            try (InputStream in = activity.getAssets().open((String) page[2])) {
                // With \A as the delimiter the Scanner returns the whole stream as one token.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
                // Only the type-2 page (vip.html) may declare setVipContent and setqq; every other
                // row, including the one with no type, must declare neither.
                assertEquals(page[0] != null && (int) page[0] == 2, html.contains("function setVipContent(") && html.contains("function setqq("));
            }
        }
    }
}
