/*
 * Runs a floating word-finder panel as a started Android service. onCreate measures the screen and
 * sizes and wires the panel's views as percentages of it. It adds three overlay windows: the
 * panel, a letter keyboard built by createKeyboard and a drag handle built by createHandle, and it
 * loads the dictionary asset on a background thread. The app.menu listener classes are each given
 * this service, whose fields are all public, so the views, word lists and flags here are state
 * shared with them. collectWords fills foundWords from the dictionary; filterWords sorts that
 * list, narrows it with the starts-with, contains and ends-with fields, and hands the rows to a
 * new PlainWordListAdapter, while scoreWord and bestWord rate words through letterScores.
 */
package scrabble.wortsuchen.wortfinder;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.IBinder;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.util.TextUtil;
import app.menu.BackClickListener;
import app.menu.ClearClickListener;
import app.menu.ClearInputListener;
import app.menu.ContainsFocusListener;
import app.menu.EndFocusListener;
import app.menu.FocusClearClickListener;
import app.menu.HideClickListener;
import app.menu.LetterClickListener;
import app.menu.ModeSelectedListener;
import app.menu.OpenAppClickListener;
import app.menu.PanelResizeTouchListener;
import app.menu.PanelToggleListener;
import app.menu.PlainWordListAdapter;
import app.menu.RefreshWordsClickListener;
import app.menu.ScoreComparator3;
import app.menu.SearchClickListener;
import app.menu.SearchInputFocusListener;
import app.menu.SearchStartListener;
import app.menu.SkinSpinnerAdapter;
import app.menu.SortWordsClickListener;
import app.menu.StartFocusListener;
import app.menu.TransparencyClickListener;
import app.menu.ViewBorder;
import app.menu.WindowDragTouchListener;
import app.menu.WordLengthAdapter;
import app.menu.WordLengthSelectedListener;
import app.menu.result.Label;
import app.menu.result.Tag;
import app.menu.result.TaggedCount;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("Registered")
public class FloatWidgetService extends Service {

    /**
     * Layout of the drag-handle window. Its x and y are overwritten while the handle is dragged
     * and written back through updateViewLayout, so they always hold the handle's current offset.
     */
    public WindowManager.LayoutParams handleParams;
    public Button searchButton, clearButton, iconButton, moveButton, zoomButton, transparencyButton, widenButton, hideButton, handleButton;
    public TextView spinnerIcon, bestWordText, sortWordsButton, sortScoreButton, countText;
    public Spinner gameSpinner, lengthSpinner;
    /**
     * Display size in pixels, read once in onCreate. Nearly every size, margin and text size below
     * is an integer percentage or per-mille of these, taken after casting to int.
     */
    public float screenHeight, screenWidth;

    /**
     * Character sets read from string resources in onCreate. letters decides which characters
     * scoreWord counts and which input characters survive TextUtil.matchesLetter. lettersWithBlank
     * takes that role for contains patterns that hold a '*'.
     */
    public String letters, lettersWithBlank;
    /**
     * Keys for the three keyboard rows, one key per character. They must be filled before
     * createKeyboard runs, which onCreate does by reading them before calling it.
     */
    public String row1Letters = "", row2Letters = "", row3Letters = "";
    /**
     * Score for each character, looked up by that character's index in letters: a character at
     * index 0 scores 1 and one at index 2 scores 4. The table has 30 entries, so every character
     * scoreWord looks up must sit at index 29 or lower in letters.
     */
    public int[] letterScores = {1, 3, 4, 1, 1, 4, 2, 2, 1, 6, 4, 2, 3, 1, 2, 4, 10, 1, 1, 1, 1, 6, 3, 8, 10, 3, 6, 8, 6, 0};

    public WindowManager windowManager;
    public View overlayView, keyboardView;

    /**
     * Layouts of the panel and keyboard windows, kept as fields so later code can change x, y or
     * size and pass them back to windowManager.
     */
    public WindowManager.LayoutParams overlayParams, keyboardParams;

    public EditText hiddenInput;
    public ArrayList<EditText> inputBoxes = new ArrayList<>();
    public EditText searchInput, startsWithInput, containsInput, endsWithInput;
    public ImageView clearImage, headerImage;
    /**
     * Replaced by a new adapter on every filterWords call instead of being updated.
     */
    public PlainWordListAdapter resultAdapter;
    public RecyclerView resultList;
    public ArrayList<TaggedCount> taggedWords = new ArrayList<>();
    public ArrayList<Tag> sourceEntries = new ArrayList<>();
    /**
     * One Label per line of the AL2.txt asset, in file order, filled by the loader thread started
     * in onCreate. collectWords and filterWords scan it from the start.
     */
    public ArrayList<Label> dictionary = new ArrayList<>();
    public ArrayList<String> spinnerItems;
    /**
     * Scratch list used only inside filterWords to sort foundWords. It is emptied again before the
     * method reads the filter fields.
     */
    public ArrayList<TaggedCount> sortedWords = new ArrayList<>();
    public ArrayList<TaggedCount> scoredEntries = new ArrayList<>();
    /**
     * Rows handed to the results adapter. filterWords appends to it on both the filtered and the
     * unfiltered path, headers included.
     */
    public ArrayList<Tag> displayEntries = new ArrayList<>();
    /**
     * Words from foundWords that pass the starts-with, contains and ends-with tests in
     * filterWords.
     */
    public List<String> startMatches = new ArrayList<>();
    /**
     * Candidates added by collectWords. filterWords reorders this list in place and may insert
     * header rows and a ** line into it.
     */
    public List<String> foundWords = new ArrayList<>();
    public int panelSize = 1;
    public int sortMode = 0;
    /**
     * When true, filterWords inserts a header row before each run of equal-length words and leaves
     * bestWordText unchanged; when false it sets bestWordText and adds no headers.
     */
    public boolean showLengths = false;
    public RelativeLayout progressLayout, orderLayout, topBarLayout;
    public StringBuilder startText = new StringBuilder();
    /**
     * filterWords appends the three filter fields to this builder and reads only its length.
     * Because it is appended to and not replaced in that method, its length is zero only while it
     * and all three fields are empty.
     */
    public StringBuilder filterText = new StringBuilder();
    /**
     * Alpha value passed to each new results adapter. onCreate starts it at 255.
     */
    public int alpha;
    public int wildcardCount = 0;
    /**
     * Stays true until the dictionary loader thread ends, whether that thread read the whole file
     * or stopped on an IOException.
     */
    public boolean dictionaryLoading = true;
    public ProgressBar progressBar;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sorts foundWords, optionally filters it, and shows the result. Each word is wrapped as a
     * TaggedCount with its length and sorted with ScoreComparator3, and foundWords is then rebuilt
     * from the sorted texts. With all filter fields empty the whole list is shown. Otherwise the
     * matching words are copied to startMatches and shown instead. Both paths set countText, add
     * headers or set bestWordText, append rows to displayEntries and attach a new vertical
     * adapter.
     */
    @SuppressLint("SetTextI18n")
    public void filterWords() {
        int i;
        for (i = 0; i < foundWords.size(); i++) {
            sortedWords.add(new TaggedCount(foundWords.get(i), foundWords.get(i).length()));
        }
        Collections.sort(sortedWords, ScoreComparator3.INSTANCE);
        // Rebuilding foundWords from sortedWords carries the comparator's order back into the list
        // that every later step reads.
        foundWords.clear();
        for (i = 0; i < sortedWords.size(); i++) {
            foundWords.add(sortedWords.get(i).text);
        }
        sortedWords.clear();
        // Only the three filter fields feed this test; the main search field never decides which
        // path runs.
        filterText.append(startsWithInput.getText()).append(containsInput.getText()).append(endsWithInput.getText());
        if (filterText.length() == 0) {
            // The total is written first and is replaced by the no-words text when the list is
            // empty, so only one of the two stays on screen.
            countText.setText(TextUtil.startBuilder("").append(getText(R.string.Toplamkelime)).append(foundWords.size()).toString());
            if (foundWords.size() == 0) {
                countText.setText(getText(R.string.Kelimebulunmadı));
            }
            if (showLengths) {
                // Walks from the last word back to index 1 and inserts a header at pos wherever
                // that word differs in length from the one before it. For ABC, ABD, AB: at pos 2
                // the lengths 2 and 3 differ, giving ABC, ABD, H, AB; at pos 1 nothing is inserted
                // before ABD. An insert at pos shifts only entries after pos, so the indices still
                // to be visited stay valid.
                int pos = foundWords.size() - 1;
                while (pos > 0) {
                    if (foundWords.get(pos).length() != foundWords.get(pos - 1).length()) {
                        foundWords.add(pos, TextUtil.appendRakam(foundWords.get(pos), TextUtil.startBuilder(""), getText(R.string.spinerkisim).toString(), "rakam"));
                    }
                    // Runs once, on the last step, after the first header is in place, so only
                    // when at least two words were found. The typed input, upper-cased, loses
                    // every character for which TextUtil.matchesLetter is false against letters. If
                    // what is left equals a dictionary entry, that entry goes above everything
                    // between ** marks.
                    if (pos == 1) {
                        int k;
                        // Index 0 gets its header here because the loop compares each word only
                        // with the one before it and stops at 1. This gives H, ABC, ABD, H, AB for
                        // the example above.
                        foundWords.add(0, TextUtil.appendRakam(foundWords.get(0), TextUtil.startBuilder(""), getText(R.string.spinerkisim).toString(), "rakam"));
                        StringBuilder mera = new StringBuilder(searchInput.getText().toString().toUpperCase());
                        // Goes backwards so that deleting a character does not shift the
                        // characters still to be checked.
                        for (k = mera.length() - 1; k >= 0; k--) {
                            if (!TextUtil.matchesLetter(mera, k, letters)) {
                                mera.deleteCharAt(k);
                            }
                        }
                        for (k = 0; k < dictionary.size(); k++) {
                            // The length test is a cheap reject before equals. Only the first
                            // matching entry is put at the top, because of the break.
                            if (mera.length() == dictionary.get(k).text.length() && dictionary.get(k).text.equals(mera.toString())) {
                                foundWords.add(0, TextUtil.startBuilder("** ").append(dictionary.get(k).text).append(" **").toString());
                                break;
                            }
                        }
                    }
                    pos--;
                }
            }
            if (!showLengths) {
                // bestWord returns the best word, two spaces and its score. This step is skipped
                // when header rows are in the list.
                bestWordText.setText(TextUtil.startBuilder("").append(bestWord(foundWords)).toString());
            }
            for (int e = 0; e < foundWords.size(); e++) {
                // One Tag per string, header rows and the ** line included.
                displayEntries.add(new Tag(foundWords.get(e)));
            }
            // Sizes are integer 80% of the screen, 1536 by 864 on a 1920 by 1080 display. The
            // unfiltered path passes empty strings where the filtered path passes the three field
            // texts.
            resultAdapter = new PlainWordListAdapter(this, displayEntries,
                    (((int) screenHeight) * 80) / 100, (((int) screenWidth) * 80) / 100, startText.toString(), "", "", "", showLengths, alpha);
            resultList.setAdapter(resultAdapter);
            // A fresh vertical layout manager is attached each time a new adapter is set.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            resultList.setLayoutManager(layoutManager);
        }
        // Reached only when filterText is not empty, and nothing in the branch above changes it,
        // so exactly one of the two paths runs. The texts are copied into builders because the
        // contains text is edited in place below while the fields keep what was typed.
        if (filterText.length() > 0) {
            StringBuilder numara = new StringBuilder();
            numara.append(startsWithInput.getText());
            StringBuilder numara2 = new StringBuilder();
            numara2.append(containsInput.getText());
            StringBuilder numara3 = new StringBuilder();
            numara3.append(endsWithInput.getText());
            int h;
            // Starts-with only: indexOf returning 0 means the word begins with the text. Words are
            // tested in their sorted order, so startMatches keeps that order.
            if (numara.length() > 0 && numara2.length() == 0 && numara3.length() == 0) {
                for (h = 0; h < foundWords.size(); h++) {
                    if (foundWords.get(h).indexOf(numara.toString()) == 0) {
                        startMatches.add(foundWords.get(h));
                    }
                }
            }
            // Ends-with only. For TREE and EE, lastIndexOf gives 2 and 4 minus 2 is 2, a match.
            // The length test is needed: for the word A and suffix AB, lastIndexOf gives -1 and 1
            // minus 2 is also -1, so without it A would match.
            if (numara3.length() > 0 && numara2.length() == 0 && numara.length() == 0) {
                for (h = 0; h < foundWords.size(); h++) {
                    if (foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length()) {
                        startMatches.add(foundWords.get(h));
                    }
                }
                numara3.setLength(0);
            }
            // Starts-with and ends-with with no contains text: the two tests above joined, so a
            // word must pass both.
            if (numara3.length() > 0 && numara2.length() == 0 && numara.length() > 0) {
                for (h = 0; h < foundWords.size(); h++) {
                    if (foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length() && foundWords.get(h).indexOf(numara.toString()) == 0) {
                        startMatches.add(foundWords.get(h));
                    }
                }
            }
            // Plain contains text, with no '*'. Characters rejected by TextUtil.matchesLetter against
            // letters are dropped first. If nothing is left, contains matches every word.
            if (numara2.length() > 0 && !numara2.toString().contains("*")) {
                for (h = numara2.length() - 1; h >= 0; h--) {
                    if (!TextUtil.matchesLetter(numara2, h, letters)) {
                        numara2.deleteCharAt(h);
                    }
                }
                // Contains alone: String.contains with the filtered builder, matching the text
                // anywhere in the word.
                if (numara.length() == 0 && numara3.length() == 0) {
                    for (h = 0; h < foundWords.size(); h++) {
                        if (foundWords.get(h).contains(numara2)) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // All three fields set: the word must start with the first text, end with the last
                // and contain the filtered middle text anywhere. The middle text may overlap the
                // prefix or suffix.
                if (numara.length() > 0 && numara3.length() > 0) {
                    for (h = 0; h < foundWords.size(); h++) {
                        if (foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length() && foundWords.get(h).indexOf(numara.toString()) == 0 && foundWords.get(h).contains(numara2)) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // Starts-with plus contains. The ends-with field is empty here, so no suffix test
                // is made.
                if (numara.length() > 0 && numara3.length() == 0) {
                    for (h = 0; h < foundWords.size(); h++) {
                        if (foundWords.get(h).indexOf(numara.toString()) == 0 && foundWords.get(h).contains(numara2)) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // Ends-with plus contains, with the same length guard as the plain ends-with test.
                if (numara3.length() > 0 && numara.length() == 0) {
                    for (h = 0; h < foundWords.size(); h++) {
                        if (foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length() && foundWords.get(h).contains(numara2)) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
            }
            // A '*' in the contains field switches to wildcard matching. Characters are checked
            // against lettersWithBlank here instead of letters.
            if (numara2.length() > 0 && numara2.toString().contains("*")) {
                // Same backwards removal as the plain contains branch, but checked against
                // lettersWithBlank.
                for (h = numara2.length() - 1; h >= 0; h--) {
                    if (!TextUtil.matchesLetter(numara2, h, lettersWithBlank)) {
                        numara2.deleteCharAt(h);
                    }
                }
                // Letters of a word that are not in the pattern become '*' so the pattern's '*' can match them
                int k;
                StringBuilder kopya;
                // Pattern alone. For pattern R*T and word RATE, A and E are not found in the
                // pattern and become '*', giving R*T*, which contains R*T. A '*' stands only for a
                // letter absent from the pattern: RTTE becomes RTT* and fails, because its second
                // T is kept. Each word gets a fresh copy of the pattern and of itself, and h
                // advances through TextUtil.resetAndStep.
                if (numara.length() == 0 && numara3.length() == 0) {
                    StringBuilder mera2;
                    for (h = 0; h < foundWords.size(); h = TextUtil.resetAndStep(kopya, 0, mera2, 0, h, 1)) {
                        kopya = TextUtil.copyBuilder(numara2);
                        mera2 = new StringBuilder();
                        mera2.append(foundWords.get(h));
                        for (k = 0; k < mera2.length(); k++) {
                            if (TextUtil.indexOfChar(mera2, k, kopya) == -1) {
                                mera2.setCharAt(k, '*');
                            }
                        }
                        if (mera2.toString().contains(kopya)) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // Wildcard pattern plus starts-with. The prefix is tested on the unmodified word,
                // not on the starred copy.
                if (numara.length() > 0 && numara3.length() == 0) {
                    StringBuilder mera3;
                    for (h = 0; h < foundWords.size(); h = TextUtil.resetAndStep(kopya, 0, mera3, 0, h, 1)) {
                        kopya = TextUtil.copyBuilder(numara2);
                        mera3 = new StringBuilder();
                        mera3.append(foundWords.get(h));
                        for (k = 0; k < mera3.length(); k++) {
                            if (TextUtil.indexOfChar(mera3, k, kopya) == -1) {
                                mera3.setCharAt(k, '*');
                            }
                        }
                        if (mera3.toString().contains(kopya) && foundWords.get(h).indexOf(numara.toString()) == 0) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // Wildcard pattern plus ends-with, again on the unmodified word and with the same
                // length guard as the plain suffix test.
                if (numara.length() == 0 && numara3.length() > 0) {
                    StringBuilder mera4;
                    for (h = 0; h < foundWords.size(); h = TextUtil.resetAndStep(kopya, 0, mera4, 0, h, 1)) {
                        kopya = TextUtil.copyBuilder(numara2);
                        mera4 = new StringBuilder();
                        mera4.append(foundWords.get(h));
                        for (k = 0; k < mera4.length(); k++) {
                            if (TextUtil.indexOfChar(mera4, k, kopya) == -1) {
                                mera4.setCharAt(k, '*');
                            }
                        }
                        if (mera4.toString().contains(kopya) && foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length()) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                // Wildcard pattern with both starts-with and ends-with. A word must pass all three
                // tests.
                if (numara.length() > 0 && numara3.length() > 0) {
                    StringBuilder mera5;
                    for (h = 0; h < foundWords.size(); h = TextUtil.resetAndStep(kopya, 0, mera5, 0, h, 1)) {
                        kopya = TextUtil.copyBuilder(numara2);
                        mera5 = new StringBuilder();
                        mera5.append(foundWords.get(h));
                        for (k = 0; k < mera5.length(); k++) {
                            if (TextUtil.indexOfChar(mera5, k, kopya) == -1) {
                                mera5.setCharAt(k, '*');
                            }
                        }
                        if (mera5.toString().contains(kopya) && foundWords.get(h).lastIndexOf(numara3.toString()) == foundWords.get(h).length() - numara3.length() && foundWords.get(h).length() >= numara3.length() && foundWords.get(h).indexOf(numara.toString()) == 0) {
                            startMatches.add(foundWords.get(h));
                        }
                    }
                }
                numara.setLength(0);
                numara3.setLength(0);
                numara2.setLength(0);
            }
            // Counts only the words that matched; header rows are added after this, so they are
            // not counted.
            countText.setText(TextUtil.startBuilder("").append(getText(R.string.Toplamkelime)).append(startMatches.size()).toString());
            if (startMatches.size() == 0) {
                countText.setText(getText(R.string.Kelimebulunmadı));
            }
            if (showLengths) {
                // Same header insertion as on the unfiltered path, now on startMatches, but with
                // no dictionary lookup and no ** line at the top.
                h = startMatches.size() - 1;
                while (h > 0) {
                    if (startMatches.get(h).length() != startMatches.get(h - 1).length()) {
                        startMatches.add(h, TextUtil.appendRakam(startMatches.get(h), TextUtil.startBuilder(""), getText(R.string.spinerkisim).toString(), "rakam"));
                    }
                    if (h == 1) {
                        startMatches.add(0, TextUtil.appendRakam(startMatches.get(0), TextUtil.startBuilder(""), getText(R.string.spinerkisim).toString(), "rakam"));
                    }
                    h--;
                }
            }
            if (!showLengths) {
                // On the filtered path the best word is chosen only among the matches.
                bestWordText.setText(TextUtil.startBuilder("").append(bestWord(startMatches)).toString());
            }
            for (h = 0; h < startMatches.size(); h++) {
                displayEntries.add(new Tag(startMatches.get(h)));
            }
            // Unlike the unfiltered path, this adapter gets the three field texts as typed, not
            // the contains text after characters were removed.
            resultAdapter = new PlainWordListAdapter(this, displayEntries,
                    (((int) screenHeight) * 80) / 100, (((int) screenWidth) * 80) / 100, startText.toString(), startsWithInput.getText().toString(),
                    containsInput.getText().toString(), endsWithInput.getText().toString(), showLengths, alpha);
            resultList.setAdapter(resultAdapter);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            resultList.setLayoutManager(layoutManager2);
        }
    }

    // Adds dictionary words that keep exactly rakam letters after the given letters are taken out
    public void collectWords(String girilen, int rakam) {
        // Each character of girilen becomes a one-letter string. A dictionary word of length L is
        // tested when L lies between rakam and girilen.length() + rakam. Each input letter that
        // still occurs in the copy removes its first occurrence, and the word is added as soon as
        // the remaining length equals rakam. With TAS and rakam 0, SAT shrinks to SA, then S, then
        // empty, and is added; TAT stops at T and is not added. With rakam 1, TAT is added on
        // reaching T.
        int i3 = 0;
        ArrayList<String> harfGec = new ArrayList<>();
        while (i3 < girilen.length()) {
            harfGec.add(Character.toString(girilen.charAt(i3)));
            i3++;
        }
        int girilenkelimeuzunlugu = girilen.length();
        StringBuilder mera = new StringBuilder();
        for (i3 = 0; i3 < dictionary.size(); i3++) {
            int cikankelimeuzunlugu = dictionary.get(i3).text.length();
            // The remaining length only falls and is checked after each removal, so this branch
            // adds a word at most once.
            if (girilenkelimeuzunlugu + rakam >= cikankelimeuzunlugu && rakam <= cikankelimeuzunlugu) {
                mera.setLength(0);
                mera.append(dictionary.get(i3).text);
                for (int a = 0; a < girilen.length(); a++) {
                    if (mera.toString().contains(harfGec.get(a))) {
                        mera.deleteCharAt(mera.toString().indexOf(harfGec.get(a)));
                        if (mera.length() == rakam) {
                            foundWords.add(dictionary.get(i3).text);
                        }
                    }
                }
            }
            // Separately, every word no longer than rakam is added with no letter check. When L
            // equals rakam the branch above cannot add it, because the copy is already shorter
            // than rakam after its first removal, so no entry is added twice in one call.
            // foundWords is not cleared here, so each call adds to earlier results.
            if (rakam >= cikankelimeuzunlugu) {
                foundWords.add(dictionary.get(i3).text);
            }
        }
        mera.setLength(0);
    }

    /**
     * Builds the panel window and its views, then the keyboard and handle windows, then starts the
     * dictionary load and an ad request. Order matters here. windowManager is assigned before
     * createKeyboard and createHandle add their windows through it. The row letter strings are
     * read before createKeyboard builds keys from them.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public void onCreate() {
        super.onCreate();
        // This manager is used only to read display metrics; windowManager below is the one kept
        // and used for every addView.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Pixel height and width of the default display. Later integer percentages use the cast
        // value, so 35% of 1920 gives 672.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        letters = getText(R.string.harf).toString();
        lettersWithBlank = getText(R.string.harf2).toString();
        row1Letters = getText(R.string.Klavye1).toString();
        row2Letters = getText(R.string.Klavye2).toString();
        row3Letters = getText(R.string.Klavye3).toString();
        overlayView = LayoutInflater.from(this).inflate(R.layout.yenihayal, null);
        // From API 26 an app overlay must use window type TYPE_APPLICATION_OVERLAY. Older
        // versions use TYPE_PHONE. The same choice is made for the keyboard and handle
        // windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Full width and 35% of screen height, for example 672 px of 1920.
            // FLAG_NOT_FOCUSABLE keeps the window from taking key focus, so the system keyboard
            // does not open for its fields. Letters come from the window built in createKeyboard
            // instead.
            overlayParams = new WindowManager.LayoutParams((int) screenWidth, ((int) screenHeight * 35) / 100, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            overlayParams = new WindowManager.LayoutParams((int) screenWidth, ((int) screenHeight * 35) / 100, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // Pins the panel to the top centre of the screen.
        overlayParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The panel is visible as soon as it is added. The keyboard and handle windows added later
        // start hidden.
        windowManager.addView(overlayView, overlayParams);
        overlayView.setBackgroundColor(Color.TRANSPARENT);
        alpha = 255;
        ((RelativeLayout) overlayView.findViewById(R.id.banerRelativeLayout)).getLayoutParams().height = (int) screenHeight * 6 / 100;
        progressLayout = (RelativeLayout) overlayView.findViewById(R.id.Yhprogres);
        progressLayout.getLayoutParams().height = (int) screenHeight * 15 / 100;
        // The progress box is sized only from the height: 15% of it tall and 20% of it wide.
        progressLayout.getLayoutParams().width = (int) screenHeight * 20 / 100;
        // Invisible, so the box still keeps its space in the layout.
        progressLayout.setVisibility(View.INVISIBLE);
        new ViewBorder(progressLayout, (((int) screenHeight) * 30) / 100).applyBox(Color.parseColor("#f2f6fc"), 6, Color.BLACK, Color.TRANSPARENT, 8, false);
        clearImage = (ImageView) overlayView.findViewById(R.id.harkapilan);
        clearImage.setBackgroundResource(R.drawable.aravetemizle);
        clearImage.getLayoutParams().width = (((int) screenWidth) * 90) / 100;
        TextUtil.setMargin((int) screenHeight, 12, 100,
                (ViewGroup.MarginLayoutParams) clearImage.getLayoutParams(), 0, 0, 0);
        resultList = (RecyclerView) overlayView.findViewById(R.id.Hrecycler_view);
        // 80% of the screen width, the same width passed to each results adapter.
        resultList.getLayoutParams().width = (((int) screenWidth) * 80) / 100;
        // The results list takes no space until it is shown.
        resultList.setVisibility(View.GONE);
        TextUtil.setMargin((int) screenHeight, 26, 100,
                (ViewGroup.MarginLayoutParams) resultList.getLayoutParams(), 0, 0, 0);
        topBarLayout = (RelativeLayout) overlayView.findViewById(R.id.hayaleRtust);
        topBarLayout.getLayoutParams().height = (int) screenHeight * 6 / 100;
        // The top bar is set twice as wide as the screen.
        topBarLayout.getLayoutParams().width = (int) screenWidth * 2;
        topBarLayout.setBackgroundColor(Color.TRANSPARENT);
        hiddenInput = (EditText) overlayView.findViewById(R.id.Hgizli);
        iconButton = (Button) overlayView.findViewById(R.id.hayaleticon);
        // Toolbar buttons are square, 6% of the screen height on a side.
        iconButton.getLayoutParams().width = (int) screenHeight * 6 / 100;
        iconButton.getLayoutParams().height = (int) screenHeight * 6 / 100;
        ((ViewGroup.MarginLayoutParams) iconButton.getLayoutParams()).setMargins(((int) screenWidth * 10) / 100, 0, 0, 0);
        iconButton.setBackgroundResource(R.drawable.icon);
        iconButton.setOnClickListener(new OpenAppClickListener(this));
        moveButton = (Button) overlayView.findViewById(R.id.hayaletgez);
        moveButton.getLayoutParams().width = (int) screenHeight * 6 / 100;
        moveButton.getLayoutParams().height = (int) screenHeight * 6 / 100;
        ((ViewGroup.MarginLayoutParams) moveButton.getLayoutParams()).setMargins((((int) screenWidth * 325) / 1000) - (((int) screenHeight * 3) / 100), 0, 0, 0);
        moveButton.setBackgroundResource(R.drawable.kay2);
        moveButton.setOnTouchListener(new WindowDragTouchListener(this));
        zoomButton = (Button) overlayView.findViewById(R.id.hayaletbuyut);
        zoomButton.getLayoutParams().width = (int) screenHeight * 6 / 100;
        zoomButton.getLayoutParams().height = (int) screenHeight * 6 / 100;
        zoomButton.setBackgroundResource(R.drawable.dar);
        zoomButton.setOnClickListener(new PanelToggleListener(this));
        transparencyButton = (Button) overlayView.findViewById(R.id.hayaletrasp);
        transparencyButton.getLayoutParams().width = (int) screenHeight * 6 / 100;
        transparencyButton.getLayoutParams().height = (int) screenHeight * 6 / 100;
        ((ViewGroup.MarginLayoutParams) transparencyButton.getLayoutParams())
                .setMargins(0, 0, (((int) screenWidth * 325) / 1000) - (((int) screenHeight * 3) / 100), 0);
        transparencyButton.setBackgroundResource(R.drawable.trans2);
        transparencyButton.setOnClickListener(new TransparencyClickListener(this));
        hideButton = (Button) overlayView.findViewById(R.id.hayaletcik);
        hideButton.getLayoutParams().width = (int) screenHeight * 6 / 100;
        hideButton.getLayoutParams().height = (int) screenHeight * 6 / 100;
        ((ViewGroup.MarginLayoutParams) hideButton.getLayoutParams()).setMargins(0, 0, ((int) screenWidth * 10) / 100, 0);
        hideButton.setBackgroundResource(R.drawable.cancel);
        hideButton.setOnClickListener(new HideClickListener(this));
        headerImage = (ImageView) overlayView.findViewById(R.id.Harkapilan);
        headerImage.getLayoutParams().width = (((int) screenWidth) * 90) / 100;
        headerImage.getLayoutParams().height = (((int) screenHeight) * 21) / 100;
        new ViewBorder(headerImage, (((int) screenHeight) * 30) / 100).applyBox(Color.parseColor("#f2f6fc"), 6, Color.BLACK, Color.BLACK, 8, false);
        spinnerIcon = (TextView) overlayView.findViewById(R.id.HSpinneroyunustu);
        spinnerIcon.getLayoutParams().width = (((int) screenHeight) * 2) / 100;
        spinnerIcon.getLayoutParams().height = (((int) screenHeight) * 2) / 100;
        spinnerIcon.setBackgroundResource(R.drawable.ok3);
        TextUtil.setMargin((int) screenHeight, 40, 1000,
                (ViewGroup.MarginLayoutParams) spinnerIcon.getLayoutParams(),
                (((int) screenWidth) * 25) / 1000, 0, 0);
        gameSpinner = (Spinner) overlayView.findViewById(R.id.HSpinneroyun);
        gameSpinner.getLayoutParams().width = (((int) screenWidth) * 15) / 100;
        gameSpinner.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        new ViewBorder(gameSpinner, (((int) screenHeight) * 18) / 100).applyGradientBox(3, Color.parseColor("#001010"),
                Color.parseColor("#FF808080"), Color.parseColor("#FF363A58"), Color.parseColor("#FF808080"), false);
        // Before KITKAT_WATCH the drop-down is moved up by the spinner's own height, 55/1000 of
        // the screen height; later versions use no offset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            gameSpinner.setDropDownVerticalOffset(-(((int) screenHeight) * 55) / 1000);
        } else {
            gameSpinner.setDropDownVerticalOffset(0);
        }
        ((ViewGroup.MarginLayoutParams) gameSpinner.getLayoutParams())
                .setMargins(((((int) screenWidth) * 18) / 1000), (((int) screenHeight * 13) / 1000), 0, 0);
        // Popup background built from the same three colours and stroke as the spinner's gradient
        // box. Its corners are 1.2% of the screen height, about 23 px at 1920.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((screenHeight * 12.0f) / 1000.0f);
        drawable.setColors(new int[]{Color.parseColor("#FF808080"), Color.parseColor("#FF363A58"), Color.parseColor("#FF808080")});
        drawable.setStroke(3, Color.parseColor("#001010"));
        gameSpinner.setPopupBackgroundDrawable(new LayerDrawable(new Drawable[]{drawable}));
        // Two entries with empty labels; images and labels are passed to SkinSpinnerAdapter in
        // matching order.
        String[] items = new String[]{"", ""};
        int[] images = new int[]{R.drawable.scrable, R.drawable.wow};
        SkinSpinnerAdapter adapter = new SkinSpinnerAdapter(this, images, items,
                (int) screenHeight, (int) screenWidth, 2);
        gameSpinner.setAdapter(adapter);
        gameSpinner.setOnItemSelectedListener(new ModeSelectedListener(this));
        searchInput = (EditText) overlayView.findViewById(R.id.HEditgiris);
        // The search field is 68% of the width and 55/1000 of the height, the height shared by the
        // spinners and the three filter fields.
        searchInput.getLayoutParams().width = (((int) screenWidth) * 68) / 100;
        searchInput.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        ((ViewGroup.MarginLayoutParams) searchInput.getLayoutParams())
                .setMargins((((int) screenWidth) * 8) / 100, (((int) screenHeight * 13) / 1000), 0, 0);
        new ViewBorder(searchInput, (((int) screenHeight) * 40) / 100).applyRoundedBorder(4);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setTextColor(Color.BLACK);
        // The text is 3% of the screen height in pixels, for example 57 px on a 1920 px screen.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((float) ((int) screenHeight)) * 3.0f) / 100.0f);
        searchInput.setTypeface(null, Typeface.BOLD);
        // The search icon is fixed at 60 by 60 px whatever the screen size.
        Drawable drawable2 = getResources().getDrawable(android.R.drawable.ic_menu_search);
        drawable2.setBounds(0, 0, 60, 60);
        searchInput.setCompoundDrawables(drawable2, null, null, null);
        // Top padding is 1% of the screen height, 19 px at 1920.
        searchInput.setPadding(0, ((int) screenHeight) / 100, 0, 4);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getText(R.string.Giris));
        // The hint is drawn at 75% size.
        ssb.setSpan(new RelativeSizeSpan(0.75f), 0, getText(R.string.Giris).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchInput.setHint(ssb);
        searchInput.setTextAlignment(17);
        searchInput.setOnFocusChangeListener(new SearchInputFocusListener(this));
        startsWithInput = (EditText) overlayView.findViewById(R.id.HEditilk);
        startsWithInput.setGravity(Gravity.CENTER);
        // Each filter field is 22.5% of the width. The first is 8% in from the left, and the next
        // two follow with 0.3% gaps.
        startsWithInput.getLayoutParams().width = (((int) screenWidth) * 225) / 1000;
        startsWithInput.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        TextUtil.setMargin((int) screenHeight, 5, 1000,
                (ViewGroup.MarginLayoutParams) startsWithInput.getLayoutParams(),
                (((int) screenWidth) * 8) / 100, 0, 0);
        startsWithInput.setOnFocusChangeListener(new StartFocusListener(this));
        new ViewBorder(startsWithInput, (((int) screenHeight) * 20) / 100).applyRoundedBorder(4);
        startsWithInput.setTextColor(Color.BLACK);
        startsWithInput.setHintTextColor(Color.parseColor("#8000FF00"));
        startsWithInput.setLineSpacing(0.0f, 0.7f);
        // ssb is cleared and refilled for each hint, and the three filter hints are drawn at 80%
        // size.
        ssb.clear();
        ssb.append(getText(R.string.Baslayan));
        ssb.setSpan(new RelativeSizeSpan(0.8f), 0, getText(R.string.Baslayan).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startsWithInput.setHint(ssb);
        startsWithInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        startsWithInput.setTypeface(null, Typeface.BOLD);
        startsWithInput.setPadding(5, 0, 5, 0);
        containsInput = (EditText) overlayView.findViewById(R.id.HEditicinde);
        containsInput.getLayoutParams().width = (((int) screenWidth) * 225) / 1000;
        containsInput.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        TextUtil.setMargin((int) screenHeight, 5, 1000,
                (ViewGroup.MarginLayoutParams) containsInput.getLayoutParams(),
                (((int) screenWidth) * 3) / 1000, 0, 0);
        containsInput.setGravity(Gravity.CENTER);
        new ViewBorder(containsInput, (((int) screenHeight) * 20) / 100).applyRoundedBorder(4);
        containsInput.setTextColor(Color.BLACK);
        containsInput.setHintTextColor(Color.parseColor("#70ff0000"));
        containsInput.setOnFocusChangeListener(new ContainsFocusListener(this));
        ssb.clear();
        ssb.append(getText(R.string.icinde));
        ssb.setSpan(new RelativeSizeSpan(0.8f), 0, getText(R.string.icinde).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        containsInput.setHint(ssb);
        containsInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        containsInput.setTypeface(null, Typeface.BOLD);
        containsInput.setPadding(5, 0, 5, 0);
        endsWithInput = (EditText) overlayView.findViewById(R.id.HEditson);
        endsWithInput.getLayoutParams().width = (((int) screenWidth) * 225) / 1000;
        endsWithInput.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        ((ViewGroup.MarginLayoutParams) endsWithInput.getLayoutParams())
                .setMargins((((int) screenWidth) * 3) / 1000, (((int) screenHeight) * 5) / 1000, 0, 0);
        new ViewBorder(endsWithInput, (((int) screenHeight) * 20) / 100).applyRoundedBorder(4);
        endsWithInput.setGravity(Gravity.CENTER);
        endsWithInput.setLineSpacing(0.0f, 0.7f);
        endsWithInput.setTextColor(Color.BLACK);
        endsWithInput.setHintTextColor(Color.parseColor("#700000ff"));
        endsWithInput.setOnFocusChangeListener(new EndFocusListener(this));
        ssb.clear();
        ssb.append(getText(R.string.Biten));
        ssb.setSpan(new RelativeSizeSpan(0.8f), 0, getText(R.string.Biten).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        endsWithInput.setHint(ssb);
        endsWithInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        endsWithInput.setTypeface(null, Typeface.BOLD);
        endsWithInput.setPadding(5, 0, 5, 0);
        searchButton = (Button) overlayView.findViewById(R.id.Hbul);
        // Find and Clear are each 24% of the width and sit 8% in from the left and right edges
        // respectively.
        searchButton.getLayoutParams().width = (((int) screenWidth) * 24) / 100;
        searchButton.getLayoutParams().height = (((int) screenHeight) * 6) / 100;
        ((ViewGroup.MarginLayoutParams) searchButton.getLayoutParams())
                .setMargins((((int) screenWidth) * 8) / 100, (((int) screenHeight * 10) / 1000), 0, 0);
        new ViewBorder(searchButton, (((int) screenHeight) * 20) / 100).applyGradientBox(3,
                Color.parseColor("#001010"), Color.parseColor("#FF808080"),
                Color.parseColor("#FF363A58"), Color.parseColor("#FF808080"), false);
        searchButton.setGravity(Gravity.CENTER);
        searchButton.setText(getText(R.string.Bul));
        searchButton.setTextColor(Color.WHITE);
        // Button text is 2% of the screen height in pixels, 38.4 px at 1920.
        searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((float) ((int) screenHeight)) * 20.0f) / 1000.0f);
        searchButton.setTypeface(null, Typeface.BOLD);
        searchButton.setOnClickListener(new SearchClickListener(this));
        clearButton = (Button) overlayView.findViewById(R.id.Htemiz);
        clearButton.setText(getText(R.string.Temizle));
        clearButton.getLayoutParams().width = (((int) screenWidth) * 24) / 100;
        clearButton.getLayoutParams().height = (((int) screenHeight) * 6) / 100;
        ((ViewGroup.MarginLayoutParams) clearButton.getLayoutParams())
                .setMargins(0, (((int) screenHeight * 10) / 1000), (((int) screenWidth) * 8) / 100, 0);
        new ViewBorder(clearButton, (((int) screenHeight) * 20) / 100).applyGradientBox(3,
                Color.parseColor("#001010"), Color.parseColor("#FF808080"),
                Color.parseColor("#FF363A58"), Color.parseColor("#FF808080"), false);
        clearButton.setTextColor(Color.WHITE);
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((float) ((int) screenHeight)) * 20.0f) / 1000.0f);
        clearButton.setTypeface(null, Typeface.BOLD);
        clearButton.setOnClickListener(new ClearClickListener(this));
        countText = (TextView) overlayView.findViewById(R.id.Htoplamkelime);
        // countText's width comes from the screen height, 40% of it, not from the width.
        countText.getLayoutParams().width = (((int) screenHeight) * 40) / 100;
        countText.setTextColor(Color.BLACK);
        TextUtil.setTextSizeRatio(screenHeight, 25.0f, 1000.0f, countText, Typeface.NORMAL);
        countText.setGravity(Gravity.CENTER);
        countText.setTypeface(null, Typeface.BOLD);
        // Length choices are a title entry followed by one entry for each length from 2 to 12,
        // with the rakam token replaced by the number, 12 entries in all.
        spinnerItems = new ArrayList<>();
        spinnerItems.add(TextUtil.startBuilder("").append(getText(R.string.spinerbaslık)).toString());
        for (int l = 2; l < 13; l++) {
            spinnerItems.add(getText(R.string.spinerkisim).toString().replace("rakam", "" + l));
        }
        lengthSpinner = (Spinner) overlayView.findViewById(R.id.HSpinner);
        lengthSpinner.setBackgroundResource(R.drawable.kelimeuzu);
        lengthSpinner.getLayoutParams().height = (((int) screenHeight) * 55) / 1000;
        lengthSpinner.getLayoutParams().width = (((int) screenWidth) * 15) / 100;
        // Top padding equals the spinner's own height of 55/1000 of the screen height.
        lengthSpinner.setPadding(0, (((int) screenHeight) * 55) / 1000, 0, 0);
        TextUtil.setMargin((int) screenHeight, 6, 1000,
                (ViewGroup.MarginLayoutParams) lengthSpinner.getLayoutParams(),
                (((int) screenWidth) * 15) / 1000, 0, 0);
        // The drop-down is 40% of the screen width and opens one spinner height below.
        lengthSpinner.setDropDownWidth((((int) screenWidth) * 40) / 100);
        lengthSpinner.setDropDownVerticalOffset((((int) screenHeight) * 55) / 1000);
        WordLengthAdapter spinneradaptor2 = new WordLengthAdapter(this, this,
                android.R.layout.simple_list_item_1, spinnerItems);
        lengthSpinner.setAdapter(spinneradaptor2);
        // The listener gets the same ssb builder, which at this point holds the ends-with hint
        // text.
        lengthSpinner.setOnItemSelectedListener(new WordLengthSelectedListener(this, ssb));
        orderLayout = (RelativeLayout) overlayView.findViewById(R.id.HRelativsira);
        orderLayout.getLayoutParams().height = (((int) screenHeight) * 5) / 100;
        orderLayout.getLayoutParams().width = (int) screenWidth;
        // Hidden but still holding its space, 21% of the height from the top.
        orderLayout.setVisibility(View.INVISIBLE);
        TextUtil.setMargin((int) screenHeight, 21, 100,
                (ViewGroup.MarginLayoutParams) orderLayout.getLayoutParams(), 0, 0, 0);
        sortWordsButton = (TextView) overlayView.findViewById(R.id.Haz);
        // The two sort buttons are square, 5% of the screen height on a side.
        sortWordsButton.getLayoutParams().height = (((int) screenHeight) * 5) / 100;
        sortWordsButton.getLayoutParams().width = (((int) screenHeight) * 5) / 100;
        sortWordsButton.setBackgroundResource(R.drawable.az);
        sortWordsButton.setOnClickListener(new SortWordsClickListener(this));
        bestWordText = (TextView) overlayView.findViewById(R.id.Henbuyuk);
        bestWordText.getLayoutParams().height = (((int) screenHeight) * 5) / 100;
        bestWordText.getLayoutParams().width = (((int) screenWidth) * 65) / 100;
        bestWordText.setBackgroundResource(R.drawable.recbaslik);
        // 1% of the screen width on each side, 10 px on a 1080 px screen.
        int margin = ((int) screenWidth) / 100;
        ((ViewGroup.MarginLayoutParams) bestWordText.getLayoutParams()).setMargins(margin, 0, margin, 0);
        bestWordText.setTextColor(Color.BLACK);
        TextUtil.setTextSizeRatio(screenHeight, 3.0f, 100.0f, bestWordText, Typeface.NORMAL);
        bestWordText.setGravity(Gravity.CENTER);
        bestWordText.setTypeface(null, Typeface.BOLD);
        sortScoreButton = (TextView) overlayView.findViewById(R.id.Hbd);
        sortScoreButton.getLayoutParams().height = (((int) screenHeight) * 5) / 100;
        sortScoreButton.getLayoutParams().width = (((int) screenHeight) * 5) / 100;
        sortScoreButton.setBackgroundResource(R.drawable.bd);
        sortScoreButton.setOnClickListener(new RefreshWordsClickListener(this));
        widenButton = (Button) overlayView.findViewById(R.id.genislebuton);
        widenButton.getLayoutParams().width = (((int) screenHeight) * 6) / 100;
        widenButton.getLayoutParams().height = (((int) screenHeight) * 6) / 100;
        widenButton.setVisibility(View.VISIBLE);
        widenButton.setBackgroundResource(R.drawable.kay);
        widenButton.setOnTouchListener(new PanelResizeTouchListener(this));
        // Both calls add windows through windowManager, so they must follow its assignment above.
        createKeyboard();
        createHandle();
        progressBar = (ProgressBar) overlayView.findViewById(R.id.progressBarfloat);
        // The progress bar is a square 7% of the screen height on a side.
        progressBar.getLayoutParams().height = (((int) screenHeight) * 7) / 100;
        progressBar.getLayoutParams().width = (((int) screenHeight) * 7) / 100;
        // Loads the word list in the background
        new Thread() {
            @Override
            public void run() {
                try {
                    // Reads AL2.txt from the app's assets one line per entry, in file order. The
                    // list fills while the panel is already on screen, so code reading it can
                    // check dictionaryLoading.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(FloatWidgetService.this.getAssets().open("AL2.txt")));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        dictionary.add(new Label(readLine));
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Set after the try/catch, so it turns false after a read error too, leaving
                // whatever lines were read.
                FloatWidgetService.this.dictionaryLoading = false;
            }
        }.start();
        // Loads a banner into the panel's ad view with a default request.
        AdView adView = (AdView) overlayView.findViewById(R.id.hayaletadview);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(requestBuilder.build());
    }

    /**
     * Builds the keyboard window and adds it hidden. Its top row holds a cancel key and a drag
     * key. Three grids hold one key per character of the row strings. The bottom row holds Find
     * and Back keys, each with its own listener class from app.menu.
     */
    @SuppressLint({"ClickableViewAccessibility", "InflateParams", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public void createKeyboard() {
        keyboardView = LayoutInflater.from(this)
                .inflate(R.layout.klavye, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyboardParams = new WindowManager.LayoutParams((int)
                    screenWidth, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            keyboardParams = new WindowManager.LayoutParams((int)
                    screenWidth, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // With CENTER gravity x and y are offsets from the screen centre, so a y of 30% of the
        // height, 576 px at 1920, puts the keyboard below the middle.
        keyboardParams.gravity = Gravity.CENTER;
        keyboardParams.x = 0;
        keyboardParams.y = ((int) screenHeight * 3) / 10;
        windowManager.addView(keyboardView, keyboardParams);
        keyboardView.setBackgroundColor(Color.TRANSPARENT);
        // Starts hidden; the handle's tap handler also sets it to GONE.
        keyboardView.setVisibility(View.GONE);
        RelativeLayout kUst = (RelativeLayout) keyboardView.findViewById(R.id.maingirid1);
        kUst.getLayoutParams().width = (int) screenWidth;
        TextView cancelKB = (TextView) keyboardView.findViewById(R.id.klavyecancel);
        cancelKB.setBackgroundResource(R.drawable.cancel);
        // The cancel key is square, 4% of the screen height on a side.
        cancelKB.getLayoutParams().height = ((int) screenHeight * 4) / 100;
        cancelKB.getLayoutParams().width = ((int) screenHeight * 4) / 100;
        cancelKB.setOnClickListener(new FocusClearClickListener(this));
        RelativeLayout.LayoutParams kbMoveParam = new RelativeLayout.LayoutParams(((int) screenHeight * 6) / 100, ((int) screenHeight * 6) / 100);
        kbMoveParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        TextView moveKB = new TextView(this);
        moveKB.setBackgroundResource(R.drawable.kay2);
        moveKB.setLayoutParams(kbMoveParam);
        moveKB.setGravity(Gravity.CENTER);
        // Drags the keyboard window. Raw coordinates are screen-based, so they do not shift as the
        // window moves under the finger. If the finger goes down at raw (500, 800) with the window
        // at (0, 576) and then moves to (530, 760), the window goes to (30, 536).
        moveKB.setOnTouchListener(new View.OnTouchListener() {
            private float touchDownX;
            private float touchDownY;
            private int startWindowX;
            private int startWindowY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startWindowX = keyboardParams.x;
                        startWindowY = keyboardParams.y;
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        keyboardParams.x = startWindowX + (int) (event.getRawX() - touchDownX);
                        keyboardParams.y = startWindowY + (int) (event.getRawY() - touchDownY);
                        windowManager.updateViewLayout(keyboardView, keyboardParams);
                        return true;

                    // Lifting the finger ends the drag and keeps the last position.
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                // Other actions, such as a cancel, are not consumed.
                return false;
            }
        });
        kUst.addView(moveKB);
        GridLayout kDiger1 = (GridLayout) keyboardView.findViewById(R.id.maingirid2);
        GridLayout kDiger2 = (GridLayout) keyboardView.findViewById(R.id.maingirid3);
        GridLayout kDiger3 = (GridLayout) keyboardView.findViewById(R.id.maingirid4);
        // Each grid gets the row string read in onCreate.
        addLetterButtons(kDiger1, row1Letters);
        addLetterButtons(kDiger2, row2Letters);
        addLetterButtons(kDiger3, row3Letters);
        RelativeLayout kAlt = (RelativeLayout) keyboardView.findViewById(R.id.Relativsira5);
        kAlt.getLayoutParams().width = (int) screenWidth;
        // Find and Back are 2/11 of the width wide and as tall as a letter key. Find's left margin
        // puts its right edge at the centre and Back starts at the centre, so on 1080 px Find
        // spans 344 to 540 and Back 540 to 736.
        RelativeLayout.LayoutParams kbBulParam = new RelativeLayout.LayoutParams(((int) screenWidth * 2) / 11, ((int) screenWidth * 3) / 22);
        kbBulParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        kbBulParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        kbBulParam.setMargins(((int) screenWidth / 2) - ((((int) screenWidth) * 2) / 11), 0, 0, 0);
        TextView bulKB = new TextView(this);
        bulKB.setLayoutParams(kbBulParam);
        new ViewBorder(bulKB, 5).applyGradient(Color.parseColor("#3a33f5"), Color.parseColor("#1f1b87"), Color.parseColor("#0b0a40"));
        bulKB.setText(getText(R.string.Bul));
        bulKB.setGravity(Gravity.CENTER);
        bulKB.setTypeface(null, Typeface.BOLD);
        bulKB.setTextColor(Color.WHITE);
        bulKB.setOnClickListener(new SearchStartListener(this));
        kAlt.addView(bulKB);
        TextView backKB = new TextView(this);
        RelativeLayout.LayoutParams kbClearParam = new RelativeLayout.LayoutParams((((int) screenWidth) * 2) / 11, (((int) screenWidth) * 3) / 22);
        kbClearParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        kbClearParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        kbClearParam.setMargins(((int) screenWidth) / 2, 0, 0, 0);
        backKB.setLayoutParams(kbClearParam);
        backKB.setGravity(Gravity.CENTER);
        new ViewBorder(backKB, 5).applyGradient(Color.parseColor("#fc1219"), Color.parseColor("#96090e"), Color.parseColor("#400305"));
        backKB.setTypeface(null, Typeface.BOLD);
        backKB.setTextColor(Color.WHITE);
        Drawable backKBDrawable = getResources().getDrawable(R.drawable.back);
        // The back icon is 8/110 by 10/110 of the width, 78 by 98 px on 1080, drawn above the
        // key's label.
        backKBDrawable.setBounds(0, 0, (((int) screenWidth) * 8) / 110, (((int) screenWidth) * 10) / 110);
        backKB.setPadding(0, (((int) screenWidth) * 2) / 110, 0, 0);
        backKB.setCompoundDrawables(null, backKBDrawable, null, null);
        // A long press and a short press go to different listeners.
        backKB.setOnLongClickListener(new ClearInputListener(this));
        backKB.setOnClickListener(new BackClickListener(this));
        kAlt.addView(backKB);
    }

    /**
     * Adds one key per character of the letters parameter, which is not the field of the same
     * name, putting the character at index i in column i. Keys are 1/11 of the screen width wide
     * and 3/22 of it tall, 98 by 147 px on 1080, so 11 keys fill about the full width. Each key's
     * listener is given the key view itself.
     */
    @SuppressLint("SetTextI18n")
    public void addLetterButtons(GridLayout grid, String letters) {
        for (int l2 = 0; l2 < letters.length(); l2++) {
            TextView button = new TextView(this);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = (((int) screenWidth) * 3) / 22;
            layoutParams.width = ((int) screenWidth) / 11;
            button.setOnClickListener(new LetterClickListener(this, button));
            new ViewBorder(button, 5).applyGradient(Color.parseColor("#808080"), Color.parseColor("#404040"), Color.parseColor("#101010"));
            button.setTextColor(Color.WHITE);
            button.setTypeface(null, Typeface.BOLD);
            button.setGravity(Gravity.CENTER);
            button.setVisibility(View.VISIBLE);
            layoutParams.setGravity(Gravity.CENTER);
            button.setText("" + letters.charAt(l2));
            layoutParams.columnSpec = GridLayout.spec(l2);
            button.setLayoutParams(layoutParams);
            grid.addView(button);
        }
    }

    /**
     * Returns the highest-scoring word, then two spaces, then its score. Only a strictly higher
     * score replaces the current best, so the earliest of tied words wins: for X and Y both
     * scoring 4 the result is X  4. If the list is empty or no word scores above 0, the word part
     * is empty and the score part is 0.
     */
    public String bestWord(List<String> list) {
        StringBuilder str = new StringBuilder();
        str.setLength(0);
        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            int value = scoreWord(list.get(i));
            if (value > max) {
                max = value;
                str.setLength(0);
                str.append(list.get(i));
            }
        }
        return str.toString() + "  " + scoreWord(str.toString());
    }

    /**
     * Creates the handle window that stands in for the hidden panel. It starts GONE, is square at
     * 7% of the screen height on a side, 134 px at 1920, and sits at the top centre. Dragging
     * moves it the same way the keyboard's drag key does. A tap shows the panel again and hides
     * both the keyboard and the handle.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void createHandle() {
        handleButton = new Button(this);
        handleButton.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            handleParams = new WindowManager.LayoutParams(
                    (int) screenHeight * 7 / 100,
                    (int) screenHeight * 7 / 100, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            handleParams = new WindowManager.LayoutParams(
                    (int) screenHeight * 7 / 100,
                    (int) screenHeight * 7 / 100, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        handleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // Ortalanmış
        windowManager.addView(handleButton, handleParams);

        handleButton.setBackgroundResource(R.drawable.icon);

        handleButton.setOnTouchListener(new View.OnTouchListener() {
            private float touchDownX, touchDownY;
            private int startWindowX, startWindowY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startWindowX = handleParams.x;
                        startWindowY = handleParams.y;
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        handleParams.x = startWindowX + (int) (event.getRawX() - touchDownX);
                        handleParams.y = startWindowY + (int) (event.getRawY() - touchDownY);
                        windowManager.updateViewLayout(handleButton, handleParams);
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Movement is measured from the down point. A press that ends within 9 px
                        // on both axes counts as a tap, even though the window may have followed
                        // those few pixels.
                        int dx = (int) (event.getRawX() - touchDownX);
                        int dy = (int) (event.getRawY() - touchDownY);

                        // A tap without dragging brings the panel back
                        if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                            overlayView.setVisibility(View.VISIBLE);

                            keyboardView.setVisibility(View.GONE);
                            handleButton.setVisibility(View.GONE);
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds the letterScores entry for each character found in letters, using that character's
     * first index there. Characters not in letters add 0, and an empty word scores 0. A word whose
     * characters sit at indices 0, 0 and 2 scores 1 + 1 + 4 = 6.
     */
    public int scoreWord(String word) {
        int score = 0;
        for (int i = 0; i < word.length(); i++) {
            if (letters.contains(Character.toString(word.charAt(i)))) {
                score += letterScores[letters.indexOf(Character.toString(word.charAt(i)))];
            }
        }
        return score;
    }

    @Override
    public void onDestroy() {
        // Once onCreate has inflated the panel, destroying the service kills the app's own
        // process, not only this service.
        if (overlayView != null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onDestroy();
    }
}
