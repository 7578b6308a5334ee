/*
 * Stand-in for NiceVideoPlayer, which no registry here serves. It decodes and draws no video: it
 * keeps the address, shows its controller (the title), and knows whether it plays and whether it
 * is full screen.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;
    private String url;
    private boolean playing;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Only one kind of player is stood in, so the type changes nothing. */
    public void setPlayerType(int playerType) {
    }

    /**
     * The headers are dropped here; NiceVideoPlayer keeps them and passes them to its media player
     * with the address.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        addView(controller);
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        playing = true;
    }

    public void release() {
        playing = false;
        fullScreen = false;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only a flag here; NiceVideoPlayer's own enterFullScreen also turns the screen to landscape
     * and moves the player into the activity's content view.
     */
    public void enterFullScreen() {
        fullScreen = true;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean exitFullScreen() {
        boolean wasFullScreen = fullScreen;
        fullScreen = false;
        return wasFullScreen;
    }
}
