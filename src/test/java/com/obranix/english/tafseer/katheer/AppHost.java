package com.obranix.english.tafseer.katheer;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here: starts the launcher under Robolectric, as a user taps the app's icon, and
 * prints what the chapter list then shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() {
		// Nothing is asserted; this runs the start path and prints what the chapter list shows.
		HeadingListActivity list = AppDriver.start();
		// Text is trimmed because shown names can carry padding.
		System.out.println("Book: " + ((TextView) list.findViewById(R.id.mbookName)).getText().toString().trim());
		for (String chapter : AppDriver.names((ListView) list.findViewById(R.id.mListview))) {
			System.out.println("  " + chapter);
		}
	}
}
