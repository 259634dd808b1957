/*
 * Runs the same side-menu checks on each of the three reading screens in turn. The menu button
 * toggles the menu, returning to a screen leaves the menu closed, and every entry closes the menu
 * and starts the expected Intent. Store entries are checked by the address in the Intent's data
 * and sharing by the send Intent inside the chooser. A related app that the package manager
 * reports as installed is launched directly instead of its store page.
 */
package com.obranix.english.tafseer.katheer;

import static com.obranix.english.tafseer.katheer.AppDriver.click;
import static com.obranix.english.tafseer.katheer.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Prefix of a store page address; a package name is appended to it.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	/** The chapter list, the section list and the text screen, opened in turn. */
	private static List<Activity> screens() {
		HeadingListActivity list = AppDriver.start();
		// Each screen stays open after the next one starts, so all three can be driven afterwards.
		SectionListActivity sections = AppDriver.tapRow(list, 1, SectionListActivity.class);
		return Arrays.asList(list, sections, AppDriver.tapRow(sections, 1, NewDataShow.class));
	}

	/** Opens the side menu and taps an entry; the menu closes and the started screen is returned. */
	private static Intent choose(Activity screen, int entry) {
		View menu = screen.findViewById(R.id.leftMenuOptions);
		click(screen, R.id.title_menu);
		// The menu must open before an entry can be tapped, and choosing an entry must close it
		// again.
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(screen, entry);
		assertEquals(View.GONE, menu.getVisibility());
		return started(screen);
	}

	@Test
	public void menuButtonSlidesTheMenuInAndOutAndLeavingClosesIt() {
		for (Activity screen : screens()) {
			View menu = screen.findViewById(R.id.leftMenuOptions);
			assertEquals(View.GONE, menu.getVisibility());
			click(screen, R.id.title_menu);
			assertEquals(View.VISIBLE, menu.getVisibility());
			assertNotNull(menu.getAnimation());
			click(screen, R.id.title_menu);
			assertEquals(View.GONE, menu.getVisibility());
			// The menu is opened a third time so that the return below checks that leaving closes
			// an open menu.
			click(screen, R.id.title_menu);
			AppDriver.comeBack(screen);
			assertEquals(View.GONE, menu.getVisibility());
		}
	}

	@Test
	public void menuEntriesOpenStorePagesShareAndSettings() {
		for (Activity screen : screens()) {
			Intent rate = choose(screen, R.id.layoutRateUs);
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			assertEquals(STORE + "com.obranix.english.tafseer.katheer", rate.getDataString());
			Intent more = choose(screen, R.id.layoutMoreApps);
			assertEquals(Intent.ACTION_VIEW, more.getAction());
			assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
			Intent share = choose(screen, R.id.layoutShare);
			assertEquals(Intent.ACTION_CHOOSER, share.getAction());
			// The chooser carries the real send Intent as an extra; its text ends with the app's
			// own store address.
			Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.obranix.english.tafseer.katheer"));
			assertEquals(SettingsMenu.class.getName(),
					choose(screen, R.id.layoutSettings).getComponent().getClassName());
		}
	}

	@Test
	public void relatedAppsOpenWhenInstalledElseTheirStorePage() {
		String prayer = "com.obranix.prayer.times.qibla";
		// Registering an activity with a main launcher filter makes the package manager report
		// this package as installed; the other three related apps are not registered, so they open
		// store pages.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
				new ComponentName(prayer, prayer + ".Main"));
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(new ComponentName(prayer, prayer + ".Main"), launcher);
		for (Activity screen : screens()) {
			assertEquals(STORE + "com.obranix.malaysia.quran.malay.free", choose(screen, R.id.layoutQuran).getDataString());
			assertEquals(STORE + "com.obranix.english.book.sahih.bukhari", choose(screen, R.id.layoutTafseer).getDataString());
			assertEquals(STORE + "com.Islamic.Messaging.SMS.Free", choose(screen, R.id.layoutIslanicSMS).getDataString());
			Intent installed = choose(screen, R.id.layoutPrayer);
			assertEquals(prayer, installed.getComponent().getPackageName());
			assertTrue(installed.hasCategory(Intent.CATEGORY_LAUNCHER));
		}
	}

	@Test
	public void shareButtonSendsTheChapterHeadingAndText() {
		Activity text = screens().get(2);
		click(text, R.id.sharebutton);
		Intent chooser = started(text);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text begins with the chapter heading and, after a blank line, the shown
		// page's text; the subject is the book title.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Patience"));
		// the text of the page on screen, not of the neighbour built after it
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n\nThe farmer planted"));
		assertEquals("Sample Book of Short Reflections", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
