/*
 * Tests the search screen reached from the main menu. openSearch taps the menu item and builds
 * SearchActivity from the recorded intent, and search types a keyword and fires the IME search
 * action the way a keyboard would. The tests then wait on the result list's adapter count: 4
 * results for one keyword, with a tap into the article pager; 0 for a keyword with no hits; 12 on
 * the first page and up to 25 for a broad keyword; and a network error dialog when TestHost takes
 * the server down.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvofen.mobile.data.News;
import com.solvofen.mobile.screen.DetailActivity;
import com.solvofen.mobile.screen.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static SearchActivity openSearch() throws Exception {
        MainActivity main = TestHost.launch();
        shadowOf(main).clickMenuItem(R.id.action_search);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void search(SearchActivity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.keyword);
        box.setText(keyword);
        // onEditorAction hands the action to the field's editor action listener, the path a
        // keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordListsResultsAndATapOpensTheArticlePager() throws Exception {
        SearchActivity search = openSearch();
        final ListView results = (ListView) search.findViewById(R.id.list);
        search(search, "công nhân");
        TestHost.until("the results", () -> results.getAdapter().getCount() == 4);
        assertEquals(View.GONE, search.findViewById(R.id.activity_bar).getVisibility());

        View first = results.getAdapter().getView(0, null, results);
        assertEquals("Trường học mở thêm lớp bán trú cho con công nhân",
                ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        // The description repeats the title with an extra clause; trim drops whitespace around the
        // rendered text.
        assertEquals("Trường học mở thêm lớp bán trú cho con công nhân & những điều cần biết",
                ((TextView) first.findViewById(R.id.txtDescription)).getText().toString().trim());

        first.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1024, ((News) detail.getParcelableExtra("item")).getId());
        assertEquals(4, detail.getParcelableArrayListExtra("category_items").size());

        // The same screen is reused for a second search, whose empty answer must replace the old
        // results and leave the loading bar hidden.
        search(search, "không có bài nào");
        TestHost.until("no results", () -> results.getAdapter().getCount() == 0
                && search.findViewById(R.id.activity_bar).getVisibility() == View.GONE);
    }

    @Test
    public void scrollingLoadsMoreResultsUpToThePageCount() throws Exception {
        SearchActivity search = openSearch();
        final ListView results = (ListView) search.findViewById(R.id.list);
        final View loading = search.findViewById(R.id.activity_bar);
        search(search, "tin");
        TestHost.until("page 1", () -> results.getAdapter().getCount() == 12);
        // Each drag is followed by a wait for the loading bar to hide, so each page finishes
        // before the next drag; the cap of 20 drags ends the loop if the count never reaches 25.
        for (int i = 0; i < 20 && results.getAdapter().getCount() < 25; i++) {
            TestHost.drag(results, -0.8f);
            TestHost.until("the page", () -> loading.getVisibility() == View.GONE);
        }
        assertEquals("25 results", 25, results.getAdapter().getCount());
        // One more drag at 25 must not start a load, since no page lies past the count.
        TestHost.drag(results, -0.8f);
        assertEquals("no page past the count", View.GONE, loading.getVisibility());
    }

    @Test
    public void networkErrorTellsTheUser() throws Exception {
        SearchActivity search = openSearch();
        // The server is taken down after the screen has opened, so only the search request meets
        // the failure.
        TestHost.serverDown();
        try {
            search(search, "công");
            final String message = RuntimeEnvironment.getApplication().getString(R.string.network_error);
            TestHost.until("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                    && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        } finally {
            newsserver.NewsServer.start();
        }
    }
}
