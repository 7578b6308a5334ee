/*
 * Shows a teaching screen: a header with three tiles above a single-column list of videos read
 * from a cloud storage folder. initView fills the cover list, builds the adapter and header, then
 * starts loadVideoList, whose callback assigns covers, sorts the entries by their leading number
 * and hands them to the adapter on the UI thread. A tap records the choice in selectedVideoPos or
 * selectedHeaderId, sets the other to -1, and calls startOpen or requestOpen. openVideo reads
 * those two fields to open either a folder in OssVideosActivity or a single video in SimplePlayer
 * through a signed URL.
 */
package com.lorsalin.excelphone.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.activty.OssVideosActivity;
import com.lorsalin.excelphone.activty.SimplePlayer;
import com.lorsalin.excelphone.base.BaseFragment;
import com.lorsalin.excelphone.adapter.VideoCourseAdapter;
import com.lorsalin.excelphone.cloud.CloudStorage;
import com.lorsalin.excelphone.cloud.FileEntry;
import com.lorsalin.excelphone.cloud.ListCallback;
import com.lorsalin.excelphone.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoCourseFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private VideoCourseAdapter adapter;
    /**
     * Adapter position of the tapped video, or -1 once a header tile has been chosen instead.
     */
    private int selectedVideoPos;
    /**
     * Id of the tapped header tile, or -1 once a video has been chosen; openVideo checks this
     * field first.
     */
    private int selectedHeaderId;
    /**
     * Cover image URLs matched to listed entries by index; fillCoverUrls appends to it on each
     * initView.
     */
    private List<String> coverUrls = new ArrayList<>();

    private void onHeader2Click(View view, View view1) {
        onViewClick(view);
    }

    private void onHeader3Click(View view, View view1) {
        onViewClick(view);
    }

    // Orders entries by the number before the first dot of their names
    private void sortByTitleNumber(List<FileEntry> fileEntries) {
        // Sorts the list in place by numeric value, so "10.b.mp4" comes after "2.a.mp4" (10 > 2),
        // where string order would put it first; a name whose part before the first dot is not an
        // integer makes Integer.valueOf throw out of the sort.
        Collections.sort(fileEntries, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry f1, FileEntry f2) {
                String t1 = f1.getFileName();
                String t2 = f2.getFileName();
                String[] t1s = t1.split("\\.");
                String[] t2s = t2.split("\\.");
                int i1 = Integer.valueOf(t1s[0]);
                int i2 = Integer.valueOf(t2s[0]);
                if(i1 > i2) {
                    return 1;
                } else if(i1 < i2) {
                    return -1;
                }
                // Equal numbers give 0, and Collections.sort is stable, so such entries keep their
                // listing order.
                return 0;
            }
        });
    }

    private void loadVideoList() {
        // Shown before the request; hideLoading is only reached inside the UI-thread runnable of
        // the callback.
        showLoading("加载中");
        // The result comes back as a plain Object and is cast to a list of FileEntry below.
        CloudStorage.getInstance().listFiles("video/Excel/3/李华Excel1800分钟视频教程", new ListCallback() {
            @Override
            public void onResult(Object result) {
                // The callback may arrive off the main thread, so the loading view and the adapter
                // are touched only inside runOnUiThread. Once the user has left, the fragment has
                // no activity and there is nothing to show.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment can be detached between posting the
                        // runnable and running it.
                        if (getActivity() == null) {
                            return;
                        }
                        hideLoading();
                        // A null result only hides the loading view and leaves the list as it was.
                        if(result!=null){
                            List<FileEntry> entries = (List<FileEntry>) result;
                            // Covers are assigned in listing order, before sorting
                            for(int i=0;i<entries.size();i++) {
                                // Entry i takes coverUrls entry i, so the listing needs at most as
                                // many entries as the seventeen cover URLs.
                                entries.get(i).setPath(coverUrls.get(i));
                            }
                            // Sorting after the covers are set moves each cover together with its
                            // entry.
                            sortByTitleNumber(entries);
                            adapter.setList(entries);
                        }
                    }
                });
            }
        });
    }

    private void fillCoverUrls() {
        final String[] coverUrlArr = {
                "https://img2.baidu.com/it/u=627202877,3023074228&fm=253&fmt=auto&app=138&f=JPEG?w=890&h=500",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3069963974,203718604&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3976390220,110445033&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3272609382,759441134&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2914040401,2364069094&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1094244189,2798443753&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=342618130,3221585076&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2712624221,786031984&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2527328824,2691554916&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1545664117,2906614155&fm=26&gp=0.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2656835502,1088030346&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906124372,1867384525&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3207423733,2616655528&fm=26&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1548994902,2840579965&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3746650315,1485105088&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1748160831,1733464336&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2071800249,4458509&fm=26&gp=0.jpg"

        };
        // Run once per initView, this leaves the seventeen URLs in declaration order.
        coverUrls.addAll(Arrays.asList(coverUrlArr));
    }

    private void onVideoClick(BaseQuickAdapter adapter, View view, int pos) {
        selectedVideoPos = pos;
        // Clearing the header id makes openVideo take the video branch for this position.
        selectedHeaderId = -1;
        startOpen();
    }

    private void onHeader1Click(View view, View view1) {
        onViewClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_course_ui;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView() {
        topBar.setTitle("教学");
        fillCoverUrls();
        adapter = new VideoCourseAdapter();
        adapter.setOnItemClickListener((adapter, view, pos) -> onVideoClick(adapter, view, pos));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // A GridLayoutManager span count of 1 above gives a single column of videos.
        list.addItemDecoration(new SpaceItemDecoration(1, 16, 10));

        // Inflated with list as parent but not attached, so the header gets layout params while
        // the adapter owns it.
        View courseView = LayoutInflater.from(getActivity()).inflate(R.layout.course_header_ui, list, false);
        View view1 = courseView.findViewById(R.id.viewIv1);
        View view2 = courseView.findViewById(R.id.viewIv2);
        View view3 = courseView.findViewById(R.id.viewIv3);
        view1.setOnClickListener(v -> onHeader1Click(view1, v));
        view2.setOnClickListener(v -> onHeader2Click(view2, v));
        view3.setOnClickListener(v -> onHeader3Click(view3, v));

        // Index 0 puts the header first, and it is added before the adapter is attached and the
        // videos load.
        adapter.addHeaderView(courseView, 0);
        list.setAdapter(adapter);

        // Runs last so that the callback finds adapter and coverUrls already set up.
        loadVideoList();
    }

    @Override
    protected void openVideo() {
        // Header choices win; a tile id other than the three cases opens nothing.
        if (selectedHeaderId != -1) {
            switch (selectedHeaderId) {
                case R.id.viewIv1:
                    OssVideosActivity.start(getActivity(), "video/Excel/3/入门教程");
                    break;
                case R.id.viewIv2:
                    OssVideosActivity.start(getActivity(), "video/Excel/3/Excel数据透视表全攻略");
                    break;
                case R.id.viewIv3:
                    OssVideosActivity.start(getActivity(), "video/Excel/3/Excel图表制作攻略");
                    break;
            }
        } else if (selectedVideoPos != -1) {
            // The stored position picks the entry, and its object key is turned into a signed URL
            // that the player opens under the entry's title.
            FileEntry fileEntry = adapter.getItem(selectedVideoPos);
            String signedUrl = CloudStorage.getInstance().getSignedUrl(fileEntry.getObjectKey());
            SimplePlayer.start(getActivity(), fileEntry.getTitle(), signedUrl);
        }
    }

    public void onViewClick(View view) {
        selectedHeaderId = view.getId();
        selectedVideoPos = -1;
        // Only the first tile uses startOpen; the other two tiles go through requestOpen.
        if(selectedHeaderId == R.id.viewIv1) {// 教程
            startOpen();
        } else {
            requestOpen();
        }
    }
}
