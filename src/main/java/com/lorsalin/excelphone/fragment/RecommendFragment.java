/*
 * Shows a fixed, single-column list of Excel article cards below a header with four tiles.
 * initView builds the adapter, inflates the header, wires its four tiles and then fills the list
 * through loadRecommendList; the header is added before the adapter is attached to the
 * RecyclerView. Tapping a card opens its article page in WebViewActivity. Tapping a tile stores
 * that tile's view id in selectedId and calls requestOpen, and openVideo maps the stored id to a
 * cloud folder that it opens in OssVideosActivity. onLazyLoad does nothing, so all content is set
 * up in initView.
 */
package com.lorsalin.excelphone.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.activty.OssVideosActivity;
import com.lorsalin.excelphone.activty.WebViewActivity;
import com.lorsalin.excelphone.base.BaseFragment;
import com.lorsalin.excelphone.adapter.CourseAdapter;
import com.lorsalin.excelphone.decoration.SpaceItemDecoration;
import com.lorsalin.excelphone.entity.CourseItemVO;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {

    /**
     * Injected by the binding class and set back to null by its unbind, so it is only usable
     * between those two calls.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private CourseAdapter adapter;
    /**
     * View id of the last tapped header tile, read by openVideo to pick a folder; it keeps its
     * default value until a tile is tapped.
     */
    private int selectedId;

    /**
     * Each tile handler gets the tile captured in initView and the clicked view, which are the
     * same view; only the first is used.
     */
    private void onHeader4Click(View view, View view1) {
        onViewClick(view);
    }

    private void loadRecommendList() {
        // All fifteen items are built locally and nothing is fetched, so every call produces the
        // same list; each item holds a card title, a cover image URL and the page URL that
        // onCourseClick opens.
        List<CourseItemVO> dataList = new ArrayList<>();
        // One variable is reused, so each block must create a new CourseItemVO before setting
        // fields, or the list would hold the same object several times.
        CourseItemVO item;

        item = new CourseItemVO();
        item.setTitle("这16个Excel函数，帮你完成90%的数据统计工作");
        item.setImgUrl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2980498065,4257769126&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/HKmOgGYdkiTT6BrMfIBAYw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel公式操作大全");
        item.setImgUrl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2942942173,2803622862&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/nZOF9nG0EAaT50VonyJkAw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel两列数据找不同，简单的要命啊！");
        item.setImgUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1167913875,867487348&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/6DbvCiC_mQyqCPbmZU80rA");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("比 Vlookup 有用10倍，它才是Excel函数中的NO.1");
        item.setImgUrl("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1244504498,1341106180&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/ct-HCATZVTyaS2CJQKGvZw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel技巧，全给我“拖”出来！");
        item.setImgUrl("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1837699502,882249406&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/-vKxziUqg7v5LzEs5JqwWw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel | 甘特图——项目进度清晰可见");
        item.setImgUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3604524009,2589832736&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/ClHTlaKZN1Whnuo9FaqMWg");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("一组常用Excel函数公式，效率提高3%");
        item.setImgUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2264344973,3781247527&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/KuhkeVYSXZJYPUsnWHzQTw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel录入小技巧，帮你整理好了，分分钟学会！");
        item.setImgUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1449825717,3240799364&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/bATgEWnEHG2vOZcuEwR2Gw");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel玩得好，上班可以睡一会儿吗？");
        item.setImgUrl("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1834226352,2624211698&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/UHDuLurkT-U89LhLyXhLMg");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel的屏幕截图功能，真的很好用！");
        item.setImgUrl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2692530030,418857471&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/nuJMCzYKInR0uDjjHfMA_Q");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel图表最缺的思维习惯，请逼自己养成");
        item.setImgUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2069097997,3609988469&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/j5VU7TjLN0qeI121XplMcQ");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel高手的牛×技巧，在空行面前都跪了！");
        item.setImgUrl("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1556166717,1376522677&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/jAjvT0ZuIl5b8-8uiHGm5g");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel里的数据验证，也太好用了叭");
        item.setImgUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1817801297,3204059106&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/dyCegicF5Qqxp1-CHZiI0w");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel气泡地图，简单上档次");
        item.setImgUrl("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2380105496,1641161332&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/sJ8blbyu5YcaOtvwtR3IuQ");
        dataList.add(item);

        item = new CourseItemVO();
        item.setTitle("Excel图表画成这样，裁员就裁你了");
        item.setImgUrl("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=298774018,2291137392&fm=26&gp=0.jpg");
        item.setWebviewUrl("https://mp.weixin.qq.com/s/x5LrLwZ3J5tZXiPOCqYyfw");
        dataList.add(item);

        // setList replaces the adapter's data rather than appending, so a repeated call shows the
        // same fifteen cards; adapter must already exist, which initView ensures.
        adapter.setList(dataList);
    }

    /**
     * The listener's own adapter parameter is ignored and the item is read from the field; its
     * title becomes the page title and its webview URL the page to load.
     */
    private void onCourseClick(BaseQuickAdapter adapter, View view, int pos) {
        CourseItemVO data = this.adapter.getItem(pos);
        WebViewActivity.start(getActivity(), data.getTitle(), data.getWebviewUrl());
    }

    private void onHeader1Click(View view, View view1) {
        onViewClick(view);
    }

    private void onHeader2Click(View view, View view1) {
        onViewClick(view);
    }

    private void onHeader3Click(View view, View view1) {
        onViewClick(view);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the list and topbar ids, because the binding class requires
        // both.
        return R.layout.fragment_course_ui;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView() {
        topBar.setTitle("推荐");
        adapter = new CourseAdapter();
        adapter.setOnItemClickListener((adapter, view, pos) -> onCourseClick(adapter, view, pos));

        // A GridLayoutManager with a span count of 1 lays the cards out as a single column.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));

        // Inflating with list as parent but attachToRoot false gives the header proper layout
        // params without adding it to the RecyclerView, since the adapter owns it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_header_ui, list, false);
        View view1 = headerView.findViewById(R.id.view1);
        View view2 = headerView.findViewById(R.id.view2);
        View view3 = headerView.findViewById(R.id.view3);
        View view4 = headerView.findViewById(R.id.view4);
        // Each listener passes its own tile, so onViewClick records the id of the tile that was
        // tapped.
        view1.setOnClickListener(v -> onHeader1Click(view1, v));
        view2.setOnClickListener(v -> onHeader2Click(view2, v));
        view3.setOnClickListener(v -> onHeader3Click(view3, v));
        view4.setOnClickListener(v -> onHeader4Click(view4, v));
        // Index 0 puts this header first; it is added before setAdapter and before the data is
        // loaded.
        adapter.addHeaderView(headerView, 0);
        list.setAdapter(adapter);

        // Runs last because setList needs the adapter that this method created.
        loadRecommendList();
    }

    public void onViewClick(View view) {
        // The id is stored before requestOpen so that openVideo can tell which tile was chosen.
        selectedId = view.getId();
        requestOpen();
    }

    @Override
    protected void openVideo() {
        // Each of the four tile ids maps to one folder under the same cloud prefix; any other
        // value of selectedId opens nothing.
        switch (selectedId) {
            case R.id.view1:
                OssVideosActivity.start(getActivity(), "video/Excel/3/80个常见Excel疑问解答");
                break;
            case R.id.view2:
                OssVideosActivity.start(getActivity(), "video/Excel/3/Excel 在财务中的应用");
                break;
            case R.id.view3:
                OssVideosActivity.start(getActivity(), "video/Excel/3/一小时学会Office系列");
                break;
            case R.id.view4:
                OssVideosActivity.start(getActivity(), "video/Excel/3/进阶教程");
                break;
        }
    }
}
