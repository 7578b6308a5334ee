/*
 * Plays videos from cloud storage selected by a tag, with a list under the player and a banner ad.
 * initViews builds a loading dialog and asks CloudStorage.listFiles for the tag. The callback
 * moves to the UI thread, sorts the entries by the number that starts their file names, and plays
 * the first one. A tapped row sets currentVideo and calls playCurrentVideo, which releases the
 * player and sets it up again with a signed URL.
 */
package com.lorsalin.excelphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.ad.AdActivity;
import com.lorsalin.excelphone.adapter.VideoListAdapter;
import com.lorsalin.excelphone.decoration.SpaceItemDecoration;
import com.lorsalin.excelphone.util.LogUtil;
import com.lorsalin.excelphone.cloud.CloudStorage;
import com.lorsalin.excelphone.cloud.FileEntry;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OssVideosActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private VideoListAdapter adapter;
    /**
     * The entry the player shows; playCurrentVideo reads it, so it must be set first.
     */
    private FileEntry currentVideo;
    private QMUITipDialog loadingDialog;
    /**
     * Index that proceed plays from; it starts at 0, the first video after sorting.
     */
    private int currentPosition;
    /**
     * Passed to listFiles; initViews replaces this empty default with the tag extra from start.
     */
    private String tag = "";

    private void loadVideoList() {
        loadingDialog.show();
        // The callback is not assumed to run on the UI thread, which is why onVideosLoaded posts
        // through runOnUiThread.
        CloudStorage.getInstance().listFiles(tag, result -> onVideosLoaded(result));
    }

    private void playCurrentVideo() {

        if (videoPlayer != null) {
            // Releasing first stops the current video before the same player is set up with a new
            // source.
            videoPlayer.release();
        }

        topBar.setTitle(currentVideo.getTitle());
        // Playback uses a signed URL built from the entry's object key.
        String playUrl = CloudStorage.getInstance().getSignedUrl(currentVideo.getObjectKey());

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(playUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(currentVideo.getTitle());
        videoPlayer.setController(controller);
        videoPlayer.start();
        com.xiao.nicevideoplayer.e_2.d(context);

        // Closes the parent's loading indicator; the list's own loadingDialog is dismissed in
        // showVideos.
        hideLoading();
    }

    private void onVideosLoaded(Object result) {
        // Adapter and player updates must run on the UI thread.
        runOnUiThread(() -> showVideos(result));
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    /**
     * A null result only closes the loading dialog and leaves the list empty. Otherwise the result
     * is cast unchecked to List<FileEntry>, and its first entry plays.
     */
    private void showVideos(Object result) {
        loadingDialog.dismiss();

        if (result != null) {
            LogUtil.info(new Gson().toJson(result));
            List<FileEntry> fileEntries = (List<FileEntry>) result;
            sortVideos(fileEntries);
            adapter.setList(fileEntries);
            // An empty folder leaves nothing to play.
            if (!fileEntries.isEmpty()) {
                // Read from the adapter after setList, so index 0 is the video with the lowest
                // number.
                currentVideo = adapter.getItem(0);
                playCurrentVideo();
            }
        }
    }

    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, OssVideosActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        tag = getIntent().getStringExtra("tag");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackButtonClick(view));
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));
        adapter = new VideoListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adpt, View view, int position) {
                currentVideo = adapter.getItem(position);
                playCurrentVideo();
            }
        });

        list.setAdapter(adapter);
        // The dialog must exist before loadVideoList, which shows it.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");

        loadingDialog = builder.create();
        loadVideoList();

        // Ads are set up before showBanner places one in bannerView.
        initAds();
        showBanner(bannerView);
    }

    private void sortVideos(List<FileEntry> fileEntries) {
        // Orders by the number before the first '.' of the file name
        Collections.sort(fileEntries, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry o1, FileEntry o2) {
                String s1 = o1.getFileName();
                String s2 = o2.getFileName();

                // For 3.mp4 the key is 3, so 2.mp4 sorts before 10.mp4, unlike a text sort.
                // Integer.valueOf throws NumberFormatException when the text before the first dot
                // is not a whole number, and that aborts the sort.
                String[] a1 = s1.split("\\.");
                String[] a2 = s2.split("\\.");

                int n1 = Integer.valueOf(a1[0]);
                int n2 = Integer.valueOf(a2[0]);

                //比较n1 n2的值
                if (n1 > n2) {
                    return 1;
                }else if (n1 < n2){
                    return -1;
                }else{
                    return 0;
                }

            }
        });
    }

    @Override
    protected void proceed() {
        // The superclass step runs first, then the entry at currentPosition plays.
        super.proceed();
        currentVideo = adapter.getItem(currentPosition);
        playCurrentVideo();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes away so playback stops with it.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // In full screen, back only leaves full screen and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()){
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBackPressed();
    }
}
