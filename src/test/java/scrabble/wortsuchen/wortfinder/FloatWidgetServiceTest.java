/*
 * Exercises the floating FloatWidgetService through its own views: after create, the test waits
 * for dictionaryLoading to clear and reads AL2.txt from the assets as an independent word list.
 * Tests type by clicking the service's keyboard keys, press its search, clear, sort and window
 * buttons, change its spinners and send raw touch events for resizing and dragging. Results are
 * read by laying the result list out tall enough to bind every row. They are compared with
 * expected(), which recomputes rack matches with '*' blanks from the file. The real-spinner
 * property is set before create and cleared after every test.
 */
package scrabble.wortsuchen.wortfinder;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import app.menu.result.Label;

/** Ghost mode through the views and listeners FloatWidgetService wires itself. */
@RunWith(RobolectricTestRunner.class)
public class FloatWidgetServiceTest {
    /**
     * System property that switches Robolectric to the real spinner selection behaviour.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";
    private FloatWidgetService service;
    private final List<String> words = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Robolectric's spinner shadow fires onItemSelected on every setSelection: endless with
        // WordLengthSelectedListener's setSelection(0). The real spinner fires only on a change.
        System.setProperty(REAL_SPINNER, "true");
        // Only create is called; the windows and listeners checked below already exist after it.
        service = Robolectric.buildService(FloatWidgetService.class).create().get();
        while (service.dictionaryLoading) Thread.sleep(5);
        // Runs the UI tasks that loading posted, so the panel starts in its settled state.
        settle();
        // Reads the same asset file the service loads, one word per line in UTF-8; the start test
        // checks that the service holds exactly these words in this order.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(service.getAssets().open("AL2.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) words.add(line);
        }
    }

    @After
    public void tearDown() {
        // Clearing the property keeps it from reaching other test classes in the same JVM.
        System.clearProperty(REAL_SPINNER);
    }

    @Test
    public void start_addsPanelKeyboardAndHandleWindows_andLoadsDictionary() {
        // The window manager must hold the panel, keyboard and handle in this order, with only the
        // panel visible at the start.
        assertEquals(Arrays.asList(service.overlayView, service.keyboardView, service.handleButton),
                ((ShadowWindowManagerImpl) shadowOf(service.windowManager)).getViews());
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), visibilities());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, service.overlayParams.type);
        List<String> loaded = new ArrayList<>();
        // The dictionary holds Label objects; their text is compared in file order.
        for (Label label : service.dictionary) loaded.add(label.text);
        assertEquals(words, loaded);
    }

    @Test
    public void typing_keysBackLongPressFocusRoutingAndCancelKey() {
        type("HAUS");
        assertEquals("HAUS", text(service.searchInput));
        // With the cursor at 2, the back key deletes the letter before it: HAUS loses the A at
        // index 1 and becomes HUS.
        service.searchInput.setSelection(2);
        bottomKey(1).performClick();
        assertEquals("HUS", text(service.searchInput));
        // A long press on back empties the field.
        bottomKey(1).performLongClick();
        assertEquals("", text(service.searchInput));

        // Each round, the cancel key hides the keyboard, focusing the next field shows it again,
        // and the key typed goes into that field: S, T, E and R end up in prefix, contains, suffix
        // and search.
        View cancel = service.keyboardView.findViewById(R.id.klavyecancel);
        EditText[] fields = {service.startsWithInput, service.containsInput, service.endsWithInput, service.searchInput};
        for (int i = 0; i < fields.length; i++) {
            cancel.performClick();
            assertEquals(View.GONE, service.keyboardView.getVisibility());
            assertTrue(fields[i].requestFocus());
            assertEquals(View.VISIBLE, service.keyboardView.getVisibility());
            type("STER".substring(i, i + 1));
        }
        assertEquals("S T E R", String.join(" ", text(service.startsWithInput), text(service.containsInput),
                text(service.endsWithInput), text(service.searchInput)));
        // After the last cancel, focus moves to hiddenInput, so no visible field keeps the
        // keyboard.
        cancel.performClick();
        assertEquals(View.GONE, service.keyboardView.getVisibility());
        assertTrue(service.hiddenInput.hasFocus());
    }

    @Test
    public void search_fromPanelButtonAndKeyboardKey_showsCountBestWordAndRows() {
        type("TRAUM");
        search();
        assertResults(expected("TRAUM", w -> true));
        // The best word is shown as the word, two spaces, then its score; TRAUM scores 7, and the
        // first row carries the same score.
        assertEquals("TRAUM  7", text(service.bestWordText));
        assertEquals("7", text(service.resultList.getChildAt(0).findViewById(R.id.Textscrable)));
        assertEquals(View.VISIBLE, service.orderLayout.getVisibility());

        // Refocusing the search field and long-pressing back empties it before the second rack is
        // typed.
        service.searchInput.requestFocus();
        bottomKey(1).performLongClick();
        type("HAUS");
        // The keyboard's search key both hides the keyboard and runs the search.
        bottomKey(0).performClick();
        settle();
        assertEquals(View.GONE, service.keyboardView.getVisibility());
        assertResults(expected("HAUS", w -> true));
        assertEquals("HAUS  5", text(service.bestWordText));
    }

    @Test
    public void gameSpinner_lengthMode_searchShowsLengthHeaders() {
        service.startsWithInput.setText("S");
        // Position 1 turns on showLengths and empties the prefix field.
        service.gameSpinner.setSelection(1);
        settle();
        assertTrue(service.showLengths);
        assertEquals("", text(service.startsWithInput));

        type("HAUS");
        search();
        // In length mode, a header with the rack between asterisks comes first, then one "n
        // Buchstaben" header before each length, longest first. The count shows 3 because the
        // headers are not counted.
        assertEquals(Arrays.asList("** HAUS **", "4 Buchstaben", "HAUS", "3 Buchstaben", "AUS", "SAU"), rows());
        assertEquals(service.getText(R.string.Toplamkelime) + "3", text(service.countText));
        assertEquals(View.GONE, service.orderLayout.getVisibility());
        // Child 2 is the HAUS word row; in length mode, word rows hide their score.
        assertEquals(View.INVISIBLE, service.resultList.getChildAt(2).findViewById(R.id.Textscrable).getVisibility());

        service.gameSpinner.setSelection(0);
        settle();
        // Switching back to position 0 empties the list, so no rows from length mode stay.
        assertEquals(0, service.resultList.getChildCount()); // no earlier rows stay on screen
    }

    @Test
    public void lengthSpinner_keepsOnlyWordsOfChosenLength() {
        type("TRAUM");
        search();
        // Position 3 keeps 4-letter words; the count line shows the length label, a newline, then
        // the number of words.
        service.lengthSpinner.setSelection(3); // position p stands for words of p + 1 letters
        settle();
        List<String> four = expected("TRAUM", w -> w.length() == 4);
        assertEquals(four, rows());
        assertEquals("4 Buchstaben\n" + four.size(), text(service.countText));
        // The spinner returns to position 0 after filtering, which is the setSelection(0) that
        // needs the real spinner.
        assertEquals(0, service.lengthSpinner.getSelectedItemPosition());
    }

    @Test
    public void sorts_zToA_thenByScore() {
        type("TRAUM");
        search();
        List<String> zToA = expected("TRAUM", w -> true);
        zToA.sort(Comparator.reverseOrder());
        // The words button sorts Z to A over the same words the search found.
        service.sortWordsButton.performClick();
        assertEquals(zToA, rows());

        service.sortScoreButton.performClick();
        List<String> byScore = rows();
        // Sorting by score keeps the same words, puts scores in non-increasing order and puts
        // TRAUM first.
        assertEquals(zToA.stream().sorted().toList(), byScore.stream().sorted().toList());
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < byScore.size(); i++) scores.add(Integer.parseInt(text(service.resultList.getChildAt(i).findViewById(R.id.Textscrable))));
        assertEquals(scores.stream().sorted(Comparator.reverseOrder()).toList(), scores);
        assertEquals("TRAUM", byScore.get(0));
    }

    @Test
    public void clear_emptiesFieldsCountBestWordAndRows() {
        filterSearch("RASTEN", "R", "E", "T");
        service.clearButton.performClick();
        settle();
        // Five empty texts joined by single spaces give exactly four spaces, so all fields and the
        // count are empty.
        assertEquals("    ", String.join(" ", text(service.searchInput), text(service.startsWithInput),
                text(service.containsInput), text(service.endsWithInput), text(service.countText)));
        assertEquals("", text(service.bestWordText));
        assertEquals(0, service.resultList.getChildCount()); // no earlier rows stay on screen
    }

    @Test
    public void window_toggleResizeDragTransparencyHideHandleAndIcon() {
        type("TRAUM");
        search();
        WindowManager.LayoutParams p = service.overlayParams;
        int h = (int) service.screenHeight;
        // The compact height is 33% of the screen height and the full height is 45%; with a height
        // of 2000 these are 660 and 900.
        service.zoomButton.performClick(); // compact: only the result list stays
        assertEquals(h * 33 / 100, p.height);
        assertEquals(View.GONE, service.searchInput.getVisibility());
        assertEquals(View.VISIBLE, service.resultList.getVisibility());
        service.zoomButton.performClick(); // full panel again
        assertEquals(h * 45 / 100, p.height);
        assertEquals(View.VISIBLE, service.searchInput.getVisibility());

        // Resizing sets the height to rawY minus (p.y + 3% of the screen height); a move to anchor
        // + 300 gives 300.
        int anchor = p.y + h * 3 / 100;
        touch(service.widenButton, MotionEvent.ACTION_DOWN, 0, 0);
        touch(service.widenButton, MotionEvent.ACTION_MOVE, 0, anchor + 300);
        assertEquals(300, p.height);
        // A height of 12% of the screen is refused, so the height stays at 300.
        touch(service.widenButton, MotionEvent.ACTION_MOVE, 0, anchor + h * 12 / 100); // too small: ignored
        assertEquals(300, p.height);
        int x0 = p.x, y0 = p.y;
        // Dragging the move button shifts the panel's x and y by exactly the drag distance.
        drag(service.moveButton, 30, 60);
        assertEquals(Arrays.asList(x0 + 30, y0 + 60), Arrays.asList(p.x, p.y));
        WindowManager.LayoutParams k = service.keyboardParams;
        x0 = k.x;
        y0 = k.y;
        // Child 1 of maingirid1 is the handle that moves the keyboard window the same way.
        drag(((ViewGroup) service.keyboardView.findViewById(R.id.maingirid1)).getChildAt(1), -20, 25); // keyboard's handle
        assertEquals(Arrays.asList(x0 - 20, y0 + 25), Arrays.asList(k.x, k.y));

        // Transparency sets alpha to 100; rows() rebinds the rows, so the row background takes the
        // new alpha as well.
        service.transparencyButton.performClick();
        settle();
        rows();
        View row = service.resultList.getChildAt(0);
        assertEquals(Arrays.asList(100, 100, 100, 100), Arrays.asList(service.alpha, service.headerImage.getBackground().getAlpha(),
                service.clearImage.getBackground().getAlpha(), row.findViewById(R.id.Textbaslik).getBackground().getAlpha()));
        service.transparencyButton.performClick();
        // A second click restores full opacity, 255.
        assertEquals(255, service.alpha);

        service.hideButton.performClick();
        // Hiding leaves only the handle window visible.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), visibilities());
        x0 = service.handleParams.x;
        y0 = service.handleParams.y;
        drag(service.handleButton, 40, 50); // a drag moves the handle only
        assertEquals(Arrays.asList(x0 + 40, y0 + 50), Arrays.asList(service.handleParams.x, service.handleParams.y));
        assertEquals(View.GONE, service.overlayView.getVisibility());
        // A 3 by 2 pixel move is taken as a tap: it shows the panel again and hides the handle.
        drag(service.handleButton, 3, 2); // a tap brings the panel back
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), visibilities());

        // The icon starts BiriciSayfa with FLAG_ACTIVITY_NEW_TASK, because the start comes from a
        // service, and the service stops itself.
        service.iconButton.performClick();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(BiriciSayfa.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void searchWhileDictionaryLoading_onlyShowsToast() {
        type("HAUS");
        search();
        List<String> before = rows();
        type("T");
        // While loading is forced, a search only toasts: the rows, count and best word from HAUS
        // stay, and the added T is ignored.
        service.dictionaryLoading = true;
        search();
        assertEquals(service.getString(R.string.Toast), ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows());
        assertEquals(service.getText(R.string.Toplamkelime) + "3", text(service.countText));
        assertEquals("HAUS  5", text(service.bestWordText));
    }

    /** collectWords: each '*' covers one letter the rack lacks; words no longer than the blanks always fit. */
    @Test
    public void rule_blankTilesCoverMissingLetters() {
        for (String rack : new String[]{"RAT*", "T**"}) {
            // Clearing first keeps the previous rack's letters out of the next search.
            service.clearButton.performClick();
            type(rack);
            search();
            assertResults(expected(rack, w -> true));
        }
    }

    /**
     * filterWords without '*': each mix of prefix, contains, suffix (their letters join the rack).
     * With EST / NDE the rack also finds AN, ER, ES, one letter shorter: only the length guard drops them.
     */
    @Test
    public void rule_prefixContainsSuffixCombinations_withSuffixLengthGuard() {
        // Each case is prefix, contains, suffix; their letters are appended to the rack, as
        // expected() assumes.
        String[][] cases = {{"S", "", ""}, {"", "", "EST"}, {"", "E", ""}, {"E", "", "NDE"},
                {"S", "E", ""}, {"", "S", "EST"}, {"R", "E", "T"}, {"E", "S", "NDE"}};
        for (String[] c : cases) {
            filterSearch("RASTEN", c[0], c[1], c[2]);
            assertResults(expected("RASTEN" + c[0] + c[1] + c[2],
                    w -> w.startsWith(c[0]) && w.contains(c[1]) && w.endsWith(c[2])));
        }
    }

    /** filterWords with '*' in the contains field: alone and with prefix, suffix and both. */
    @Test
    public void rule_wildcardContains() {
        String[][] cases = {{"", "R*T", ""}, {"S", "*E", ""}, {"", "R*", "T"}, {"R", "*S", "T"}};
        for (String[] c : cases) {
            filterSearch("RASTEN", c[0], c[1], c[2]);
            // Each '*' becomes '.', so it matches any one letter; the stars add no rack letters
            // because they are removed from the appended rack.
            Pattern contains = Pattern.compile(c[1].replace("*", "."));
            assertResults(expected("RASTEN" + (c[0] + c[1] + c[2]).replace("*", ""),
                    w -> w.startsWith(c[0]) && contains.matcher(w).find() && w.endsWith(c[2])));
        }
    }

    /**
     * The rack is typed through the keys, while the pattern fields are set directly.
     */
    private void filterSearch(String rack, String prefix, String contains, String suffix) {
        service.clearButton.performClick();
        type(rack);
        service.startsWithInput.setText(prefix);
        service.containsInput.setText(contains);
        service.endsWithInput.setText(suffix);
        search();
    }

    /** Dictionary words the letters (with '*' blanks) can build, longest first, in file order. */
    private List<String> expected(String rack, Predicate<String> keep) {
        List<String> out = new ArrayList<>();
        for (String w : words) {
            // The stars become the blank count. Each word letter with no rack copy left spends one
            // blank, and the word is kept while the count stays at 0 or more. Example: rack T**
            // with word TAT: T is used, A leaves 1 blank, the second T leaves 0, so TAT is kept.
            StringBuilder left = new StringBuilder(rack.replace("*", ""));
            int blanks = rack.length() - left.length();
            for (char ch : w.toCharArray()) {
                int at = left.indexOf(String.valueOf(ch));
                if (at >= 0) left.deleteCharAt(at); else blanks--;
            }
            if (blanks >= 0 && keep.test(w)) out.add(w);
        }
        // List.sort is stable, so words of one length keep their file order.
        out.sort(Comparator.comparingInt(String::length).reversed());
        return out;
    }

    private void assertResults(List<String> expected) {
        assertEquals(expected, rows());
        // An empty result must show the no-word text; otherwise the count is the label followed by
        // the number of words.
        assertEquals(expected.isEmpty() ? service.getString(R.string.Kelimebulunmadı)
                : service.getText(R.string.Toplamkelime) + "" + expected.size(), text(service.countText));
    }

    /** Lays the result list out tall enough to bind every row and returns the row words. */
    private List<String> rows() {
        ViewGroup list = service.resultList;
        int w = (int) service.screenWidth;
        // An exact height of 100000 pixels makes the list bind and lay out every row, so child
        // order matches result order.
        list.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100000, MeasureSpec.EXACTLY));
        list.layout(0, 0, w, 100000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i).findViewById(R.id.Textbaslik)));
        return out;
    }

    /** Clicks the keyboard's letter keys (rows maingirid2..4). */
    private void type(String letters) {
        for (char ch : letters.toCharArray()) {
            View key = null;
            for (int id : new int[]{R.id.maingirid2, R.id.maingirid3, R.id.maingirid4}) {
                ViewGroup grid = service.keyboardView.findViewById(id);
                // Searches all three letter rows, and the last key with that text wins; if no key
                // matches, key stays null and the click fails the test.
                for (int i = 0; i < grid.getChildCount(); i++) if (text(grid.getChildAt(i)).equals("" + ch)) key = grid.getChildAt(i);
            }
            assertTrue(key.performClick());
        }
    }

    /** The keyboard's bottom row: 0 = search key, 1 = back key. */
    private View bottomKey(int index) {
        // Bottom row of the keyboard, where child 0 is the search key and child 1 is the back key.
        return ((ViewGroup) service.keyboardView.findViewById(R.id.Relativsira5)).getChildAt(index);
    }

    private void search() {
        service.searchButton.performClick();
        settle();
    }

    private static void settle() {
        // Runs main-looper tasks due within 100 simulated milliseconds.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    /** Panel, keyboard, handle. */
    private List<Integer> visibilities() {
        return Arrays.asList(service.overlayView.getVisibility(), service.keyboardView.getVisibility(),
                service.handleButton.getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        // The event carries no offset, so its raw coordinates equal the given x and y. Asserting
        // true requires the listener to consume the event, and recycle returns it to the pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        assertTrue(view.dispatchTouchEvent(event));
        event.recycle();
    }

    private static void drag(View view, int dx, int dy) {
        // Presses at (200, 200), moves by dx and dy, and lifts at the same point, so a small
        // offset counts as a tap and a larger one as a drag.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy);
        touch(view, MotionEvent.ACTION_UP, 200 + dx, 200 + dy);
    }
}
