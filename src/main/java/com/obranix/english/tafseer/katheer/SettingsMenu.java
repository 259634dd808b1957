/*
 * Shows the saved theme and font size and writes each change straight back to its preferences file
 * with commit as the user makes it. A screen that reloads these settings on return therefore sees
 * the new values.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Day or Night and the font size, saved under the keys the reading screens load in onCreate and
 * onRestart.
 */
public class SettingsMenu extends Activity {

	static final int MIN_FONT = 10, MAX_FONT = 40;
	TextView fontLabel;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.settingsmenu);
		final SharedPreferences themePref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		final SharedPreferences fontPref = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);

		RadioGroup themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
		// Any stored theme other than Day checks the Night button.
		themeGroup.check(themePref.getString("theme", "Day").equals("Day") ? R.id.dayButton : R.id.nightButton);
		themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				themePref.edit().putString("theme", checkedId == R.id.dayButton ? "Day" : "Night").commit();
			}
		});

		fontLabel = (TextView) findViewById(R.id.fontLabel);
		SeekBar fontSeek = (SeekBar) findViewById(R.id.fontSeek);
		int fontSize = fontPref.getInt("Font", 15);
		// The bar counts from zero, so its range is offset by MIN_FONT: a stored 15 puts the thumb
		// at 5 of 30, and progress 5 saves 15.
		fontSeek.setMax(MAX_FONT - MIN_FONT);
		fontSeek.setProgress(fontSize - MIN_FONT);
		fontLabel.setText(getString(R.string.font_size, fontSize));
		fontSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Saves at every step of a drag, not only on release, and does not check fromUser.
				fontPref.edit().putInt("Font", MIN_FONT + progress).commit();
				fontLabel.setText(getString(R.string.font_size, MIN_FONT + progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
