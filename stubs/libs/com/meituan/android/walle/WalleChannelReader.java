// Stand-in for Walle (com.meituan.android.walle), written for this app: reads the channel that a
// packaging step wrote into the installed APK's signing block (entry id 0x71777777, JSON with a
// "channel" field). Returns null when the APK has none (or cannot be read).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_MAGIC = 0x06054b50;

    public static ChannelInfo getChannelInfo(Context context) {
        String apk = context.getApplicationInfo() != null ? context.getApplicationInfo().sourceDir : null;
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readBlock(file, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            // Only the channel field is kept here, while the library passes the JSON's other
            // fields on as extra info, and a block without a channel gives null here where the
            // library still returns a ChannelInfo whose channel is null.
            String channel = new JSONObject(json).optString("channel", null);
            return channel != null ? new ChannelInfo(channel) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value stored under id in the APK Signing Block, or null. */
    private static String readBlock(RandomAccessFile file, int id) throws IOException {
        long length = file.length();
        int tail = (int) Math.min(length, 0xFFFF + 22);
        ByteBuffer end = read(file, length - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == EOCD_MAGIC) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = end.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, cdOffset - 24, 24);
        String magic = new String(footer.array(), 8, 16, StandardCharsets.US_ASCII);
        if (!"APK Sig Block 42".equals(magic)) {
            return null;
        }
        long blockSize = footer.getLong(0);
        long start = cdOffset - blockSize - 8;
        if (blockSize < 24 || start < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        ByteBuffer pairs = read(file, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            int valueLength = (int) (pairLength - 4);
            if (pairId == id) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
