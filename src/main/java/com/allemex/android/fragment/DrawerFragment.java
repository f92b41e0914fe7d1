/*
 * Shows a navigation drawer list titled from the string array nav_drawer_labels. onCreate stores
 * the labels in a static array. onCreateView turns them into items for a NavDrawerAdapter in a
 * RecyclerView, with a touch listener that forwards item touches. The host later calls setUp with
 * its DrawerLayout and Toolbar to attach a drawer toggle and queue a reload runnable.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.adapter.NavDrawerAdapter;
import com.allemex.android.model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation Drawer Fragment
 */
public class DrawerFragment extends Fragment{

    /* Array storing the list of strings */
    private static String[] drawerLabels = null;
    private RecyclerView drawerList;

    /* Drawer views */
    public static NavDrawerAdapter drawerAdapter;
    View drawerView;
    DrawerLayout drawerLayout;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;

    DrawerItemClickListener itemListener;

    /**
     * Depends on the static label array set in onCreate, so calling it before any instance's
     * onCreate fails. It produces one item per label, in array order, with only the title set.
     */
    public static List<NavDrawerItem> createDrawerItems() {

        List<NavDrawerItem> items = new ArrayList<>();

        for (String label : drawerLabels) {
            NavDrawerItem navDrawerItem = new NavDrawerItem();

            navDrawerItem.setTitle(label);
            items.add(navDrawerItem);
        }

        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        drawerList = (RecyclerView) layout.findViewById(R.id.drawerList);
        // Each view creation replaces this static adapter, so it tracks the latest list built.
        drawerAdapter = new NavDrawerAdapter(this.getActivity(), createDrawerItems());
        drawerList.setAdapter(drawerAdapter);
        drawerList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        drawerList.addOnItemTouchListener(new DrawerTouchListener(this.getActivity(), drawerList, new DrawerItemListener(this)));

        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar)  {

        // The view is found by id in the host activity's layout, which must already be set up to
        // contain it.
        this.drawerView = this.getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new DrawerToggle(this, this.getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, toolbar);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        // The runnable is queued on the DrawerLayout's UI thread and runs later, after setUp has
        // returned.
        this.drawerLayout.post(new DrawerReloadRunnable(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawerLabels = this.getActivity().getResources().getStringArray(R.array.nav_drawer_labels);

    }

    public void setItemListener(DrawerItemClickListener listener) {
        this.itemListener = listener;
    }
}
