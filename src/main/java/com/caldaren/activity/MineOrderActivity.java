/*
 * Shows the order layout; the activity adds no behavior beyond setting its content view.
 */
package com.caldaren.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldaren.R;

public class MineOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
    }
}
