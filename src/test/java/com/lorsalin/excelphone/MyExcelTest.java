/*
 * Robolectric tests for the screen that lists the .xls files of the app's Excel folder, with a
 * per-row dialog for share, edit, rename and delete. The setup writes two workbooks and a text
 * file into that folder and then builds the activity. Each action test taps row 0 and picks a
 * dialog option by its label through choose(). The tests never assume which file is in row 0: they
 * read its path from the adapter first and check the files and the adapter afterwards.
 */
package com.lorsalin.excelphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.excelphone.activty.ModifyExcelActivity;
import com.lorsalin.excelphone.activty.MyExcelActivity;
import com.lorsalin.excelphone.adapter.ExcelListAdapter;
import com.lorsalin.excelphone.entity.Main1Model;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** My Excel files: the .xls files of the Excel folder, and share, edit, rename and delete. */
public class MyExcelTest extends AppTest {
    private File dir;
    private MyExcelActivity activity;
    private RecyclerView list;
    private ExcelListAdapter adapter;

    @Before
    public void openWithTwoXlsFiles() throws Exception {
        dir = new File(App.getContext().getExcelDir());
        // One name is non-ASCII and one has an extra dot, so the shown name must drop only the
        // last extension (report.v2.xls gives report.v2); notes.txt must not be listed.
        writeXls(new File(dir, "预算.xls"), "项目");
        writeXls(new File(dir, "report.v2.xls"), "item");
        new File(dir, "notes.txt").createNewFile();
        // The files are written before setup() because the tests read the adapter right after it,
        // with no reload or wait.
        activity = Robolectric.buildActivity(MyExcelActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        adapter = (ExcelListAdapter) list.getAdapter();
    }

    private void choose(String option) {
        clickRow(list, 0);
        clickText(dialogView(), option);
    }

    @Test
    public void listsTheXlsFilesByNameWithoutExtension() {
        Set<String> names = new HashSet<>();
        for (Main1Model item : adapter.getData()) {
            names.add(item.getName());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("预算", "report.v2")), names);
    }

    @Test
    public void renameMovesTheFileAndAnEmptyNameKeepsTheDialog() {
        // The path is taken before renaming, since afterwards row 0 points at the new file.
        File old = new File(adapter.getItem(0).getPath());
        choose("重命名");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) find(dialogView(), view -> view instanceof EditText);
        // An empty name must leave the dialog open and the file where it was.
        name.setText("");
        clickText(dialogView(), "确定");
        assertTrue(dialog.isShowing());
        assertTrue(old.exists());

        name.setText("年度");
        clickText(dialogView(), "确定");
        assertFalse(dialog.isShowing());
        assertFalse(old.exists());
        // Only the base name is typed, so the .xls extension is added by the rename.
        assertTrue(new File(dir, "年度.xls").exists());
        assertEquals("年度", adapter.getItem(0).getName());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFileAndTheRow() {
        File file = new File(adapter.getItem(0).getPath());
        choose("删除");
        clickText(dialogView(), "确定");
        assertFalse(file.exists());
        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void shareStartsAChooserWithAContentUri() {
        choose("分享");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }

    @Test
    public void editSavesAChangedCellIntoTheFile() throws Exception {
        String path = adapter.getItem(0).getPath();
        choose("编辑");
        saveCell(next(activity, ModifyExcelActivity.class), "42");
        // The cell is read back from the same path, so the edit must land in the listed file
        // itself.
        assertEquals("42", cell(path, 0, 1));
    }
}
