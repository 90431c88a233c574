/*
 * Drives the article screen end to end under Robolectric. Most tests launch the main screen
 * through TestHost, tap a card on the hot news page at pager index 3, and build DetailActivity by
 * hand from the intent that tap recorded, because Robolectric records started intents rather than
 * starting activities. The article helper then searches the detail screen's fragments for the one
 * whose "item" argument has a given id, and waits until its web view has been handed HTML. Tests
 * that bend the news server call NewsServer.start() in a finally block, so it runs even when an
 * assertion fails.
 */
package com.solvofen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.fragment.CategoryCoverFragment;
import com.solvofen.mobile.screen.DetailActivity;
import com.solvofen.mobile.screen.SearchActivity;
import com.solvofen.mobile.screen.SettingActivity;
import com.solvofen.mobile.ui.ExtendWebview;

import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading an article from a hot news card, sharing it, feedback and comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Set by openHotNews and read again after the detail screen finishes, to check where the main
     * pager ended up.
     */
    private MainActivity main;

    /** Taps a hot news card and opens the article screen the way the tap asks for. */
    private DetailActivity openHotNews(int card) throws Exception {
        main = TestHost.launch();
        CategoryCoverFragment hot = TestHost.page(main, 3);
        final ViewGroup cards = (ViewGroup) hot.getView().findViewById(R.id.container);
        // Exactly 10 cards means the hot news feed has arrived; clicking sooner would find no
        // child at the index.
        TestHost.until("the hot news", () -> cards.getChildCount() == 10);
        cards.getChildAt(card).performClick();
        // The tap only records an intent, so the detail screen is built and set up from it
        // directly, with whatever extras the tap put in.
        Intent tapped = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, tapped).setup().get();
    }

    /** The page of the article pager that shows the article with this id, once it is loaded. */
    private static ExtendWebview article(final DetailActivity detail, final int id) throws Exception {
        // A one-slot array lets the lambda, which may only capture effectively final locals, hand
        // the found view back out.
        final ExtendWebview[] page = new ExtendWebview[1];
        TestHost.until("article " + id, () -> {
            // The fragment list may hold null entries, or fragments without a view or arguments
            // yet, so these are checked before the argument is cast; when several match, the last
            // one wins.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getView() != null && f.getArguments() != null
                        && ((News) f.getArguments().getParcelable("item")).getId() == id) {
                    page[0] = (ExtendWebview) f.getView().findViewById(R.id.webView);
                }
            }
            // The wait ends only when the page exists and its web view has received data through
            // loadDataWithBaseURL, so callers can read that data at once.
            return page[0] != null && shadowOf(page[0]).getLastLoadDataWithBaseURL() != null;
        });
        return page[0];
    }

    @Test
    public void articleOpensAtTheTappedCardShowsItAndSwipesToItsNeighbour() throws Exception {
        DetailActivity detail = openHotNews(5);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // Card 5 must open at pager position 5, so the card order and the pager order line up.
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Tin nổi bật", detail.getSupportActionBar().getTitle());

        // Card 5 shows article 1001, the same article whose title and link the share test checks.
        ExtendWebview web = article(detail, 1001);
        // Unescaping first lets the Vietnamese text be matched as plain characters however the
        // HTML encodes it.
        String html = StringEscapeUtils.unescapeHtml4(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(html.contains("<h3 class=\"title\">Quốc hội thông qua luật sửa đổi về lao động</h3>"));
        // The date is matched only up to its month, leaving the day and time free.
        assertTrue(html.contains("<span class=\"author\">Hoàng Long</span><span class=\"date\">2026-12-"));
        assertTrue(html.contains("src=\"http://newsportal.example/Uploaded/2026/12/1001.jpg\""));
        assertTrue(html.contains("Nội dung bài viết số 1001"));
        assertEquals(View.VISIBLE, web.getVisibility());
        View progress = detail.findViewById(R.id.activity_bar);
        // Until the page reports finished, the progress bar stays visible next to the web view.
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The Robolectric web view does not finish pages by itself, so onPageFinished is called on
        // the installed client; it must hide the progress bar and show the page's button bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://news.example/");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, ((View) web.getParent()).findViewById(R.id.detailButtonBar).getVisibility());

        // Moving one page right must load the neighbouring article, 1029, into its own web view.
        pager.setCurrentItem(6);
        assertTrue(StringEscapeUtils.unescapeHtml4(shadowOf(article(detail, 1029)).getLastLoadDataWithBaseURL().data)
                .contains("Giải chạy vì người lao động thu hút 5.000 vận động viên"));
    }

    @Test
    public void drawerBackAndMenuOfTheArticleScreen() throws Exception {
        DetailActivity detail = openHotNews(1);
        ListView drawer = (ListView) detail.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // Drawer row 1, passed as both position and id, must finish the detail screen and move the
        // main pager to position 1.
        drawer.performItemClick(drawer, 1, 1);
        assertTrue(detail.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        // A finishing activity cannot be reused, so a fresh detail screen is built from the same
        // intent for the menu checks.
        detail = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        // Search and settings only record intents, checked here by class name; about shows a
        // dialog instead.
        shadowOf(detail).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(detail).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(detail).clickMenuItem(R.id.action_about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back must finish the screen with the slide_in_from_left enter animation.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(R.anim.slide_in_from_left, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void shareSendsTheTitleAndOriginalLinkThroughAChooser() throws Exception {
        DetailActivity detail = openHotNews(5);
        // The share, feedback and comment buttons sit in the page layout that holds the web view,
        // hence going through its parent.
        View page = (View) article(detail, 1001).getParent();
        page.findViewById(R.id.shareButton).performClick();

        // The send intent is wrapped in a chooser titled "Chia sẻ qua"; the inner intent carries
        // the article's title as subject and its link as text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Chia sẻ qua", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Quốc hội thông qua luật sửa đổi về lao động", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://newsportal.example/bai-viet-1001.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackDialogCancelsAndSends() throws Exception {
        DetailActivity detail = openHotNews(5);
        View page = (View) article(detail, 1001).getParent();

        // The dialog is opened twice because cancelling closes the first one; the second opening
        // checks that sending also closes it and shows the success toast.
        page.findViewById(R.id.send_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        page.findViewById(R.id.send_feedback).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sendfeedback).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_feedback_success),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsListTheArticlesCommentsPageByPage() throws Exception {
        DetailActivity detail = openHotNews(5);
        View page = (View) article(detail, 1001).getParent();
        // The feedback button opens the comment list as a fragment tagged "dialog", whose view is
        // a ListView once it has been created.
        page.findViewById(R.id.feedback).performClick();

        TestHost.until("the comment list", () -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && detail.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        final ListView comments = (ListView) detail.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // Page 1 holds 10 comments; the loop drags toward the end at most five times and stops as
        // soon as the count changes, then page 2 adds 2 more for 12 in all.
        TestHost.until("page 1 of the comments", () -> comments.getAdapter().getCount() == 10);
        for (int i = 0; i < 5 && comments.getAdapter().getCount() == 10; i++) TestHost.drag(comments, -0.5f);
        TestHost.until("page 2 of the comments", () -> comments.getAdapter().getCount() == 12);
        // Index 11 is the twelfth comment, the last one on page 2.
        assertEquals("Ý kiến số 12 về bài viết.",
                ((com.solvofen.mobile.data.CommentItem) comments.getAdapter().getItem(11)).getContent());
    }

    @Test
    public void errorsThatArriveAfterTheUserSwipedAwayOnlyReachThePagesShown() throws Exception {
        DetailActivity detail = openHotNews(5);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // Requests are held, so they fail only after the pager has jumped from 0 to 9 without
        // animation.
        Set<Request<?>> held = TestHost.holdRequests();
        try {
            pager.setCurrentItem(0, false);
            pager.setCurrentItem(9, false);
            // With the user on page 9, failures of the requests made earlier must leave the
            // progress bar hidden.
            TestHost.failHeld(held);
            assertEquals(View.GONE, detail.findViewById(R.id.activity_bar).getVisibility());
        } finally {
            newsserver.NewsServer.start();
        }
    }
}
