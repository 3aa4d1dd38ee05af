/*
 * Shows two ChildOptimizeFragment pages in a tabbed ViewPager and closes on the title back button.
 * Each page gets its own copy of the launching intent's extras plus a "type_Key" of 0 or 1 that
 * sets which page it is.
 */
package com.britenex.score;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.britenex.score.fragment.ChildOptimizeFragment;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.base.BaseActivity;
import com.example.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OptimizeActivity extends BaseActivity implements View.OnClickListener {
	private XTabLayout mTabLayout;
	private ViewPager mViewPager;
	public static final String TAG = "OptimizeFragment";
	public static final String TYPE_KEY = "type_key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_optimize);
		CommonUtils.setAndroidNativeLightStatusBar(this, true);
		initView();

	}

	private void initView() {
		// The back icon in the title bar finishes the activity.
		findViewById(R.id.title_back_iv).setOnClickListener(this::onClick);
		((TextView) findViewById(R.id.title_name_tv)).setText("方案优化");
		mViewPager = findViewById(R.id.view_pager);
		mTabLayout = findViewById(R.id.tabLayout);
		//Fragment列表
		List<Fragment> fragmentList = new ArrayList<>();
		//投入优化页
		Fragment f0 = new ChildOptimizeFragment();
		// A new Bundle is built from the extras for each page, so the index put on one page never
		// reaches the other.
		Bundle bundle0 = new Bundle(getIntent().getExtras());
		bundle0.putInt("type_Key", 0);
		f0.setArguments(bundle0);
		fragmentList.add(f0);
		//回报优化页
		Fragment f1 = new ChildOptimizeFragment();
		Bundle bundle1 = new Bundle(getIntent().getExtras());
		bundle1.putInt("type_Key", 1);
		f1.setArguments(bundle1);
		fragmentList.add(f1);
		//适配器
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		// Titles pair with the fragments by index: the first with page 0, the second with page 1.
		adapter.addTitle("投入忧化");
		adapter.addTitle("回报忧化");
		mViewPager.setAdapter(adapter);
		// Tabs are built from the adapter's titles, so this runs after setAdapter.
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_back_iv) {
			this.finish();
		}
	}
}
