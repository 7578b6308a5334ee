/*
 * Stand-in for a NiceVideoPlayer member whose documented name can't be told from its call; the
 * stand-in player has nothing for it to do.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;

public class e_2 {
    public static void d(Context context) {
    }
}
