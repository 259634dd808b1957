/*
 * Test helpers that run the app's activities under Robolectric and act on them as a user would.
 * open takes each screen through its full start-up and keeps its controller in a map, so comeBack
 * can later move that same activity from pause back to resume. A tap or click leads to next, which
 * waits for the Intent the screen started and opens the named activity with it. writeBook creates
 * book files in the reader's binary layout, so tests can use content other than the shipped book.
 */
package com.obranix.english.tafseer.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the app as a user does: starts it, taps rows and reads what the screens show. */
class AppDriver {

	/**
	 * Runs the launcher and follows it to the chapter list it starts.
	 */
	static HeadingListActivity start() {
		return next(open(MainActivity.class, null), HeadingListActivity.class);
	}

	/**
	 * Keyed by activity so comeBack can find the controller that built it; entries are never
	 * removed, and the map is static, so it persists from one test to the next.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.put(controller.get(), controller);
		// Idling the main looper runs the work the screen posted while starting, before the caller
		// inspects it.
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Waits for the screen that the activity starts (often from a background thread) and opens it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = started(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Taps a row of the screen's list and opens the screen that the tap starts. */
	static <T extends Activity> T tapRow(Activity screen, int row, Class<T> next) {
		tap((ListView) screen.findViewById(R.id.mListview), row);
		return next(screen, next);
	}

	/** The user leaves the screen and comes back to it. */
	static void comeBack(Activity screen) {
		controllers.get(screen).pause().stop().restart().start().resume();
		ShadowLooper.idleMainLooper();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static Intent started(Activity from) {
		// Polls up to 500 times with 10 ms sleeps, about five seconds, and runs posted main-thread
		// work each time, so a start made from a background thread can arrive.
		for (int i = 0; i < 500; i++) {
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no screen was started");
	}

	static void tap(ListView list, int position) {
		// The position is the list's own, with header rows counted as the adapter counts them.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	/** The row views the list's adapter makes, header rows left out. */
	static List<TextView> rows(ListView list) {
		List<TextView> rows = new ArrayList<TextView>();
		// Starts after the header rows and asks the adapter for a fresh view of each row, so rows
		// off screen are included and the text colours are the ones the adapter sets now.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			rows.add((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_textview));
		}
		return rows;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (TextView row : rows(list)) {
			names.add(row.getText().toString().trim());
		}
		return names;
	}

	/** The text pieces of the pager's page whose heading is the given one, or null. */
	static List<TextView> page(Activity screen, String heading) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.horizontal_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Only pages the pager has already made as children are searched, so a page far from
			// the current one may give null.
			View page = pager.getChildAt(i);
			TextView title = (TextView) page.findViewById(R.id.section_heading_btn);
			if (title.getText().toString().trim().equals(heading)) {
				ViewGroup text = (ViewGroup) page.findViewById(R.id.layoutTextView);
				List<TextView> pieces = new ArrayList<TextView>();
				// The text layout's first child is skipped; the rest are the pieces the text was
				// cut into.
				for (int j = 1; j < text.getChildCount(); j++) {
					pieces.add((TextView) text.getChildAt(j));
				}
				return pieces;
			}
		}
		return null;
	}

	static String pageText(Activity screen, String heading) {
		List<TextView> pieces = page(screen, heading);
		assertNotNull("no page " + heading, pieces);
		StringBuilder text = new StringBuilder();
		for (TextView piece : pieces) {
			text.append(piece.getText());
		}
		return text.toString();
	}

	/**
	 * Writes a book in the reader's layout to MyQalam/ and chooses it. Type 0 chapters are
	 * {name, text}; type 1 chapters are {name, section name, section text, ...}.
	 */
	static void writeBook(String file, int type, String title, String[]... chapters) throws IOException {
		int nameChars = 30;
		// Each chapter record is a 4-byte offset plus a name of 31 UTF-16 characters (66 bytes);
		// each section record is a 4-byte offset plus 30 characters (64 bytes).
		int chapterRec = 4 + 2 * (nameChars + 1), sectionRec = 4 + 2 * nameChars;
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		head.write(new byte[] { (byte) type, 0 });
		head.write(le(2, title.length()));
		head.write(title.getBytes(StandardCharsets.UTF_16LE));
		head.write(le(2, chapters.length));
		head.write(le(2, chapterRec));
		if (type == 1) {
			head.write(le(2, sectionRec));
		}
		// Chapter bodies start right after the header and all chapter records, so each chapter's
		// offset is this base plus the size the body has reached so far.
		int base = head.size() + chapters.length * chapterRec;
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (String[] chapter : chapters) {
			head.write(le(4, base + body.size()));
			head.write(pad(chapter[0], nameChars + 1));
			if (type == 0) {
				body.write(text(chapter[1]));
			} else {
				int sections = (chapter.length - 1) / 2;
				// Within a type 1 chapter, a 2-byte section count and the section records come
				// first and the texts follow; with two sections, the first text sits 2 + 2 * 64 =
				// 130 bytes after the chapter's start.
				int textAt = base + body.size() + 2 + sections * sectionRec;
				body.write(le(2, sections));
				ByteArrayOutputStream texts = new ByteArrayOutputStream();
				for (int s = 0; s < sections; s++) {
					body.write(le(4, textAt + texts.size()));
					body.write(pad(chapter[1 + 2 * s], nameChars));
					texts.write(text(chapter[2 + 2 * s]));
				}
				body.write(texts.toByteArray());
			}
		}
		File book = new File(Environment.getExternalStorageDirectory(), "MyQalam/" + file);
		book.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(book)) {
			out.write(head.toByteArray());
			out.write(body.toByteArray());
		}
		DataGetSet.setBookName(file);
		DataGetSet.setBookType("Full");
		DataGetSet.setBookLanguage("English");
	}

	/**
	 * Keeps the low bytes of a little-endian int, so a size of 2 keeps only the lower 16 bits.
	 */
	private static byte[] le(int size, int value) {
		ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value);
		byte[] bytes = new byte[size];
		System.arraycopy(buffer.array(), 0, bytes, 0, size);
		return bytes;
	}

	private static byte[] pad(String name, int chars) {
		StringBuilder padded = new StringBuilder(name);
		while (padded.length() < chars) {
			padded.append(' ');
		}
		return padded.toString().getBytes(StandardCharsets.UTF_16LE);
	}

	/**
	 * A text is its 4-byte character count followed by its UTF-16LE bytes, two per character.
	 */
	private static byte[] text(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(le(4, text.length()));
		out.write(text.getBytes(StandardCharsets.UTF_16LE));
		return out.toByteArray();
	}
}
