/* Stand-in for NiceVideoPlayer's manager: one player plays at a time. */
package com.xiao.nicevideoplayer;

/**
 * Unlike NiceVideoPlayer's manager, offers no suspend, resume or back-press.
 */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
