/*
 * Opens the .xls file of the Main1Model passed as the serializable "data" extra in the shared
 * editor, titled with its name.
 */
package com.lorsalin.excelphone.activty;

import com.lorsalin.excelphone.entity.Main1Model;

/** Edits the .xls file of the Main1Model under "data". */
public class ModifyExcelActivity extends ExcelEditActivity {

    @Override
    protected void initViews() {
        Main1Model data = (Main1Model) getIntent().getSerializableExtra("data");
        open(data.getName(), data.getPath());
    }
}
