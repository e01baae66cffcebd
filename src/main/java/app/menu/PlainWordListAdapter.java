/*
 * Renders word entries as RecyclerView rows, each holding the word with colored spans and a round
 * score badge. onCreateViewHolder loads the harf resource string into a field and inflates a row
 * whose sizes scale with screenw. onBindViewHolder then colors the word by comparing it with the
 * rack string deger and the three search strings, and fills the badge through scoreOf, which reads
 * that field. Entries whose text contains the harflikelimeler or spinerkisim resource text are
 * shown as plain, normal-weight header rows. The adapter works on the caller's list directly, so
 * clearItems and outside edits change the same data.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.menu.result.Tag;
import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.R;

/**
 * Result list adapter for the floating widget, without ad rows.
 */
public class PlainWordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater mInflater;
    public final Context c;
    public int cardAlpha;

    public String harf;
    public final ArrayList<Tag> recvData;
    public final int screenw;
    public final String deger;
    /**
     * scoreOf reads the entry at the index where a character first occurs in the harf resource
     * string, so each index of harf needs an entry here and harf must not exceed these 30 entries.
     */
    public int[] harfdegerleri = { 1, 3, 4, 1, 1, 4, 2, 2, 1, 6, 4, 2, 3, 1, 2, 4, 10, 1, 1, 1, 1, 6, 3, 8, 10, 3, 6, 8, 6, 0 };

    public final String aranmadegeri2;
    public final String aranmadegeri3;

    public final String aranmadegeri1;
    public final boolean hideScores;
    /**
     * The score badge gets a right margin of gap/100 pixels; with gap 864 that is 8 px.
     */
    public final int gap;

    /**
     * The arguments are stored as given; data is assigned, not copied, so the adapter shows
     * whatever the caller's list holds at bind time.
     */
    public PlainWordListAdapter(Context c, ArrayList<Tag> data, int screenw, int gap, String deger, String aranmadegeri1,
                               String aranmadegeri2, String aranmadegeri3, boolean hidescore, int cardAlpha) {
        mInflater = LayoutInflater.from(c);
        this.screenw = screenw;
        this.gap = gap;
        this.aranmadegeri1 = aranmadegeri1;
        this.aranmadegeri2 = aranmadegeri2;
        this.aranmadegeri3 = aranmadegeri3;
        this.deger = deger;
        recvData = data;
        this.cardAlpha = cardAlpha;
        hideScores = hidescore;
        this.c = c;
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied as well.
     */
    public void clearItems() {
        if (recvData.size() > 0) {
            recvData.clear();
        }
    }

    @Override
    public int getItemCount() {
        return recvData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloaded on every holder creation; scoreOf and the pattern filter in onBindViewHolder
        // read this field, and RecyclerView creates a holder before it binds one.
        harf = c.getResources().getString(R.string.harf);

        // Each row gets a top margin of screenw*2/1000 pixels, e.g. 2 px at screenw 1000.
        View v = mInflater.inflate(R.layout.layout_name, parent, false);
        ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, (screenw * 2) / 1000, 0, 0);
        return new PlainWordHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns PlainWordHolder, so this cast holds at every
        // position.
        PlainWordHolder myHolder = (PlainWordHolder) holder;
        Tag mData = recvData.get(position);

        // Word rows; the block at the end takes entries containing either marker, and the two
        // conditions are exact opposites, so exactly one of them runs per entry.
        if (!mData.text.contains(c.getText(R.string.harflikelimeler))
                && !mData.text.contains(c.getText(R.string.spinerkisim))) {
            // Longer words get a smaller font: at screenw 1080, texts of 18 or more characters use
            // 27 px, shorter ones 32.4 px.
            if (mData.text.length() >= 18) {
                myHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 25.0f) / 1000.0f);
            } else {
                myHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 3.0f) / 100.0f);
            }
            TextView txt2 = myHolder.titleView;
            String showtext = mData.text;

            TextView scrable = myHolder.scoreView;

            SpannableStringBuilder textscrable = new SpannableStringBuilder();

            // This local builder shadows the harf field; the filter loop below writes this.harf to
            // reach the resource string.
            StringBuilder harf = new StringBuilder();

            textscrable.append(showtext);
            harf.append(this.deger);

            StringBuilder optimierkontent = new StringBuilder();
            optimierkontent.append(harf);
            StringBuilder optimierkontentrest = TextUtil.startBuilder(showtext);
            // Cross out every letter of the word that the rack covers
            for (int we = 0; we < optimierkontent.length(); we++) {
                // indexOf finds the first occurrence not yet replaced by '-', so each rack letter
                // covers one occurrence only: rack AAB over word ABBA gives -BBA, -BB-, then --B-,
                // leaving index 2 red.
                if (TextUtil.indexOfChar(optimierkontent, we, optimierkontentrest) != -1) {
                    optimierkontentrest.setCharAt(
                            optimierkontentrest.indexOf(Character.toString(optimierkontent.charAt(we))), '-');
                }
            }
            // Letters not covered by the rack are shown in red
            for (int kg = 0; kg < optimierkontentrest.length(); kg++) {
                if (optimierkontentrest.charAt(kg) != '-') {
                    textscrable.setSpan(new ForegroundColorSpan(Color.RED), kg, kg + 1, 0);
                }
            }
            optimierkontent.setLength(0);
            optimierkontentrest.setLength(0);
            harf.setLength(0);

            StringBuilder aranmadegeri1Builder = new StringBuilder();
            aranmadegeri1Builder.append(aranmadegeri1);

            StringBuilder aranmadegeri3Builder = new StringBuilder();
            aranmadegeri3Builder.append(aranmadegeri3);

            StringBuilder aranmadegeriBuilder = new StringBuilder();
            aranmadegeriBuilder.append(aranmadegeri2);

            // Green covers as many leading characters of the word as aranmadegeri1 has, once the
            // word contains that string anywhere; an empty string adds no span.
            if (textscrable.toString().contains(aranmadegeri1Builder)) {
                if (aranmadegeri1Builder.length() > 0) {
                    textscrable.setSpan(new ForegroundColorSpan(Color.parseColor("#00CC00")), 0,
                            aranmadegeri1Builder.length(), 0);
                }
            }
            // Blue likewise covers as many trailing characters as aranmadegeri3 has.
            if (textscrable.toString().contains(aranmadegeri3Builder)) {
                if (aranmadegeri3Builder.length() > 0) {
                    textscrable.setSpan(new ForegroundColorSpan(Color.BLUE),
                            textscrable.length() - aranmadegeri3Builder.length(), textscrable.length(), 0);
                }
            }

            // Keeps only the characters that TextUtil.matchesLetter accepts against the harf
            // resource, plus the '*' wildcard; jj-- makes the loop re-check the index that the
            // deletion moved the next character into.
            for (int jj = 0; jj < aranmadegeriBuilder.length(); jj++) {
                if (!TextUtil.matchesLetter(aranmadegeriBuilder, jj, this.harf)) {
                    if (aranmadegeriBuilder.charAt(jj) != '*') {
                        aranmadegeriBuilder.deleteCharAt(jj--);
                    }
                }
            }

            StringBuilder aranmadegeriBuilder2 = TextUtil.copyBuilder(aranmadegeriBuilder);

            // Each word character that does not occur in the filtered pattern becomes '*', so the
            // pattern's wildcards can match those places literally: word HAUS with pattern A*S
            // gives *A*S, which contains A*S at index 1.
            StringBuilder restBuilder = TextUtil.startBuilder(showtext);
            for (int m = 0; m < restBuilder.length(); m++) {
                if (TextUtil.indexOfChar(restBuilder, m, aranmadegeriBuilder2) == -1) {
                    restBuilder.setCharAt(m, '*');
                }
            }

            // Only the last occurrence is colored, pattern letters purple and wildcard places red;
            // in the HAUS example indices 1 and 3 turn purple and 2 red. An empty pattern masks
            // the whole word, lastIndexOf returns its length and the loop colors nothing.
            if (restBuilder.toString().contains(aranmadegeriBuilder2)) {
                int konum2 = restBuilder.toString().lastIndexOf(aranmadegeriBuilder2.toString());
                int z = konum2;

                while (z < konum2 + aranmadegeriBuilder2.length()) {
                    if (restBuilder.charAt(z) != '*') {
                        textscrable.setSpan(new ForegroundColorSpan(Color.parseColor("#cc00ff")), z, z + 1, 0);
                    }
                    if (restBuilder.charAt(z) == '*') {
                        textscrable.setSpan(new ForegroundColorSpan(Color.RED), z, z + 1, 0);
                    }
                    z++;

                }
            }

            // This branch only handles texts without the harflikelimeler text, so the condition
            // holds and every word row gets its badge.
            if (!textscrable.toString().contains("**")
                    || !textscrable.toString().contains(c.getResources().getString(R.string.harflikelimeler))) {
                SpannableStringBuilder rechneScore = new SpannableStringBuilder();
                // Spans leave the text unchanged, so the score is that of the plain word; the size
                // span enlarges the whole number by 1.2.
                rechneScore.append(scoreOf(textscrable.toString()));
                rechneScore.setSpan(new RelativeSizeSpan(1.2f), 0, (scoreOf(textscrable.toString())).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                scrable.setText(rechneScore);
                rechneScore.clear();
            }
            aranmadegeriBuilder2.setLength(0);
            restBuilder.setLength(0);

            txt2.setText(textscrable);
            textscrable.clear();
        }
        // Header rows show their text unchanged, in normal weight at 30/1000 of screenw, with
        // click listener and compound drawables removed.
        if (mData.text.contains(c.getText(R.string.harflikelimeler))
                || mData.text.contains(c.getText(R.string.spinerkisim))) {
            myHolder.titleView.setText(mData.text);
            myHolder.titleView.setOnClickListener(null);
            myHolder.titleView.setCompoundDrawables(null, null, null, null);
            TextUtil.setTextSizeRatio(screenw, 30, 1000, myHolder.titleView, Typeface.NORMAL);
        }
    }

    /**
     * An inner class so it can read screenw, cardAlpha, gap and hideScores; all sizes are set once
     * here, so later changes to those fields reach only holders created afterwards.
     */
    public class PlainWordHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, scoreView;

        public PlainWordHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Textbaslik);
            titleView.setTypeface(null, Typeface.BOLD);

            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.BLACK);
            // The title is 5% of screenw high and the badge a 4% square: at screenw 1000, 50 px
            // and 40 px.
            titleView.getLayoutParams().height = (screenw * 5) / 100;
            titleView.setBackgroundResource(R.drawable.recbaslik);
            // Drawable.setAlpha takes 0 to 255, where 255 is opaque.
            titleView.getBackground().setAlpha(cardAlpha);

            scoreView = itemView.findViewById(R.id.Textscrable);
            scoreView.getLayoutParams().height = (screenw * 4) / 100;
            scoreView.getLayoutParams().width = (screenw * 4) / 100;
            scoreView.setBackgroundResource(R.drawable.yuvarlak);
            scoreView.getBackground().setAlpha(cardAlpha);
            scoreView.setTextColor(Color.WHITE);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 20.0f) / 1000);
            scoreView.setTypeface(null, Typeface.BOLD);
            ((ViewGroup.MarginLayoutParams) scoreView.getLayoutParams()).setMargins(0, (screenw * 5) / 1000, gap / 100, 0);
            scoreView.setGravity(Gravity.CENTER);

            // INVISIBLE keeps the badge's space, so titles stay aligned whether or not scores are
            // shown.
            if (hideScores) {
                scoreView.setVisibility(View.INVISIBLE);
            } else {
                scoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sums, for each character of wort found in the harf field, the harfdegerleri entry at that
     * character's first index in harf; characters absent from harf add nothing. A word whose
     * characters sit at indices 0 and 2 of harf scores 1 + 4 = 5. An empty word gives "0".
     */
    public final String scoreOf(String wort) {
        int score = 0;
        for (int i = 0; i < wort.length(); i++) {
            if (harf.contains(TextUtil.startBuilder("").append(wort.charAt(i)).toString())) {
                score += harfdegerleri[harf.indexOf(TextUtil.startBuilder("").append(wort.charAt(i)).toString())];
            }
        }
        return String.valueOf(score);
    }
}
