/*
 * Drives the BiriciSayfa activity under Robolectric. Each test starts a fresh activity and waits
 * for its busy flag to clear, so the word list is loaded. It then fills the four input fields,
 * clicks buttons or dispatches touch events, and idles the main looper before checking fields,
 * visibilities, started intents and the result rows. Expected word lists are rebuilt from the
 * activity's own dictionary by counting rack letters, so the search result is compared with a
 * separate computation rather than with itself. The tip test relies on the "bilgi" preference
 * written by one activity being read by the next one started in the same test.
 */
package scrabble.wortsuchen.wortfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BiriciSayfaTest {

    /**
     * The activity under test; start replaces it before every test, so no test sees another test's
     * searches or fields.
     */
    private BiriciSayfa activity;

    @Before
    public void start() throws InterruptedException {
        activity = startActivity();
    }

    /**
     * Loops on the busy flag with no time limit; without the wait, dictionary checks and searches
     * would run against a list that is still loading.
     */
    private static BiriciSayfa startActivity() throws InterruptedException {
        BiriciSayfa started = Robolectric.buildActivity(BiriciSayfa.class).setup().get();
        while (started.busy) {
            Thread.sleep(5);
        }
        return started;
    }

    private void idle() {
        // Runs the main-looper tasks due within two simulated seconds, so UI work posted after a
        // click has finished before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * An empty string leaves that pattern field unused; the click runs the same path as a user
     * search.
     */
    private void search(String letters, String prefix, String contains, String suffix) {
        activity.letterInput.setText(letters);
        activity.startsWithInput.setText(prefix);
        activity.containsInput.setText(contains);
        activity.endsWithInput.setText(suffix);
        activity.findViewById(R.id.searchButton).performClick();
        idle();
    }

    /** The words of the bound word rows, top to bottom; ad rows are left out. */
    private List<String> shownWords() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < activity.resultList.getChildCount(); i++) {
            // Rows without a Textbaslik view give null and are skipped; only rows the list has
            // laid out are children, so the result can be a leading part of all results.
            TextView word = activity.resultList.getChildAt(i).findViewById(R.id.Textbaslik);
            if (word != null) {
                words.add(word.getText().toString());
            }
        }
        return words;
    }

    /** Dictionary words that the rack can lay with its blanks, longest first, kept by the filter. */
    private List<String> expected(String rack, int blanks, Predicate<String> filter) {
        List<String> words = new ArrayList<>();
        // The outer loop counts down from 30 and scans the whole dictionary on each pass, so the
        // output is longest first and keeps dictionary order within one length; words longer than
        // 30 letters never appear.
        for (int length = 30; length > 0; length--) {
            for (String word : activity.dictionary) {
                StringBuilder left = new StringBuilder(rack);
                int missing = 0;
                for (char c : word.toCharArray()) {
                    // Each letter uses up one matching rack copy; a letter with no copy left
                    // counts as missing and must be covered by a blank. Example: rack TOR with 1
                    // blank keeps TORE (E missing = 1) but drops TORTE (T and E missing = 2).
                    int at = left.indexOf(String.valueOf(c));
                    if (at < 0) {
                        missing++;
                    } else {
                        left.deleteCharAt(at);
                    }
                }
                if (word.length() == length && missing <= blanks && filter.test(word)) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private void tap(View view, float fromX, float toX) {
        // Down and up share y and differ only in x; in the tests below a 5-pixel move (100 to 95)
        // acts as a tap, while 200 to 20 acts as a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void startLoadsTheWordListAndShowsTheEmptyScreen() {
        // The known word and the size bound together show that the load finished before the test
        // body ran.
        assertTrue(activity.dictionary.contains("ABENTEUER"));
        assertTrue(activity.dictionary.size() > 400);
        assertEquals(View.VISIBLE, activity.emptyStateLayout.getVisibility());
        assertEquals(View.GONE, activity.resultInfoLayout.getVisibility());
        assertTrue(activity.findViewById(R.id.bireklam) instanceof AdView);
    }

    @Test
    public void searchWhileLoadingOnlyShowsTheToastAndTheFilterKeepsOtherCharactersOut() {
        // Forcing busy makes the activity behave as if loading were still under way: the search
        // must only show the toast and leave results empty.
        activity.busy = true;
        search("RAT", "", "", "");
        assertEquals(activity.getText(R.string.Toast).toString(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.results.size());
        assertEquals(View.GONE, activity.resultInfoLayout.getVisibility());

        activity.letterInput.setText("");
        // Appending one character at a time sends each through the input filter: digits and '-'
        // are dropped, while letters and '*' are kept in the case they were typed.
        for (char c : "ra1t-*".toCharArray()) {
            activity.letterInput.append(String.valueOf(c));
        }
        assertEquals("rat*", activity.letterInput.getText().toString());
        // setText passes through the same filter, so the whole string is cleaned in one step.
        activity.letterInput.setText("r1a2t-");
        assertEquals("rat", activity.letterInput.getText().toString());
    }

    @Test
    public void searchShowsTheWordsOfTheRackWithTheirScoresAndTheCount() {
        // Lower-case letters with one '*' must give the same words as rack TOR with one blank, so
        // the search upper-cases the rack and counts each '*' as a blank.
        search("tor*", "", "", "");
        List<String> expected = expected("TOR", 1, w -> true);
        assertEquals(expected, activity.foundWords);
        assertEquals("Wörter: " + expected.size(), activity.resultCountText.getText().toString());
        assertEquals(View.VISIBLE, activity.resultInfoLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.emptyStateLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.patternPanel.getVisibility());
        // Row 0 is the banner row; word rows follow, longest first, each with its tile score.
        assertTrue(activity.resultList.getChildAt(0).findViewById(R.id.adViewlist) instanceof AdView);
        List<String> shown = shownWords();
        // Only the bound rows are compared, as the leading part of the full expected list.
        assertEquals(expected.subList(0, shown.size()), shown);
        TextView score = activity.resultList.getChildAt(1).findViewById(R.id.Textscrable);
        // Child 1 is the first word row because child 0 is the banner row.
        assertEquals(String.valueOf(activity.scoreOf(shown.get(0))), score.getText().toString());
        assertEquals(4, activity.scoreOf("TOR"));

        // No word is built from X and Q without blanks, so the count line switches to the
        // no-result text.
        search("xq", "", "", "");
        assertEquals("Keine Wörter gefunden", activity.resultCountText.getText().toString());
    }

    @Test
    public void patternsFilterByPrefixContainsSuffixAndWildcard() {
        // One rack serves all pattern cases, so the results differ only by the pattern letters and
        // the filters.
        String rack = "ABENTEURSHDO";
        search(rack, "", "", "");
        List<String> all = new ArrayList<>(activity.foundWords);
        // Pattern letters join the rack, so the filtered words come out of a larger found set.
        search(rack, "ab", "", "");
        // Expected keeps blanks at 0 and appends the pattern letters to the rack, as the search
        // does.
        assertEquals(expected(rack + "AB", 0, w -> w.startsWith("AB")), resultWords());
        search(rack, "", "", "ER");
        assertEquals(expected(rack + "ER", 0, w -> w.endsWith("ER")), resultWords());
        search(rack, "", "EN", "");
        assertEquals(expected(rack + "EN", 0, w -> w.contains("EN")), resultWords());
        search(rack, "S", "TE", "N");
        assertEquals(expected(rack + "STEN", 0, w -> w.startsWith("S") && w.contains("TE") && w.endsWith("N")), resultWords());
        // 'H**S': an H, two letters that the pattern does not hold, then an S.
        search(rack, "", "H**S", "");
        // The stars add no letters to the rack; only H and S do. The regex checks the H, two
        // characters that are neither H nor S, then the S.
        List<String> wild = expected(rack + "HS", 0, w -> w.matches(".*H[^HS][^HS]S.*"));
        assertEquals(wild, resultWords());
        assertTrue(wild.contains("HAUS"));
        // Only checks that the unfiltered search found something, so the filtered cases are not
        // all empty by accident.
        assertFalse(all.isEmpty());
    }

    /**
     * Reads the adapter's backing list directly, so it covers every result and not just the bound
     * rows; entries with empty text are left out.
     */
    private List<String> resultWords() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < activity.results.size(); i++) {
            if (!activity.results.get(i).text.isEmpty()) {
                words.add(activity.results.get(i).text);
            }
        }
        return words;
    }

    @Test
    public void sortsAlphabeticallyAndByScore() {
        search("RATSHU", "", "", "");
        List<String> alphabetical = resultWords();
        // The expected A-to-Z order is taken from the current results, so the check does not
        // depend on the search order.
        alphabetical.sort(String::compareTo);
        activity.findViewById(R.id.sortAzButton).performClick();
        idle();
        assertEquals(alphabetical, resultWords());
        assertEquals(alphabetical.subList(0, shownWords().size()), shownWords());

        // Equal scores keep the alphabetical order.
        activity.findViewById(R.id.sortScoreButton).performClick();
        idle();
        List<String> byScore = new ArrayList<>(alphabetical);
        // List.sort is stable, so words with equal scores stay in alphabetical order, which the
        // activity's score sort must match; b minus a gives the highest score first.
        byScore.sort((a, b) -> activity.scoreOf(b) - activity.scoreOf(a));
        assertEquals(byScore.subList(0, shownWords().size()), shownWords());
        // No word row may be bound with empty text after sorting.
        assertFalse(shownWords().contains(""));
    }

    @Test
    public void resetEmptiesFieldsAndResults() {
        search("RAT", "R", "", "");
        activity.findViewById(R.id.resetButton).performClick();
        idle();
        assertEquals("", activity.letterInput.getText().toString());
        assertEquals("", activity.startsWithInput.getText().toString());
        // A count of zero also means the banner row is gone.
        assertEquals(0, activity.resultList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.resultInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyStateLayout.getVisibility());
    }

    @Test
    public void sideMenuOpensAndClosesByButtonAndBySwipe() {
        activity.menuButton.performClick();
        assertEquals(View.VISIBLE, activity.menuPanel.getVisibility());
        activity.findViewById(R.id.menuClose).performClick();
        assertEquals(View.GONE, activity.menuPanel.getVisibility());

        activity.menuButton.performClick();
        // A 5-pixel move counts as a tap and leaves the panel open; the 180-pixel swipe that
        // follows closes it.
        tap(activity.menuPanel, 100, 95);
        assertEquals(View.VISIBLE, activity.menuPanel.getVisibility());
        tap(activity.menuPanel, 200, 20);
        assertEquals(View.GONE, activity.menuPanel.getVisibility());
        idle();
        // After idling, the close animation has brought the content back to a translation of 0.
        assertEquals(0f, activity.contentLayout.getTranslationX(), 0f);
    }

    @Test
    public void menuEntriesStartTheirIntentsAndCancelModeIsUndone() {
        ShadowActivity shadow = shadowOf(activity);
        activity.menuButton.performClick();
        tap(activity.shareItem, 50, 50);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("scrabble.wortsuchen.wortfinder"));
        // A tapped entry turns grey; the next tap on another entry resets the earlier one to
        // white, as checked after the rate entry.
        assertEquals(0xFFDCDCDC, ((ColorDrawable) activity.shareItem.getBackground()).getColor());

        tap(activity.rateItem, 50, 50);
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=scrabble.wortsuchen.wortfinder", shadow.getNextStartedActivity().getDataString());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.shareItem.getBackground()).getColor());

        tap(activity.emailItem, 50, 50);
        // Email also goes through a chooser; the inner intent carries the mailto data.
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        tap(activity.facebookItem, 50, 50);
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));

        // A swipe on an entry closes the panel without running it.
        tap(activity.exitItem, 200, 20);
        assertEquals(View.GONE, activity.menuPanel.getVisibility());
        assertFalse(activity.isFinishing());

        // Cancel mode swaps the menu button for cancelLayout; the cancel button undoes both
        // changes.
        tap(activity.cancelModeItem, 50, 50);
        assertEquals(View.VISIBLE, activity.cancelLayout.getVisibility());
        assertEquals(View.GONE, activity.menuButton.getVisibility());
        activity.cancelButton.performClick();
        assertEquals(View.GONE, activity.cancelLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.menuButton.getVisibility());

        // Only a tap on exit finishes the activity; the swipe above did not.
        tap(activity.exitItem, 50, 50);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ghostModeFromTheButton() {
        activity.ghostModeButton.performClick();
        // The button starts FloatWidgetService by class name and finishes the activity in the same
        // step.
        assertEquals(FloatWidgetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ghostModeFromTheMenuAsksForTheOverlayPermissionFirst() {
        // With infoState 1 and no overlay permission, the menu entry first asks for the permission
        // with request code 102 and stores 2 under "bilgi", and starts no service yet.
        activity.infoState = 1;
        ShadowSettings.setCanDrawOverlays(false);
        tap(activity.ghostModeItem, 50, 50);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(102, request.requestCode);
        assertEquals(2, activity.preferences.getInt("bilgi", 0));
        assertNull(shadowOf(activity).getNextStartedService());

        // A cancelled result starts nothing and keeps the activity open.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedService());
        assertFalse(activity.isFinishing());

        // Once the permission is granted, an OK result starts the service and finishes the
        // activity.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(FloatWidgetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ghostModeTipShowsOnTheStartAfterTheFirstSearch() throws InterruptedException {
        // A first search writes 1 under "bilgi", but the tip appears only on the next start.
        assertEquals(0, tips(activity));
        search("RAT", "", "", "");
        assertEquals(1, activity.preferences.getInt("bilgi", 0));
        assertEquals(0, tips(activity));

        BiriciSayfa next = startActivity();
        // Runs the task the new activity posted, so the tip view is added before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tips(next));
    }

    /**
     * Counts only direct children of rootLayout that are TextViews whose text begins with "GHOST
     * MODE".
     */
    private static int tips(BiriciSayfa screen) {
        int tips = 0;
        ViewGroup root = screen.rootLayout;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView && ((TextView) root.getChildAt(i)).getText().toString().startsWith("GHOST MODE")) {
                tips++;
            }
        }
        return tips;
    }

    @Test
    public void everyTenthSearchAsksForAnInterstitialThatTheStandInNeverLoads() {
        // After ten searches, searchCount must be 9 and no interstitial ad may be held.
        for (int i = 0; i < 10; i++) {
            search("AB", "", "", "");
        }
        assertEquals(9, activity.searchCount);
        assertNull(activity.interstitialAd);
    }
}
