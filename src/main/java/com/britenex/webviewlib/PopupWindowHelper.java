/*
 * Builds and shows a full-screen share sheet from the share_dialog layout. Its rows send a link
 * card or a bitmap through the Umeng ShareAction API to a chat or moments target, copy a link, or
 * close the sheet. sharePopWindow shares a web page built from a title, description, thumbnail
 * address and URL, while shareBase64PopWindow shares an in-memory Bitmap and hides the copy row.
 * Both wire every row's listener before showing the popup, and setTranslucentStatus is reapplied
 * before showing and on each click so the status bar stays transparent over the content.
 */
package com.britenex.webviewlib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Holds only static helpers; each call inflates its own view tree and PopupWindow, so no state is
 * shared between popups.
 */
public class PopupWindowHelper {


    /**
     * 分享的popWindow
     * @param share_dialogLl
     * @param img
     */
    public static void sharePopWindow(Activity activity,View share_dialogLl, String title, String descri, String img, String url) {
        View popView = View.inflate(activity, R.layout.share_dialog, null);
        // MATCH_PARENT for both sizes makes the popup cover the whole window, and focusable true
        // lets it take key input so the back key can close it.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView cancel = popView.findViewById(R.id.close);
        LinearLayout weixinLL = popView.findViewById(R.id.share_weixin);
        View friendCircleLL = popView.findViewById(R.id.share_friends);
        // Moments share: the popup is dismissed first, and the share runs only if
        // CommonUtils.isInstalled reports the com.tencent.mm package; otherwise a short toast asks
        // the user to install it.
        friendCircleLL.setOnClickListener(view -> {
            popupWindow.dismiss();

            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            if(CommonUtils.isInstalled(activity,"com.tencent.mm")){
                //朋友圈分享
                UMWeb umWeb = new UMWeb(url);
                // The img string becomes the thumbnail, loaded as a network image per the trailing
                // note; title, thumbnail and description all decorate the one UMWeb link card.
                UMImage image = new UMImage(activity, img);//网络图片
                umWeb.setTitle(title);//标题
                umWeb.setThumb(image);  //缩略图
                umWeb.setDescription(descri);//描述
                // WEIXIN_CIRCLE targets moments; the friends row below sends the same card with
                // WEIXIN instead.
                new ShareAction(activity).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
            }else{
                ToastyUtil.normalShortToast(activity,"请先安装微信");
            }

        });
        LinearLayout mShare2_copy_link = popView.findViewById(R.id.share_2_copy_link);
        // Cancel only restores the status bar and closes; nothing is shared.
        cancel.setOnClickListener(view -> {
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            popupWindow.dismiss();

        });
        // Copies the raw url as plain text under the label Label and confirms with a toast; no
        // install check is made because only the system clipboard is involved.
        mShare2_copy_link.setOnClickListener(view -> {
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            popupWindow.dismiss();
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", url));
            ToastyUtil.normalShortToast(activity,"链接已复制成功");
        });
        weixinLL.setOnClickListener(view -> {
            popupWindow.dismiss();
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            if(CommonUtils.isInstalled(activity,"com.tencent.mm")){
                //分享给朋友
                UMWeb umWeb = new UMWeb(url);
                UMImage image = new UMImage(activity, img);
                umWeb.setTitle(title);//标题
                umWeb.setThumb(image);  //缩略图
                umWeb.setDescription(descri);//描述
                new ShareAction(activity).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN).share();
            }else{
                ToastyUtil.normalShortToast(activity,"请先安装微信");
            }

        });
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Outside taps close the popup; this pairs with the transparent background set just above,
        // which older platform versions need before they deliver outside touches.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
        // share_dialogLl only serves as the anchor that supplies the window token; Gravity.BOTTOM
        // with zero offsets pins the full-screen popup to the bottom edge.
        popupWindow.showAtLocation(share_dialogLl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Bitmap variant: no link card is built, so each share row sends the image itself, and the
     * copy row is hidden.
     */
    public static void shareBase64PopWindow(Activity activity, View share_dialogLl, Bitmap base64) {
        View popView = View.inflate(activity, R.layout.share_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView cancel = popView.findViewById(R.id.close);
        LinearLayout weixinLL = popView.findViewById(R.id.share_weixin);
        View friendCircleLL = popView.findViewById(R.id.share_friends);
        friendCircleLL.setOnClickListener(view -> {
            popupWindow.dismiss();

            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            if(CommonUtils.isInstalled(activity,"com.tencent.mm")){
                //朋友圈分享
                UMImage image = new UMImage(activity, base64);
                // Moments receives the image alone through withMedias, with no caption.
                new ShareAction(activity).withMedias(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
            }else{
                ToastyUtil.normalShortToast(activity,"请先安装微信");
            }

        });
        LinearLayout mShare2_copy_link = popView.findViewById(R.id.share_2_copy_link);
        mShare2_copy_link.setVisibility(View.GONE);
        cancel.setOnClickListener(view -> {
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            popupWindow.dismiss();

        });
        mShare2_copy_link.setOnClickListener(view -> {
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            popupWindow.dismiss();
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", "推荐一个很好用的体育APP给你玩，你试试看! http://www.share-app.example/"));
            ToastyUtil.normalShortToast(activity,"链接已复制成功");
        });
        weixinLL.setOnClickListener(view -> {
            // 发图片
            popupWindow.dismiss();
            setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
            if(CommonUtils.isInstalled(activity,"com.tencent.mm")){
                //分享给朋友
                UMImage image = new UMImage(activity, base64);
                // Chat share pairs the image with the fixed caption text 分享.
                new ShareAction(activity)
                        .withMedia(image)
                        .withText("分享")
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
            }else{
                ToastyUtil.normalShortToast(activity,"请先安装微信");
            }
        });
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        setTranslucentStatus(activity, com.britenex.common.R.color.transparent);
        popupWindow.showAtLocation(share_dialogLl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 设置状态栏透明
     */
    private static void setTranslucentStatus(Activity context, int color) {
        Window window = context.getWindow();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content lay out under the status bar with
        // steady insets; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes the window honour
        // setStatusBarColor.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加这句是更改状态栏

        // color is a resource id resolved through the activity's resources; every caller here
        // passes the common module's transparent color.
        window.setStatusBarColor(context.getResources().getColor(color));
    }
}
