/*
 * Reads the shipped book, and books written by AppDriver.writeBook, through the screens a user
 * passes: chapter list, section list and the swiping text screen. It checks the names each list
 * shows, the page the pager opens on and the text of neighbouring pages. It also checks that a
 * chapters-only book skips the section list and that a text longer than 9000 characters is split
 * over several views without losing characters.
 */
package com.obranix.english.tafseer.katheer;

import static com.obranix.english.tafseer.katheer.AppDriver.names;
import static com.obranix.english.tafseer.katheer.AppDriver.pageText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	@Test
	public void startShowsTheShippedBook() {
		HeadingListActivity list = AppDriver.start();
		assertEquals("Sample Book of Short Reflections",
				((TextView) list.findViewById(R.id.mbookName)).getText().toString().trim());
		assertEquals(Arrays.asList("Beginnings", "Patience", "Gratitude", "Endings"),
				names((ListView) list.findViewById(R.id.mListview)));
		// no ad is served, so the banner stays hidden
		assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
		// a book that is gone is reported, not read from the last (closed) stream
		new File(Environment.getExternalStorageDirectory(), "MyQalam/" + MainActivity.BOOK_FILE).delete();
		assertThrows(IllegalStateException.class, () -> new JBKBookReader(list, MainActivity.BOOK_FILE).getBookName());
	}

	@Test
	public void chapterTapListsItsSections() {
		HeadingListActivity list = AppDriver.start();
		SectionListActivity sections = AppDriver.tapRow(list, 1, SectionListActivity.class);
		ListView sectionList = (ListView) sections.findViewById(R.id.mListview);
		assertEquals("Patience", ((TextView) sectionList.findViewById(R.id.HeadingTextview)).getText().toString().trim());
		assertEquals(Arrays.asList("Waiting for Rain", "The Slow River", "Quiet Work"), names(sectionList));
	}

	@Test
	public void sectionTapShowsItsTextAndSwipingMovesOn() {
		HeadingListActivity list = AppDriver.start();
		SectionListActivity sections = AppDriver.tapRow(list, 1, SectionListActivity.class);
		// row 2 is the first section, after the header
		NewDataShow text = AppDriver.tapRow(sections, 2, NewDataShow.class);
		assertEquals("Sample Book of Short Reflections",
				((TextView) text.findViewById(R.id.bookName)).getText().toString().trim());
		ViewPager pager = (ViewPager) text.findViewById(R.id.horizontal_pager);
		// Row 2 opens the pager at index 1, and the pages on both sides are built, so their text
		// can be read.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(pageText(text, "The Slow River").startsWith("A river does not hurry"));
		assertTrue(pageText(text, "Quiet Work").startsWith("Good work is often done quietly"));
		// Idling after the move lets the pager finish laying out before the first section's page
		// is looked up.
		pager.setCurrentItem(0);
		ShadowLooper.idleMainLooper();
		assertTrue(pageText(text, "Waiting for Rain").startsWith("The farmer planted"));
	}

	@Test
	public void chaptersOnlyBookOpensTheChapterText() throws Exception {
		// A type 0 book's chapters are each a name and a text, so tapping a chapter goes straight
		// to the text screen.
		AppDriver.writeBook("short.jbk", 0, "Two Notes", new String[] { "First note", "Apples are red." },
				new String[] { "Second note", "Pears are green." });
		HeadingListActivity list = AppDriver.open(HeadingListActivity.class, null);
		ListView chapters = (ListView) list.findViewById(R.id.mListview);
		assertEquals(Arrays.asList("First note", "Second note"), names(chapters));
		NewDataShow text = AppDriver.tapRow(list, 1, NewDataShow.class);
		assertEquals(1, ((ViewPager) text.findViewById(R.id.horizontal_pager)).getCurrentItem());
		assertEquals("Pears are green.", pageText(text, "Second note"));
		// the byte-per-char reading starts after the 4-byte length, with the text's first byte
		assertTrue(new JBKBookReader(text, "short.jbk").getChapDataforShort(1).startsWith("P\0e\0"));
	}

	@Test
	public void longTextIsCutInto9000CharacterPiecesWithNothingLost() throws Exception {
		StringBuilder longText = new StringBuilder();
		// Words of the form wordN plus a space are added until the text reaches 20000 characters,
		// so it needs three 9000-character pieces.
		for (int i = 0; longText.length() < 20000; i++) {
			longText.append("word").append(i).append(' ');
		}
		String body = longText.toString().trim();
		AppDriver.writeBook("long.jbk", 1, "Long", new String[] { "Only", "Long section", body });
		HeadingListActivity list = AppDriver.open(HeadingListActivity.class, null);
		SectionListActivity sections = AppDriver.tapRow(list, 0, SectionListActivity.class);
		NewDataShow text = AppDriver.tapRow(sections, 1, NewDataShow.class);
		// Three pieces for about 20000 characters: two full ones of 9000 and a remainder of about
		// 2000.
		assertEquals(3, AppDriver.page(text, "Long section").size());
		assertEquals(9000, AppDriver.page(text, "Long section").get(0).getText().length());
		// Spaces are removed before comparing, so where the cuts fall next to spaces does not
		// matter, but any lost or repeated character still fails the check.
		assertTrue(body.replace(" ", "").equals(pageText(text, "Long section").replace(" ", "")));
	}
}
