/*
 * Inflates a ListView for the drawer, and setUp, which the host calls, stores the DrawerLayout and
 * the drawer container and fills the list with category names from DataService. A click closes the
 * drawer and passes the row position to the host through NavigationDrawerCallbacks. The host
 * activity must implement that interface. setUp must run after onCreateView and before any row is
 * clicked, because the click handler uses the drawer fields it sets.
 */
package com.solvofen.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the available categories in the drawer. A pick closes the drawer and goes to the host's
 * callbacks with the category's position, which is also its page in the main pager.
 */
public class NavigationDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer closes first, then the host gets the row index, which is the
                // category's index in the available list.
                mDrawerLayout.closeDrawer(mFragmentContainerView);
                mCallbacks.onNavigationDrawerItemSelected(position);
            }
        });
        return mDrawerListView;
    }

    /**
     * Joins the drawer and fills it with the categories available now.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Uses getActivity, so setUp only works while the fragment is attached.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        List<String> names = new ArrayList<String>();
        for (Category category : DataService.getInstance().getAvailableCategories()) {
            names.add(category.getName());
        }
        // Each call sets a new adapter, so a second setUp, as in MainActivity.onRestart, shows the
        // new names.
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, names));
    }

    public boolean isDrawerOpen() {
        // False before setUp, while mDrawerLayout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
