/*
 * Opens a TableDataEntity, passed as the "data" extra, in the shared editor, and saves the entity
 * through LitePal after each successful file write.
 */
package com.lorsalin.excelphone.activty;

import android.content.Context;
import android.content.Intent;

import com.lorsalin.excelphone.entity.TableDataEntity;

/** Edits the file of a table from my tables; saving writes the file and the table's entity. */
public class TableModeActivity extends ExcelEditActivity {
    private TableDataEntity item;

    /**
     * The extra key "data" must match the one initViews reads.
     */
    public static void start(Context context, TableDataEntity item) {
        Intent intent = new Intent(context, TableModeActivity.class);
        intent.putExtra("data", item);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        item = (TableDataEntity) getIntent().getSerializableExtra("data");
        open(item.getName(), item.getLocalFilePath());
    }

    @Override
    protected void onSaved() {
        item.save();
    }
}
