/*
 * Checks the category list page at pager index 4: its title, its 18 tiles, the label and image
 * resource of the tile at position 5, and that tapping that tile moves the main pager to the Thể
 * thao page at position 8 with a matching title.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvofen.mobile.fragment.CategoryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category list's tiles, and a tap that shows the category's page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Test
    public void tilesShowCategoriesAndATapShowsTheirPage() throws Exception {
        final MainActivity activity = TestHost.launch();
        CategoryListFragment list = TestHost.page(activity, 4);
        GridView tiles = (GridView) list.getView();
        assertEquals("Chuyên Mục", activity.getSupportActionBar().getTitle());
        assertEquals("the 21 pages less home, hot news and this list", 18, tiles.getAdapter().getCount());

        // getView builds the tile straight from the adapter, so the check does not depend on which
        // tiles the grid has laid out.
        android.view.View tile = tiles.getAdapter().getView(5, null, tiles);
        assertEquals("THỂ THAO", ((TextView) tile.findViewById(R.id.textView)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.imageView)).getDrawable();
        assertEquals(R.drawable.cat_60, shadowOf(image).getCreatedFromResId());

        // The pager move and the title change are waited for instead of asserted at once.
        tile.performClick();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        TestHost.until("the page of Thể thao", () -> pager.getCurrentItem() == 8
                && "Thể thao".equals(activity.getSupportActionBar().getTitle()));
    }
}
