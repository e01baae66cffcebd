/*
 * Moves the floating overlay window with the finger. A press records the window's position and the
 * raw touch point. Each move offsets the window by how far the finger has travelled since that
 * press.
 */
package app.menu;

import android.view.MotionEvent;
import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public class WindowDragTouchListener implements View.OnTouchListener {
    public int startWindowX, startWindowY;
    public float touchDownX, touchDownY;
  public final FloatWidgetService service;

  public WindowDragTouchListener(FloatWidgetService service) {
      this.service = service;
  }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                startWindowX = service.overlayParams.x;
                startWindowY = service.overlayParams.y;

                touchDownX = event.getRawX();
                touchDownY = event.getRawY();

                return true;

            case MotionEvent.ACTION_UP:
                return true;

            case MotionEvent.ACTION_MOVE:

                // Offsets are measured from the press rather than the previous move. A window at
                // x=50 pressed at rawX=200 and dragged to 260 therefore moves to x=110.
                service.overlayParams.x = startWindowX + (int) (event.getRawX() - touchDownX);
                service.overlayParams.y = startWindowY + (int) (event.getRawY() - touchDownY);

                service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                return true;
        }
        return false;
    }
}
