/*
 * Settings page with two buttons, each opening a separate screen through an explicit Intent
 * started from the host activity. The view is inflated and the listeners wired in onCreateView.
 * The fragment itself is the single click listener and tells the buttons apart by reference.
 */
package com.pelvonix.rpgsimulator.SettingPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.SettingPage.ClassChangePage.ClassChangeActivity;
import com.pelvonix.rpgsimulator.SettingPage.LicensePage.LicenseActivity;

/**
 * The settings page: one button opens class change, the other the licence screen.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    private Button btnClassChange, btnLicense;

    /**
     * Returns a fragment with an empty arguments bundle; no values are passed in.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        btnClassChange = (Button) rootView.findViewById(R.id.setting_classchange_btn);
        btnLicense = (Button) rootView.findViewById(R.id.setting_license_btn);
        btnClassChange.setOnClickListener(this);
        btnLicense.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the buttons saved in onCreateView; any other view falls
        // through both branches and is ignored.
        if (view == btnClassChange) {
            startActivity(new Intent(getActivity(), ClassChangeActivity.class));
        } else if (view == btnLicense) {
            startActivity(new Intent(getActivity(), LicenseActivity.class));
        }
    }
}
