package com.caldaren.base;

import com.example.common.base.BaseActivity;

/**
 * Base of the app's own screens: everything they call stands in {@link BaseActivity}.
 */
public class BaseBusinessActivity extends BaseActivity {
}
