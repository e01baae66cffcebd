/*
 * Runs after a layout pass. It builds a tip TextView about ghost mode and adds it to rootLayout
 * just below ghostModeButton. Layout has already run when this listener fires, so the button's
 * getLeft, getTop, getWidth and getHeight return real positions. Width, margins, padding and text
 * size all scale with screenWidth and screenHeight, and the text opens with a yellow title line.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class GhostModeTipListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BiriciSayfa activity;

    @Override
    public final void onGlobalLayout() {
        RelativeLayout.LayoutParams fromLeft;
        int left;
        BiriciSayfa biriciSayfa = this.activity;
        TextView textView = new TextView(biriciSayfa);
        // The tip is 36% of screen width wide, and its height wraps the text.
        fromLeft = new RelativeLayout.LayoutParams((int) biriciSayfa.screenWidth * 36 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fromLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        fromLeft.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        int marginLeft;
        left = biriciSayfa.ghostModeButton.getLeft();
        // Despite its name, width holds the button's horizontal center: its left edge plus half
        // its width.
        int width = (biriciSayfa.ghostModeButton.getWidth() / 2) + left;
        // Center the tip horizontally below the ghost mode button
        marginLeft = (width - ((int) biriciSayfa.screenWidth * 18 / 100));
        // Subtracting 18% of screen width centers the 36%-wide tip under the button. For example,
        // button left 600, width 100 and screenWidth 1000 give a center of 650 and marginLeft 650
        // - 180 = 470. The top margin puts the tip right under the button's bottom edge.
        int top = biriciSayfa.ghostModeButton.getTop();
        fromLeft.setMargins(marginLeft, top + biriciSayfa.ghostModeButton.getHeight(), 0, 0);
        textView.setLayoutParams(fromLeft);
        new ViewBorder(textView, ((int) biriciSayfa.screenHeight * 9 / 100)).applyBox(Color.parseColor("#76a8f5"), 2, Color.BLACK, Color.TRANSPARENT, 3, false);
        // This fixed 20px padding is replaced below by padding of 1% of width and 1% of height.
        textView.setPadding(20, 20, 20, 20);
        textView.setTextColor(Color.WHITE);
        // Text size is 1.5% of screen height in pixels, for example 30px on a 2000px-tall screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((biriciSayfa.screenHeight * 15.0f) / 1000.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.BOLD);
        int horizontalPadding = ((int) biriciSayfa.screenWidth / 100);
        int verticalPadding = ((int) biriciSayfa.screenHeight / 100);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("GHOST MODE\nSie können dieses Programm in einer anderen Anwendung verwenden, indem Sie GHOST MODE verwenden.");
        // The yellow span covers characters 0 to 10, which is exactly "GHOST MODE". Changing the
        // title text means changing this end index too.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, 10, 0);
        textView.setText(spannableStringBuilder);
        biriciSayfa.rootLayout.addView(textView);
    }

    public GhostModeTipListener(BiriciSayfa biriciSayfa) {
        this.activity = biriciSayfa;
    }
}
