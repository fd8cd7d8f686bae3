/*
 * Binds the drawer's collapsible sections, each described by a NavItem, to RecyclerView rows. Each
 * bind sets the colours and restores the expand state from expandedStates. It then wires
 * HeaderClickListener to toggle the section and ExpandListener to record changes. Last, it fills
 * the section's container by position: 0 gets the recent-files list, 1 the open-file command, 2
 * the settings controls. onCreateViewHolder stores the Context that binding uses for resources and
 * inflation, so a holder must be created before it is bound.
 */
package com.taldavik.codeinsight.navigation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.aakira.expandablelayout.Utils;
import com.taldavik.codeinsight.R;

import java.util.List;

public final class NavAdapter extends RecyclerView.Adapter {

    private final SettingsPanel settingsPanel;
    private final RecentFiles recentFilesPanel;
    private final List<NavItem> items;
    private Context context;

    /**
     * Holds the expanded flag for each position. Every section starts expanded, and ExpandListener
     * updates the entries as sections open or close.
     */
    SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Receives the open-file command. It is set through setCallback and must be non-null before
     * that row is tapped.
     */
    FileListener callback;

    public NavAdapter(List<NavItem> items, SettingsPanel settingsPanel, RecentFiles recentFilesPanel) {
        this.items = items;
        this.settingsPanel = settingsPanel;
        this.recentFilesPanel = recentFilesPanel;

        // append suits keys added in ascending order, as they are here.
        for (int i = 0; i < items.size(); i++) {
            expandedStates.append(i, true);
        }
    }

    /**
     * Builds the arrow's rotation animator: 300 ms, using the interpolator that the
     * expandable-layout library's Utils.createInterpolator(8) returns.
     */
    public static ObjectAnimator createRotationAnimator(final View target, final float start, final float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", start, end);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    public final void setCallback(FileListener callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavViewHolder holder2 = (NavViewHolder) holder;
        NavItem item = items.get(position);
        // context was stored by onCreateViewHolder, which runs before any bind of a new holder.
        Resources res = context.getResources();
        holder2.title.setText(item.title);

        // NavItem holds colour resource ids, which are resolved to colours here.
        holder2.itemView.setBackgroundColor(res.getColor(item.backgroundColor));
        holder2.expandableLayout.setBackgroundColor(res.getColor(item.expandedColor));
        holder2.expandableLayout.setInterpolator(item.interpolator);
        // Restores this position's stored state, so a recycled holder doesn't show another
        // section's state.
        holder2.expandableLayout.setExpanded(expandedStates.get(position));
        // A new listener is made for each bind, tying the state updates to this holder.
        holder2.expandableLayout.setListener(new ExpandListener(this, holder2));

        // The arrow sits at 180 degrees when expanded and 0 when collapsed, matching
        // ExpandListener's end values.
        holder2.button.setRotation(expandedStates.get(position) ? 180f : 0f);
        HeaderClickListener headerClickListener = new HeaderClickListener(this, holder2);
        holder2.button.setOnClickListener(headerClickListener);
        holder2.title.setOnClickListener(headerClickListener);

        LinearLayout container = holder2.expandableLayout.findViewById(R.id.container);
        // A holder bound before drops the rows it showed, so each bind adds one copy.
        container.removeAllViews();
        if (position == 0) {
            // RecentFiles looks up the same container itself, inflates the list into it and sizes
            // the section to fit the list.
            recentFilesPanel.initView(holder2.expandableLayout);
        }
        if (position == 1) {
            // Clicks on the nav_open_file row go through OpenFileClickListener to
            // callback.openFileDialog.
            container.addView(LayoutInflater.from(context).inflate(R.layout.nav_category_command, container, false));
            LinearLayout openFileNav = container.findViewById(R.id.nav_open_file);
            openFileNav.setOnClickListener(new OpenFileClickListener(this));
        }
        if (position == 2) {
            // SettingsPanel inflates its controls and loads them from the current EditorSettings.
            settingsPanel.bindSettingsView(container);
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder; every holder uses the parent's context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.nav_recycler_view_list_row, parent, false);
        return new NavViewHolder(view);
    }
}
