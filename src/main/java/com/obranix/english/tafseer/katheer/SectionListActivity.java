/*
 * Lists the sections of one chapter under a header row that shows the chapter heading, styled from
 * stored theme and font-size preferences. The section titles come from the launching intent.
 * Tapping a section stores it as the last-read bookmark, copies the navigation state into
 * BookDataGetSet's static setters, and opens NewDataShow. A side menu is toggled by the title
 * button, and the flag field tracks whether it is visible. onRestart rebuilds the adapter and
 * restyles the views, so preference changes made elsewhere take effect on return.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SectionListActivity extends Activity implements View.OnClickListener {

	ListView mlistview;
	/**
	 * Section titles from the "List" extra. When the extra is absent this is null, no adapter is
	 * set and a toast is shown instead.
	 */
	ArrayList<String> values;
	ArrayList<String> dataList;
	TextView headingTextview;
	String heading;
	RelativeLayout sectionList;
	int headingPosition;
	/**
	 * Position of this chapter in the heading list, read from "DataPosition" with default 0 and
	 * passed on unchanged to BookDataGetSet.
	 */
	int dataListPos;
	/**
	 * Header row inflated once in onCreate and added as list position 0, so list position p maps
	 * to values index p - 1.
	 */
	View header;
	/**
	 * Number of sections, or 0 when values is null; handed to BookDataGetSet along with the list
	 * itself.
	 */
	int secListSize;
	int sectionListCurr;
	ArrayList<String> sectiondatalist;
	JBKBookReader reader;
	String book_name;
	TextView bookName_textview;
	private Button setting_btn;
	private RelativeLayout menuView,imgRate,imgShare,imgMore,layoutsettings,layoutQuran,layoutTafseer,layoutPrayer,layoutIslanicSMS,layoutRemoveAds;
	Handler mHandler;
	private Context mContext;
	/**
	 * True while the side menu is visible. Each branch that shows or hides menuView also updates
	 * this, so the two stay in step.
	 */
	Boolean flag = false ;
	final String TAG = "com.example.inappbilling";
	final String ITEM_SKU = "remove_ads";
	Boolean IsItempurchase = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored purchase status, false when it was never saved.
		IsItempurchase = LoadBuyStatusPref();
		setContentView(R.layout.sectionlistscreen);
		   // The ad view is made visible only once an ad has loaded; until then it keeps the
		   // visibility given in the layout.
		   final AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		    mAdView.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		            mAdView.setVisibility(View.VISIBLE);
		        }
		    });
		sectionList = (RelativeLayout)findViewById(R.id.sectionlist);
		reader = new JBKBookReader(this,HeadingListActivity.Book1);
		mContext = this;
		mHandler = new Handler();
		mlistview = (ListView)findViewById(R.id.mListview);
		bookName_textview = (TextView) findViewById(R.id.bookName);	
		setting_btn = (Button) findViewById(R.id.title_menu);
		menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
		imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
		imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
		layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
		 layoutQuran = (RelativeLayout) findViewById(R.id.layoutQuran);
		 layoutTafseer = (RelativeLayout) findViewById(R.id.layoutTafseer);
		 layoutPrayer = (RelativeLayout) findViewById(R.id.layoutPrayer);
		 layoutIslanicSMS = (RelativeLayout) findViewById(R.id.layoutIslanicSMS);
		imgMore.setOnClickListener(this);		
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		layoutQuran.setOnClickListener(this);
		layoutTafseer.setOnClickListener(this);
		layoutPrayer.setOnClickListener(this);
		layoutIslanicSMS.setOnClickListener(this);
		// Inflated once here; refreshListTheme later looks up the heading view inside this same
		// header.
		header = getLayoutInflater().inflate(R.layout.listheader, null);
		headingTextview = (TextView)header.findViewById(R.id.HeadingTextview);
		
		values = getIntent().getStringArrayListExtra("List");
		secListSize = values != null ? values.size() : 0;
		dataListPos = getIntent().getIntExtra("DataPosition", 0);
		heading = getIntent().getStringExtra("headings");
		book_name=getIntent().getStringExtra("Book_Name");
		bookName_textview.setTextSize(30);
		headingTextview.setText(heading);
		bookName_textview.setText(book_name);
		bookName_textview.setPadding(10, 10, 10, 10);
		bookName_textview.setTypeface(Typeface.MONOSPACE);
		
		// Font size defaults to 15 and theme to "Day" when nothing is stored. The bookmark is the
		// last-opened section title for the current book, or an empty string.
		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
		String bookMark = LoadBookMarkPref();
		
		Log.e("bookMark","bookMarkSec"+bookMark);
		
		// Any theme value other than "Day", compared without case, gets night styling: white text,
		// dark backgrounds and a 0xFF202020 divider instead of a transparent one.
		if(shPref.equalsIgnoreCase("Day"))
		{
			bookName_textview.setTextColor(Color.BLACK);
			bookName_textview.setBackgroundResource(R.drawable.item_bg);
			headingTextview.setBackgroundResource(R.drawable.item_bg);
			headingTextview.setTextColor(Color.BLACK);
			header.setBackgroundColor(Color.WHITE);
			header.setBackgroundResource(R.drawable.item_bg);
			sectionList.setBackgroundColor(Color.WHITE);
			sectionList.setBackgroundResource(R.drawable.item_bg);
			mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mlistview.setDividerHeight(2);
			setting_btn.setBackgroundResource(R.drawable.black);
			
		}
		else
		{
			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.title_ng);
			headingTextview.setBackgroundResource(R.drawable.title_ng);
			headingTextview.setTextColor(Color.WHITE);
			header.setBackgroundColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.title_ng);
			sectionList.setBackgroundResource(R.drawable.title_ng);
			sectionList.setBackgroundColor(Color.BLACK);
			mlistview.setDivider(new ColorDrawable(0xFF202020));
			mlistview.setDividerHeight(2);
			setting_btn.setBackgroundResource(R.drawable.white);
		}
		headingTextview.setTextSize(fontSize);
		if (values == null) 
		{
			Toast.makeText(getApplicationContext(),"Your list is null", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The adapter receives the theme, font size and bookmark title so rows can be drawn to
			// match them. The last argument selects its section-list mode.
			final MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values,shPref,fontSize,bookMark,"Section");
			// The header is added before setAdapter so it takes position 0 and every section sits
			// one position later.
			mlistview.addHeaderView(header);
			mlistview.setAdapter(adapter);
			mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int Position, long id) 
				{
					
					// Position 0 is the list header
					if ( Position != 0)
					{
						// The work runs on a new thread, and the bookmark is saved with commit,
						// which writes synchronously, so that write happens away from the UI
						// thread.
						Thread thread=new Thread()
						{ 
							public void run()
							{
								// Example: tapping list position 3 saves values.get(2) as the
								// bookmark and sets the current section position to 2.
								SavePrefForBookMark(values.get(Position - 1));
								// These static values are all set before startActivity so
								// NewDataShow can read heading, book name, section index, list and
								// size when it starts.
								BookDataGetSet.setChpHeading(heading);
								BookDataGetSet.setBook_Name(book_name);
								BookDataGetSet.setCurrSecPos(Position - 1);
								BookDataGetSet.setHeadingListPos(dataListPos);
								BookDataGetSet.setSectionListSize(secListSize);
								BookDataGetSet.setHeadingList(values);
								Intent intent = new Intent(SectionListActivity.this,NewDataShow.class);
								startActivity(intent);
							}
						};
						thread.start();
					} 
					
				}
			});
		}
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Hides the menu without animation when leaving, so on return the menu is closed and flag
		// again matches menuView.
		if(flag)
		{
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}
	@Override
	protected void onRestart() {
		
		// refreshListTheme first replaces the adapter so rows pick up the new theme, font and
		// bookmark. The lines below restyle the header and container, which refreshListTheme only
		// partly covers.
		refreshListTheme();
		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		if(shPref.equalsIgnoreCase("Day"))
		{
			bookName_textview.setTextColor(Color.BLACK);
			bookName_textview.setBackgroundResource(R.drawable.item_bg);
			headingTextview.setBackgroundResource(R.drawable.item_bg);
			headingTextview.setTextColor(Color.BLACK);
			header.setBackgroundColor(Color.WHITE);
			header.setBackgroundResource(R.drawable.item_bg);
			sectionList.setBackgroundColor(Color.WHITE);
			sectionList.setBackgroundResource(R.drawable.item_bg);
			mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mlistview.setDividerHeight(2);
			
		}
		else
		{
			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.title_ng);
			headingTextview.setBackgroundResource(R.drawable.title_ng);
			headingTextview.setTextColor(Color.WHITE);
			header.setBackgroundColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.title_ng);
			sectionList.setBackgroundResource(R.drawable.title_ng);
			sectionList.setBackgroundColor(Color.BLACK);
			mlistview.setDivider(new ColorDrawable(0xFF202020));
			mlistview.setDividerHeight(2);
			
		}
		headingTextview.setTextSize(fontSize);
		super.onRestart();
	}
	/**
	 * Reads the stored font size from "Setting_Font_pref", 15 when none is saved; the same value
	 * sizes the heading and is passed to the list rows.
	 */
	private int LoadPrefForFont(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);
		return sharedPreferences.getInt(key, 15);
	}
	/**
	 * Theme name from "Setting_Theme_pref", "Day" by default; callers treat every other value as
	 * night.
	 */
	private String LoadThemePref(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		return sharedPreferences.getString(key, "Day");
	}
	@Override
	public void onClick(View v) {
		// Each menu item first closes an open menu with the slide-out animation and resets flag,
		// then launches its target.
		switch (v.getId()) {
		case R.id.layoutSettings:
			if(flag)
			{
				Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// A theme or font chosen in SettingsMenu is applied by onRestart when the user comes
			// back here.
			Intent intent = new Intent(mContext,SettingsMenu.class);
			startActivity(intent);
			break;
		case R.id.layoutRateUs:
			if(flag)
			{
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer"));
			startActivity(browserIntent);
			break;
		case R.id.layoutShare:
			if(flag)
			{
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			
			// Sharing goes through a chooser so the user picks the receiving app; the message and
			// subject are plain-text extras.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT,	"Complete Tafsir Ibne Kathir English Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Try New Islamic App");
			 startActivity(Intent.createChooser(sendIntent, "Share via"));
							
			break;
		case R.id.layoutQuran:
			
			if(flag)
			{
				Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation1);
				flag = false;
			}
			// StartMyQalamApp opens the named app if it is installed, otherwise its store page;
			// the next three menu items use it the same way.
			StartMyQalamApp("com.obranix.malaysia.quran.malay.free");
			break;
		case R.id.layoutTafseer:
			
			if(flag)
			{
				Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation1);
				flag = false;
			}
			StartMyQalamApp("com.obranix.english.book.sahih.bukhari");
			break;
		case R.id.layoutPrayer:
			if(flag)
			{
				Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation1);
				flag = false;
			}
			StartMyQalamApp("com.obranix.prayer.times.qibla");
			break;
		case R.id.layoutIslanicSMS:
			if(flag)
			{
				Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation1);
				flag = false;
			}
			StartMyQalamApp("com.Islamic.Messaging.SMS.Free");
			break;
		
		
		case R.id.layoutMoreApps:
			if(flag)
			{
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
			Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
		    startActivity(intent1);
			break;
		case R.id.title_menu:
			// Toggles the menu: when closed it slides in and is brought above the list, and when
			// open it slides out.
			if(!flag)
			{
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_in);
				menuView.setVisibility(View.VISIBLE);
				menuView.startAnimation(animation);
				menuView.bringToFront();
				flag = true;
			}
			else
			{
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			break;
		default:
			break;
		}
	}
	public void StartMyQalamApp(String packageName)
	{
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity, which selects the store-page branch.
		Intent intent=getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent!=null)
		{
			// We found the activity now start the activity
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		else
		{
			// Not installed: open the store page instead
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
			  browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
			
		}
	}
	// Load Prefs For Last Read Section Bookmark
	private String LoadBookMarkPref()
	{
		// Bookmarks are stored per book, keyed by DataGetSet.getBookName(), so each book keeps its
		// own last-read section. A book without one yields "".
		SharedPreferences sharedPreferences = getSharedPreferences("Setting_BookMarkSection_pref", MODE_PRIVATE);
		return sharedPreferences.getString(DataGetSet.getBookName(),"");
	}
	/**
	 * Overwrites the bookmark under the current book key; LoadBookMarkPref reads the same file and
	 * key.
	 */
	private void SavePrefForBookMark(String value) 
	{
		SharedPreferences gameSettings = getSharedPreferences("Setting_BookMarkSection_pref", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString(DataGetSet.getBookName(), value);
		prefEditor.commit();
	}   
	/**
	 * Re-reads all three preferences and builds a fresh adapter so rows show the current theme,
	 * font and bookmark, then restyles the book title, divider and menu button. Only the night
	 * branch changes the section list background, here to night_bg.
	 */
	public void refreshListTheme() 
	{
		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
		String bookMark = LoadBookMarkPref();
		// Looks the heading view up again in the header that onCreate added to the list, then
		// resets its text.
		headingTextview = (TextView)header.findViewById(R.id.HeadingTextview);
		headingTextview.setText(heading);
		mlistview.invalidate();
		final MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values,shPref,fontSize,bookMark,"Section");
		mlistview.setAdapter(adapter);
		if(shPref.equalsIgnoreCase("Day"))
		{
			bookName_textview.setTextColor(Color.BLACK);
			bookName_textview.setBackgroundResource(R.drawable.item_bg);
			mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mlistview.setDividerHeight(2);
			setting_btn.setBackgroundResource(R.drawable.black);
		}
		else
		{
			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.title_ng);
			mlistview.setDivider(new ColorDrawable(0xFF202020));
			mlistview.setDividerHeight(2);
			sectionList.setBackgroundResource(R.drawable.night_bg);
			setting_btn.setBackgroundResource(R.drawable.white);
		}
	}
	//Load Inappbuy Status Pref
	private Boolean LoadBuyStatusPref()
	{
		// Returns false when the purchase status was never stored.
		SharedPreferences sharedPreferences = getSharedPreferences("InApp_Purchase_Status", MODE_PRIVATE);
		Boolean savedValue = sharedPreferences.getBoolean("inAppBuyStatus", false);
		Boolean purchaseStatus = savedValue;
		return purchaseStatus;
	}
	//Save InappBuy Status Pref
	private void SaveBuyStatusPref(Boolean buyStatus) 
	{
		// Writes under the same file and key that LoadBuyStatusPref reads, so a saved value is
		// seen at the next onCreate.
		SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		prefEditor.commit();
	}   
}
