/*
 * A bottom-sheet dialog that holds a vertical RecyclerView and a cancel button.
 * PagerNavigationActivity creates one in onCreate, sets its colors and cancel text, and then, on
 * each showContextMenu, swaps in an adapter and item decoration before showing it. The cancel
 * button dismisses the sheet through dismissSelf.
 */
package com.solbemex.pager_navigation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class PagerNavigationContextMenu extends BottomSheetDialog {

    private Context context;
    private RecyclerView.ItemDecoration currentContextDecoration = null;

    RecyclerView recyclerView;
    BottomActionButton cancelButton;

    PagerNavigationContextMenu(Context context) {
        super(context);
        // The content is inflated without a parent and set on the dialog; bind then finds the list
        // and cancel button in the dialog's window.
        setContentView(LayoutInflater.from(context).inflate(R.layout.context_menu_layout, null));
        ButterKnife.bind(this);

        this.context = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /**
     * All three arguments are color resource IDs. textId colors the cancel text, backgroundId
     * colors the list, and panelId colors the cancel button's inner frame. The activity passes the
     * fragment background, bar background and bar active colors, in that order. Any ID that fails
     * to resolve falls back to a default.
     */
    void setColors(int backgroundId, int panelId, int textId) {
        try {
            cancelButton.setTextColor(ContextCompat.getColor(context, textId));
        } catch (Exception e) {
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.colorActiveDefault));
        }
        try {
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, backgroundId));
        } catch (Exception e) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDefault));
        }
        try {
            cancelButton.setBackground(ContextCompat.getColor(context, panelId));
        } catch (Exception e) {
            cancelButton.setBackground(ContextCompat.getColor(context, R.color.colorBackgroundDefault));
        }
    }

    void setCancelButtonText(String cancelTitle) { cancelButton.setText(cancelTitle); }

    /**
     * swapAdapter replaces the adapter without removing and recycling the existing item views.
     * Only the decoration from the latest call stays attached: calls with A and then B remove A
     * before adding B. Passing the same decoration twice removes it and adds it back, leaving one
     * copy.
     */
    void setupRecyclerView(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.swapAdapter(adapter, false);
        if (currentContextDecoration == null) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            recyclerView.removeItemDecoration(currentContextDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
        currentContextDecoration = itemDecoration;
    }

    /**
     * Called by the cancel button's click binding.
     */
    void dismissSelf() {
        dismiss();
    }

}
