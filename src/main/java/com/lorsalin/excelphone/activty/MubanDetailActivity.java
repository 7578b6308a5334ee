/*
 * Parses the template JSON into entity in initViews, which the later steps read, and shows its
 * title and cover. Tapping use starts a download behind a loading dialog; the result comes back on
 * the main thread through RxLife, and both branches hide the dialog. A successful download is
 * saved as a new TableDataEntity row and opened in TableModeActivity.
 */
package com.lorsalin.excelphone.activty;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorsalin.excelphone.App;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.base.BaseActivity;
import com.lorsalin.excelphone.entity.MubanEntityVo;
import com.lorsalin.excelphone.entity.TableDataEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * Shows the template given as JSON under "entity". Using it downloads its file into the Excel
 * folder as "<title>.xls", keeps it in my tables and opens it.
 */
public class MubanDetailActivity extends BaseActivity {
    private MubanEntityVo entity;

    private void useTemplate() {
        showLoading("下载中");
        // Example: the title Budget gives <Excel folder>/Budget.xls; a template with the same
        // title writes to the same path again.
        String path = App.getContext().getExcelDir() + "/" + entity.getTitle() + ".xls";
        RxHttp.get(entity.getFileUrl())
                .asDownload(path)
                .to(RxLife.toMain(this))
                .subscribe(localPath -> onDownloaded(localPath), e -> onDownloadError(e));
    }

    private void onDownloaded(String localPath) {
        hideLoading();
        TableDataEntity table = new TableDataEntity();
        table.setName(entity.getTitle());
        table.setLocalFilePath(localPath);
        // Saved before the editor starts, so the row is in the database whether or not the user
        // saves an edit.
        table.save();
        TableModeActivity.start(this, table);
    }

    private void onDownloadError(Throwable e) {
        hideLoading();
        showSnackbar(findViewById(R.id.use), "下载失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.muban_detail_ui;
    }

    @Override
    protected void initViews() {
        entity = new Gson().fromJson(getIntent().getStringExtra("entity"), MubanEntityVo.class);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(entity.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.title);
        title.setText(entity.getTitle());
        Glide.with(this).load(entity.getCover()).into((ImageView) findViewById(R.id.cover));
        findViewById(R.id.use).setOnClickListener(view -> useTemplate());
    }
}
