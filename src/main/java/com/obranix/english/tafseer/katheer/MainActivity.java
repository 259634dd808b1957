/*
 * Copies the book bundled in the app's assets to MyQalam/ on external storage when it is not there
 * yet. It then names that file in DataGetSet as a full English book, opens the chapter list and
 * finishes, so Back does not return here.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: puts the shipped book where JBKBookReader looks for it, chooses it in DataGetSet
 * and opens the chapter list.
 */
public class MainActivity extends Activity {

	public static final String BOOK_FILE = "sample_book.jbk";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		File book = new File(Environment.getExternalStorageDirectory(), "MyQalam/" + BOOK_FILE);
		// Copying only when the file is missing keeps an existing file; if the copy fails, the
		// stack trace is printed and startup goes on.
		if (!book.exists()) {
			book.getParentFile().mkdirs();
			try (InputStream in = getAssets().open(BOOK_FILE);
					OutputStream out = new FileOutputStream(book)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		DataGetSet.setBookName(BOOK_FILE);
		DataGetSet.setBookType("Full");
		DataGetSet.setBookLanguage("English");
		startActivity(new Intent(this, HeadingListActivity.class));
		finish();
	}
}
