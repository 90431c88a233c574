/*
 * Shows one news article in a web view and offers share, feedback and comment actions for it.
 * onCreate reads a parcelled News from the "item" argument, starts a JSON provider for it and
 * registers this fragment as the provider's listener. The provider's callbacks drive the host
 * DetailActivity's progress bar, and on success they render the article as HTML into the web view,
 * which stays hidden until then. onFinishLoading uses the web view created in onCreateView, so it
 * relies on that view already existing when the result arrives. Scroll callbacks show or hide the
 * button bar, and onClick dispatches each button by the string tag it was given in onCreateView.
 */
package com.solvofen.mobile.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.solvofen.mobile.R;
import com.solvofen.mobile.data.JsonNewsProvider;
import com.solvofen.mobile.data.News;
import com.solvofen.mobile.data.NewsProvider;
import com.solvofen.mobile.screen.DetailActivity;
import com.solvofen.mobile.ui.ExtendWebview;
import com.solvofen.mobile.utils.CommonUtils;

public class NewsFragment extends Fragment implements NewsProvider.NewsProviderListener,
		ExtendWebview.OnScrollChangedCallback, View.OnClickListener {
	private News item;
	private Dialog commentDialog;
	private ExtendWebview mDetailWebView;
	/**
	 * Last scroll offset seen while above the bottom of the page, compared with the current offset
	 * to tell the scroll direction.
	 */
	int oldScrollY = 0;
	private View mButtonsBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// If the arguments carry no "item", no provider is started and the page never loads.
			item = getArguments().getParcelable("item");
			if (item != null) {
				NewsProvider newsProvider = new JsonNewsProvider(item);
				newsProvider.setListener(this);
				newsProvider.start();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FrameLayout rootView = (FrameLayout) inflater.inflate(
				R.layout.fragment_news, container, false);

		mButtonsBar = rootView.findViewById(R.id.detailButtonBar);

		mDetailWebView = (ExtendWebview) rootView.findViewById(R.id.webView);
		mDetailWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The page can finish loading after the fragment has been detached, when
				// getActivity() returns null.
				if (getActivity() != null) {
					((DetailActivity) getActivity()).onStopLoading();
					// The button bar appears only once the page has rendered.
					mButtonsBar.setVisibility(View.VISIBLE);
				}
			}
		});

		// Hidden until onFinishLoading supplies content, so an empty page is never shown.
		mDetailWebView.setVisibility(View.GONE);

		mDetailWebView.setOnScrollChangedCallback(this);

		Button shareButton = (Button) rootView.findViewById(R.id.shareButton);
		// Tags rather than view ids are what onClick compares, so each tag must match one branch
		// there.
		shareButton.setTag("shareButton");
		shareButton.setOnClickListener(this);

		Button sendFeedbackButton = (Button) rootView
				.findViewById(R.id.send_feedback);
		sendFeedbackButton.setTag("sendFeedbackButton");
		sendFeedbackButton.setOnClickListener(this);

		Button feedbackButton = (Button) rootView.findViewById(R.id.feedback);
		feedbackButton.setTag("feedbackButton");
		feedbackButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onStartLoading() {
		((DetailActivity) getActivity()).onStartLoading();
	}

	@Override
	public void onFinishLoading(News newsItem) {
		mDetailWebView.setVisibility(View.VISIBLE);

		// The base URL gives relative links in the article a base to resolve against, and the null
		// MIME type lets WebView treat the data as text/html.
		mDetailWebView.loadDataWithBaseURL("http://news.example/",
				CommonUtils.convertNewsToHtml(newsItem), null, "utf-8", null);
	}

	@Override
	public void onErrorLoading(VolleyError exception) {
		// As in onPageFinished: the error can arrive after the pager has removed this page.
		if (getActivity() != null) {
			((DetailActivity) getActivity()).onStopLoading();
		}
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {

		// Content height is in CSS pixels and is scaled to screen pixels, for example 2000 × 1.5 =
		// 3000.
		int pageHeight = (int) Math.floor(mDetailWebView.getContentHeight()
				* mDetailWebView.getScale());
		int webViewHeight = mDetailWebView.getMeasuredHeight();

		// At or past the bottom the bar is hidden, and oldScrollY is left unchanged in this
		// branch.
		if ((mDetailWebView.getScrollY() + webViewHeight) >= pageHeight) {
			mButtonsBar.setVisibility(View.GONE);
		} else {
			// Scrolling up or at the top
			if (oldScrollY > mDetailWebView.getScrollY()
					|| mDetailWebView.getScrollY() == 0) {
				mButtonsBar.setVisibility(View.VISIBLE);
			} else {
				// Scrolling down
				mButtonsBar.setVisibility(View.GONE);
			}

			// For example, an old offset of 400 and a new offset of 350 count as scrolling up, so
			// the bar was shown.
			oldScrollY = mDetailWebView.getScrollY();
		}
	}

	@Override
	public void onClick(View v) {
		// getTag() must be non-null, which holds for the three buttons tagged in onCreateView.
		if (v.getTag().equals("shareButton")) { // Share news
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					item.getTitle());
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					item.getOriginalLink());
			startActivity(Intent.createChooser(sharingIntent, getActivity()
					.getString(R.string.shareVia)));
		} else if (v.getTag().equals("sendFeedbackButton")) {
			final Dialog dialog = new Dialog(getActivity(),
					R.style.DialogSlideAnim);

			dialog.setContentView(R.layout.feedback_dialog);
			dialog.setTitle(R.string.feedback);
			// The dialog window is made full width before show() applies its attributes.
			dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

			Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			Button btnSend = (Button) dialog.findViewById(R.id.btn_sendfeedback);
			btnSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports success with a toast and then closes the dialog.
					Toast.makeText(NewsFragment.this.getActivity(),
							R.string.send_feedback_success, Toast.LENGTH_SHORT)
							.show();
					dialog.dismiss();
				}
			});

			dialog.show();
		} else if (v.getTag().equals("feedbackButton")) {
			showCommentList();
		}
	}

	public void showCommentList() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Removing any fragment already tagged "dialog" keeps at most one comment dialog open.
		Fragment prev = getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		// Adding to the back stack lets the back key pop the comment dialog.
		ft.addToBackStack(null);

		// Create and show the dialog.
		CommentFragment commentFragment = CommentFragment.newInstance(item);
		commentFragment.setStyle(DialogFragment.STYLE_NORMAL,
				R.style.BigPopupDialog);
		// show() adds the fragment under the tag "dialog" and commits the transaction.
		commentFragment.show(ft, "dialog");
	}

}
