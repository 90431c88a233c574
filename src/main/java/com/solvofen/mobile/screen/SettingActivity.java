/*
 * Fills a multi-select preference from DataService with the categories at level 0 that are not
 * always shown and have an empty display type. Entries are the category names and values are zone
 * ids as strings, pre-selected where shouldShow is true. A change saves the chosen zone ids
 * through updateUserCategory and clears the category cache, which MainActivity.onRestart notices
 * as a changed list.
 */
package com.solvofen.mobile.screen;

import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.solvofen.mobile.R;
import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.DataService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The startup screen, and the extra categories to show: the top-level categories that are not
 * always shown.
 */
public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        List<String> names = new ArrayList<String>();
        List<String> zones = new ArrayList<String>();
        Set<String> shown = new HashSet<String>();
        for (Category category : DataService.getInstance().getAllCategories()) {
            // All three conditions must hold for a category to be offered.
            if (category.getLevel() == 0 && category.getAlwaysShow() == 0 && category.getDisplayType().isEmpty()) {
                names.add(category.getName());
                // Stored as strings because MultiSelectListPreference keeps a Set of String
                // values.
                zones.add(String.valueOf(category.getZoneId()));
                if (category.shouldShow()) shown.add(String.valueOf(category.getZoneId()));
            }
        }
        MultiSelectListPreference userCategories = (MultiSelectListPreference) findPreference("user_categories");
        // Names and zones are filled in the same loop, so index i in entries matches index i in
        // entry values.
        userCategories.setEntries(names.toArray(new CharSequence[names.size()]));
        userCategories.setEntryValues(zones.toArray(new CharSequence[zones.size()]));
        userCategories.setValues(shown);
        userCategories.setOnPreferenceChangeListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the Set of chosen zone id strings; the list copy follows the set's iteration
        // order.
        DataService.getInstance().updateUserCategory(new ArrayList<String>((Set<String>) newValue));
        DataService.getInstance().clearCategoryCache();
        // Returning true lets the preference store the new selection.
        return true;
    }
}
