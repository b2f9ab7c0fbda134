/*
 * A page wrapper that shows a colored action bar with a title, a button area, and a container
 * holding one child fragment. build stores the title and colors in the fragment arguments.
 * onCreateView reads them back, applies the colors, and loads the sub-fragment through the child
 * fragment manager.
 */
package com.solbemex.pager_navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

public class PagerNavigationFragment extends Fragment {

    LinearLayout root;
    FrameLayout subFragmentContainer;
    FrameLayout actionBar;
    TextView titleTextView;
    FrameLayout buttonContainer;

    private Fragment subFragment;

    private PagerNavigationFragmentProperties properties;

    /**
     * build returns a new fragment and leaves the instance it is called on untouched; callers use
     * new PagerNavigationFragment().build(...) and keep the result.
     */
    PagerNavigationFragment build(PagerNavigationFragmentProperties properties) {
        PagerNavigationFragment pagerNavigationFragment = new PagerNavigationFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("properties", properties);
        pagerNavigationFragment.setArguments(arguments);

        return pagerNavigationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_pager_navigation, container, false);
        ButterKnife.bind(this, parentView);

        // The properties come from the arguments, which the framework keeps with the fragment; the
        // sub-fragment, by contrast, is a plain field set through setSubFragment.
        properties = (PagerNavigationFragmentProperties) getArguments().getSerializable("properties");
        root.setBackgroundColor(ContextCompat.getColor(getActivity(), properties.getBackgroundColor()));
        setupActionBar();
        // If loading fails, for example because subFragment is null and getClass() throws, the
        // hosting activity is recreated.
        try {
            loadSubFragment();
        } catch (Exception e) {
            getActivity().recreate();
        }

        return parentView;
    }

    void setSubFragment(Fragment subFragment) {
        this.subFragment = subFragment;
    }

    private void loadSubFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        String tag = subFragment.getClass().toString();
        // The none animations make the child swap instant, so only the page or overlay transition
        // is visible.
        fragmentTransaction.setCustomAnimations(R.anim.none, R.anim.none, R.anim.none, R.anim.none);
        // replace removes any earlier child in the container; the tag is the sub-fragment's class
        // name.
        fragmentTransaction.replace(subFragmentContainer.getId(), subFragment, tag);
        fragmentTransaction.commit();
    }

    private void setupActionBar() {
        titleTextView.setText(properties.getTitle());
        // The stored values are color resource IDs, resolved here against the activity.
        actionBar.setBackgroundColor(ContextCompat.getColor(getActivity(), properties.getActionBarColor()));
        titleTextView.setTextColor(ContextCompat.getColor(getActivity(), properties.getTitleColor()));
    }

    /**
     * buttonContainer is bound only in onCreateView, so this must be called after the view exists;
     * each call appends another view.
     */
    public void addButtonView(View buttonView) {
        buttonContainer.addView(buttonView);
    }
}
