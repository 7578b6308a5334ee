/*
 * Shows a two-column grid of template items fetched from a shop endpoint for one category item,
 * and opens a detail screen for the tapped entry. start packs a title and a categoryItemId into
 * the intent, and initViews reads them back, wires the adapter and calls loadMubanList. The
 * response reaches onDataLoaded on the main thread and replaces the adapter's list. A tap stores
 * selectedPosition and then calls proceed, a superclass hook, so the position must be set before
 * proceed reads it.
 */
package com.lorsalin.excelphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.ad.AdActivity;
import com.lorsalin.excelphone.adapter.MubanAdapter;
import com.lorsalin.excelphone.decoration.SpaceItemDecoration;
import com.lorsalin.excelphone.entity.MubanEntityRsp;
import com.lorsalin.excelphone.entity.MubanEntityVo;
import com.lorsalin.excelphone.util2.ServiceConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class MubanListActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    private MubanAdapter adapter;
    private String categoryItemId;
    /**
     * Index of the last tapped item; proceed reads it, so onItemClick sets it before calling
     * proceed.
     */
    private int selectedPosition;

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.selectedPosition = position;
        proceed();
    }

    private void onDataLoaded(MubanEntityRsp tablePreview) {
        // Runs on the main thread through RxLife.toMain; the indicator is hidden before the list
        // is replaced.
        hideLoading();
        List<MubanEntityVo> items = tablePreview.getData();
        adapter.setList(items);
    }

    private void onLoadError(Throwable e) {
        // On failure only the loading indicator closes; the grid keeps what it showed and no
        // message appears.
        hideLoading();
    }

    private void loadMubanList() {
        showLoading("加载中");
        // Fixed filters sit in the URL, including num=20; add appends page=1 and the category
        // item, so only the first page of 20 is requested.
        RxHttpNoBodyParam httpRequest = RxHttp.get(ServiceConfig.shopUrl + "/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        httpRequest.add("page", 1);
        httpRequest.add("categoryItemId", categoryItemId);
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle.
        httpRequest
                .asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(tablePreview -> onDataLoaded(tablePreview), e -> onLoadError(e));
    }

    /**
     * The title and categoryItemId extras are read back under the same keys in initViews.
     */
    public static void start(Context context, String title, String categoryItemId) {
        Intent intent = new Intent(context, MubanListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryItemId", categoryItemId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.muban_list_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackButtonClick(view));
        categoryItemId = getIntent().getStringExtra("categoryItemId");
        adapter = new MubanAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new SpaceItemDecoration(2, 10, 10));
        list.setAdapter(adapter);
        loadMubanList();
    }

    @Override
    protected void proceed() {
        // The item travels as a Gson JSON string under the key entity, so MubanDetailActivity must
        // parse that extra back into a MubanEntityVo.
        MubanEntityVo mubanEntityVo = adapter.getItem(selectedPosition);
        Intent intent = new Intent(this, MubanDetailActivity.class);
        intent.putExtra("entity", new Gson().toJson(mubanEntityVo));
        startActivity(intent);
    }
}
