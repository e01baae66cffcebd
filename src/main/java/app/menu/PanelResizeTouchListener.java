/*
 * Resizes the floating overlay by dragging. A press records a reference Y, and each move sets the
 * window height to the finger's distance below that point.
 */
package app.menu;

import android.view.MotionEvent;
import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public class PanelResizeTouchListener implements View.OnTouchListener {
    public int downY;
    public final FloatWidgetService service;

    public PanelResizeTouchListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The reference is the window's y plus 3% of screen height. On a 2000 px screen, a
                // window at y=100 gives downY=160.
                downY = service.overlayParams.y + (int) service.screenHeight * 3 / 100;
                return true;

            case MotionEvent.ACTION_MOVE:
                // A move that would leave the height at 12% of the screen or less is ignored,
                // which keeps a minimum size.
                if ((int) (event.getRawY() - downY) > service.screenHeight * 12.0F / 100.0F) {
                    service.overlayParams.height = (int) (event.getRawY() - downY);
                    service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                }
                return true;

            case MotionEvent.ACTION_UP:
                return true;
        }
        return false;
    }

}
