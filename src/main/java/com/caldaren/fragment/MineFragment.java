package com.caldaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.db.MessageModel;
import com.britenex.score.db.MessageModel_Table;
import com.example.common.base.BaseFragment;
import com.example.common.bean.UserBean;
import com.example.common.bean.VipLevelBean;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.MyMessageActivity;
import com.caldaren.activity.SettingActivity;
import com.caldaren.activity.SuggestActivity;
import com.caldaren.activity.UserInfoActivity;
import com.caldaren.adapter.HomeContentAdapter;
import com.caldaren.bean.HomeContent;
import com.caldaren.bean.virtual_Account;
import com.caldaren.config.ServerUrl;
import com.caldaren.hepler.LoginHelper;
import com.caldaren.utils.ImageUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mOtherRecyclerView;
    private TextView mUserNameTv;
    private ImageView mFaceImage;
    private HomeContentAdapter adapter;
    private UserProfileHelper.OnLoginStateChange onLoginStateChange;
    private List<HomeContent> userContentList;
    private TextView textWinXinNameTv;
    private TextView mVipInfoTv;
    private TextView mViewStatueTv;
    private TextView mVipTimeTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        onLoginStateChange = new UserProfileHelper.OnLoginStateChange() {
            @Override
            public void onChange(boolean login) {
                if (login) {
                    UserBean userBean = UserProfileHelper.getInstance().getUserProfile();
                    mUserNameTv.setText(userBean.getName());
                    String faceImg = userBean.getFaceImageCodeUrl();
                    if (!TextUtils.isEmpty(faceImg)) {
                        ImageUtils.loadCircleImg(getContext(), faceImg, mFaceImage, R.mipmap.pic_morentoux);
                    } else {
                        mFaceImage.setImageResource(R.mipmap.pic_morentoux);
                    }
                } else {
                    mUserNameTv.setText(getString(R.string.login_now));
                    mFaceImage.setImageResource(R.mipmap.pic_morentoux);
                }
            }
        };
        UserProfileHelper.getInstance().addOnLoginStateChangeListener(onLoginStateChange);
        return view;
    }

    private void initView(View view) {
        mFaceImage = view.findViewById(R.id.face_img);
        mRecyclerView = view.findViewById(R.id.recycle_user);
        mOtherRecyclerView = view.findViewById(R.id.other_recycle_user);
        mUserNameTv = view.findViewById(R.id.user2login);
        mUserNameTv.setOnClickListener(this::onClick);
        mFaceImage.setOnClickListener(this::onClick);
        view.findViewById(R.id.user_login_ll).setOnClickListener(this::onClick);
        view.findViewById(R.id.mine_member_tv).setOnClickListener(this::onClick);
        view.findViewById(R.id.item_settings_ll).setOnClickListener(this::onClick);
        view.findViewById(R.id.layout_vip_desc_reform).bringToFront();
        mVipInfoTv = view.findViewById(R.id.vip_info_tv);
        mViewStatueTv = view.findViewById(R.id.vip_statue_tv);
        mVipTimeTv = view.findViewById(R.id.vip_time_tv);
        mViewStatueTv.setOnClickListener(this::onClick);
        // 1001 订单 1002我的关注 1003我的消息 1004分享朋友
        adapter = new HomeContentAdapter(getContext(), (view1, data) -> {
            HomeContent content = (HomeContent) data;
            switch (content.getContentId()) {
                case "1001":
                    if (UserProfileHelper.isLogin()) {
                        YDNEventUtils.ydn_mine_click(getContext(), "MineOrder");
                        Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                        intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/orders");
                        startActivity(intent);
                    } else {
                        LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                            @Override
                            public void onResult(Boolean data) {
                                if (data) {
                                    Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                                    intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/orders");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                case "1002":
                    if (UserProfileHelper.isLogin()) {
                        Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                        intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/attention?zq");
                        startActivity(intent);
                    } else {
                        LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                            @Override
                            public void onResult(Boolean data) {
                                if (data) {
                                    Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                                    intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/attention?zq");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                case "1003":
                    if (UserProfileHelper.isLogin()) {
                        YDNEventUtils.ydn_mine_click(getContext(), "MyMessageActivity");
                        Intent intent33 = new Intent(getContext(), MyMessageActivity.class);
                        startActivity(intent33);
                    } else {
                        LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                            @Override
                            public void onResult(Boolean data) {
                                if (data) {
                                    YDNEventUtils.ydn_mine_click(getContext(), "MyMessageActivity");
                                    Intent intent = new Intent(getContext(), MyMessageActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                case "1004":
                    YDNEventUtils.ydn_mine_click(getContext(), "ShareActivity");
                    Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                    intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/share");
                    startActivity(intent);
                    break;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        userContentList = getUserContentList();
        adapter.refreshData(userContentList);

        textWinXinNameTv = view.findViewById(R.id.weixin_name_tv);
        String name = InfoConfigHelper.getInstance().getHelpWeiXin();
        textWinXinNameTv.setText(name);
        textWinXinNameTv.setOnClickListener(this::onClick);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        mOtherRecyclerView.setLayoutManager(gridLayoutManager2);
        HomeContentAdapter homeContentAdapter = new HomeContentAdapter(getContext(), (itemView, data) -> {
            HomeContent homeContent = (HomeContent) data;
            String contentId = homeContent.getContentId();
            switch (contentId) {
                case "1001":
                    YDNEventUtils.ydn_mine_click(getContext(), "SuggestActivity");
                    startActivity(new Intent(getContext(), SuggestActivity.class));
                    break;
                case "1002":
                    YDNEventUtils.ydn_mine_click(getContext(), "SettingActivity");
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
            }
        });
        mOtherRecyclerView.setAdapter(homeContentAdapter);
        List<HomeContent> oherlist = getOtherContentList();
        homeContentAdapter.refreshData(oherlist);
    }

    private void updateViewInfo() {
        if (UserProfileHelper.isLogin()) {
            UserBean userBean = UserProfileHelper.getInstance().getUserProfile();
            mUserNameTv.setText(userBean.getName());
            String faceImg = userBean.getFaceImageCodeUrl();
            if (!TextUtils.isEmpty(faceImg)) {
                ImageUtils.loadCircleImg(getContext(), faceImg, mFaceImage, R.mipmap.pic_morentoux);
            } else {
                mFaceImage.setImageResource(R.mipmap.pic_morentoux);
            }
        } else {
            mUserNameTv.setText(getString(R.string.login_now));
            mFaceImage.setImageResource(R.mipmap.pic_morentoux);
        }

        if (UserProfileHelper.isLogin()) {
            VipLevelBean vipLevelBean = UserProfileHelper.getInstance().getUserProfile().getVipLevelDTO();
            if (vipLevelBean != null && vipLevelBean.isVip()) {
                long vipEndTime = vipLevelBean.vipEndTime();
                String vipTime = "有效期:" + TimeUtils.formatHourTime(vipEndTime);
                final long time = 3 * 24 * 1000 * 60 * 60;
                if (vipEndTime - System.currentTimeMillis() <= time) {
                    mViewStatueTv.setText("去续费");
                    mViewStatueTv.setSelected(true);
                    mVipInfoTv.setText("赛事预测免费看");
                } else {
                    mViewStatueTv.setText("去查看");
                    mViewStatueTv.setSelected(false);
                    mVipInfoTv.setText("赛事预测免费看");
                }
                mVipTimeTv.setText(vipTime);
            } else {
                mViewStatueTv.setSelected(false);
                mViewStatueTv.setText("去开通");
                mVipTimeTv.setText("专享多款权益");
                mVipInfoTv.setText("开通会员  预计每天可省150元");
            }
        } else {
            mVipTimeTv.setText("专享多款权益");
            mViewStatueTv.setSelected(false);
            mViewStatueTv.setText("去开通");
            mVipInfoTv.setText("开通会员  预计每天可省150元");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        if (adapter != null) {
            List<MessageModel> models = SQLite.select().from(MessageModel.class).where(MessageModel_Table.isRead.eq(false)).queryList();
            userContentList.get(2).setMessageCount(models.size());
            adapter.notifyItemChanged(2);
        }
    }

    private void getUserInfo() {
        if (!UserProfileHelper.isLogin()) {
            updateViewInfo();
            return;
        }
        String gql = QueryGql.getAccountMsg();
        new HttpsAsync(getContext(), gql).setUseLocal(false).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean isSuccess, String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    data = data.getJSONObject("GetLoginedUserInfo");
                    if (data != null) {
                        String error = data.getString("Error");
                        if (TextUtils.isEmpty(error)) {
                            String result = data.getString("Result");
                            UserBean userBean = JSON.parseObject(result, UserBean.class);
                            Integer vipLevel = data.getInteger("VipLevel");

                            JSONObject dataResult = jsonObject.getJSONObject("data");
                            JSONObject temp = dataResult.getJSONObject("get_logined_virtual_account");
                            String tempResult = temp.getString("Result");
                            virtual_Account virtual_Account = JSON.parseObject(tempResult, virtual_Account.class);

                            if (virtual_Account != null) {
                                userBean.setVipLevel(vipLevel);
                                userBean.setNickName(virtual_Account.getNick_name());
                                userBean.setVipLevelDTO(virtual_Account.getVip_level());
                                userBean.setName(virtual_Account.getUser_name());
                            }
                            UserProfileHelper.getInstance().updateUserProfile(userBean);
                        } else {
                            ToastyUtil.normalShortToast(getContext(), error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateViewInfo();
                return false;
            }
        });
    }


    private List<HomeContent> getUserContentList() {
        List<HomeContent> list = new ArrayList<>();
        HomeContent homeContent = new HomeContent();
        homeContent.setResId(R.mipmap.ic_wodedingdan);
        homeContent.setTextName("我的订单");
        homeContent.setContentId("1001");
        list.add(homeContent);
        HomeContent homeContent2 = new HomeContent();
        homeContent2.setResId(R.mipmap.ic_wodeguanzhu);
        homeContent2.setTextName("我的关注");
        homeContent2.setContentId("1002");
        list.add(homeContent2);

        HomeContent homeContent3 = new HomeContent();
        homeContent3.setResId(R.mipmap.ic_wodexiaoxi);
        homeContent3.setTextName("我的消息");
        homeContent3.setContentId("1003");
        list.add(homeContent3);

        HomeContent homeContent4 = new HomeContent();
        homeContent4.setResId(R.mipmap.ic_fenxianghaoyou);
        homeContent4.setTextName("分享好友");
        homeContent4.setContentId("1004");
        list.add(homeContent4);
        return list;
    }

    private List<HomeContent> getOtherContentList() {
        List<HomeContent> list = new ArrayList<>();
        HomeContent homeContent = new HomeContent();
        HomeContent homeContent2 = new HomeContent();
        homeContent2.setResId(R.mipmap.ic_fankuiyijian);
        homeContent2.setTextName("反馈建议");
        homeContent2.setContentId("1001");
        list.add(homeContent2);
        homeContent2 = new HomeContent();
        homeContent2.setResId(R.mipmap.ic_shezhi);
        homeContent2.setTextName("设置");
        homeContent2.setContentId("1002");
        list.add(homeContent2);
        return list;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.vip_statue_tv) {
            MobclickAgent.onEvent(getContext(), "btn_vip");
            if (UserProfileHelper.isLogin()) {
                Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/vip");
                startActivity(intent);
            } else {
                LoginHelper.getInstance().gotoLogin(getActivity());
            }
        } else if (i == R.id.user_login_ll || i == R.id.face_img || i == R.id.user2login) {
            if (!UserProfileHelper.isLogin()) {
                YDNEventUtils.ydn_mine_click(getContext(), "GotoLogin");
                LoginHelper.getInstance().gotoLogin(getActivity());
            } else {
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
            }
        } else if (i == R.id.item_settings_ll) {
            YDNEventUtils.ydn_mine_click(getContext(), "SettingActivity");
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (i == R.id.mine_member_tv) {
            if (UserProfileHelper.isLogin()) {
                Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/vip?vip_type=1");
                startActivity(intent);
            } else {
                LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        if (data) {
                            Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                            intent.putExtra("url_key", ServerUrl.SERVER_URL + "user/vip?vip_type=1");
                            startActivity(intent);
                        }
                    }
                });
            }
        } else if (i == R.id.weixin_name_tv) {
            String weixin = textWinXinNameTv.getText().toString().trim();
            CommonUtils.copyText(weixin);
            ToastyUtil.normalShortToast(getContext(), "复制成功");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            getUserInfo();
            List<MessageModel> models = SQLite.select().from(MessageModel.class).where(MessageModel_Table.isRead.eq(false)).queryList();
            userContentList.get(2).setMessageCount(models.size());
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserProfileHelper.getInstance().removeOnLoginStateChangeListener(onLoginStateChange);
    }
}
