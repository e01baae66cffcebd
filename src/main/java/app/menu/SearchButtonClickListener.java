/*
 * Starts a search in the activity when the search button is pressed. Unless busy is set, it clears
 * the previous search's buffers and lists, hides the keyboard, and counts wildcards. It then keeps
 * only alphabet letters from the input, sizes the result list, and merges the pattern fields.
 * Last, it starts a short progress animation that reports to SearchProgressListener.
 */
package app.menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.util.TextUtil;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.R;

public final class SearchButtonClickListener implements View.OnClickListener {
    
	public final BiriciSayfa activity;
	
	public SearchButtonClickListener(BiriciSayfa activity) {
		super();
        this.activity = activity;
    }
	
    @Override
    public final void onClick(View v) {
    	activity.infoView.setVisibility(View.INVISIBLE);
        if (activity.busy) {
            Toast.makeText(activity, activity.getText(R.string.Toast), Toast.LENGTH_SHORT).show();
        } else {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.letterInput.getWindowToken(), 0);
            // The first search stores 1 under "bilgi" in preferences. Once infoState is 1, the
            // write is skipped.
            if (activity.infoState == 0) {
            	activity.infoState = 1;
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putInt("bilgi", activity.infoState);
                editor.apply();
            }

            activity.wildcardCount = 0;
            ++activity.searchCount;
            // every tenth search
            if (activity.searchCount == 10) {
                // The interstitial is shown and the counter restarts at 0. If none is loaded, one
                // is requested and the counter is set to 9, so the next search tries again.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                    activity.searchCount = 0;
                } else {
                    activity.loadAd();
                    activity.searchCount = 9;
                }
            }

            activity.letterBuffer.setLength(0);
            activity.patternBuffer.setLength(0);
            activity.foundWords.clear();
            activity.candidateList.clear();
            activity.results.clear();
            activity.wordAdapter = new WordListAdapter(activity, activity.results, (int) activity
                .screenHeight, (int) activity.screenWidth, "", "", "", "",
                activity.showLengths, 255);
            activity.wordAdapter.clearItems();

            // The increment sits inside the loop condition and runs only for '*', so the loop
            // stops at the text's end or at the 25th '*'. For example, 'A*B**' leaves
            // wildcardCount at 3.
            int index = 0;

            // count the '*' wildcards, stopping at 25
            while (index < activity.letterInput.getText().length() && (activity.letterInput.getText().toString()
                .charAt(index) != '*' || ++activity.wildcardCount != 25)) {
                ++index;
            }

            activity.letterBuffer.setLength(0);
            activity.letterBuffer.append(activity.letterInput.getText().toString().toUpperCase());

            // The input is uppercased first, so matchesLetter sees uppercase letters. Walking
            // backwards lets deleteCharAt remove characters without shifting the indexes still to
            // be checked.
            for (index = activity.letterBuffer.length() - 1; index >= 0; --index) {
                String alphabet = activity.alphabet;
                if (!TextUtil.matchesLetter(activity.letterBuffer, index, alphabet)) {
                    activity.letterBuffer.deleteCharAt(index);
                }
            }

            // The list height is a screen percentage minus the height of the R.id.bireklam view.
            // It uses 69% in length mode and 64% otherwise, where the pattern panel and label are
            // also shown.
            if (activity.showLengths) {
                activity.resultList.getLayoutParams().height = (int) activity.screenHeight * 69 / 100 - activity.findViewById(R.id.bireklam).getHeight();
                activity.optionsLayout.setVisibility(View.GONE);
            } else {
            	activity.resultList.getLayoutParams().height = ((int) activity.screenHeight * 64 / 100 - activity.findViewById(R.id.bireklam).getHeight());
                activity.patternPanel.setVisibility(View.VISIBLE);
                activity.patternLabel.setVisibility(View.VISIBLE);
                activity.inputRow.getLayoutParams().width = (int) activity.screenWidth * 70 / 100;
                activity.optionsLayout.setVisibility(View.VISIBLE);
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = (networkInfo != null && networkInfo.isConnected());
            // Without an active connection, the same percentages apply with nothing subtracted.
            if (!connected) {
                if (activity.showLengths) {
                	activity.resultList.getLayoutParams().height = (int) activity.screenHeight * 69 / 100;
                } else {
                	activity.resultList.getLayoutParams().height = (int) activity.screenHeight * 64 / 100;
                }
            }

            activity.patternBuffer.setLength(0);
            activity.patternBuffer.append(activity.startsWithInput.getText()).append(activity.containsInput.getText()).append(activity.endsWithInput.getText());
            if (activity.patternBuffer.length() > 0) {
                int position = 0;

                // position advances only when nothing was deleted, so adjacent '**' are both
                // removed.
                while (position < activity.patternBuffer.length()) {
                    if (activity.patternBuffer.charAt(position) == '*') {
                        activity.patternBuffer.deleteCharAt(position);
                    } else {
                        ++position;
                    }
                }

                // Outside length mode, the pattern letters join the filtered letters. For example,
                // input abc with pattern E* gives ABCE.
                if (!activity.showLengths) {
                	activity.letterBuffer.append(activity.patternBuffer);
                }
            }

            // The progress goes from 0 to 250 in 10 ms and repeats once. SearchProgressListener
            // receives the animation's callbacks.
            ObjectAnimator animator = ObjectAnimator.ofInt(activity.progressBar, "progress", new int[] {0, 250});
            animator.setDuration(10L);
            animator.setRepeatCount(1);
            animator.addListener(new SearchProgressListener(activity));
            animator.start();
        }
    }
}
