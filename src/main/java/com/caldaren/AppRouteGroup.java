/*
 * Registers seven activity routes in the group main. Each ARouterPath constant maps to a RouteMeta
 * of type ACTIVITY that carries the same path and the group name.
 */
package com.caldaren;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.caldaren.activity.BrowserActivity;
import com.caldaren.activity.H54PayHtml;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.MatchDetailsHtml;
import com.caldaren.activity.RouterActivity;
import com.caldaren.activity.SuggestActivity;
import com.caldaren.login.NewLoginActivity;
import com.example.common.ARouterPath;

import java.util.Map;

/**
 * ARouter 路由组 "main"：ARouterPath 中每个路径对应的页面。
 */
public class AppRouteGroup implements IRouteGroup {
    private static final String GROUP = "main";

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, ARouterPath.H5NoTitleHtml_Path, H5NoTitleHtml.class);
        put(atlas, ARouterPath.MatchDetailsHtml_Path, MatchDetailsHtml.class);
        put(atlas, ARouterPath.NewLoginActivity_Path, NewLoginActivity.class);
        put(atlas, ARouterPath.SuggestActivity_Path, SuggestActivity.class);
        put(atlas, ARouterPath.RouterActivity_Path, RouterActivity.class);
        put(atlas, ARouterPath.H54PayHtml_Path, H54PayHtml.class);
        put(atlas, ARouterPath.BrowserActivity_Path, BrowserActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        // Every route gets the same null parameter map, priority -1 and extra value. The map is
        // keyed by path, so a repeated path would replace the earlier entry.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, GROUP, null, -1, Integer.MIN_VALUE));
    }
}
