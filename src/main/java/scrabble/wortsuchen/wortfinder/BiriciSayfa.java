/*
 * onCreate measures the screen, reads preferences and binds the views. It wires every button and
 * menu row to its listener, starts a thread that fills dictionary from an asset, and loads the
 * banner ad. The public fields are shared state that the app.menu listeners read and change;
 * SearchProgressListener, for instance, searches dictionary and fills candidateList, foundWords
 * and results here. onActivityResult hands off to FloatWidgetService once overlay permission is
 * granted. scoreOf turns a word into a sum of tile values.
 */
package scrabble.wortsuchen.wortfinder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.menu.BiriciSayfaHolder;
import app.menu.EmailAction;
import app.menu.ExitAction;
import app.menu.FacebookAction;
import app.menu.GhostModeTipListener;
import app.menu.HidePanelAction;
import app.menu.HidePanelListener;
import app.menu.LetterInputFilter;
import app.menu.ListRefreshClickListener;
import app.menu.OverlayPermissionAction;
import app.menu.RateAppAction;
import app.menu.ResetSearchListener;
import app.menu.SearchButtonClickListener;
import app.menu.ShareAction;
import app.menu.ShowCancelAction;
import app.menu.ShowPanelListener;
import app.menu.ShowWordsClickListener;
import app.menu.StartFloatServiceListener;
import app.menu.WordListAdapter;
import app.menu.result.Tag;
import app.menu.result.TaggedCount;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The launcher activity: finds the words that the letters in letterInput can lay, with optional
 * starts-with, contains and ends-with patterns. The word list is read from assets on a background
 * thread; busy stays true until it is read.
 */
public class BiriciSayfa extends Activity {

    /** Tile values in the order of alphabet, as in FloatWidgetService. */
    public int[] letterScores = {1, 3, 4, 1, 1, 4, 2, 2, 1, 6, 4, 2, 3, 1, 2, 4, 10, 1, 1, 1, 1, 6, 3, 8, 10, 3, 6, 8, 6, 0};
    /**
     * Read from a string resource in onCreate. scoreOf indexes letterScores by positions in this
     * string, so it must not be longer than letterScores' 30 entries.
     */
    public String alphabet;
    /**
     * Display size in pixels, read once in onCreate and used for the panel width and the adapters'
     * sizing.
     */
    public float screenHeight, screenWidth;
    public SharedPreferences preferences;
    /**
     * Read from preferences in onCreate; a value of 1 schedules the ghost mode tip.
     */
    public int infoState;
    /**
     * volatile, so the UI thread sees the loader thread's final write.
     */
    public volatile boolean busy = true;
    public boolean showLengths = false;
    public boolean adShowing = false;
    /**
     * SearchProgressListener keeps a word when no more than wildcardCount of its letters are
     * missing from the rack.
     */
    public int searchCount, wildcardCount;
    public InterstitialAd interstitialAd;

    /**
     * Filled by the loader thread, one entry per line of the asset in file order.
     */
    public final ArrayList<String> dictionary = new ArrayList<>();
    public final ArrayList<String> foundWords = new ArrayList<>();
    /**
     * candidateList holds the rack matches paired with their length. results holds the subset that
     * also passes the patterns, and WordListAdapter shows it.
     */
    public final ArrayList<TaggedCount> candidateList = new ArrayList<>();
    public final ArrayList<Tag> results = new ArrayList<>();
    public final ArrayList<TaggedCount> scoredWords = new ArrayList<>();
    public final ArrayList<Tag> sortedEntries = new ArrayList<>();
    public final ArrayList<View> selectedMenuItems = new ArrayList<>();
    /**
     * The rack that SearchProgressListener upper-cases and tests words against.
     */
    public final StringBuilder letterBuffer = new StringBuilder();
    public final StringBuilder patternBuffer = new StringBuilder();
    public WordListAdapter wordAdapter;

    public RelativeLayout rootLayout;
    public View contentLayout, menuPanel, emptyStateLayout, infoView, inputRow, patternPanel, patternLabel;
    public View optionsLayout, resultInfoLayout, cancelLayout;
    public View ghostModeItem, shareItem, rateItem, emailItem, facebookItem, exitItem, cancelModeItem;
    public EditText letterInput, startsWithInput, containsInput, endsWithInput;
    public TextView resultCountText;
    public RecyclerView resultList;
    public ProgressBar progressBar;
    public Button ghostModeButton, menuButton, cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is read before the views are bound, because the panel width below and
        // several listeners depend on it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        alphabet = getText(R.string.harf).toString();
        // getPreferences gives a private preferences file belonging to this activity alone.
        preferences = getPreferences(MODE_PRIVATE);
        infoState = preferences.getInt("bilgi", 0);
        setContentView(R.layout.biricisayfa);

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        contentLayout = findViewById(R.id.contentLayout);
        menuPanel = findViewById(R.id.menuPanel);
        emptyStateLayout = findViewById(R.id.emptyStateLayout);
        infoView = findViewById(R.id.infoView);
        inputRow = findViewById(R.id.inputRow);
        patternPanel = findViewById(R.id.patternPanel);
        patternLabel = findViewById(R.id.patternLabel);
        optionsLayout = findViewById(R.id.optionsLayout);
        resultInfoLayout = findViewById(R.id.resultInfoLayout);
        cancelLayout = findViewById(R.id.cancelLayout);
        letterInput = (EditText) findViewById(R.id.letterInput);
        startsWithInput = (EditText) findViewById(R.id.startsWithInput);
        containsInput = (EditText) findViewById(R.id.containsInput);
        endsWithInput = (EditText) findViewById(R.id.endsWithInput);
        resultCountText = (TextView) findViewById(R.id.resultCountText);
        resultList = (RecyclerView) findViewById(R.id.resultList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ghostModeButton = (Button) findViewById(R.id.ghostModeButton);
        menuButton = (Button) findViewById(R.id.menuButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);

        // The filter is installed on letterInput only; the three pattern fields accept text
        // unfiltered.
        letterInput.setFilters(new InputFilter[]{new LetterInputFilter(this)});
        findViewById(R.id.searchButton).setOnClickListener(new SearchButtonClickListener(this));
        findViewById(R.id.sortAzButton).setOnClickListener(new ShowWordsClickListener(this));
        findViewById(R.id.sortScoreButton).setOnClickListener(new ListRefreshClickListener(this));
        findViewById(R.id.resetButton).setOnClickListener(new ResetSearchListener(this));
        ghostModeButton.setOnClickListener(new StartFloatServiceListener(this));
        menuButton.setOnClickListener(new ShowPanelListener(this));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes ShowCancelAction: the menu button comes back.
                cancelLayout.setVisibility(View.GONE);
                menuButton.setVisibility(View.VISIBLE);
            }
        });

        // The panel is as wide as ShowPanelListener slides the content: three quarters of the screen.
        menuPanel.getLayoutParams().width = (int) screenWidth * 3 / 4;
        // Menu rows take touch listeners rather than click listeners, so each handler receives the
        // raw down and up events.
        menuPanel.setOnTouchListener(new HidePanelAction(this, this));
        findViewById(R.id.menuClose).setOnClickListener(new HidePanelListener(this));
        ghostModeItem = findViewById(R.id.ghostModeItem);
        ghostModeItem.setOnTouchListener(new OverlayPermissionAction(this, this));
        shareItem = findViewById(R.id.shareItem);
        shareItem.setOnTouchListener(new ShareAction(this, this));
        rateItem = findViewById(R.id.rateItem);
        rateItem.setOnTouchListener(new RateAppAction(this, this));
        emailItem = findViewById(R.id.emailItem);
        emailItem.setOnTouchListener(new EmailAction(this, this));
        facebookItem = findViewById(R.id.facebookItem);
        facebookItem.setOnTouchListener(new FacebookAction(this, this));
        exitItem = findViewById(R.id.exitItem);
        exitItem.setOnTouchListener(new ExitAction(this, this));
        cancelModeItem = findViewById(R.id.cancelModeItem);
        cancelModeItem.setOnTouchListener(new ShowCancelAction(this, this));

        // After the first search, and until ghost mode is used from the menu, the first layout
        // shows the ghost mode tip once.
        if (infoState == 1) {
            // Declared final so the anonymous layout listener can capture it.
            final GhostModeTipListener tip = new GhostModeTipListener(this);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first because a global layout event fires on
                    // every relayout; this way the tip runs on the first pass only.
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    tip.onGlobalLayout();
                }
            });
        }

        // Loads the word list in the background
        new Thread() {
            @Override
            public void run() {
                try {
                    // The asset is read line by line with the platform default charset, and each
                    // line, including a blank one, becomes one entry.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("AL2.txt")));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        dictionary.add(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // busy is cleared after success and failure alike, so anything waiting on it is
                // released even when reading failed.
                busy = false;
            }
        }.start();

        // Starts the ads SDK with BiriciSayfaHolder as its initialisation listener, then requests
        // the banner declared in the layout.
        MobileAds.initialize(this, new BiriciSayfaHolder(this));
        ((AdView) findViewById(R.id.bireklam)).loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for an interstitial; interstitialAd is set only when one loads.
     */
    public void loadAd() {
        // The ad unit id comes from a string resource. Only onAdLoaded is overridden, so a failed
        // load leaves any earlier ad in interstitialAd.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Sum of the tile values of the word's letters; characters outside alphabet add nothing.
     */
    public int scoreOf(String word) {
        // Each occurrence counts, matching is case-sensitive and an empty word scores 0. Example:
        // letters at alphabet indices 0, 3 and 16 score 1 + 1 + 10 = 12.
        int score = 0;
        for (int i = 0; i < word.length(); i++) {
            int index = alphabet.indexOf(word.charAt(i));
            if (index != -1) {
                score += letterScores[index];
            }
        }
        return score;
    }

    /**
     * Request 102 comes back from the overlay permission screen (OverlayPermissionAction). Once
     * the permission is granted, ghost mode starts and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is read from Settings.canDrawOverlays, not from resultCode. If it is still
        // denied, nothing happens and this screen stays open.
        if (requestCode == 102 && Settings.canDrawOverlays(this)) {
            startService(new Intent(this, FloatWidgetService.class));
            // Closing this screen leaves only the floating service; OpenAppClickListener starts
            // the screen again.
            finish();
        }
    }
}
