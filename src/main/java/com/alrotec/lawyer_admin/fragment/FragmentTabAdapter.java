package com.alrotec.lawyer_admin.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Switches the tab fragments inside one container. Each fragment is added on its first use and
 * afterwards only shown or hidden, so it keeps its state. Fragment 0 is shown from the start.
 */
public class FragmentTabAdapter {
    private List<Fragment> fragments;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragmentContentId, fragments.get(0)).commitNow();
    }

    /**
     * An index without a fragment (HomeActivity also asks for 4) changes nothing.
     */
    public void setCurrentFragment(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commitNow keeps isAdded() current, so a quick second switch never adds a fragment twice.
        ft.commitNow();
        if (onTabChangeListener != null) {
            onTabChangeListener.OnTabChanged(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(int index);
    }
}
