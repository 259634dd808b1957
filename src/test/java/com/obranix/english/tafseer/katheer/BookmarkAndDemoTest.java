/*
 * Checks the colours the list adapters give to rows. The chapter and section tapped last turn blue
 * when the user comes back, and a demo book greys the chapters past its limit in both themes while
 * leaving every section ungreyed. Colours are read from freshly made row views, and the theme is
 * switched by writing the same preference that SettingsMenu writes.
 */
package com.obranix.english.tafseer.katheer;

import static com.obranix.english.tafseer.katheer.AppDriver.comeBack;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndDemoTest {

	private static List<Integer> colours(ListView list) {
		List<Integer> colours = new ArrayList<Integer>();
		for (TextView row : AppDriver.rows(list)) {
			colours.add(row.getCurrentTextColor());
		}
		return colours;
	}

	private static void night() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting_Theme_pref", Context.MODE_PRIVATE)
				.edit().putString("theme", "Night").commit();
	}

	@Test
	public void tappedChapterAndSectionAreMarkedOnReturn() {
		HeadingListActivity list = AppDriver.start();
		SectionListActivity sections = AppDriver.tapRow(list, 2, SectionListActivity.class);
		// The mark appears only after the user leaves and returns; the tapped row 2 is then blue
		// and selected.
		comeBack(list);
		ListView chapters = (ListView) list.findViewById(R.id.mListview);
		assertEquals(Arrays.asList(Color.BLACK, Color.BLACK, Color.BLUE, Color.BLACK), colours(chapters));
		assertEquals(2, chapters.getSelectedItemPosition());

		// Tapping row 2 marks the second of this chapter's two sections, the header being row 0.
		AppDriver.tapRow(sections, 2, NewDataShow.class);
		comeBack(sections);
		assertEquals(Arrays.asList(Color.BLACK, Color.BLUE), colours((ListView) sections.findViewById(R.id.mListview)));
	}

	@Test
	public void demoBookGreysChaptersPastTheFirst30PercentInDayAndNight() {
		AppDriver.start();
		// Setting Demo after start and then opening a new chapter list lets the type take effect
		// as that list is built.
		DataGetSet.setBookType("Demo");
		HeadingListActivity list = AppDriver.open(HeadingListActivity.class, null);
		// four chapters: the demo limit is chapter 1, so chapters 2 and 3 are greyed
		assertEquals(Arrays.asList(Color.BLACK, Color.BLACK, Color.GRAY, Color.GRAY),
				colours((ListView) list.findViewById(R.id.mListview)));
		// Only the theme changes here; comeBack makes the same screen show it.
		night();
		comeBack(list);
		assertEquals(Arrays.asList(Color.WHITE, Color.WHITE, Color.GRAY, Color.GRAY),
				colours((ListView) list.findViewById(R.id.mListview)));
	}

	@Test
	public void demoBookNeverGreysSections() {
		AppDriver.start();
		DataGetSet.setBookType("Demo");
		night();
		HeadingListActivity list = AppDriver.open(HeadingListActivity.class, null);
		SectionListActivity sections = AppDriver.tapRow(list, 1, SectionListActivity.class);
		assertEquals(Arrays.asList(Color.WHITE, Color.WHITE, Color.WHITE),
				colours((ListView) sections.findViewById(R.id.mListview)));
	}
}
