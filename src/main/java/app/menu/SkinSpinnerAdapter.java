/*
 * Supplies spinner rows as fresh ImageViews that show images[position] and are described for
 * accessibility by items[position]. getItem returns the label string, and the row id is the
 * position.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Rows of the game spinner, each showing its picture at the spinner's size.
 */
public class SkinSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final int[] images;
    public final String[] items;
    public final int screenHeight, screenWidth, count;

    public SkinSpinnerAdapter(Context context, int[] images, String[] items, int screenHeight, int screenWidth, int count) {
        this.context = context;
        this.images = images;
        this.items = items;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.count = count;
    }

    @Override
    public int getCount() {
        // count is stored apart from the arrays, so it must not exceed the length of images or
        // items, or getView and getItem index past their ends.
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call builds a new ImageView. On a 1080 by 1920 px
        // screen the size below is 162 by 105 px, because integer division drops the fraction.
        ImageView image = new ImageView(context);
        // The same size as the spinner: 15% of the width and 5.5% of the height of the screen.
        image.setLayoutParams(new AbsListView.LayoutParams(screenWidth * 15 / 100, screenHeight * 55 / 1000));
        image.setImageResource(images[position]);
        image.setContentDescription(items[position]);
        return image;
    }
}
