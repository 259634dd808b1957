/*
 * Matches a word, ignoring case, against the whole text of every chapter, or of every section of
 * every chapter, reading each through JBKBookReader on each search tap. The names and places of
 * the hits fill two parallel lists, so a row's position finds its chapter and section. Tapping a
 * row fills BookDataGetSet the way the list screens do and starts NewDataShow, which pages through
 * the list stored there.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the sections (or, in a chapters-only book, the chapters) whose text holds a word, and
 * opens the tapped one in NewDataShow.
 */
public class SearchMain extends Activity implements View.OnClickListener {

	JBKBookReader reader;
	EditText searchText;
	ListView resultList;
	ArrayList<String> resultNames = new ArrayList<String>();
	// chapter and section of each result; the section is -1 in a chapters-only book
	ArrayList<int[]> resultPlaces = new ArrayList<int[]>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.searchmain);
		reader = new JBKBookReader(this, DataGetSet.getBookName());
		searchText = (EditText) findViewById(R.id.searchText);
		resultList = (ListView) findViewById(R.id.resultList);
		findViewById(R.id.searchButton).setOnClickListener(this);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openResult(resultPlaces.get(position));
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Both the word and each text are lowercased, so "LANTERN" finds "lantern"; trimming turns
		// an entry of only spaces into an empty word.
		String word = searchText.getText().toString().trim().toLowerCase();
		// Clearing first means a blank word, after its toast, shows an empty list rather than the
		// previous results.
		resultNames.clear();
		resultPlaces.clear();
		if (word.length() == 0) {
			Toast.makeText(this, R.string.enter_word, Toast.LENGTH_SHORT).show();
		} else {
			ArrayList<String> chapters = reader.getChaptersName();
			for (int chapter = 0; chapter < chapters.size(); chapter++) {
				// The book type decides the scan: type 0 searches each chapter's text and records
				// -1 as its section.
				if (BookDataGetSet.getBookType() == 0) {
					if (reader.adnangetChapDataforShort(chapter).toLowerCase().contains(word)) {
						resultNames.add(chapters.get(chapter));
						resultPlaces.add(new int[] { chapter, -1 });
					}
				} else {
					ArrayList<String> sections = reader.getSectionName(chapter);
					for (int section = 0; section < sections.size(); section++) {
						if (reader.adnangetSecData(chapter, section).toLowerCase().contains(word)) {
							resultNames.add(sections.get(section));
							resultPlaces.add(new int[] { chapter, section });
						}
					}
				}
			}
		}
		// The adapter gets the saved theme and font size, falling back to Day and 15 as
		// SettingsMenu does.
		SharedPreferences themePref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		SharedPreferences fontPref = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);
		resultList.setAdapter(new MyPerformanceArrayAdapter(this, resultNames,
				themePref.getString("theme", "Day"), fontPref.getInt("Font", 15), "", "Search"));
	}

	/** Sets BookDataGetSet as the list screens' taps do, so swiping moves through the chapter. */
	void openResult(int[] place) {
		ArrayList<String> chapters = reader.getChaptersName();
		BookDataGetSet.setBook_Name(reader.getBookName());
		// A negative section marks a chapters-only hit, so the pager walks all chapters from the
		// hit's index; otherwise it walks the sections of the hit's chapter, starting at the
		// tapped section.
		if (place[1] < 0) {
			BookDataGetSet.setCurrSecPos(place[0]);
			BookDataGetSet.setHeadingListPos(0);
			BookDataGetSet.setSectionListSize(chapters.size());
			BookDataGetSet.setHeadingList(chapters);
		} else {
			ArrayList<String> sections = reader.getSectionName(place[0]);
			BookDataGetSet.setChpHeading(chapters.get(place[0]));
			BookDataGetSet.setCurrSecPos(place[1]);
			BookDataGetSet.setHeadingListPos(place[0]);
			BookDataGetSet.setSectionListSize(sections.size());
			BookDataGetSet.setHeadingList(sections);
		}
		startActivity(new Intent(this, NewDataShow.class));
	}
}
