/*
 * Activity that fills the screen with a grid of random letters over ruled lines, flashes touched
 * letters with a sound, and stores colour, font and sound choices in shared preferences. onCreate
 * loads four sounds into a SoundPool and calls createSurfaceAll, which rebuilds the whole layout
 * from the stored preferences. A changed menu choice and onRestart rebuild it again. The surface
 * and letter views cast their context to this class to read gTmSelFntCol and call playSelSound.
 * gAdCount decides whether a banner WebView joins each rebuild.
 */
package com.norlelor.stonetablet_ex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class stonetablet extends Activity  {

    private RelativeLayout myLayout;
    private MySurfaceView mySurfaceView;
    private WebView myWebView;

	// Preference
	public static final String MY_PREFS_NAME = "MyPrefs";
	private SharedPreferences mySettings;
	
	static final String TM_AD_URL = "http://ads.example/app/ad/?mobile=0" ; 

	static final int TM_FLASH_STT_DURATION = 1500 ; // msec
	static final int TM_FLASH_END_DURATION = 3000 ; // msec

	static final int TM_FNT_COL_RED    = 0xfff08040 ;
	static final int TM_FNT_COL_YELLOW = 0xfff0f020 ;
	static final int TM_FNT_COL_GREEN  = 0xff40f080 ;
	static final int TM_FNT_COL_BLUE   = 0xff8040f0 ;

	// Global Param
    int gTmSelFntCol = TM_FNT_COL_GREEN ;
    /**
     * Static, so shared by every instance in the process. The banner is added only while the count
     * after increment stays below 5.
     */
    static int   gAdCount    = 0 ;

	// Font
	static final String TM_FNT_NAME_ANCIENT  = "EasyCuneiform.ttf" ; 
	static final String TM_FNT_NAME_FUTURE   = "12TOM___.TTF" ; 
	static final String TM_FNT_NAME_OUTSPACE = "Namek_b.ttf" ; 
    String gTmSelFntName = TM_FNT_NAME_ANCIENT;

    // Sound
    private SoundPool mSp ; 
    /**
     * Sample ids in load order, so an index equals a TM_SND_LIST_ID_ constant: 0 mute, 1 whisper,
     * 2 clear, 3 harmony.
     */
    private List<Integer> seList; 
    private final int TM_MAX_STREAMS = 5 ;
    static final int TM_SND_LIST_ID_MUTE = 0 ;
    static final int TM_SND_LIST_ID_WHISPER = 1 ;
    static final int TM_SND_LIST_ID_CLEAR = 2 ;
    static final int TM_SND_LIST_ID_HARMONY = 3 ;
    
    int gTmSelSndListId = TM_SND_LIST_ID_CLEAR   ;

    // TextView
    private final int TN_FN_SIZE  = 50 ;
    /**
     * TN_FN_SIZE is the cell edge in pixels, used for the grid, the ruled lines and touch mapping.
     * TN_FT_SIZE is only the letter text size passed to setTextSize.
     */
    private final int TN_FT_SIZE  = 25 ;
	
    // onCreateでは画面処理系を生成します
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	myLayout = new RelativeLayout(this);
		mySettings = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE); 	 
        
		mSp = new SoundPool(TM_MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        seList  = new ArrayList<Integer>(); 
        // Load order must match the TM_SND_LIST_ID_ values, because playSelSound indexes seList by
        // them.
        seList.add(mSp.load(this, R.raw.mute,0));
        seList.add(mSp.load(this, R.raw.whisper,0));
        seList.add(mSp.load(this, R.raw.clear,0));
        seList.add(mSp.load(this, R.raw.harmony,0));

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Fist Screen
    	createSurfaceAll(myLayout);
    }

    @Override protected void onDestroy() {
        mSp.release();
        super.onDestroy();
    }

	// CreateMenu
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return ret;
    }

    // PrepareOptionMenu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean ret = super.onPrepareOptionsMenu(menu);
        
        // Opening the menu resets the counter, so the rebuild after a changed choice shows the
        // banner again.
        gAdCount = 0 ;
        
        // Colors
        int selResId = R.id.itemColGreen ;
        // Green is the fallback; any matching constant overrides it, and one item per group is
        // then checked.
        if ( gTmSelFntCol == TM_FNT_COL_RED    ) { selResId = R.id.itemColRed; } 
        if ( gTmSelFntCol == TM_FNT_COL_GREEN  ) { selResId = R.id.itemColGreen; }
        if ( gTmSelFntCol == TM_FNT_COL_BLUE   ) { selResId = R.id.itemColBlue; }
        if ( gTmSelFntCol == TM_FNT_COL_YELLOW ) { selResId = R.id.itemColYellow; }
        menu.findItem(selResId).setChecked(true);

        // Fonts
        if ( gTmSelFntName.equals(TM_FNT_NAME_ANCIENT)  ) { selResId = R.id.itemFntAncient; } 
        if ( gTmSelFntName.equals(TM_FNT_NAME_FUTURE)   ) { selResId = R.id.itemFntFuture; }
        if ( gTmSelFntName.equals(TM_FNT_NAME_OUTSPACE) ) { selResId = R.id.itemFntOutspace; }
        menu.findItem(selResId).setChecked(true);

        // Sounds
        if ( gTmSelSndListId == TM_SND_LIST_ID_MUTE )     { selResId = R.id.itemSndMute; } 
        if ( gTmSelSndListId == TM_SND_LIST_ID_WHISPER )   { selResId = R.id.itemSndWhisper; }
        if ( gTmSelSndListId == TM_SND_LIST_ID_CLEAR )  { selResId = R.id.itemSndClear; }
        if ( gTmSelSndListId == TM_SND_LIST_ID_HARMONY ) { selResId = R.id.itemSndHarmony; }
        menu.findItem(selResId).setChecked(true);
        
		return ret;
    }
    
    // Selected Menu
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = super.onContextItemSelected(item);
        // Only a recognised item returns true and triggers a rebuild. Group entries such as
        // itemColors fall to default, so the screen is left unchanged.
        boolean isChanged = setPreference(item.getItemId());
        
        if ( isChanged ) {
        	createSurfaceAll(myLayout);
        }
        
		return ret;
    }
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart:", String.valueOf(gAdCount));
        
        // gAdCountを5以上にすれば広告を表示しない
        gAdCount = 10 ; 
        
        createSurfaceAll(myLayout) ; 
    }
    // 選択されたPreferenceを取得
    public void getPreferenceAll() {
		// Defaults match the field initialisers, so a first run shows green, the ancient font and
		// the clear sound.
		gTmSelFntCol  = mySettings.getInt   ("tmFontColor"  , TM_FNT_COL_GREEN );
		gTmSelFntName = mySettings.getString("tmFontFace"   , TM_FNT_NAME_ANCIENT );
		gTmSelSndListId = mySettings.getInt ("tmSoundListId", TM_SND_LIST_ID_CLEAR);
	}
    // 選択されたPreferenceをセット
    public boolean setPreference(int _selId) {
        boolean ret = true;
        SharedPreferences.Editor editor = mySettings.edit();
        switch (_selId) {
        case R.id.itemColGreen:
            editor.putInt("tmFontColor", TM_FNT_COL_GREEN );
            break;
        case R.id.itemColRed:
            editor.putInt("tmFontColor", TM_FNT_COL_RED );
            break;
        case R.id.itemColBlue:
            editor.putInt("tmFontColor", TM_FNT_COL_BLUE);
            break;
        case R.id.itemColYellow:
            editor.putInt("tmFontColor", TM_FNT_COL_YELLOW);
            break;

        case R.id.itemFntAncient:
            editor.putString("tmFontFace", TM_FNT_NAME_ANCIENT);
            break;
        case R.id.itemFntFuture:
            editor.putString("tmFontFace", TM_FNT_NAME_FUTURE);
            break;
        case R.id.itemFntOutspace:
            editor.putString("tmFontFace", TM_FNT_NAME_OUTSPACE);
            break;

        case R.id.itemSndMute:
            editor.putInt("tmSoundListId", TM_SND_LIST_ID_MUTE);
            break;
        case R.id.itemSndWhisper:
            editor.putInt("tmSoundListId", TM_SND_LIST_ID_WHISPER);
            break;
        case R.id.itemSndClear:
            editor.putInt("tmSoundListId", TM_SND_LIST_ID_CLEAR);
            break;
        case R.id.itemSndHarmony:
            editor.putInt("tmSoundListId", TM_SND_LIST_ID_HARMONY);
            break;
        default:
            ret = false;
            break;    
        }
        // commit writes synchronously, so the createSurfaceAll that follows reads the new value.
        editor.commit();
        return ret ; 
    }

    /**
     * Views are added in stacking order: background, letter grid, touch overlay, then banner on
     * top. Later children draw over earlier ones and get touches first, so the overlay must follow
     * the letters.
     */
    public void createSurfaceAll(RelativeLayout _layout) {
    	RelativeLayout.LayoutParams params ; 

    	// Reset RelativeLayout
    	_layout.removeAllViews();
    	// Removing views does not free the old WebView, so it is destroyed before a new one may be
    	// created.
    	if ( myWebView != null ) {
    		myWebView.destroy();
    		myWebView = null;
    	}

    	// set BackGround Color
        _layout.setBackgroundColor(0xFF001133 );

        // Main Click
        this.mySurfaceView = new MySurfaceView(this, _layout, TN_FN_SIZE);
 
        // display size
        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int dispW = display.getWidth();
		int dispH = display.getHeight();

		// Add Background
    	MyBgView bg = new MyBgView(getApplication(), dispW, dispH, TN_FN_SIZE);
        params = createParam( 0, 0, dispW, dispH );
        _layout.addView(bg, params);
        
        // preference ready
        this.getPreferenceAll();
	    
		// change fonts
	    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + this.gTmSelFntName );

        // Create TextView 
        int rx = dispW/TN_FN_SIZE;
        // Whole cells only. For example, 480 x 800 gives 9 columns and 16 rows, and the 30 pixels
        // left on the right get no cell.
        int ry = dispH/TN_FN_SIZE;
        
        for( int iy=0;iy<ry;iy++ ) {
			for( int ix=0;ix<rx;ix++ ) {
		        String str0 = Character.toString( (char)( 65 + Math.floor( Math.random() * 26 )));
				// Column 3, row 2 (ix 2, iy 1) gives 3002, the same id MySurfaceView computes from
				// a touch there. The ids stay distinct while there are fewer than 999 rows.
				int posId = (ix+1)*1000 + (iy+1) ;

				MyTxtView tv = new MyTxtView(this, posId, TN_FT_SIZE, str0 );
				
	    		// custom fonts
	            if (face != null ) {
	                tv.setTypeface(face);
	            }
	    		
	    		// Each cell sits at its column and row offset through margins, one TN_FN_SIZE
	    		// square per letter.
	    		params = createParam( ix*TN_FN_SIZE, iy*TN_FN_SIZE, TN_FN_SIZE, TN_FN_SIZE);
	    		_layout.addView(tv, params);
			}
		}
        
        // Surface Layer
        params = createParam( 0, 0, dispW, dispH);
		_layout.addView(mySurfaceView, params);
		
		// Ad Layer
        Log.d("ADD_gAdCount:", String.valueOf(gAdCount));
		gAdCount++ ;
		// Covers the top 100 pixels across the full width, above the overlay, so touches there
		// reach the banner.
		if ( gAdCount < 5 ) {
	        this.myWebView = new WebView(this); 
	        myWebView.getSettings().setJavaScriptEnabled(true);
	        myWebView.setVerticalScrollBarEnabled(false);
	        myWebView.loadUrl(TM_AD_URL);
	        params = createParam( 0, 0, dispW, 100);
	        _layout.addView(myWebView, params);
		}
		
        // main View add
        setContentView(_layout);
    }

    public int playSelSound() {
    	
    	// Index 0 is the mute entry and plays nothing. Any other index plays its sample at full
    	// volume, priority 1, without looping, at normal rate. The index is returned either way.
    	int sndIndex = gTmSelSndListId ; 
    	
    	if ( sndIndex > 0 ) {
	        Log.d("SND:", String.valueOf(sndIndex));
			mSp.play(seList.get(sndIndex), 1.0F, 1.0F, 1, 0, 1.0F); 
    	}
    	return sndIndex ; 
    }

    /**
     * Places a fixed-size box by offsetting it from the parent's top-left corner with top and left
     * margins.
     */
    private RelativeLayout.LayoutParams createParam(int _x, int _y, int _w, int _h) {
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( _w, _h );
        params.topMargin  = _y ; 
        params.leftMargin = _x ; 
        return params ; 
    }
}
