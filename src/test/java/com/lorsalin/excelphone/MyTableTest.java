/*
 * Robolectric tests for the screen that lists the TableDataEntity records stored through LitePal.
 * saveTable() writes a workbook into the Excel folder and stores a record pointing at it, so every
 * record has a real file behind it. A row tap opens an AlertDialog list, and choose() clicks it by
 * position: item 0 opens the table for editing and item 1 deletes it.
 */
package com.lorsalin.excelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.activty.MyTableActivity;
import com.lorsalin.excelphone.activty.TableModeActivity;
import com.lorsalin.excelphone.entity.TableDataEntity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** My tables: the stored TableDataEntity rows, open and delete. */
public class MyTableTest extends AppTest {

    private static TableDataEntity saveTable(String name) throws Exception {
        TableDataEntity table = new TableDataEntity();
        table.setName(name);
        table.setLocalFilePath(writeXls(new File(App.getContext().getExcelDir(), name + ".xls"), name).getPath());
        table.save();
        return table;
    }

    private static void choose(MyTableActivity activity, int option) {
        clickRow(activity.findViewById(R.id.list), 0);
        // The option is picked by index in the latest AlertDialog's list, not by its label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    public void listsTheSavedTablesOrTheEmptyView() throws Exception {
        ActivityController<MyTableActivity> controller = Robolectric.buildActivity(MyTableActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        // With no records the empty-state text is a view inside the RecyclerView itself, found by
        // its text.
        assertNotNull(find(list, view -> view instanceof TextView && "暂无数据".contentEquals(((TextView) view).getText())));
        saveTable("收支");
        saveTable("工资");
        // Records saved after setup appear only after this pause and resume, so the test relies on
        // the list being reloaded when the activity resumes.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheEntityAndItsFileAndReloads() throws Exception {
        TableDataEntity first = saveTable("收支");
        saveTable("工资");
        MyTableActivity activity = Robolectric.buildActivity(MyTableActivity.class).setup().get();
        // Row 0 must be 收支, the first record saved, since the assertions below expect 工资 to remain
        // and 收支's file to be gone.
        choose(activity, 1);
        assertEquals(1, LitePal.findAll(TableDataEntity.class).size());
        assertEquals("工资", LitePal.findAll(TableDataEntity.class).get(0).getName());
        // Deleting removes the workbook on disk as well as the record.
        assertFalse(new File(first.getLocalFilePath()).exists());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void openEditsTheTablesFile() throws Exception {
        TableDataEntity table = saveTable("收支");
        MyTableActivity activity = Robolectric.buildActivity(MyTableActivity.class).setup().get();
        choose(activity, 0);
        saveCell(next(activity, TableModeActivity.class), "42");
        assertEquals("42", cell(table.getLocalFilePath(), 0, 1));
        // Saving an edit must not add a second record.
        assertEquals(1, LitePal.findAll(TableDataEntity.class).size());
    }
}
