/*
 * Lists table records stored with LitePal in a one-column list and lets the user open or delete
 * one. loadTables reads every TableDataEntity and runs from initViews, from onResume and after a
 * delete, so the list follows changes made on other screens. A tap shows a two-item dialog, and
 * the chosen index either opens TableModeActivity or deletes the record.
 */
package com.lorsalin.excelphone.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.adapter.TableListAdapter;
import com.lorsalin.excelphone.base.BaseActivity;
import com.lorsalin.excelphone.decoration.SpaceItemDecoration;
import com.lorsalin.excelphone.entity.TableDataEntity;
import com.lorsalin.excelphone.util.FileUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

public class MyTableActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private TableListAdapter adapter;

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TableDataEntity item = this.adapter.getItem(position);
        showOptionsDialog(item);
    }

    private void onOptionSelected(TableDataEntity item, DialogInterface dialogInterface, int which) {
        // which is the index in the items array of showOptionsDialog: 0 opens, 1 deletes.
        if (which == 0) {
            TableModeActivity.start(this, item);
        } else if (1 == which) {
            // The database row is deleted before its local file, and the list is then reloaded
            // from the database rather than patched.
            item.delete();
            FileUtil.deleteFile(item.getLocalFilePath());

            loadTables();
            showSnackbar(list, "删除成功");
        }
    }

    private void loadTables() {
        List<TableDataEntity> tables = LitePal.findAll(TableDataEntity.class);
        // With no stored tables, null goes to setList instead of the empty list.
        if (tables.size() > 0) {
            adapter.setList(tables);
        } else {
            adapter.setList(null);
        }
    }

    private void showOptionsDialog(TableDataEntity item) {
        String[] items = {"打开", "删除"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择");
        alertDialog.setItems(items, (dialog, which) -> onOptionSelected(item, dialog, which));
        alertDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_table_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的表格");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackButtonClick(view));
        adapter = new TableListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        loadTables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTables();
    }
}
