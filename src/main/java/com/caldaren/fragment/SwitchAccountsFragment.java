/*
 * Shows the user's saved login accounts and lets them add one, delete one, or switch to one.
 * onCreateView loads the saved list from UserProfileHelper, reads the SHOW_TITLE_KEY argument to
 * pick a full screen or a compact single-row mode, and builds the inner adapter. The manage
 * label's selected state works as a shared manage-mode flag that every row reads while binding. A
 * row's action button either deletes its account (manage mode) or logs out any current user and
 * then logs in with the row's saved token through switchToAccount. onResume refreshes the rows and
 * hides the manage label when fewer than two accounts are saved.
 */
package com.caldaren.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.bean.UserBean;
import com.example.common.bean.UserTokenBean;
import com.example.common.interf.OnGetDataListener;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.activity.KtSwitchAccountsActivity;
import com.example.common.dialog.LoadingDialog;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountsFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Read from UserProfileHelper in onCreateView; in full mode the adapter is given this same
     * list object, while compact mode gives it a one-element copy.
     */
    private List<UserTokenBean> accounts;
    private AccountAdapter adapter;
    private TextView manageTv;
    /**
     * Defaults to true, so a missing argument bundle or a missing key gives the full screen with
     * title, add button and every account.
     */
    private boolean showTitle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_accounts, container, false);
        CommonUtils.setAndroidNativeLightStatusBar(getActivity(), true);
        view.findViewById(R.id.title_back_iv).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.switch_accounts_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        UserProfileHelper um = UserProfileHelper.getInstance();
        accounts = um.getAccounts();
        Bundle bundle = getArguments();
        if (bundle != null) {
            showTitle = bundle.getBoolean("SHOW_TITLE_KEY", true);
        }
        View titleLayout = view.findViewById(R.id.title_layout);
        View statusBarSign = view.findViewById(R.id.status_bar_sign);
        View addTv = view.findViewById(R.id.add_account_ll);
        if (!showTitle) {
            titleLayout.setVisibility(View.GONE);
            statusBarSign.setVisibility(View.GONE);
            addTv.setVisibility(View.GONE);
            // The cast requires the RecyclerView's parent in the layout to be a LinearLayout,
            // otherwise this throws ClassCastException.
            LinearLayout.LayoutParams lLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lLayoutParams.topMargin = 0;
            // Compact mode only shows the first saved account
            List<UserTokenBean> temp = new ArrayList<>();
            // With no saved accounts, temp stays empty and the compact list shows no rows.
            if (!CollationUtils.isEmpty(accounts)) {
                temp.add(accounts.get(0));
            }
            adapter = new AccountAdapter(temp);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            statusBarSign.setVisibility(View.VISIBLE);
            addTv.setVisibility(View.VISIBLE);
            adapter = new AccountAdapter(accounts);
        }
        recyclerView.setAdapter(adapter);
        addTv.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked against the full saved list, so with MAX_ACCOUNT_COUNT
                // accounts already saved the tap only shows a toast and no login screen opens.
                if (accounts.size() >= UserProfileHelper.MAX_ACCOUNT_COUNT) {
                    ToastyUtil.normalShortToast(v.getContext(), "最多添加3个账号,请删除多余账号");
                    return;
                }
                Intent intent = new Intent(getContext(), NewLoginActivity.class);
                intent.putExtra("finish_key", true);
                v.getContext().startActivity(intent);
            }
        }));
        manageTv = view.findViewById(R.id.title_right_tv);
        manageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the selected state and calling notifyDataSetChanged rebinds every row,
                // so each non-current row's button switches between its use and delete styles.
                if (!manageTv.isSelected()) {
                    manageTv.setText("完成");
                    manageTv.setSelected(true);
                } else {
                    manageTv.setText("管理");
                    manageTv.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so accounts added on the login screen make the manage label
        // appear on return; with zero or one account it stays hidden.
        if (accounts.size() < 2) {
            manageTv.setVisibility(View.GONE);
        } else {
            manageTv.setVisibility(View.VISIBLE);
        }
        // Rebinding re-reads the current user inside bind, so the row marked as current follows
        // logins made on other screens.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back_iv:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Keeps its own list reference; switchToAccount removes entries from this list, not from the
     * fragment's field.
     */
    class AccountAdapter extends RecyclerView.Adapter {

        private List<UserTokenBean> accounts;

        public AccountAdapter(List<UserTokenBean> accounts) {
            this.accounts = accounts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAccountHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseRecyclerViewHolder) holder, position);
        }

        /**
         * viewType is ignored; showTitle alone picks the layout: the full item with a 16dp top
         * margin or the mini item with an 8dp one. The view is inflated without a parent, so
         * layout params are set explicitly.
         */
        public BaseRecyclerViewHolder createAccountHolder(ViewGroup viewGroup, int viewType) {
            if (showTitle) {
                View itemView = View.inflate(getContext(), R.layout.switch_account_item_layout, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 16.0F);
                itemView.setLayoutParams(layoutParams);
                return new AccountViewHolder(itemView);
            } else {
                View itemView = View.inflate(getContext(), R.layout.switch_account_mini_item_layout, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 8.0F);
                itemView.setLayoutParams(layoutParams);
                return new AccountViewHolder(itemView);
            }
        }

        public void bindHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
            baseRecyclerViewHolder.bind(accounts.get(position), position);
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        class AccountViewHolder extends BaseRecyclerViewHolder<UserTokenBean> {
            private final ImageView headImage;
            private final TextView nameView;
            private final TextView statusView;
            private final TextView secondStatusView;
            private final LoadingDialog loadingDialog;

            /**
             * Each holder owns its own loading dialog; it is shown when a switch starts and
             * dismissed in the login callback of switchToAccount.
             */
            public AccountViewHolder(View view) {
                super(view);
                loadingDialog = new LoadingDialog(view.getContext());
                headImage = view.findViewById(R.id.user_header_iv);
                nameView = view.findViewById(R.id.user_name_tv);
                statusView = view.findViewById(R.id.user_status_tv);
                secondStatusView = view.findViewById(R.id.user_status2_tv);
                // In compact mode the row's more icon opens the full account-switching activity.
                if (!showTitle) {
                    view.findViewById(R.id.more_iv).setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), KtSwitchAccountsActivity.class);
                            startActivity(intent);
                        }
                    }));
                }
            }

            @Override
            public void bind(UserTokenBean bean, int position) {

                // Falls back to the account name when the nickname is empty.
                nameView.setText(TextUtils.isEmpty(bean.getNickName()) ? bean.getName() : bean.getNickName());
                // For a face code of abc the URL becomes USER_IMAGE_URL + "abc.jpg/small"; an
                // empty code passes an empty URL, with R.mipmap.head_portrait given as the
                // placeholder.
                String url = TextUtils.isEmpty(bean.getFaceImageCode()) ? "" : UserBean.USER_IMAGE_URL + bean.getFaceImageCode() + ".jpg/small";
                ImageUtils.loadCircleImg(getContext(), url, headImage, R.mipmap.head_portrait);
                if (manageTv.isSelected()) {
                    statusView.setVisibility(View.VISIBLE);
                    secondStatusView.setVisibility(View.GONE);

                }
                UserBean currentUser = UserProfileHelper.getInstance().getUserProfile();
                // A row counts as current only when its id matches the logged-in profile and the
                // screen is in full mode, so compact mode always shows the action button, even for
                // the current user.
                if (currentUser != null && currentUser.getId() == bean.getId() && showTitle) {
                    statusView.setVisibility(View.VISIBLE);
                    secondStatusView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.GONE);
                    secondStatusView.setVisibility(View.VISIBLE);

                    if (manageTv.isSelected()) {
                        secondStatusView.setText("删除");
                        secondStatusView.setBackgroundResource(com.britenex.score.R.drawable.white_r26_bg);

                        secondStatusView.setTextColor(Color.parseColor("#FF7339"));
                    } else {
                        // In compact mode only the text changes here; colour and background stay
                        // as the mini layout defines them.
                        secondStatusView.setText("使用");
                        if (showTitle) {
                            secondStatusView.setTextColor(Color.WHITE);
                            secondStatusView.setBackgroundResource(R.drawable.linear_ff6ff38_ffa04b_r21_bg);
                        }
                    }
                    // Set on every bind so a recycled holder's click acts on the bean it now
                    // shows, not the one bound before.
                    secondStatusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (manageTv.isSelected()) {
                                // In manage mode the tap only deletes the saved account; no login
                                // is attempted.
                                UserProfileHelper.getInstance().removeAccount(bean);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            loadingDialog.show();
                            // Log out the current user first, then log in with the saved token
                            if (UserProfileHelper.isLogin()) {
                                // After logout succeeds the current profile config is cleared and
                                // the callback pauses for 1000 ms before logging in with the saved
                                // token, passing true so the config is cleared again on success.
                                new LoginUtils(v.getContext()).logout(new OnGetDataListener() {
                                    @Override
                                    public void onGetData(Object data) {
                                        UserProfileHelper.getInstance().cleanConfig();
                                        SystemClock.sleep(1000);
                                        switchToAccount(v.getContext(), bean, true);
                                    }
                                });
                            } else {
                                // No one is logged in, so there is no logout step and no extra
                                // config clearing.
                                switchToAccount(v.getContext(), bean, false);
                            }
                        }
                    });
                }
            }

            /**
             * Logs in with the bean's saved token; deleteCurrentUser is true only on the path that
             * logged someone out first.
             */
            private void switchToAccount(Context context, UserTokenBean bean, boolean deleteCurrentUser) {
                LoginUtils.ydn_long_login(context, bean.getToken(), new OnGetDataListener() {
                    @Override
                    public void onGetData(Object data) {
                        loadingDialog.dismiss();
                        // A null or empty result counts as failure: no list change is made and the
                        // hosting activity is closed if it is still attached.
                        if (data == null || TextUtils.isEmpty(data.toString())) {
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity = getActivity();
                            if (activity!= null) {
                                activity.finish();
                            }
                            return;
                        }
                        if (deleteCurrentUser) {
                            UserProfileHelper.getInstance().cleanConfig();
                        }
                        // On success the account is dropped from the saved list and from this
                        // adapter's list, then the result text is shown as a toast.
                        UserProfileHelper.getInstance().removeAccount(bean);
                        accounts.remove(bean);
                        adapter.notifyDataSetChanged();
                        ToastyUtil.normalShortToast(getContext(), data.toString());
                    }
                });

            }
        }
    }
}
