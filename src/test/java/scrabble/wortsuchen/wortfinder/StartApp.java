/*
 * Runs the Screen test from main through JUnitCore and exits with 0 on success and 1 on failure.
 * Screen sets up BiriciSayfa under Robolectric, waits until busy clears, prints the title with the
 * number of loaded words, then walks the content view tree.
 */
package scrabble.wortsuchen.wortfinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the launcher activity under Robolectric, its host here, and
 * prints its visible screen.
 */
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws InterruptedException {
            BiriciSayfa activity = Robolectric.buildActivity(BiriciSayfa.class).setup().get();
            // The word count is printed only after loading, so it is the full number.
            while (activity.busy) {
                Thread.sleep(10);
            }
            System.out.println(activity.getTitle() + " (" + activity.dictionary.size() + " words loaded)");
            print(activity.findViewById(android.R.id.content), "");
        }

        private static void print(View view, String indent) {
            // A hidden view and its whole subtree are left out.
            if (!view.isShown()) {
                return;
            }
            // A view with an id shows its resource entry name.
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint=\"" + ((TextView) view).getHint() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text + hint);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    // Children are printed two spaces deeper than their parent, in child order.
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
