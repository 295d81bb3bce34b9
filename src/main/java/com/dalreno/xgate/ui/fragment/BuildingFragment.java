/*
 * Placeholder page that shows "building " followed by the position read from its arguments. Its
 * lifecycle runs initFields, findViews, loadData and bindData in that order, and only findViews
 * and bindData do any work.
 */
package com.dalreno.xgate.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseFragment;

public class BuildingFragment extends BaseFragment {

    private View rootView;
    private TextView buildingText;

    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and should hold an int under "position"; a missing key
        // reads as 0.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_building, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFields();
        findViews();
        loadData();
        bindData();
    }

    private void findViews() {
        buildingText = rootView.findViewById(R.id.text_building);
    }

    private void initFields() {
    }

    private void loadData() {
    }

    private void bindData() {
        buildingText.setText("building " + position);
    }
}
