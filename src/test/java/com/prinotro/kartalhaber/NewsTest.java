/*
 * Covers the news list, the seven-page slider, a single news item, and its comments. The static
 * text helpers read a TextView's string under an activity's decor view or under any view, and the
 * other test files import them. openNews, openItem and openComments each walk from a freshly
 * started home screen to a deeper screen. Comment rows are read back from the list adapter as
 * comments objects.
 */
package com.prinotro.kartalhaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotro.kartalhaber.model.comments;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {

	static String text(android.app.Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	newsActivity openNews() throws Exception {
		firstMenu home = start(firstMenu.class, null);
		home.findViewById(R.id.main_news_button).performClick();
		newsActivity news = follow(home, newsActivity.class);
		ListView list = (ListView) news.findViewById(R.id.mainList);
		waitFor(() -> list.getAdapter() != null);
		return news;
	}

	@Test
	public void theListShowsTheFeedsAndTheSliderMovesAndOpensItems() throws Exception {
		newsActivity news = openNews();
		ListView list = (ListView) news.findViewById(R.id.mainList);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Hazırlık maçında farklı galibiyet", text(list.getAdapter().getView(0, null, list), R.id.row_textTitle));
		ViewPager pager = (ViewPager) news.findViewById(R.id.mysevenpanelpager);
		assertEquals(7, pager.getAdapter().getCount());
		View left = news.findViewById(R.id.imageLeft_arrow), right = news.findViewById(R.id.imageRight_arrow);
		// Six right clicks reach the last of the 7 pages (index 6). One more must not go past it,
		// and seven left clicks stop at 0.
		for (int i = 0; i < 6; i++)
			right.performClick();
		waitFor(() -> true);
		assertEquals(6, pager.getCurrentItem());
		right.performClick();
		assertEquals(6, pager.getCurrentItem());
		for (int i = 0; i < 7; i++)
			left.performClick();
		waitFor(() -> true);
		assertEquals(0, pager.getCurrentItem());
		// Tapping item 1 stores it in justANewsActivity's static selectedItem, and only then does
		// that screen start.
		list.performItemClick(null, 1, 1);
		assertEquals("Basketbolda derbi zaferi", justANewsActivity.selectedItem.GetTitle());
		assertEquals(justANewsActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	justANewsActivity openItem(int position) throws Exception {
		newsActivity news = openNews();
		ListView list = (ListView) news.findViewById(R.id.mainList);
		list.performItemClick(null, position, position);
		return follow(news, justANewsActivity.class);
	}

	@Test
	public void anItemShowsItsTextResizesAndRefreshes() throws Exception {
		justANewsActivity item = openItem(0);
		assertEquals("Hazırlık maçında farklı galibiyet", text(item, R.id.textNewsTitle));
		assertEquals("09.12.2026 17:00", text(item, R.id.textNewsPubDate));
		TextView content = (TextView) item.findViewById(R.id.textNewsContent);
		float size = content.getTextSize();
		// Each size button changes the text by 0.5 sp, so one plus and two minus leave it 0.5 sp
		// below the start; getTextSize is in pixels, hence the scaledDensity factor.
		item.findViewById(R.id.size_plus).performClick();
		float density = item.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(size + 0.5f * density, content.getTextSize(), 0.01);
		item.findViewById(R.id.size_minus).performClick();
		item.findViewById(R.id.size_minus).performClick();
		assertEquals(size - 0.5f * density, content.getTextSize(), 0.01);
		// Clearing the text before refreshing proves the content came back from the reload; the
		// screen is paused mid-load, and the spinner dialog must still be dismissed when it ends.
		content.setText("");
		item.findViewById(R.id.top_refreshImage).performClick();
		Dialog spinner = ShadowDialog.getLatestDialog();
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(item);
		waitFor(() -> content.getText().length() > 0);
		assertFalse("the spinner goes when the refresh ends, though the screen paused", spinner.isShowing());
		assertEquals(item.currentItem.GetContent(), content.getText().toString());
	}

	/** Opens slider news number page (haber-101 is the first) and its comments. */
	commentsActivity openComments(int page) throws Exception {
		newsActivity news = openNews();
		ViewPager pager = (ViewPager) news.findViewById(R.id.mysevenpanelpager);
		for (int i = 0; i < page; i++)
			news.findViewById(R.id.imageRight_arrow).performClick();
		waitFor(() -> true);
		// The pager child is found by the page's title rather than by its index, and its button
		// opens that news item.
		String title = news.sliderItems.get(page).GetTitle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (text(pager.getChildAt(i), R.id.oneText).equals(title))
				pager.getChildAt(i).findViewById(R.id.imageOneButton).performClick();
		justANewsActivity item = follow(news, justANewsActivity.class);
		item.findViewById(R.id.comments_button).performClick();
		commentsActivity c = follow(item, commentsActivity.class);
		ListView lv = (ListView) c.findViewById(R.id.comments_listview);
		waitFor(() -> lv.getAdapter() != null);
		return c;
	}

	static comments comment(ListView lv, int position) {
		return (comments) lv.getAdapter().getItem(position);
	}

	@Test
	public void commentsPageByTenAndVotesCount() throws Exception {
		commentsActivity c = openComments(0);
		ListView lv = (ListView) c.findViewById(R.id.comments_listview);
		ListAdapter a = lv.getAdapter();
		// The first page holds 10 comments, newest first (ID 12), then the Öncekiler row at 10 and
		// one more row. Clicking Öncekiler loads the other two, so 14 rows hold all 12 comments
		// with ID 1 at 11, and the row hides.
		assertEquals(12, a.getCount());
		assertEquals("12", comment(lv, 0).GetID());
		View more = a.getView(10, null, lv);
		assertEquals("Öncekiler", ((TextView) more).getText().toString());
		more.performClick();
		waitFor(() -> lv.getAdapter().getCount() == 14);
		assertEquals("1", comment(lv, 11).GetID());
		assertEquals(View.GONE, more.getVisibility());

		String likes = comment(lv, 0).GetLike();
		View row = lv.getAdapter().getView(0, null, lv);
		// The vote toast must not appear synchronously. A second vote on the same comment is
		// refused, and after a refresh the like count is one higher.
		row.findViewById(R.id.comm_ok_vote_pic).performClick();
		assertEquals("the vote is not sent from the UI thread", 0, ShadowToast.shownToastCount());
		waitFor(() -> "Oyunuz Eklendi...".equals(ShadowToast.getTextOfLatestToast()));
		row.findViewById(R.id.comm_ok_vote_pic).performClick();
		waitFor(() -> "Daha önce oy verdiniz...".equals(ShadowToast.getTextOfLatestToast()));
		c.findViewById(R.id.top_refreshImage).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 12);
		assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(comment(lv, 0).GetLike()));

		// With these server settings, a refresh ends in a dialog while the list keeps its 12 rows.
		serverSettings("down=/comments.xml");
		Dialog before = ShadowDialog.getLatestDialog();
		c.findViewById(R.id.top_refreshImage).performClick();
		waitForDialogAfter(before);
		assertEquals("a failed refresh keeps the comments shown", 12, lv.getAdapter().getCount());
	}

	@Test
	public void writingACommentChecksTheFieldsAndPostsIt() throws Exception {
		commentsActivity c = openComments(1);
		ListView lv = (ListView) c.findViewById(R.id.comments_listview);
		// The last row opens the write dialog.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.post_c_name)).setText("Ali");
		((EditText) d.findViewById(R.id.post_c_title)).setText("Tebrikler");
		((EditText) d.findViewById(R.id.post_c_comment)).setText("Şahane, görülmemiş bir ağaç ılığı.");
		// A three-letter name (Ali) breaks the four-character minimum; with Ali Veli the post goes
		// through and an alert confirms it.
		d.findViewById(R.id.post_c_send).performClick();
		assertEquals("Herbir alan en az 4 karakter içermelidir", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.post_c_name)).setText("Ali Veli");
		d.findViewById(R.id.post_c_send).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yorumunuz başarıyla kaydedildi.", shadowOf(status).getMessage().toString());
		c.findViewById(R.id.top_refreshImage).performClick();
		// After the refresh, slider page 1 has 4 rows, with the new comment first.
		waitFor(() -> lv.getAdapter().getCount() == 4);
		assertEquals("Tebrikler", comment(lv, 0).GetTitle());
		assertEquals("Şahane, görülmemiş bir ağaç ılığı.", comment(lv, 0).GetComment());
	}
}
