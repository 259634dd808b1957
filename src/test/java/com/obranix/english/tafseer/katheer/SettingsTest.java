/*
 * Robolectric tests that walk the app through AppDriver: they open Settings from a screen's side
 * menu, pick Night and font size 24, return, and then check that the screen has restyled itself.
 * The first test checks the chapter list and also that reopening Settings shows the saved choices.
 * The second goes two taps deep to the text screen and checks its background, its text and its
 * pager position.
 */
package com.obranix.english.tafseer.katheer;

import static com.obranix.english.tafseer.katheer.AppDriver.click;
import static com.obranix.english.tafseer.katheer.AppDriver.comeBack;
import static com.obranix.english.tafseer.katheer.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Opens Settings from the screen's side menu and chooses Night and font size 24. */
	private static void chooseNightAnd24(Activity screen) {
		click(screen, R.id.title_menu);
		click(screen, R.id.layoutSettings);
		SettingsMenu settings = next(screen, SettingsMenu.class);
		((RadioButton) settings.findViewById(R.id.nightButton)).setChecked(true);
		((SeekBar) settings.findViewById(R.id.fontSeek)).setProgress(24 - SettingsMenu.MIN_FONT);
		// The callers assert only after this return, since the restyling is expected on the way
		// back to the screen.
		comeBack(screen);
	}

	@Test
	public void nightAndBiggerFontRestyleTheChapterListOnReturn() {
		HeadingListActivity list = AppDriver.start();
		chooseNightAnd24(list);
		for (TextView row : AppDriver.rows((ListView) list.findViewById(R.id.mListview))) {
			assertEquals(Color.WHITE, row.getCurrentTextColor());
			// The 0.01 tolerance absorbs float rounding in the reported size.
			assertEquals(24f, row.getTextSize(), 0.01f);
		}
		assertEquals(Color.WHITE, ((TextView) list.findViewById(R.id.mbookName)).getCurrentTextColor());

		click(list, R.id.title_menu);
		click(list, R.id.layoutSettings);
		// Reopening Settings checks that the choices were kept, not only applied to the list once.
		SettingsMenu again = next(list, SettingsMenu.class);
		assertTrue(((RadioButton) again.findViewById(R.id.nightButton)).isChecked());
		assertEquals(24 - SettingsMenu.MIN_FONT, ((SeekBar) again.findViewById(R.id.fontSeek)).getProgress());
	}

	@Test
	public void textScreenTakesThemeAndFontOnReturn() {
		HeadingListActivity list = AppDriver.start();
		SectionListActivity sections = AppDriver.tapRow(list, 0, SectionListActivity.class);
		NewDataShow text = AppDriver.tapRow(sections, 1, NewDataShow.class);
		ViewPager pager = (ViewPager) text.findViewById(R.id.horizontal_pager);
		// Leaving page 0 first lets the check below show that the return keeps the pager's page.
		pager.setCurrentItem(1);
		chooseNightAnd24(text);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.BLACK, ((ColorDrawable) text.findViewById(R.id.main_layout).getBackground()).getColor());
		TextView piece = AppDriver.page(text, "The First Page").get(0);
		assertEquals(Color.WHITE, piece.getCurrentTextColor());
		assertEquals(24f, piece.getTextSize(), 0.01f);
	}
}
