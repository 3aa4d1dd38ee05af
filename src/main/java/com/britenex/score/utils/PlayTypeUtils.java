/*
 * Builds a comma-separated code string from selection items, prefixing each item's "index" value
 * with a four-digit code chosen by the range it falls in.
 */
package com.britenex.score.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class PlayTypeUtils {
    public static String getJcZqSelectType_Atlantis(List<Map<String, Object>> items) {
        StringBuilder typeBuilder = new StringBuilder();
        for (Map<String, Object> item : items) {
            // The ranges are below 3, 3 to 5, 6 to 14, 15 to 22 and above 22; e.g. indexes 1 and
            // 10 give "72061,720410".
            int id = Integer.parseInt(item.get("index").toString());
            if (id < 3) {
                typeBuilder.append(7206);
            } else if (id > 2 && id < 6) {
                typeBuilder.append(7201);
            } else if (id >= 6 && id <= 14) {
                typeBuilder.append(7204);
            } else if (id > 14 && id <= 22) {
                typeBuilder.append(7203);
            } else if (id > 22) {
                typeBuilder.append(7202);
            }
            typeBuilder.append(id);
            typeBuilder.append(",");
        }
        // An empty item list leaves the builder empty and returns "", so the trailing-comma trim
        // never runs with a length of -1.
        if (TextUtils.isEmpty(typeBuilder.toString()))
            return "";
        return typeBuilder.toString().substring(0,typeBuilder.toString().length()-1);
    }

}
