/*
 * Uses ArrayAdapter's standard row inflation from the given resource and changes only the
 * drop-down rows. Their text size follows the service's screen height; the closed spinner's own
 * view keeps the size set in the resource.
 */
package app.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Entries of the word-length spinner, with text sized from the service's screen.
 */
public class WordLengthAdapter extends ArrayAdapter<String> {
    public final FloatWidgetService service;

    public WordLengthAdapter(Context context, FloatWidgetService service, int resource, List<String> items) {
        super(context, resource, items);
        this.service = service;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast holds only when the resource's root view is a TextView.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // 2.5% of the screen height, in pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, service.screenHeight * 25 / 1000);
        // A 1920 px high screen gives text 48 px high.
        return view;
    }
}
