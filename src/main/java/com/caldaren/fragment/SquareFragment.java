/*
 * Builds a two-page pager, RenMenFragment and then AiInterpretFragment, tied to an XTabLayout, and
 * shows the expert entry bar only while the AiInterpretFragment page is selected. A click on that
 * bar is routed by login state and by the profile's CPS expert status to a native activity, an H5
 * page or the login flow. The search bar opens ExpertSearchActivity. refresh replaces the pager's
 * adapter with new fragment instances and needs onCreateView to have run first, so that viewPager
 * is set.
 */
package com.caldaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.britenex.score.Lottery_FootBall;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.bean.UserBean;
import com.example.common.helper.UserProfileHelper;
import com.example.common.interf.OnResultListener;
import com.caldaren.R;
import com.caldaren.config.ServerUrl;
import com.caldaren.activity.ExpertSearchActivity;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.hepler.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements View.OnClickListener {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private View expertLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.view_pager);

        expertLayout = view.findViewById(R.id.expert_send_ll);
        expertLayout.setOnClickListener(this::onClick);

        view.findViewById(R.id.search_ll).setOnClickListener(this::onClick);


        List<Fragment> fragmentList = new ArrayList<>();
        // The adapter holds this same list object, so fragments added after this point still reach
        // it. Each addTitle call pairs with the fragment added just before it.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        RenMenFragment renMenFragment = new RenMenFragment();
        fragmentList.add(renMenFragment);
        adapter.addTitle("热门");

        fragmentList.add(new AiInterpretFragment());
        adapter.addTitle("专家");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With two pages, this limit keeps both fragments alive instead of recreating them when
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // onPageSelected is not fired for the starting page, so the bar's visibility is set once
        // here. Page 0 is RenMenFragment, so the bar starts GONE.
        if(fragmentList.get(0) instanceof AiInterpretFragment){
            expertLayout.setVisibility(View.VISIBLE);
        }else{
            expertLayout.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visibility follows the type of the selected fragment, not its index, so
                // reordering the list keeps the bar tied to AiInterpretFragment.
                Fragment value = fragmentList.get(position);
                if(value instanceof AiInterpretFragment){
                    expertLayout.setVisibility(View.VISIBLE);
                }else{
                    expertLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.expert_send_ll){
            // A logged-in user with status 2 goes straight to Lottery_FootBall. Any other status
            // opens the join-rule page in H5NoTitleHtml, passed under the "url_key" extra.
            if(UserProfileHelper.isLogin()){
                if(UserProfileHelper.getInstance().getUserProfile().getCpsExpertStatus() == 2){
                    Intent intent = new Intent(getContext(), Lottery_FootBall.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                    intent.putExtra("url_key", ServerUrl.SERVER_URL + "cps_expert/join_rule?zqsx=0");
                    startActivity(intent);
                }
            }else{
                // Login completes through a callback, which reads the profile again. After a
                // successful login, status 2 opens the jczq H5 page rather than Lottery_FootBall,
                // and a false result opens nothing.
                LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        if(value){
                            Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                            UserBean bean = UserProfileHelper.getInstance().getUserProfile();
                            String defaultUrl = ServerUrl.SERVER_URL + "cps_expert/join_rule?zqsx=0";
                            String expertZqUrl = ServerUrl.SERVER_URL + "eshop/jc/jczq?zq";
                            String finalUrl = bean.getCpsExpertStatus() == 2 ? expertZqUrl : defaultUrl;
                            intent.putExtra("url_key", finalUrl);
                            startActivity(intent);
                        }
                    }
                });
            }

        }else if(v.getId() == R.id.search_ll){
            startActivity(new Intent(getContext(), ExpertSearchActivity.class));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Builds a new adapter and new fragment instances the same way onCreateView does. The
        // page-change listener stays on the ViewPager, but this method neither resets the
        // offscreen limit nor recomputes the expert bar's visibility.
        List<Fragment> fragmentList = new ArrayList<>();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        RenMenFragment renMenFragment = new RenMenFragment();
        fragmentList.add(renMenFragment);
        adapter.addTitle("热门");

        fragmentList.add(new AiInterpretFragment());
        adapter.addTitle("专家");
        viewPager.setAdapter(adapter);
    }
}
