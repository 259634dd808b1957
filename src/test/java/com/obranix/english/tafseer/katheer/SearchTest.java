/*
 * Searches from the chapter list's search button and checks the result rows, the toast for a blank
 * word and where a tapped result opens. A hit in a section opens the pager among that chapter's
 * sections, and a hit in a chapters-only book opens that chapter's own text.
 */
package com.obranix.english.tafseer.katheer;

import static com.obranix.english.tafseer.katheer.AppDriver.click;
import static com.obranix.english.tafseer.katheer.AppDriver.next;
import static com.obranix.english.tafseer.katheer.AppDriver.pageText;
import static com.obranix.english.tafseer.katheer.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static SearchMain search(HeadingListActivity list, String word) {
		click(list, R.id.search);
		SearchMain search = next(list, SearchMain.class);
		((EditText) search.findViewById(R.id.searchText)).setText(word);
		click(search, R.id.searchButton);
		return search;
	}

	@Test
	public void wordInTwoSectionsListsBothAndATapOpensTheSecond() {
		// Upper-case input still matches, since SearchMain lowercases both the word and the texts.
		SearchMain search = search(AppDriver.start(), "LANTERN");
		ListView results = (ListView) search.findViewById(R.id.resultList);
		assertEquals(Arrays.asList("Keeping a Lantern", "The Borrowed Lantern"), AppDriver.names(results));
		tap(results, 1);
		NewDataShow text = next(search, NewDataShow.class);
		// The pager opens at the tapped section's index within its own chapter, here 1.
		assertEquals(1, ((ViewPager) text.findViewById(R.id.horizontal_pager)).getCurrentItem());
		assertTrue(pageText(text, "The Borrowed Lantern").startsWith("A neighbour borrowed the lantern"));
		// swiping stays in that chapter's sections
		assertNotNull(AppDriver.page(text, "Counting Gifts"));
	}

	@Test
	public void blankWordListsNothing() {
		SearchMain search = search(AppDriver.start(), "   ");
		// Three spaces trim to an empty word, so no text is scanned and the list stays empty.
		assertEquals(0, ((ListView) search.findViewById(R.id.resultList)).getCount());
		assertEquals("Enter a word to search", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chaptersOnlyBookListsTheChapters() throws Exception {
		AppDriver.writeBook("short.jbk", 0, "Two Notes", new String[] { "First note", "Apples are red." },
				new String[] { "Second note", "Pears are green." });
		HeadingListActivity list = AppDriver.open(HeadingListActivity.class, null);
		SearchMain search = search(list, "pears");
		ListView results = (ListView) search.findViewById(R.id.resultList);
		assertEquals(Arrays.asList("Second note"), AppDriver.names(results));
		tap(results, 0);
		assertEquals("Pears are green.", pageText(next(search, NewDataShow.class), "Second note"));
	}
}
