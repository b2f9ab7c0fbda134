/*
 * Helpers for the content-screen tests that find views of MainActivity: pager pages by tab index,
 * the overlay and its title, text views, RecyclerView rows by holder type, the showing dialog and
 * an image's resource id. freshProcess resets the backend, cached favourites and the device id
 * before a test.
 */
package com.solbemex.widekhaliji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.favorites.FavoritesHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the content-job tests (Explore, Show all, Details, Search, Favourites, Context menu). */
final class Content {
    private Content() {
    }

    /** A fresh process: no favourites cached from an earlier test; a device id as a device has. */
    static void freshProcess() {
        AppDriver.startBackend();
        FavoritesHandler.INSTANCE.clearFavorites();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-5");
    }

    /**
     * Returns the pager's child at the tab index, so it relies on the pages being laid out in tab
     * order.
     */
    static View page(MainActivity activity, int tab) {
        return ((ViewGroup) activity.findViewById(com.solbemex.pager_navigation.R.id.fragment_pager)).getChildAt(tab);
    }

    static View overlay(MainActivity activity) {
        return activity.findViewById(com.solbemex.pager_navigation.R.id.overlay_fragment_container);
    }

    static String overlayTitle(MainActivity activity) {
        return ((TextView) overlay(activity).findViewById(com.solbemex.pager_navigation.R.id.fragment_action_bar_title)).getText().toString();
    }

    /**
     * Takes the first match in layout order, whereas AccountSteps.find takes the last; a failure
     * lists every visible text.
     */
    static View text(View root, String text) {
        List<View> views = AppDriver.find(root, text);
        if (views.isEmpty()) throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(root));
        return views.get(0);
    }

    /** The item rows (horizontal, grid or vertical) of the section list under root. */
    static List<View> rows(View root, Class<?> holder) {
        // Only visible views whose direct parent is a RecyclerView and whose holder is of the
        // given class count.
        return AppDriver.find(root, v -> v.getParent() instanceof RecyclerView
                && holder.isInstance(((RecyclerView) v.getParent()).getChildViewHolder(v)));
    }

    static <T> T holder(View row) {
        @SuppressWarnings("unchecked") T holder = (T) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        return holder;
    }

    static View menu() {
        // Settling first lets a dialog opened by the previous tap appear; null means no dialog, or
        // one already dismissed.
        AppDriver.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    static int drawable(ImageView image) {
        // 0 stands for no drawable; otherwise the resource id the drawable was created from.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
