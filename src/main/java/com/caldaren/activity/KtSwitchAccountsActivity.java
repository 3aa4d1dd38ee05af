/*
 * Hosts SwitchAccountsFragment directly in the window's content view, with no layout of its own.
 */
package com.caldaren.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldaren.fragment.SwitchAccountsFragment;

/**
 * 切换账号页：整页显示 SwitchAccountsFragment（含标题栏与添加账号）
 */
public class KtSwitchAccountsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SwitchAccountsFragment())
                    .commit();
        }
    }
}
