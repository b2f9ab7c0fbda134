/*
 * An abstract base activity that builds a bottom-tab pager from the NavigationItems a subclass
 * supplies, and layers overlay fragments above it on the fragment back stack. onCreate binds
 * views, applies the bar colors, adds one tab and one page per item, then installs a back-stack
 * listener and creates the context menu. Each tab's fragment and each overlay opened through
 * loadPagerOverlayFragment is wrapped in a PagerNavigationFragment that carries a title and
 * colors. The listener shows the overlay container and back button while the stack has entries and
 * fades them out when it empties. Subclasses supply color resource IDs, texts and items; a color
 * that cannot be resolved falls back to a library default.
 */
package com.solbemex.pager_navigation;

import android.animation.Animator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerNavigationActivity extends AppCompatActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are null before then.
     */
    AHBottomNavigationViewPager fragmentPager;
    AHBottomNavigation navigationBar;
    BottomActionButton backButton;
    FrameLayout overlayFragmentContainer;
    FloatingActionButton floatingActionButton;
    FrameLayout bottomMiniFragmentContainer;

    /**
     * Replaced in onCreate by the subclass's list, which may be null; in that case no pager
     * adapter is set.
     */
    private List<NavigationItem> navigationItems = new ArrayList<>();
    /**
     * Created at the end of onCreate, so showContextMenu and dismissContextMenu must not run
     * before onCreate finishes.
     */
    private PagerNavigationContextMenu contextMenu;
    // True while the overlay fades out; a show in that time clears it, so the fade-out's end
    // leaves the new overlay visible.
    private boolean overlayHiding;


    /**
     * The order matters: views exist only after setContentView, fields only after bind, and the
     * back-stack listener and menu are set up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_navigation);
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupNavigationBarAppearance();

        navigationItems = getNavigationItems();
        if (navigationItems != null) {
            fragmentPager.setAdapter(new PagerNavigationFragmentAdapter(getSupportFragmentManager()));
            // Setting the limit to the item count keeps every page alive when the user switches
            // tabs; with 4 items, a limit of 4 covers every other page from any position.
            fragmentPager.setOffscreenPageLimit(navigationItems.size());
            // The adapter must be set first, because addPagerFragment casts
            // fragmentPager.getAdapter() to add each page.
            loadNavigationItems();
        }

        setupBackStackChangeListener();

        createContextMenu();
    }

    private void createContextMenu() {
        contextMenu = new PagerNavigationContextMenu(this);
        contextMenu.setColors(getNavigationFragmentBackgroundColor(), getNavigationBarBackgroundColor(), getNavigationBarActiveColor());
        contextMenu.setCancelButtonText(getContextCancelButtonText());
    }

    private void setupNavigationBarAppearance() {
        // ContextCompat.getColor throws when the ID is not a color resource; each catch then
        // applies the matching default color and logs the message. The active color also tints the
        // back button text.
        try {
            navigationBar.setAccentColor(ContextCompat.getColor(this, getNavigationBarActiveColor()));
            backButton.setTextColor(ContextCompat.getColor(this, getNavigationBarActiveColor()));
        } catch (Exception e) {
            navigationBar.setAccentColor(ContextCompat.getColor(this, R.color.colorActiveDefault));
            backButton.setTextColor(ContextCompat.getColor(this, R.color.colorActiveDefault));
            Log.e(getClass().getName(), e.getMessage());
        }
        try {
            navigationBar.setInactiveColor(ContextCompat.getColor(this, getNavigationBarInactiveColor()));
        } catch (Exception e) {
            navigationBar.setInactiveColor(ContextCompat.getColor(this, R.color.colorInactiveDefault));
            Log.e(getClass().getName(), e.getMessage());
        }
        // The background color is shared by the bar, the back button and the floating action
        // button.
        try {
            navigationBar.setDefaultBackgroundColor(ContextCompat.getColor(this, getNavigationBarBackgroundColor()));
            backButton.setBackgroundColor(ContextCompat.getColor(this, getNavigationBarBackgroundColor()));
            floatingActionButton.setBackgroundColor(ContextCompat.getColor(this, getNavigationBarBackgroundColor()));
        } catch (Exception e) {
            navigationBar.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundDefault));
            backButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundDefault));
            floatingActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundDefault));
            Log.e(getClass().getName(), e.getMessage());
        }

        navigationBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        navigationBar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            // A tap on the tab that is already selected leaves the pager alone. Returning true
            // lets the bar mark the tapped tab as selected.
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (!wasSelected && (position <= fragmentPager.getChildCount())) {
                    fragmentPager.setCurrentItem(position);
                }
                return true;
            }
        });

        backButton.setText(getBackButtonText());
    }

    /**
     * Each pass adds one tab and one page, so tab index i matches page index i, which
     * onTabSelected relies on when it calls setCurrentItem(position).
     */
    private void loadNavigationItems() {
        for (NavigationItem item : navigationItems) {
            navigationBar.addItem(new AHBottomNavigationItem(
                    item.getNavigationBarItem().getText(),
                    ContextCompat.getDrawable(this, item.getNavigationBarItem().getImageResource())
            ));
            addPagerFragment(item.getNavigationBarItem().getText(),item.getSubFragment());
        }
    }

    private void addPagerFragment(String title, Fragment subFragment) {
        // build returns a new fragment that carries the properties in its arguments; the
        // sub-fragment is then set on a field of that new fragment.
        PagerNavigationFragment pagerNavigationFragment = new PagerNavigationFragment().build(createPagerFragmentProperties(title));
        pagerNavigationFragment.setSubFragment(subFragment);
        ((PagerNavigationFragmentAdapter) fragmentPager.getAdapter()).addFragment(pagerNavigationFragment);
    }

    /**
     * The properties hold color resource IDs, not resolved colors; PagerNavigationFragment
     * resolves them later. Here the catches only cover exceptions thrown by the subclass getters.
     */
    private PagerNavigationFragmentProperties createPagerFragmentProperties(String title) {
        PagerNavigationFragmentProperties properties = new PagerNavigationFragmentProperties();
        properties.setTitle(title);

        try {
            properties.setActionBarColor(getNavigationFragmentActionBarColor());
        } catch (Exception e) {
            properties.setActionBarColor(R.color.colorBackgroundDefault);
            Log.e(getClass().getName(), e.getMessage());
        }
        try {
            properties.setTitleColor(getNavigationFragmentTitleColor());
        } catch (Exception e) {
            properties.setTitleColor(R.color.colorActiveDefault);
            Log.e(getClass().getName(), e.getMessage());
        }
        try {
            properties.setBackgroundColor(getNavigationFragmentBackgroundColor());
        } catch (Exception e) {
            properties.setBackgroundColor(R.color.colorBackgroundDefault);
            Log.e(getClass().getName(), e.getMessage());
        }
        return properties;
    }

    /**
     * Wraps the fragment in the same titled page chrome as the tabs and pushes it as an overlay.
     */
    public void loadPagerOverlayFragment(String title, Fragment subFragment) {
        PagerNavigationFragment pagerNavigationFragment = new PagerNavigationFragment().build(createPagerFragmentProperties(title));
        pagerNavigationFragment.setSubFragment(subFragment);
        loadOverlayFragment(pagerNavigationFragment);
    }

    /**
     * The fragment is added rather than replaced, so earlier overlays stay beneath it. The class
     * name serves as both fragment tag and back-stack name. The four animations cover entering,
     * exiting and both pop directions. The commit adds a back-stack entry, and the listener reacts
     * by showing the overlay.
     */
    public void loadOverlayFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().toString();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.add(overlayFragmentContainer.getId(), fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * The keyboard is hidden first, while the focused view of the top overlay still exists. The
     * pop runs synchronously; on an empty stack it changes nothing.
     */
    public void goBack() {
        hideKeyboard();
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Example: with two overlays open, one pop leaves a count of 1, so showOverlay runs but does
     * nothing because the overlay is already visible. The next pop leaves 0 and starts the
     * fade-out.
     */
    private void setupBackStackChangeListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    hideOverlay();
                } else {
                    showOverlay();
                }
            }
        });
    }

    private void showOverlay() {
        // The visibility check makes a repeated show a no-op while the overlay is already visible
        // and not fading out.
        if (overlayFragmentContainer.getVisibility() == View.GONE || overlayHiding) {
            overlayHiding = false;
            overlayFragmentContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);

            // The back button fades in alongside the container, because it only makes sense while
            // an overlay is open.
            backButton.animate()
                    .alpha(0.0f)
                    .alpha(1.0f)
                    .setDuration(250)
                    .start();

            overlayFragmentContainer.animate()
                    .alpha(0.0f)
                    .alpha(1.0f)
                    .setDuration(250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        // The back button becomes clickable only once the fade-in completes.
                        @Override
                        public void onAnimationEnd(Animator animation) { backButton.setClickable(true); }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    }).start();
        }
    }

    private void hideOverlay() {
        // Views stay visible until the fade-out ends and are set to GONE in the end callback, unless
        // a show arriving during the fade has cleared overlayHiding.
        if (overlayFragmentContainer.getVisibility() == View.VISIBLE) {
            // The flag is set before the fade starts, so the end callback can tell whether a show
            // arrived in the meantime.
            overlayHiding = true;
            backButton.animate()
                    .alpha(1.0f)
                    .alpha(0.0f)
                    .setDuration(250)
                    .start();

            overlayFragmentContainer.animate()
                    .alpha(1.0f)
                    .alpha(0.0f)
                    .setDuration(250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (overlayHiding) {
                                overlayFragmentContainer.setVisibility(View.GONE);
                                backButton.setVisibility(View.GONE);
                                // A hidden back button also stops taking clicks, matching the
                                // clickable state that the end of showOverlay restores.
                                backButton.setClickable(false);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    }).start();
        }
    }


    /**
     * Replaces the menu's adapter and item decoration on each call before showing the sheet.
     */
    public void showContextMenu(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        contextMenu.setupRecyclerView(adapter, itemDecoration);
        contextMenu.show();
    }

    public void dismissContextMenu() { contextMenu.dismiss(); }

    public void hideKeyboard() {
        // Closes the soft keyboard for the window of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // no focused view, nothing to hide
        }
    }

    /**
     * A null argument throws NullPointerException when it is unboxed.
     */
    public void toggleFloatingActionButton(Boolean show) {
        if (show) {
            floatingActionButton
                    .animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(250).setListener(new Animator.AnimatorListener() {
                // The button is made visible at the start, so the grow from scale 0 to 1 is seen.
                @Override
                public void onAnimationStart(Animator animation) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        } else {
            floatingActionButton
                    .animate()
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // The button is set to GONE only at the end, so the shrink to scale 0 plays out
                // before it disappears.
                @Override
                public void onAnimationEnd(Animator animation) {
                    floatingActionButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    /**
     * Sets only the icon and click handler; visibility is left to toggleFloatingActionButton.
     */
    public void setFloatingActionButton(int resourceId, View.OnClickListener clickListener) {
        floatingActionButton.setImageResource(resourceId);
        floatingActionButton.setOnClickListener(clickListener);
    }

    /**
     * Replaces any mini fragment already in the container. The transaction is not added to the
     * back stack, so the overlay listener and goBack never see it.
     */
    public void setBottomMiniFragment(Fragment fragment) {
        bottomMiniFragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(bottomMiniFragmentContainer.getId(), fragment);
        fragmentTransaction.commit();
    }

    /**
     * Each color getter returns a color resource ID that ContextCompat.getColor resolves; if an ID
     * does not resolve, a default color is used.
     */
    protected abstract int getNavigationBarActiveColor();

    protected abstract int getNavigationBarInactiveColor();

    protected abstract int getNavigationBarBackgroundColor();

    protected abstract int getNavigationFragmentActionBarColor();

    protected abstract int getNavigationFragmentTitleColor();

    protected abstract int getNavigationFragmentBackgroundColor();

    protected abstract String getContextCancelButtonText();

    protected abstract String getBackButtonText();

    /**
     * Returning null skips the pager adapter and tab setup entirely.
     */
    protected abstract List<NavigationItem> getNavigationItems();
}
