/*
 * Plays the device's default notification sound once through a Ringtone.
 */
package com.jalvonia.www.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * 播放系统默认通知提示音
 */
public class VideoUtil {

    public static void playSound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can give null when no sound resolves, and then nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
