/*
 * Shows the chapter list of the book named in DataGetSet, read through JBKBookReader and styled by
 * the saved theme, font size and bookmark. Tapping a chapter shows an interstitial ad if one is
 * ready. It then saves the chapter as a bookmark and list position, keyed by book name, and opens
 * either the chapter reader or a section list, depending on the book type. A title button slides a
 * side menu in and out, and the menu entries open store pages, a share sheet, settings or other
 * apps. State reaches later screens through static fields and the DataGetSet and BookDataGetSet
 * holders.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HeadingListActivity extends Activity implements View.OnClickListener {

	/**
	 * Chapter names from the reader, or null when it returns none; used by both adapters and by
	 * the item-click thread.
	 */
	ArrayList<String> values;

	JBKBookReader reader;
	public static String Book2 = "sahih_muslim.jbk";
	private Context mContext;
	TextView bookName_textview;
	RelativeLayout layoutHeadingList;
	ListView mList;
	private Button setting_btn, search_btn;
	Handler mHandler;
	/**
	 * bookType comes from the reader: 0 sends a tapped chapter straight to NewDataShow, and any
	 * other value goes through SectionListActivity.
	 */
	int index, bookType;
	/**
	 * Static, so it keeps the last chapter name tapped on a non-zero book type after this activity
	 * is gone.
	 */
	public static String heading;
	/**
	 * True while the side menu is showing; every path that hides the menu resets it to false.
	 */
	Boolean flag = false;
	private RelativeLayout menuView, layoutQuran, layoutTafseer,
			layoutPrayer, layoutIslanicSMS;
	private RelativeLayout imgRate, imgShare, imgMore, layoutsettings,
			layoutRemoveAd;
	private ImageView dividerWhite;
	public static String Book1, book_name, bookCategory;
	/**
	 * Number of chapters a demo book opens, set only when the category is "Demo".
	 */
	int demoChptr;
	private static Boolean iabhelper_setup = true;
	static final int RC_REQUEST = 10001;
	ArrayList<Integer> secList;
	public static String str;
	int str2;
	Boolean IsItempurchase = false;
	String BookNameJbk;
	ArrayList<String> dataList;
	ArrayList<String> SectionName;
	final String TAG = "com.example.inappbilling";
	final String ITEM_SKU = "remove_ads";
	InterstitialAd mInterstitialAd;

	/**
	 * Steps run in a fixed order: ads, then the reader for the current book, then views and
	 * listeners, then list contents. The reader must exist before its name, type and chapters are
	 * read.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.headinglistscreen);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.intersticial_ad_unit_id));
		// Loads the first interstitial; the close listener below requests a fresh one each time,
		// so an ad can be ready for the next tap.
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				requestNewInterstitial();

			}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The banner is set visible only from the load callback, once an ad has arrived.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				mAdView.setVisibility(View.VISIBLE);

			}

		});

		Book1 = DataGetSet.getBookName();
		bookCategory = DataGetSet.getBookType();

		reader = new JBKBookReader(this, Book1);

		mContext = this;

		mList = (ListView) findViewById(R.id.mListview);
		bookName_textview = (TextView) findViewById(R.id.mbookName);
		layoutHeadingList = (RelativeLayout) findViewById(R.id.layoutHeadingList);
		setting_btn = (Button) findViewById(R.id.title_menu);
		menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
		imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
		imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
		layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
		search_btn = (Button) findViewById(R.id.search);
		layoutQuran = (RelativeLayout) findViewById(R.id.layoutQuran);
		layoutTafseer = (RelativeLayout) findViewById(R.id.layoutTafseer);
		layoutPrayer = (RelativeLayout) findViewById(R.id.layoutPrayer);
		layoutIslanicSMS = (RelativeLayout) findViewById(R.id.layoutIslanicSMS);
		dividerWhite = (ImageView) findViewById(R.id.divider);
		imgMore.setOnClickListener(this);
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		layoutQuran.setOnClickListener(this);
		layoutTafseer.setOnClickListener(this);
		layoutPrayer.setOnClickListener(this);
		layoutIslanicSMS.setOnClickListener(this);

		mHandler = new Handler();

		// Turn hints off when the user chose not to see them again.
		if (BookDataGetSet.isHintFlag()) {
			// A missing key reads as 1, so hints are turned off unless 0 was stored under
			// "DontShow".
			if (LoadPrefForDontShow("DontShow") == 1) {
				BookDataGetSet.setHintFlag(false);
			}
		}

		book_name = reader.getBookName();

		bookType = reader.getBookType();
		// Stored so later screens can branch on the same book type.
		BookDataGetSet.setBookType(bookType);
		bookName_textview.setTextSize(25);
		bookName_textview.setText(book_name);
		bookName_textview.setTypeface(Typeface.MONOSPACE);
		bookName_textview.setPadding(10, 10, 10, 10);

		values = reader.getChaptersName();
		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		Log.e("bookMark", "bookMarkHeading" + bookMark);
		// Falls back to 0, the first row, when this book has no saved position.
		int book_mark_position = LoadPrefForPosition();

		if (bookCategory.equals("Demo") && values != null) {

			// Demo books open only the first 30% of chapters, truncated toward zero: 20 chapters
			// give 6, and fewer than 4 chapters give 0.
			int chpsize = values.size();
			demoChptr = (int) (chpsize * .30);
			BookDataGetSet.setDemoChptr(demoChptr);
			Log.d("Demo Book", "File Chapters." + chpsize + "and open chptrs"
					+ demoChptr);
		}

		if (values != null) {

			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(
					this, values, shPref, fontSize, bookMark, "Heading");
			mList.setAdapter(adapter);
			// Scrolls to the last tapped chapter, so reopening the book lands where the reader
			// left off.
			mList.setSelection(book_mark_position);
		}

		else {

			// With no chapters the list gets no adapter, and a toast is the only sign.
			Toast.makeText(getApplicationContext(), "List is null",
					Toast.LENGTH_LONG).show();
		}

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int Position, long id) {

				// Shows the ad only if it has already loaded; the tap never waits for one.
				if (mInterstitialAd.isLoaded()) {

					mInterstitialAd.show();
				}
				// The bookmark writes use commit(), which blocks, and the section lookup reads the
				// book; both run on this new thread rather than the UI thread.
				Thread td = new Thread() {
					public void run() {

						if (bookType == 0) {
							Intent intent = new Intent(HeadingListActivity.this,
									NewDataShow.class);
							BookDataGetSet.setBook_Name(book_name);
							BookDataGetSet.setCurrSecPos(Position);
							// Resets the heading index and passes the whole chapter list and its
							// size, so the reader screen can move between chapters itself.
							BookDataGetSet.setHeadingListPos(0);
							BookDataGetSet.setSectionListSize(values.size());
							BookDataGetSet.setHeadingList(values);
							SavePrefForBookMark(values.get(Position));
							SavePrefForPosition(Position);
							intent.putExtra("Book_Name", book_name);
							intent.putExtra("currSectPos", Position);
							startActivity(intent);

						} else {

							// Sections of the tapped chapter are fetched here and sent as an
							// extra, with the chapter index and name.
							ArrayList<String> list = reader.getSectionName(Position);

							int dataListPos = Position;
							SavePrefForBookMark(values.get(Position));
							SavePrefForPosition(dataListPos);
							heading = values.get(Position);
							Intent intent = new Intent(HeadingListActivity.this,
									SectionListActivity.class);
							intent.putExtra("Book_Name", book_name);
							intent.putStringArrayListExtra("List", list);
							intent.putExtra("DataPosition", dataListPos);
							intent.putExtra("headings", heading);
							startActivity(intent);
						}
					}
				};
				td.start();

			}
		});

		// Builds a second adapter from freshly read prefs and applies the theme colours; it
		// replaces the adapter set above.
		refreshListTheme();
	}

	/**
	 * Each call makes a new request; it runs once at start and again after every ad close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the menu without animation, so the screen comes back with it closed.
		if (flag == true) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}

	@Override
	protected void onRestart() {
		// Runs when returning from another screen, so theme, font or bookmark changes made there
		// take effect.
		refreshListTheme();
		super.onRestart();
	}

	/**
	 * Returns false when no purchase status was ever stored.
	 */
	private Boolean LoadBuyStatusPref() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"InApp_Purchase_Status", 0);
		Boolean saved = sharedPreferences.getBoolean("inAppBuyStatus", false);
		Boolean Ipur = saved;
		return Ipur;

	}

	/**
	 * commit() writes to disk before returning.
	 */
	private void SaveBuyStatusPref(Boolean buyStatus) {

		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", 0);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		prefEditor.commit();

	}

	/**
	 * The key is the current book name, so each book keeps one bookmark and a new tap overwrites
	 * it.
	 */
	private void SavePrefForBookMark(String value) {

		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString(DataGetSet.getBookName(), value);
		prefEditor.commit();
	}

	/**
	 * Returns 1 when the key is absent.
	 */
	private int LoadPrefForDontShow(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Data_DontShow", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 1);
	}

	/**
	 * Position is keyed per book, like the bookmark, so books don't share a scroll point.
	 */
	private void SavePrefForPosition(int dataPos) {

		SharedPreferences listpos = getSharedPreferences("Data_Pos", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(DataGetSet.getBookName(), dataPos);
		prefEditor.commit();
	}

	/**
	 * Defaults to "Day"; any other stored value gets the dark colours in refreshListTheme.
	 */
	private String LoadThemePref(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Theme_pref", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "Day");

	}

	/**
	 * Defaults to 15 when no font size was saved.
	 */
	private int LoadPrefForFont(String key) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Font_pref", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 15);
	}

	/**
	 * An empty string means this book has no bookmark yet.
	 */
	private String LoadBookMarkPref() {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		return sharedPreferences.getString(DataGetSet.getBookName(), "");
	}

	private int LoadPrefForPosition() {
		SharedPreferences sharedPreferences = getSharedPreferences("Data_Pos",
				Context.MODE_PRIVATE);
		return sharedPreferences.getInt(DataGetSet.getBookName(), 0);
	}

	/**
	 * Reads the same four prefs as onCreate, rebuilds the adapter and restores the saved position,
	 * then sets colours for the title, list, buttons and divider.
	 */
	public void refreshListTheme() {

		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		int book_Mark_position = LoadPrefForPosition();
		mList.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this,
				values, shPref, fontSize, bookMark, "Heading");
		mList.setAdapter(adapter);
		mList.setSelection(book_Mark_position);

		// Only the exact string "Day" picks the light theme. Here setBackgroundResource runs after
		// setBackgroundColor on the layout, so the drawable is the background that remains.
		if (shPref.equals("Day")) {

			bookName_textview.setTextColor(Color.BLACK);
			bookName_textview.setBackgroundResource(R.drawable.item_bg);
			layoutHeadingList.setBackgroundColor(Color.WHITE);
			layoutHeadingList.setBackgroundResource(R.drawable.item_bg);
			// A transparent divider with height 2 leaves a 2-pixel gap between rows.
			mList.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mList.setDividerHeight(2);

			setting_btn.setBackgroundResource(R.drawable.black);

			search_btn.setBackgroundResource(R.drawable.searchbutton);
			dividerWhite.setBackgroundResource(R.drawable.divider);
		} else {

			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.title_ng);
			layoutHeadingList.setBackgroundColor(Color.BLACK);
			// An opaque dark grey divider separates rows on the black background.
			mList.setDivider(new ColorDrawable(0XFF202020));
			mList.setDividerHeight(2);

			setting_btn.setBackgroundResource(R.drawable.white);
			search_btn.setBackgroundResource(R.drawable.whtie);
			dividerWhite.setBackgroundResource(R.drawable.divider3);
		}

	}

	@Override
	public void onBackPressed() {

		// Clears the listener so closing an ad after leaving does not request another one.
		if (mInterstitialAd != null) {

			mInterstitialAd.setAdListener(null);
		}
		
		reader = null;
		finish();

		super.onBackPressed();
	}

	/**
	 * Uses the installed app's launch intent when one exists. When there is none (null), it opens
	 * that package's Google Play page in a browser instead. Both intents get
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public void StartMyQalamApp(String packageName) {

		Intent intent = getPackageManager().getLaunchIntentForPackage(
				packageName);

		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ packageName));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}
	}

	@Override
	public void onClick(View view) {
		// Every menu entry first slides the menu out if it is open, resets flag, and then does its
		// action.
		switch (view.getId()) {

		case R.id.layoutRateUs:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				// Visibility is set to GONE before the slide-out animation starts.
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}

			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer"));
			startActivity(browserIntent);
			break;

		case R.id.layoutShare:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;

			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Complete Tafsir Ibne Kathir English Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;

		case R.id.layoutQuran:
			if (flag == true) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;

			}
			StartMyQalamApp("com.obranix.malaysia.quran.malay.free");
			break;

		case R.id.layoutTafseer:
			if (flag == true) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;

			}
			StartMyQalamApp("com.obranix.english.book.sahih.bukhari");
			break;

		case R.id.layoutPrayer:
			if (flag == true) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;

			}
			StartMyQalamApp("com.obranix.prayer.times.qibla");
			break;

		case R.id.layoutIslanicSMS:
			if (flag == true) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			StartMyQalamApp("com.Islamic.Messaging.SMS.Free");
			break;

		case R.id.layoutSettings:
			if (flag == true) {
				// Uses mContext, which is this same activity, set in onCreate.
				Animation animation = AnimationUtils.loadAnimation(mContext,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);

			break;

		case R.id.layoutMoreApps:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;

			}

			Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
			Intent myAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(myAppsIntent);
			break;

		// Search opens without closing the side menu or changing flag.
		case R.id.search:
			Intent intent1 = new Intent(this, SearchMain.class);
			startActivity(intent1);
			break;

		// Toggles the menu by flag; bringToFront keeps the sliding menu drawn above the list.
		case R.id.title_menu:
			if (flag == false) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_in);
				menuView.setVisibility(View.VISIBLE);
				menuView.startAnimation(animation);
				menuView.bringToFront();
				flag = true;

			} else {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			break;

		}
	}
}
