/*
 * Reads the distribution channel stored in the APK by the Walle channel reader and returns the
 * caller's default when no channel is found; the first method only delegates to the second.
 */
package com.caldaren.utils;

import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {


    public static String getChannel_Atlantis(Context context, String defaultChannel) {
        return getChannelByV2_Atlantis( context, defaultChannel );
    }

    public static String getChannelByV2_Atlantis(Context context, String defaultChannel) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            String result = channelInfo.getChannel();
            // An empty channel string also falls back, so "" never reaches the caller.
            if (!result.isEmpty()) {
                return result;
            }
        }
        return defaultChannel;
    }

}
