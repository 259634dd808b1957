/*
 * Shows a book's sections as swipeable pages in a full-screen activity, with a banner ad, a
 * slide-out side menu and share actions. onCreate takes the book name, headings, section texts and
 * start position from BookDataGetSet and the font size and theme from shared preferences, then
 * hands them to MyPagerAdapter. The adapter builds each page by splitting its text into chunks of
 * up to 9000 characters. The page on screen is kept in currPosition, which both the share button
 * and onRestart rely on. onRestart rereads the preferences and sets a fresh adapter, so changes
 * made in the settings screen show up when the user comes back.
 */
package com.obranix.english.tafseer.katheer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Acts as its own click listener: onClick dispatches on the view id of the menu entries, the menu
 * button and the share button registered in onCreate.
 */
public class NewDataShow  extends Activity implements View.OnClickListener {

	/**
	 * currPosition starts at the saved section position and then follows the pager; headingPos and
	 * totalSize are copied once in onCreate.
	 */
	int currPosition,headingPos,totalSize;
	String chapterHeading, book_name ;
	ArrayList<String> HeadingList = new ArrayList<String>();
	ArrayList<String> SecList= new ArrayList<String>();
	/**
	 * True while the side menu is shown; each menu action first slides the menu out when this is
	 * true.
	 */
	Boolean flag=false;
	private ImageView dividerBlack;
	private RelativeLayout imgRate;
	private RelativeLayout imgShare;
	private RelativeLayout imgMore;
	private RelativeLayout layoutsettings;
	private RelativeLayout layoutQuran;
	private RelativeLayout layoutTafseer;
	private RelativeLayout layoutPrayer;
	private RelativeLayout layoutIslanicSMS;
	private RelativeLayout menuView;
	private RelativeLayout layoutRemoveAds;
	private Context mContext;
	private Button setting_btn;

	JBKBookReader reader;
	// Setting Change Variable
	int fontSize;
	String theme;
	String section_data;
	String secHeadings;
	/**
	 * Upper bound on chunk views per page; with 9000-character chunks a page shows at most 360,000
	 * characters of trimmed text.
	 */
	int TextNo=40;
	private Button shareButton;
	TextView bookName,headings;
	static final int RC_REQUEST = 10001;
	Boolean IsItempurchase = false;
	final String TAG = "com.example.inappbilling";
	final String ITEM_SKU = "remove_ads";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_pages);
		
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The banner view is made visible only once an ad has actually loaded.
		mAdView.setAdListener(new AdListener() {
			   @Override
			   public void onAdLoaded() {
			    mAdView.setVisibility(View.VISIBLE);
			   }
			  });
		reader = new JBKBookReader(NewDataShow.this, DataGetSet.getBookName());
		
		bookName = (TextView) findViewById(R.id.bookName);
		headings = (TextView) findViewById(R.id.chapter_heading_btn);
		bookName.setTypeface(Typeface.MONOSPACE);
		bookName.setPadding(10, 10, 10, 10);
		headings.setPadding(10, 10, 10, 10);
		// One array of TextNo slots is made here and shared by every page the adapter builds; each
		// new page refills the slots from index 0.
		textview = new TextView[TextNo];
		shareButton = (Button)findViewById(R.id.sharebutton);
		setting_btn = (Button)findViewById(R.id.title_menu);
		menuView =(RelativeLayout)findViewById(R.id.leftMenuOptions);
		imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
		imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
		layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
		layoutQuran = (RelativeLayout)findViewById(R.id.layoutQuran);
		layoutTafseer = (RelativeLayout) findViewById(R.id.layoutTafseer);
		layoutPrayer = (RelativeLayout) findViewById(R.id.layoutPrayer);
		layoutIslanicSMS = (RelativeLayout) findViewById(R.id.layoutIslanicSMS);
		dividerBlack = (ImageView)findViewById(R.id.divider);
		imgMore.setOnClickListener(this);
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		layoutQuran.setOnClickListener(this);
		layoutTafseer.setOnClickListener(this);
		layoutPrayer.setOnClickListener(this);
		layoutIslanicSMS.setOnClickListener(this);
		
		// HeadingList needs an entry for every position below getSectionListSize, because
		// instantiateItem indexes it by page position.
		chapterHeading = BookDataGetSet.getChpHeading();
		book_name = BookDataGetSet.getBook_Name();
		currPosition = BookDataGetSet.getCurrSecPos();
		headingPos = BookDataGetSet.getHeadingListPos();
		totalSize = BookDataGetSet.getSectionListSize();
		HeadingList = BookDataGetSet.getHeadingList();
		SecList = BookDataGetSet.getSecDataList();
		mContext =this;
		bookName.setText(book_name);
		headings.setVisibility(View.GONE);
		// Get theme and font size
		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
		
		MyPagerAdapter mAdapter = new MyPagerAdapter(this);
		ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		myPager.setAdapter(mAdapter);
		myPager.setCurrentItem(currPosition);
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {

			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageSelected(int position) {
				// Keeping the selected page here is what lets the share button and onRestart act
				// on the page on screen.
				currPosition=position;
				if(DataGetSet.getBookType().equals("Demo")){
					if(position>BookDataGetSet.getDemoChptr()){
						if(reader.getBookType()==0){
							// past the demo chapters; no action is taken
						}
					}
				}
			}
		});
	}

	TextView[] textview;
	TextView data_textview;
	/**
	 * Holds the last chunk cut by instantiateItem; pageCuts keeps it for each page, and the share
	 * button sends the one of the page on screen.
	 */
	String strCut=null;
	SparseArray<String> pageCuts=new SparseArray<String>();
	/**
	 * Builds one page per section: it inflates the datascreen layout, sets the section heading,
	 * fills the text area with chunk views and applies the current theme and font.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		final ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);
		Activity activity;
		
		public MyPagerAdapter(Activity act) {
			activity = act;
		}

		@Override
		public int getCount() {
			// The count is read from BookDataGetSet on each call, not from totalSize.
			return BookDataGetSet.getSectionListSize();

		}
		TextView secHeading_textview;
		LinearLayout headingLayout,layoutText;
		@Override
		public Object instantiateItem(View collection, int position) {
			LayoutInflater inflater = (LayoutInflater) collection.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View layout = inflater
					.inflate(R.layout.datascreen, null);
			// These fields point at the views of the page inflated most recently, and
			// changeMyTheme styles those views.
			headingLayout = (LinearLayout)layout.findViewById(R.id.layoutHeading);
			secHeading_textview=(TextView)layout.findViewById(R.id.section_heading_btn);
			data_textview = (TextView) layout.findViewById(R.id.dataTextview);
			layoutText= (LinearLayout) layout.findViewById(R.id.layoutTextView);	
			secHeading_textview.setText(HeadingList.get(position));
			String TextString;

			// Book type 0 takes the text with adnangetChapDataforShort by page position; any other
			// type uses adnangetSecData with the heading position and the page position.
			if(reader.getBookType()==0){
				TextString=reader.adnangetChapDataforShort(position);
				// split long text into chunks of up to 9000 characters, at most TextNo views
				int intCutEnd=9000;
				int intText=0;

				boolean blnEndOfString=false;
				// For 20,000 characters of trimmed text, the first pass cuts characters 0 to 9000
				// into a view, the 11,000 left are cut again to 9000, and the last 2000 go into a
				// third view that ends the loop, leaving strCut holding that last chunk.
				while (blnEndOfString==false) {
					// Trimming each pass drops leading and trailing whitespace of every chunk.
					strCut=TextString.trim();
					if(strCut.length()>intCutEnd){
						strCut=strCut.substring(0, intCutEnd);

						textview[intText]= new TextView(mContext);
						textview[intText].setText(strCut);
						layoutText.addView(textview[intText]);

						intText=intText+1;
						// After the 40th full chunk the loop stops, and any text past it is not
						// added to the page.
						if(intText>=TextNo){blnEndOfString=true;}else{blnEndOfString=false;}

					}else{
						textview[intText]= new TextView(mContext);
						textview[intText].setText(strCut);
						layoutText.addView(textview[intText]);
						blnEndOfString=true;
					}
					if(blnEndOfString==false){
						// The next chunk starts just past the cut, at index 9000 of the trimmed text.
						TextString=TextString.trim().substring(strCut.length());
					}
				}

			}else{

				// Same chunking as the branch above; the heading position is read from
				// BookDataGetSet when the page is built.
				TextString=reader.adnangetSecData(BookDataGetSet.getHeadingListPos(),position);
				int intCutEnd=9000;
				int intText=0;
				boolean blnEndOfString=false;	

				while (blnEndOfString==false) {
					strCut=TextString.trim();
					if(strCut.length()>intCutEnd){
						strCut=strCut.substring(0, intCutEnd);

						textview[intText]= new TextView(mContext);
						textview[intText].setText(strCut);
						layoutText.addView(textview[intText]);

						intText=intText+1;
						if(intText>=TextNo){blnEndOfString=true;}else{blnEndOfString=false;}

					}else{
						textview[intText]= new TextView(mContext);
						textview[intText].setText(strCut);
						layoutText.addView(textview[intText]);
						blnEndOfString=true;
					}
					if(blnEndOfString==false){
						TextString=TextString.trim().substring(strCut.length());
					}
				}
			}

			// Runs after every chunk view exists, so each of them gets the saved colour and font
			// size.
			changeMyTheme(theme,fontSize);
			// The pager also builds neighbouring pages, so the single strCut field only reflects
			// the last page built; keying by position keeps each page's own chunk.
			pageCuts.put(position, strCut);
			((ViewPager) collection).addView(layout, 0);
			return layout;
		}

		/**
		 * Day, in any letter case, gives black text on item_bg with dark icons; any other value
		 * gives white text on title_ng with light icons. It also restyles activity-level views
		 * such as the book name, heading and divider.
		 */
		public void changeMyTheme(String sh, int Font) {

			if(sh.equalsIgnoreCase("Day")){
				data_textview.setTextColor(Color.BLACK);
				data_textview.setTextSize(Font);

				for (int i=0;i<TextNo;i++){
					if (textview[i] !=null) {
						textview[i].setTextColor(Color.BLACK);
						textview[i].setTextSize(Font);
					}
				}

				headings.setTextColor(Color.BLACK);
				headings.setTextSize(Font);
				headings.setBackgroundResource(R.drawable.item_bg);

				secHeading_textview.setTextColor(Color.BLACK);
				secHeading_textview.setTextSize(Font);
				secHeading_textview.setBackgroundResource(R.drawable.item_bg);
				headingLayout.setBackgroundResource(R.drawable.item_bg);
				dividerBlack.setBackgroundResource(R.drawable.divider);
				setting_btn.setBackgroundResource(R.drawable.black);
				shareButton.setBackgroundResource(R.drawable.shareappb);
				bookName.setTextColor(Color.BLACK);
				bookName.setBackgroundResource(R.drawable.item_bg);
			}
			else{
				data_textview.setTextColor(Color.WHITE);
				data_textview.setTextSize(Font);

				for (int i=0;i<TextNo;i++){
					if (textview[i] !=null){
						textview[i].setTextColor(Color.WHITE);
						textview[i].setTextSize(Font);
					}
				}

				headings.setTextColor(Color.WHITE);
				headings.setTextSize(Font);
				headings.setBackgroundResource(R.drawable.title_ng);
				headingLayout.setBackgroundResource(R.drawable.title_ng);
				secHeading_textview.setTextColor(Color.WHITE);
				secHeading_textview.setTextSize(Font);
				secHeading_textview.setBackgroundColor(Color.BLACK);
				secHeading_textview.setBackgroundResource(R.drawable.title_ng);
				setting_btn.setBackgroundResource(R.drawable.white);
				shareButton.setBackgroundResource(R.drawable.shareappw);
				dividerBlack.setBackgroundResource(R.drawable.divider3);
				bookName.setTextColor(Color.WHITE);
				bookName.setBackgroundResource(R.drawable.title_ng);

			}
		}

		/**
		 * The object key is the page view that instantiateItem returned, so removing it removes
		 * the page.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Each page view serves as its own key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * No adapter state is saved; pages are rebuilt from BookDataGetSet.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * Day sets the white_bg drawable; for any other theme the second setBackgroundColor wins,
		 * so the background ends solid black.
		 */
		public void changeBackground(String th) {
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
			if (th.equalsIgnoreCase("Day"))
				mainLayout.setBackgroundResource(R.drawable.white_bg);
			else{
				mainLayout.setBackgroundColor(Color.rgb(0x2c, 0x2c, 0x2c));
				mainLayout.setBackgroundColor(Color.BLACK);}
		}

		/**
		 * Reads an int from Setting_Brightness_pref, defaulting to 0.
		 */
		public int LoadPrefForBrightness(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"Setting_Brightness_pref", MODE_PRIVATE);
			return sharedPreferences.getInt(key, 0);
		}
	}

	/**
	 * Reads the font size from Setting_Font_pref, defaulting to 15.
	 */
	private int LoadPrefForFont(String key) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Font_pref", MODE_PRIVATE);
		return sharedPreferences.getInt(key, 15);
	}

	/**
	 * Reads the theme name from Setting_Theme_pref, defaulting to Day.
	 */
	private String LoadPrefFortheme(String key) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Theme_pref", MODE_PRIVATE);
		return sharedPreferences.getString(key, "Day");
	}

	/**
	 * Used by onCreate and onRestart to match the root layout to the theme before pages are built.
	 */
	public void changeBackground(String th) {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		if (th.equalsIgnoreCase("Day"))
			mainLayout.setBackgroundResource(R.drawable.white_bg);
		else{
			mainLayout.setBackgroundColor(Color.rgb(0x2c, 0x2c, 0x2c));
			mainLayout.setBackgroundColor(Color.BLACK);}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens SettingsMenu; when the user comes back, onRestart applies any new font size or
		// theme.
		case  R.id.layoutSettings: {
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
			break;
		}
		case  R.id.layoutRateUs: {
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			// Opens this app's store listing with ACTION_VIEW.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer"));
			startActivity(browserIntent);
			break;
		}
		case  R.id.layoutShare: {
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			// Shares a fixed text with a link to this app rather than book content.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "CompleteTafsir Ibne Kathir English Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.english.tafseer.katheer");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;
		}
		case  R.id.layoutQuran:
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			// The menu entries from here on launch another app through StartMyQalamApp, which
			// falls back to its store page.
			StartMyQalamApp("com.obranix.malaysia.quran.malay.free");
			break;
		case  R.id.layoutTafseer:
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			StartMyQalamApp("com.obranix.english.book.sahih.bukhari");
			break;
		case  R.id.layoutPrayer:
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			StartMyQalamApp("com.obranix.prayer.times.qibla");
			break;
		case  R.id.layoutIslanicSMS:
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			StartMyQalamApp("com.Islamic.Messaging.SMS.Free");
			break;

		case  R.id.layoutMoreApps:
			if(flag==true){
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					menuView.setVisibility(View.GONE);
					menuView.startAnimation(animation);
					flag=false;
					}
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
			Intent myAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(myAppsIntent);
			break;
		// The menu button toggles the menu, sliding it in or out and flipping flag.
		case R.id.title_menu:
			if(flag==false){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_in);
			menuView.setVisibility(View.VISIBLE);
			menuView.startAnimation(animation);
			// bringToFront keeps the menu drawn above the pager.
			menuView.bringToFront();
			flag=true;
			}
			else{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
		}
			break;
		case R.id.sharebutton:
			if(flag==true){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			// If pageCuts has no entry for currPosition, get returns null and string concatenation
			// writes it as the text null.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// Shares the chapter heading with the last chunk cut for the page on screen.
			sendIntent.putExtra(Intent.EXTRA_TEXT, chapterHeading + "\n\n"+pageCuts.get(currPosition));
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, book_name);
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
		

		}
	}

	/**
	 * Launches the installed app for the package; when none is found, it opens the store page
	 * whose id is that package name.
	 */
	public void StartMyQalamApp(String packageName) {
		Intent i = getPackageManager().getLaunchIntentForPackage(packageName);

		if (i != null) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +packageName));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}
	}

	/**
	 * Reads inAppBuyStatus from InApp_Purchase_Status, false when unset.
	 */
	private Boolean LoadBuyStatusPref() {
		Boolean Ipur;
		SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE);
		Ipur = gameSettings.getBoolean("inAppBuyStatus", false);
		return Ipur;
	}

	/**
	 * commit writes to storage before returning, unlike apply.
	 */
	private void SaveBuyStatusPref(Boolean buyStatus) {
		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		prefEditor.commit();
	}
	
	
	/**
	 * Hides the menu at once, without animation, so it is closed when the user returns.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		if(flag==true){
			menuView.setVisibility(View.GONE);
			flag=false;
		}
	}
	
	/**
	 * Rereads the font and theme and sets a new adapter so every page is rebuilt with them, then
	 * returns to currPosition.
	 */
	@Override
	protected void onRestart() {
		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
		ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);
		try {
			MyPagerAdapter adapter = new MyPagerAdapter(this);
			viewPager.setAdapter(adapter);
			// Returns to the page last viewed, which onPageSelected keeps in currPosition.
			viewPager.setCurrentItem(currPosition);
		} catch (Exception e) {
			e.toString();
		}
		super.onRestart();

	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	
}
