/*
 * ButterKnife binding for SimplePlayer: ButterKnife.bind finds this class by name and calls its
 * constructor, which fills three fields with views looked up by id.
 */
package com.lorsalin.excelphone.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.excelphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {

    public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in its message.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Leaves the bound fields set; nothing is cleared.
     */
    @Override
    public void unbind() {
    }
}
