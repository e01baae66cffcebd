/*
 * Shows result words in a RecyclerView with banner ad rows at fixed positions. The constructor
 * inserts empty entries into the caller's list at those positions, and getItemViewType maps the
 * same positions to view type 1, so onCreateViewHolder builds an AdHolder there and binding leaves
 * it alone. Every other position is a word row, colored against the rack string and three search
 * strings and given a score by scoreOf, which reads the harf resource string loaded during holder
 * creation. Entries containing the harflikelimeler or spinerkisim resource text appear as plain
 * header rows.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.menu.result.Tag;
import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.R;

/**
 * Result list adapter; positions 0, 10, 20 and 30 hold banner ad rows.
 */
public class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater mInflater;
    public final boolean hideScores;
    public final Context c;
    /**
     * Indexed by the first position of a character in the harf resource string, so that string
     * must not be longer than these 30 entries.
     */
    public int[] harfdegerleri = {1, 3, 4, 1, 1, 4, 2, 2, 1, 6, 4, 2, 3, 1, 2, 4, 10, 1, 1, 1, 1, 6, 3, 8, 10, 3, 6, 8, 6, 0};
    public String harf;
    public final int gap;
    public int cardAlpha;
    public final String aranmadegeri1;
    public final String aranmadegeri2;
    public final String aranmadegeri3;
    public final ArrayList<Tag> recvData;
    /**
     * Compared with each word during binding; letters it cannot cover are colored red.
     */
    public final String rackContent;
    /**
     * Base size in pixels for fonts, heights and margins of every row; the activity caller passes
     * its screenHeight here.
     */
    public final int screenw;

    /**
     * data is kept by reference and edited below, so the caller's own list gains the placeholder
     * entries.
     */
    public WordListAdapter(Context c, ArrayList<Tag> data, int screenw, int gap, String deger, String aranmadegeri1, String aranmadegeri2, String aranmadegeri3, boolean hidescore, int cardAlpha) {
        mInflater = LayoutInflater.from(c);
        this.screenw = screenw;
        this.gap = gap;
        this.aranmadegeri1 = aranmadegeri1;
        this.aranmadegeri2 = aranmadegeri2;
        this.aranmadegeri3 = aranmadegeri3;
        rackContent = deger;
        recvData = data;
        this.cardAlpha = cardAlpha;
        hideScores = hidescore;
        this.c = c;

        // Empty placeholder entries occupy the ad positions; those of an earlier adapter over the
        // same list are dropped first, wherever a sort has moved them.
        data.removeIf(tag -> tag.text.isEmpty());
        if (data.size() > 0 && data.size() < 10) {
            // Example: 15 words become 17 entries, with empty tags at 0 and 10 and the words
            // shifted around them. Every ad position that the grown list reaches gets its empty
            // tag, so no word is hidden behind an ad row; an empty list gets none.
            data.add(0, new Tag(""));

        } else if (data.size() >= 10 && data.size() < 19) {
            // From 10 words on the list reaches index 10: 10 words plus the tag at 0 make 11
            // entries, so a second tag fits there. The insert at 0 comes first, so index 10 is
            // counted after that shift.
            data.add(0, new Tag(""));
            data.add(10, new Tag(""));
        } else if (data.size() >= 19 && data.size() < 28) {
            // 19 words plus two tags make 21 entries, so index 20 exists; 18 words would stop at
            // 20 entries, indices 0 to 19, and get only two tags.
            data.add(0, new Tag(""));
            data.add(10, new Tag(""));
            data.add(20, new Tag(""));
        } else if (data.size() >= 28) {
            // 28 words plus three tags make 31 entries, so index 30 exists and the list ends with
            // at least 32; getItemViewType stops at 30, so any words after that show as ordinary
            // rows.
            data.add(0, new Tag(""));
            data.add(10, new Tag(""));
            data.add(20, new Tag(""));
            data.add(30, new Tag(""));
        }


    }

    /**
     * Empties the shared list, placeholders included.
     */
    public void clearItems() {
        if (recvData.size() > 0) {
            recvData.clear();
        }
    }

    /**
     * Decided by position alone, not by the entry's text, so whoever changes the list must keep
     * placeholders at these indices or a word stored there never shows.
     */
    @Override
    public int getItemViewType(int position) {
        if ((position == 0) || (position == 10) || (position == 20) || (position == 30)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return recvData.size();
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loaded on every holder creation, ad holders included; scoreOf and the pattern filter
        // read it during binding, which RecyclerView always does after creating a holder.
        harf = c.getResources().getString(R.string.harf);

        if (viewType == 0) {
            // Word row with a top margin of screenw*2/1000 pixels, e.g. 2 px at screenw 1000.
            View v = mInflater.inflate(R.layout.layout_name, parent, false);
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, screenw * 2 / 1000, 0, 0);
            return new WordHolder(v);

        } else {
            // Each AdHolder sends its ad request once, in its constructor; binding never touches
            // it, so a recycled ad holder keeps its AdView as it is.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banereclview, parent, false);
            return new AdHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad positions need no binding; only word rows read their entry, so placeholder text is
        // never used.
        if (getItemViewType(position) == 0) {
            Tag mData = recvData.get(position);

            WordHolder myHolder = (WordHolder) holder;

            // Word rows: text containing neither header marker; the block after this one takes the
            // opposite case, so exactly one of them runs.
            if (!mData.text.contains(c.getText(R.string.harflikelimeler)) && !mData.text.contains(c.getText(R.string.spinerkisim))) {
                // At screenw 1600, texts of 18 or more characters use 40 px and shorter ones 48
                // px.
                if (mData.text.length() >= 18) {
                    myHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 25.0f) / 1000.0f);
                } else {
                    myHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 3.0f) / 100.0f);
                }
                TextView txt2 = myHolder.tv1;
                String showtext = mData.text;

                TextView scrable = myHolder.tv2;


                SpannableStringBuilder textscrable = new SpannableStringBuilder();


                // This local builder shadows the harf field; the pattern filter below names
                // this.harf to reach the resource string.
                StringBuilder harf = new StringBuilder();

                textscrable.append(showtext);
                harf.append(rackContent);


                StringBuilder optimierkontent = new StringBuilder();
                optimierkontent.append(harf);
                StringBuilder optimierkontentrest = TextUtil.startBuilder(showtext);

                // Cross out every letter of the word that the rack covers
                for (int we = 0; we < optimierkontent.length(); we++) {
                    // indexOf finds the first occurrence not yet replaced by '-', so each rack
                    // letter covers one occurrence: rack EEN over word ENTE gives -NTE, -NT-, then
                    // --T-, leaving index 2 red.
                    if (TextUtil.indexOfChar(optimierkontent, we, optimierkontentrest) != -1) {
                        optimierkontentrest.setCharAt(optimierkontentrest.indexOf(Character.toString(optimierkontent.charAt(we))), '-');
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


                // Green marks as many leading characters as aranmadegeri1 has and blue as many
                // trailing characters as aranmadegeri3 has, each only when the word contains that
                // string and the string is not empty.
                if (textscrable.toString().contains(aranmadegeri1Builder)) {
                    if (aranmadegeri1Builder.length() > 0) {
                        textscrable.setSpan(new ForegroundColorSpan(Color.parseColor("#00CC00")), 0, aranmadegeri1Builder.length(), 0);
                    }
                }
                if (textscrable.toString().contains(aranmadegeri3Builder)) {
                    if (aranmadegeri3Builder.length() > 0) {
                        textscrable.setSpan(new ForegroundColorSpan(Color.BLUE), textscrable.length() - aranmadegeri3Builder.length(), textscrable.length(), 0);
                    }
                }

                // Deletes every character that TextUtil.matchesLetter rejects against the harf
                // resource unless it is '*'; the decrement re-checks the index that the deletion
                // moved the next character into.
                for (int jj = 0; jj < aranmadegeriBuilder.length(); jj++) {
                    if (!TextUtil.matchesLetter(aranmadegeriBuilder, jj, this.harf) && aranmadegeriBuilder.charAt(jj) != '*') {

                        aranmadegeriBuilder.deleteCharAt(jj--);
                    }
                }

                StringBuilder aranmadegeriBuilder2 = TextUtil.copyBuilder(aranmadegeriBuilder);
                // Word characters that the pattern lacks become '*', so wildcards match them
                // literally: word BAUM with pattern A*M gives *A*M, which contains A*M at index 1.
                StringBuilder restBuilder = TextUtil.startBuilder(showtext);
                for (int m = 0; m < restBuilder.length(); m++) {
                    if (TextUtil.indexOfChar(restBuilder, m, aranmadegeriBuilder2) == -1) {
                        restBuilder.setCharAt(m, '*');
                    }
                }
                if (restBuilder.toString().contains(aranmadegeriBuilder2)) {


                    // The last match is colored, pattern letters purple and wildcard places red;
                    // for BAUM indices 1 and 3 turn purple and 2 red. An empty pattern masks the
                    // whole word, lastIndexOf returns its length and no span is set.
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


                // This branch only sees texts without the harflikelimeler text, so the condition
                // holds and each word row gets a score.
                if (!textscrable.toString().contains("**") || !textscrable.toString().contains(c.getResources().getString(R.string.harflikelimeler))) {
                    SpannableStringBuilder rechneScore = new SpannableStringBuilder();

                    // Spans leave the text unchanged, so this is the score of the plain word; the
                    // relative size span enlarges every digit by 1.2.
                    rechneScore.append(scoreOf(textscrable.toString()));

                    rechneScore.setSpan(new RelativeSizeSpan(1.2f), 0, scoreOf(textscrable.toString()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scrable.setText(rechneScore);

                    rechneScore.clear();
                }
                aranmadegeriBuilder2.setLength(0);
                restBuilder.setLength(0);
                txt2.setText(textscrable);
                textscrable.clear();

            }
            // Header rows show their text unchanged in normal weight at 30/1000 of screenw, with
            // click listener and compound drawables removed.
            if (mData.text.contains(c.getText(R.string.harflikelimeler)) || mData.text.contains(c.getText(R.string.spinerkisim))) {

                myHolder.tv1.setText(mData.text);
                myHolder.tv1.setOnClickListener(null);
                myHolder.tv1.setCompoundDrawables(null, null, null, null);
                TextUtil.setTextSizeRatio(screenw, 30, 1000, myHolder.tv1, Typeface.NORMAL);
            }
        }
    }


    /**
     * Inner class so it can read screenw, cardAlpha, gap and hideScores; these are applied once
     * here, so later changes reach only holders created afterwards.
     */
    public class WordHolder extends RecyclerView.ViewHolder {

        public final TextView tv1, tv2;


        public WordHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.Textbaslik);
            tv1.setTypeface(null, Typeface.BOLD);

            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            // Title height is 5% of screenw and the badge a 4% square, e.g. 80 px and 64 px at
            // screenw 1600; the badge's right margin is gap/100 pixels.
            tv1.getLayoutParams().height = (screenw * 5) / 100;
            tv1.setBackgroundResource(R.drawable.recbaslik);
            // cardAlpha follows the 0 to 255 range of Drawable.setAlpha, with 255 opaque.
            tv1.getBackground().setAlpha(cardAlpha);

            tv2 = itemView.findViewById(R.id.Textscrable);
            tv2.getLayoutParams().height = (screenw * 4) / 100;
            tv2.getLayoutParams().width = (screenw * 4) / 100;
            tv2.setBackgroundResource(R.drawable.yuvarlak);
            tv2.getBackground().setAlpha(cardAlpha);
            tv2.setTextColor(Color.WHITE);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenw * 20.0f) / 1000);
            tv2.setTypeface(null, Typeface.BOLD);
            ((ViewGroup.MarginLayoutParams) tv2.getLayoutParams()).setMargins(0, (screenw * 5) / 1000, gap / 100, 0);
            tv2.setGravity(Gravity.CENTER);

            // INVISIBLE rather than GONE keeps the badge's space, so titles stay aligned whether
            // scores show or not.
            if (hideScores) {
                tv2.setVisibility(View.INVISIBLE);
            } else {
                tv2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, as it needs no adapter state, only the adViewlist view of the banner row layout.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {

        public AdView adView;

        public AdHolder(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.adViewlist);

            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request); //start bannerads
        }
    }


    /**
     * Adds, for each character of wort that occurs in the harf field, the harfdegerleri entry at
     * its first index in harf; other characters add nothing. Characters at indices 1 and 16 of
     * harf give 3 + 10 = 13. The result is decimal text, "0" for an empty word.
     */
    public final String scoreOf(String wort) {
        int score = 0;
        for (int i = 0; i < wort.length(); i++) {
            if (harf.contains(
                    TextUtil.startBuilder("")
                            .append(wort.charAt(i))
                            .toString())) {
                score +=
                        harfdegerleri[harf.indexOf(
                                TextUtil.startBuilder("")
                                        .append(wort.charAt(i))
                                        .toString())];
            }
        }
        return String.valueOf(score);
    }
}
