/*
 * Shows only the words of one length when a length is picked in the spinner. Position p keeps
 * words of length p + 1, taken from foundWords, or from startMatches when foundWords is empty. The
 * count appears as a heading entry or in countText depending on showLengths, and a new adapter is
 * attached. The spinner is then set back to 0.
 */
package app.menu;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.menu.result.Tag;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public class WordLengthSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FloatWidgetService service;
    public final SpannableStringBuilder builder;

    public WordLengthSelectedListener(FloatWidgetService service, SpannableStringBuilder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
        InputMethodManager imm = (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(service.searchInput.getWindowToken(), 0);

        // Position 0 only hides the keyboard and reselects 0, which leaves the list unchanged.
        if (position != 0) {

            service.displayEntries.clear();

            service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, "", "", "", "", service.showLengths, service.alpha);
            service.resultAdapter.clearItems();
            int parent = 0;

            if (service.foundWords.size() == 0) {
                for (int i = 0; i < service.startMatches.size(); i++) {
                    // For example, position 3 keeps words of 4 letters, and parent counts how many
                    // were kept.
                    if (service.startMatches.get(i).length() == position + 1) {
                        parent++;
                        service.displayEntries.add(new Tag(service.startMatches.get(i)));
                    }
                }
            }

            if (service.foundWords.size() > 0) {
                for (int i = 0; i < service.foundWords.size(); i++) {
                    if (service.foundWords.get(i).length() == position + 1) {
                        parent++;
                        service.displayEntries.add(new Tag(service.foundWords.get(i)));
                    }
                }
            }

            if (service.showLengths) {
                // In length mode the count becomes the list's first entry: the spinner label, a
                // space, then the number.
                service.displayEntries.add(0, new Tag(service.spinnerItems.get(position)+ " " + parent));

            }

            if (!service.showLengths) {

                // builder is shared from the constructor, so it is cleared before use. The label
                // and the count then go on two lines at 80% size.
                builder.clear();
                builder.append(service.spinnerItems.get(position))
                        .append("\n")
                        .append(String.valueOf(parent));
                builder.setSpan(new RelativeSizeSpan(0.8f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                service.countText.setText(builder);
                builder.clear();
            }

            // This second adapter carries startText and the three pattern fields. It replaces the
            // empty adapter built above before anything is attached to the list.
            service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, service.startText.toString(), service.startsWithInput.getText().toString(), service.containsInput.getText().toString(), service.endsWithInput.getText().toString(), service.showLengths, service.alpha);

            service.resultList.setAdapter(service.resultAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(service);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            service.resultList.setLayoutManager(layoutManager);

            service.lengthSpinner.setSelection(position);

        }
        // The spinner always returns to 0, which this listener treats as no filter. Choosing the
        // same length again is therefore still a selection change the spinner reports.
        service.lengthSpinner.setSelection(0);


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
