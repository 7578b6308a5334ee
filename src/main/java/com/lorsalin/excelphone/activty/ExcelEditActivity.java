/*
 * Loads the first sheet of an .xls file with jxl into a grid of EditText views, and writes edited
 * cells back into the same file. Subclasses call open from initViews with a title and a path; open
 * keeps the path and the cells array that save later reads, and the save button is set up only
 * there. A failed read leaves an empty grid of the minimum size. After a successful write, onSaved
 * runs before the success message, so a subclass can store its own record.
 */
package com.lorsalin.excelphone.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.IOException;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Shows the first sheet of an .xls file as a grid of editable cells, with room to add rows and
 * columns; the save button writes the changed cells back to the file.
 */
public abstract class ExcelEditActivity extends BaseActivity {
    /**
     * The grid is never smaller than MIN_ROWS by MIN_COLUMNS, which leaves empty cells to type
     * into past the sheet's used area.
     */
    private static final int MIN_ROWS = 20;
    private static final int MIN_COLUMNS = 6;
    private String path;
    private TableLayout grid;
    private EditText[][] cells;

    /** Runs once the cells are written to the file. */
    protected void onSaved() {
    }

    protected void open(String title, String path) {
        this.path = path;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.addRightTextButton("保存", View.generateViewId()).setOnClickListener(view -> save());
        grid = findViewById(R.id.grid);

        Workbook workbook = null;
        Sheet sheet = null;
        try {
            workbook = Workbook.getWorkbook(new File(path));
            sheet = workbook.getSheet(0);
        } catch (IOException | BiffException e) {
            showSnackbar(grid, "打开失败");
        }
        int sheetRows = sheet == null ? 0 : sheet.getRows();
        int sheetColumns = sheet == null ? 0 : sheet.getColumns();
        // Example: a 3-row, 2-column sheet gives a 20 by 6 grid with text only in rows 0 to 2 and
        // columns 0 to 1; a 25 by 10 sheet gives a 25 by 10 grid.
        cells = new EditText[Math.max(sheetRows, MIN_ROWS)][Math.max(sheetColumns, MIN_COLUMNS)];
        for (int r = 0; r < cells.length; r++) {
            TableRow row = new TableRow(this);
            for (int c = 0; c < cells[r].length; c++) {
                cells[r][c] = new EditText(this);
                cells[r][c].setMinWidth(240);
                if (r < sheetRows && c < sheetColumns) {
                    // jxl's getCell takes the column first, then the row.
                    cells[r][c].setText(sheet.getCell(c, r).getContents());
                }
                row.addView(cells[r][c]);
            }
            grid.addView(row);
        }
        // Closed only after the loop, since getContents reads from the open workbook; it is null
        // when the read failed.
        if (workbook != null) {
            workbook.close();
        }
    }

    private void save() {
        try {
            File file = new File(path);
            Workbook original = Workbook.getWorkbook(file);
            // Copies the original into a writable workbook over the same file, so sheets and cells
            // not edited here are kept.
            WritableWorkbook workbook = Workbook.createWorkbook(file, original);
            WritableSheet sheet = workbook.getSheet(0);
            for (int r = 0; r < cells.length; r++) {
                for (int c = 0; c < cells[r].length; c++) {
                    String text = cells[r][c].getText().toString();
                    // Unchanged cells keep their type and format.
                    if (!text.equals(sheet.getCell(c, r).getContents())) {
                        // A Label is a text cell, so an edited number or date is saved as text.
                        sheet.addCell(new Label(c, r, text));
                    }
                }
            }
            workbook.write();
            workbook.close();
            original.close();
            onSaved();
            showSnackbar(grid, "保存成功");
        } catch (IOException | BiffException | WriteException e) {
            showSnackbar(grid, "保存失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.excel_edit_ui;
    }
}
