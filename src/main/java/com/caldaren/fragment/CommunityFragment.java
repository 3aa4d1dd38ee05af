/*
 * Inflates the community layout and does nothing more with it; onCreate copies the optional param1
 * and param2 string arguments into fields, and both stay null when the fragment was created
 * without arguments.
 */
package com.caldaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldaren.R;

/**
 * 社区
 */
public class CommunityFragment extends Fragment {

    private String firstParam;
    private String secondParam;

    public CommunityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_community, container, false);
    }
}
