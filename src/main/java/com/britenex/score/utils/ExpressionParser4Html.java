/*
 * Turns bracketed emoji codes in text into <img src="resId"/> tags for HTML display.
 * dealExpression finds codes at or after a start offset and asks findDrableId_Atlantis for each
 * one's drawable id. That method fills a static map once from the emoji file, whose lines pair a
 * drawable name with a code, and answers later lookups from that map.
 */
package com.britenex.score.utils;

import android.content.Context;

import com.example.common.utils.FilesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionParser4Html {
    /**
     * Shared by all instances; once it holds any entry it is never reloaded.
     */
    private static HashMap<String, Integer> emojiMap = new HashMap<String, Integer>();

    public String dealExpression(Context context, String emailData, int start) {
        if (emailData == null) {
            return "";
        }
        // The lazy \S+? matches the shortest non-blank run between brackets, so "[a][b]" yields
        // two separate codes.
        Pattern emojiPattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = emojiPattern.matcher(emailData);
        while (matcher.find()) {
            String key = matcher.group();
            // Positions refer to the original text, which the matcher keeps scanning. replace()
            // changes every occurrence of the key from start onwards.
            if (matcher.start() < start) {
                continue;
            }
            int resId = findDrableId_Atlantis(context, key);
            // An id of 0 means no drawable was found, and the code stays as plain text.
            if (resId != 0) {
                // A negative start acts as 0; text before from is never rewritten.
                int from = Math.max(start, 0);
                emailData = emailData.substring(0, from)
                        + emailData.substring(from).replace(key, "<img src=\"" + resId + "\"/>");
            }
        }
        return emailData;
    }

    public int findDrableId_Atlantis(Context context, String key) {
        // A non-empty cache answers directly, and an unknown code returns 0 without rereading the
        // file.
        if (emojiMap.size() > 0) {
            if (emojiMap.containsKey(key)) {
                return emojiMap.get(key);
            }
        } else {
            try {
                List<String> list = FilesUtils.getEmojiFile(context);
                if (list != null) {
                    for (String sb : list) {
                        // Each line is "drawableName,code", and getIdentifier yields 0 for an
                        // unknown name. A line without a comma throws, and the catch below absorbs
                        // it, leaving the entries read so far cached.
                        String[] info = sb.split(",");
                        int resId = context.getResources().getIdentifier(info[0], "drawable",
                                context.getPackageName());
                        emojiMap.put(info[1], resId);
                    }
                    if (emojiMap.containsKey(key)) {
                        return emojiMap.get(key);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

}
