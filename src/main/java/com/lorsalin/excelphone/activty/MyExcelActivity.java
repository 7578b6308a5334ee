/*
 * Lists the .xls files in the app's Excel folder and offers share, edit, rename and delete for
 * each one. loadExcelFiles scans the folder from initViews and fills ExcelListAdapter with
 * Main1Model entries that hold an absolute path and a name without its extension. A tap opens a
 * menu dialog. Rename and delete change the file on disk first and then patch the same Main1Model
 * object in the adapter, so the list is updated in place rather than rescanned.
 */
package com.lorsalin.excelphone.activty;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorsalin.excelphone.App;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.adapter.ExcelListAdapter;
import com.lorsalin.excelphone.base.BaseActivity;
import com.lorsalin.excelphone.entity.Main1Model;
import com.lorsalin.excelphone.util.FileUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyExcelActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Holds the listed files; loadExcelFiles runs only from initViews, so outside changes show
     * only when the activity is created again.
     */
    private ExcelListAdapter adapter;

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onDeleteConfirmed(Main1Model item, QMUIDialog dialog, int index) {
        // The confirm dialog closes first, then the file is handled and the row is removed by
        // object identity.
        dialog.dismiss();
        FileUtil.deleteFileIfPresent(item.getPath());
        adapter.remove(item);
    }

    private void onRenameConfirmed(QMUIDialog.EditTextDialogBuilder builder, Main1Model item, QMUIDialog dialog, int index) {
        // Empty or null input keeps the dialog open and only shows a prompt toast. For the input
        // report, the new path is the Excel folder plus /report.xls. The file is renamed, then the
        // same model gets its new name and path and its row is redrawn.
        CharSequence text = builder.getEditText().getText();
        String msg;
        if (text != null && text.length() > 0) {
            dialog.dismiss();
            String newPath = App.getContext().getExcelDir() + "/" + text + ".xls";
            FileUtil.renameFile(item.getPath(), newPath);

            item.setName(text.toString());
            item.setPath(newPath);
            adapter.notifyItemChanged(adapter.getItemPosition(item));

            msg = "修改成功";
        } else {
            msg = "请输入表格名字";
        }
        Toast.makeText(MyExcelActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void onOptionSelected(Main1Model item, DialogInterface dialogInterface, int index) {
        // index follows the order of the items array in showOptionsDialog.
        switch (index) {
            // "分享", "编辑", "重命名", "删除"
            case 0: {
                FileUtil.shareFile(this, item.getPath());
                break;
            }
            case 1: {
                Intent intent = new Intent(context, ModifyExcelActivity.class);
                // Main1Model is passed whole as an extra, so it has to be Parcelable or
                // Serializable.
                intent.putExtra("data", item);
                startActivity(intent);
                break;
            }

            case 2: {
                showRenameDialog(item);
                break;
            }

            case 3: {
                // Deletion needs a second confirmation; nothing touches the file until its confirm
                // action runs.
                QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
                dialogBuilder.setTitle("提示");
                dialogBuilder.setMessage("确定要删除该表格吗？");
                dialogBuilder.addAction("取消", (dialog, index1) -> dialog.dismiss());
                dialogBuilder.addAction(0, "确定", 0, (dialog, index2) -> onDeleteConfirmed(item, dialog, index2));
                dialogBuilder.create(R.style.QMUI_Dialog).show();

                break;
            }
        }
        // The menu dialog closes after any choice, while a rename or delete dialog opened above
        // stays up on its own.
        dialogInterface.dismiss();
    }

    private void loadExcelFiles() {
        List<Main1Model> items = new ArrayList<>();
        File dir = new File(App.getContext().getExcelDir());
        // listFiles returns null when the folder is missing or unreadable, which leaves an empty
        // list and the empty view.
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                // endsWith is case-sensitive, so files ending in .XLS are skipped.
                if (!file.getName().endsWith(".xls")) {
                    continue;
                }
                // The name is the file name up to its last dot, so budget.xls shows as budget; the
                // filter above guarantees a dot is present.
                Main1Model item = new Main1Model(file.getAbsolutePath(), file.getName().substring(0, file.getName().lastIndexOf(".")));
                items.add(item);
            }
        }

        adapter.setList(items);
    }

    private void showRenameDialog(Main1Model item) {
        QMUIDialog.EditTextDialogBuilder dialogBuilder = new QMUIDialog.EditTextDialogBuilder(this);
        dialogBuilder.setTitle("重命名");
        // Prefills the current name; onRenameConfirmed later reads the edited text from this
        // builder's EditText.
        dialogBuilder.setDefaultText(item.getName());
        dialogBuilder.setPlaceholder("请输入表格名字");
        dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT);

        dialogBuilder.addAction("取消", (dialog, index) -> dialog.dismiss());
        // The builder itself is handed to the handler because the typed text is only reachable
        // through its EditText.
        dialogBuilder.addAction("确定", (dialog, index) -> onRenameConfirmed(dialogBuilder, item, dialog, index));
        dialogBuilder.create(R.style.QMUI_Dialog).show();
    }

    private void showOptionsDialog(Main1Model item) {
        String[] items = {"分享", "编辑", "重命名", "删除"};

        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItems(items, (dialog, which) -> onOptionSelected(item, dialog, which));
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_table_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的表格");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackButtonClick(view));

        // Starts without data; the empty layout set below shows until loadExcelFiles supplies
        // rows.
        adapter = new ExcelListAdapter(null);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.doc_empty_ui);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adpt, View view, int position) {
                // adapter here is the activity field, not the callback's adpt argument.
                Main1Model data = adapter.getItem(position);
                showOptionsDialog(data);
            }
        });
        loadExcelFiles();
    }

}
