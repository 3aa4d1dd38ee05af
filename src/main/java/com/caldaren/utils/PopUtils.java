/*
 * Shows a focusable dropdown list of account names under an anchor view and reports the tapped
 * name through a callback, closing the popup first.
 */
package com.caldaren.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.common.interf.OnResultListener;
import com.caldaren.R;

import java.util.List;

/**
 * 弹窗工具
 */
public class PopUtils {

    /**
     * 本地保存过的账号列表，显示在输入框下方，点选后回调该账号
     */
    public static void setUserListWindow_Atlantis(Context context, List<String> list, int width, View anchor, OnResultListener<String> listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list, null);
        ListView listView = view.findViewById(R.id.item_list_view);
        // Width comes from the caller and height wraps the rows; the last argument makes the
        // window focusable, so it takes key and touch focus while open.
        PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_user_name, R.id.username_tv, list));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            popupWindow.dismiss();
            listener.onResult(list.get(position));
        });
        // Tapping outside the window dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
