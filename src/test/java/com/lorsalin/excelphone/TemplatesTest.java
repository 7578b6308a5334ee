/*
 * Robolectric tests for the template list, detail and use flow, where the list is fetched from the
 * shop service. open() builds the list activity for one category id. titles() waits until the
 * loading dialog has closed before reading the adapter, so each test lets the fetch finish through
 * it before checking or tapping the list. Setting ServiceConfig.shopUrl to an address where the
 * fetch fails covers the shop being down.
 */
package com.lorsalin.excelphone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.activty.MubanDetailActivity;
import com.lorsalin.excelphone.activty.MubanListActivity;
import com.lorsalin.excelphone.activty.TableModeActivity;
import com.lorsalin.excelphone.adapter.MubanAdapter;
import com.lorsalin.excelphone.entity.MubanEntityVo;
import com.lorsalin.excelphone.entity.TableDataEntity;
import com.lorsalin.excelphone.util2.ServiceConfig;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Templates: a category's list from the shop, the detail, and using a template. */
public class TemplatesTest extends AppTest {

    private static MubanListActivity open(String categoryItemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanListActivity.class)
                .putExtra("title", "模板").putExtra("categoryItemId", categoryItemId);
        return Robolectric.buildActivity(MubanListActivity.class, intent).setup().get();
    }

    private static List<String> titles(RecyclerView list) throws Exception {
        // This assumes the screen has shown a dialog; with none, getLatestDialog() returns null.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> titles = new ArrayList<>();
        for (MubanEntityVo item : ((MubanAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void eachCategoryListsOnlyItsTemplates() throws Exception {
        // Each category gets only its own templates, in this exact order.
        assertEquals(asList("月度收支表", "员工工资表", "报销明细"), titles(open("1").findViewById(R.id.list)));
        assertEquals(asList("课程表", "考勤表"), titles(open("2").findViewById(R.id.list)));
    }

    @Test
    public void shopDownLeavesTheGridEmptyAndClosesLoading() throws Exception {
        ServiceConfig.shopUrl = "http://127.0.0.1:1";
        // A failed fetch must still close the loading dialog, or titles() would never return, and
        // it must leave the list empty.
        assertEquals(asList(), titles(open("1").findViewById(R.id.list)));
    }

    @Test
    public void usingATemplateKeepsItInMyExcelFilesAndMyTables() throws Exception {
        MubanListActivity activity = open("2");
        RecyclerView list = activity.findViewById(R.id.list);
        // Called only to wait for the list to load before a row is tapped.
        titles(list);
        clickRow(list, 1);
        MubanDetailActivity detail = next(activity, MubanDetailActivity.class);
        assertEquals("考勤表", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        detail.findViewById(R.id.use).performClick();
        // Using a template shows a dialog of its own, which must close before the file is checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        File file = new File(App.getContext().getExcelDir(), "考勤表.xls");
        assertEquals("姓名", cell(file.getPath(), 0, 0));
        List<TableDataEntity> tables = LitePal.findAll(TableDataEntity.class);
        assertEquals(1, tables.size());
        // Exactly one record whose path is the copied workbook, so the template shows both in the
        // Excel folder and in My tables.
        assertEquals(file.getPath(), tables.get(0).getLocalFilePath());
        // The detail screen goes on to the table editor, which must still be open.
        assertFalse(next(detail, TableModeActivity.class).isFinishing());
    }
}
