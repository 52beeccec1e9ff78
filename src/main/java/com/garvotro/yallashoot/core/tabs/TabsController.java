package com.garvotro.yallashoot.core.tabs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.helpers.SearchController;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tabs of a profile screen (match, league, team, player, favourites, scorers): a pager of
 * the given fragments ({@link #viewPager2}, R.id.view_pager in the screen's layout) under a strip
 * of their titles ({@link #tabLayout}, R.id.recycler_tabs). Only the shown tab's fragment is
 * resumed, so each tab loads when it is opened.
 */
public class TabsController {

    /** Called once the tabs are built. */
    public interface OnSetupListener {
        void onSetup();
    }

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public CustomViewPager viewPager2;
    public RecyclerView tabLayout;
    public TabsAdapter teamsAdapter;
    /** The screen's search controller, released with the screen. */
    public SearchController searchController;
    public AppMethods methods;
    public GlideRequests glide;

    @Inject
    public TabsController() {
    }

    /**
     * Builds the tabs in root: fragments under titles (same order), in fragmentManager (the
     * screen's child manager). live marks the first tab with the live dot; listener (may be
     * null) is told when the tabs are ready.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setupTabs(FragmentManager fragmentManager, Activity activity, List fragments, List<String> titles, boolean live,
                          View root, SearchController searchController, AppMethods methods, GlideRequests glide, OnSetupListener listener) {
        this.fragments = new ArrayList<>(fragments);
        this.titles = new ArrayList<>(titles);
        this.searchController = searchController;
        this.methods = methods;
        this.glide = glide;
        viewPager2 = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.recycler_tabs);
        viewPager2.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return TabsController.this.fragments.get(position);
            }

            @Override
            public int getCount() {
                return TabsController.this.fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TabsController.this.titles.get(position);
            }
        });
        viewPager2.setOffscreenPageLimit(1);
        teamsAdapter = new TabsAdapter(this.titles, live);
        tabLayout.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        tabLayout.setAdapter(teamsAdapter);
        viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                teamsAdapter.select(position);
                tabLayout.smoothScrollToPosition(position);
            }
        });
        if (listener != null) listener.onSetup();
    }

    /** The position of the tab shown. */
    public int getCurrentItem() {
        return viewPager2 == null ? 0 : viewPager2.getCurrentItem();
    }

    /** The title of the tab shown ("" before the tabs are built). */
    public String getSelectedTabTitle() {
        int position = getCurrentItem();
        return position < titles.size() ? titles.get(position) : "";
    }

    /** Shows the tab at position. */
    public void selectTab(int position) {
        if (viewPager2 != null && position >= 0 && position < fragments.size()) {
            viewPager2.setCurrentItem(position, false);
            teamsAdapter.select(position);
        }
    }

    /** The screen turned to landscape: the strip is laid out again for the width. */
    public void onLandscape() {
        relayout();
    }

    /** The screen turned to portrait: the strip is laid out again for the width. */
    public void onPortrait() {
        relayout();
    }

    private void relayout() {
        if (teamsAdapter == null) return;
        teamsAdapter.notifyDataSetChanged();
        tabLayout.scrollToPosition(getCurrentItem());
    }

    /** The strip of titles; the first tab shows a dot while {@link #showHeader} is set. */
    public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabHolder> {

        public final List<String> items;
        public boolean showHeader;
        public int selected;

        TabsAdapter(List<String> items, boolean showHeader) {
            this.items = items;
            this.showHeader = showHeader;
        }

        void select(int position) {
            int old = selected;
            selected = position;
            notifyItemChanged(old);
            notifyItemChanged(position);
        }

        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TabHolder holder, int position) {
            holder.title.setText(items.get(position).trim());
            boolean isSelected = position == selected;
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), isSelected ? R.color.colorAccent : R.color.font_gray));
            holder.indicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            holder.dot.setVisibility(position == 0 && showHeader ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> selectTab(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TabHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final View indicator;
            final View dot;

            TabHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txv_tab_title);
                indicator = itemView.findViewById(R.id.view_tab_indicator);
                dot = itemView.findViewById(R.id.view_tab_dot);
            }
        }
    }
}
