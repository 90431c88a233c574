/*
 * Checks how the hot news page at pager index 3 lays out its ten cards, and what a tap passes on.
 * showHotNews waits until all ten cards exist and the last one has a width, so layout has run
 * before any width or position is read. Cards 0 and 7 span the container; the others share rows
 * with an 8 dp margin at each side and between columns, two across in portrait and three in
 * landscape.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.mobile.data.Category;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.fragment.CategoryCoverFragment;
import com.solvofen.mobile.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hot news cards, full width at 0 and 7, the rest in columns. */
@RunWith(RobolectricTestRunner.class)
public class HotNewsTest {

    private static ViewGroup showHotNews(final MainActivity activity) throws Exception {
        CategoryCoverFragment page = TestHost.page(activity, 3);
        final ViewGroup cards = (ViewGroup) page.getView().findViewById(R.id.container);
        // A nonzero width on card 9 shows that measuring and layout have reached the last card.
        TestHost.until("the hot news", () -> cards.getChildCount() == 10 && cards.getChildAt(9).getWidth() > 0);
        return cards;
    }

    @Test
    public void hotNewsLaysOutCardsAndOpensTheHotList() throws Exception {
        MainActivity activity = TestHost.launch();
        ViewGroup cards = showHotNews(activity);
        int width = cards.getWidth();
        int margin = CommonUtils.dpToPx(activity, 8);

        assertEquals(width, cards.getChildAt(0).getWidth());
        assertEquals(width, cards.getChildAt(7).getWidth());
        // Two columns leave three margins, left, middle and right; with a 1000 px width and a 16
        // px margin each card is (1000 - 48) / 2 = 476 px, using integer division.
        assertEquals((width - 3 * margin) / 2, cards.getChildAt(1).getWidth());
        assertEquals(cards.getChildAt(1).getTop(), cards.getChildAt(2).getTop());
        assertEquals(margin, cards.getChildAt(1).getLeft());
        // The second column starts after the left margin, the first card and the middle margin.
        assertEquals(2 * margin + cards.getChildAt(1).getWidth(), cards.getChildAt(2).getLeft());
        // Card 3 starts a new row at the left margin, because cards 1 and 2 fill the row.
        assertEquals(0, cards.getChildAt(3).getLeft() - margin);
        assertEquals("CHÍNH TRỊ", ((TextView) cards.getChildAt(1).findViewById(R.id.txtCategory)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_bar).getVisibility());

        // Card 1 opens item 1009 under the "Tin nổi bật" category, with all ten hot cards as its
        // list.
        cards.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(1009, ((News) detail.getParcelableExtra("item")).getId());
        assertEquals("Tin nổi bật", ((Category) detail.getSerializableExtra("category")).getName());
        assertEquals(10, detail.getParcelableArrayListExtra("category_items").size());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasThreeColumns() throws Exception {
        MainActivity activity = TestHost.launch();
        ViewGroup cards = showHotNews(activity);
        int margin = CommonUtils.dpToPx(activity, 8);
        // Three columns leave four margins; with 1000 px and 16 px, (1000 - 64) / 3 = 312 px, and
        // cards 1 to 3 share one row.
        assertEquals((cards.getWidth() - 4 * margin) / 3, cards.getChildAt(1).getWidth());
        assertEquals(cards.getChildAt(1).getTop(), cards.getChildAt(3).getTop());
    }
}
