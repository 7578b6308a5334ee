/* Stand-in for NiceVideoPlayer's controller: it shows the title over the player. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView here; NiceVideoPlayer's TxVideoPlayerController also carries the play, seek and
 * full-screen controls.
 */
public class TxVideoPlayerController extends TextView {
    public TxVideoPlayerController(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
