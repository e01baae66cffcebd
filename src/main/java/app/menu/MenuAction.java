/*
 * ACTION_DOWN records the x position. ACTION_UP compares the horizontal travel with the platform
 * touch slop and calls execute() for a tap or dismiss() for a leftward swipe; subclasses supply
 * only those two actions.
 */
package app.menu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a menu row: a tap runs execute(), a swipe to the left runs dismiss().
 */
public abstract class MenuAction implements View.OnTouchListener {
    public final int touchSlop;
    public float downX;

    public MenuAction(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract void execute();

    public abstract void dismiss();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true claims the gesture, so this view keeps receiving events up to
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // A release within the touch slop is a tap; one further left is a swipe.
                float dx = event.getX() - downX;
                if (Math.abs(dx) <= touchSlop) {
                    execute();
                } else if (dx < 0) {
                    dismiss();
                }
                return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed.
        return false;
    }
}
