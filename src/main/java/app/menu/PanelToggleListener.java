/*
 * Expands or shrinks the floating overlay on each click, with service.panelSize choosing the
 * direction. Expanding sets the height according to whether the result list has child views, shows
 * every control, and adjusts orderLayout and the list according to showLengths. Shrinking keeps
 * only the list when it has children, or reduces the window to a thin strip when it has none.
 * Every size is a percentage of screenHeight.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;

import app.util.TextUtil;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

/**
 * Toggles the floating panel between a full layout and a compact one. service.panelSize records
 * which layout is showing: 0 means compact, 1 means full.
 */
public final class PanelToggleListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public PanelToggleListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // The hidden input takes focus and the keyboard view is hidden before the resize, in both
        // directions.
        service.hiddenInput.requestFocus();
        service.keyboardView.setVisibility(View.GONE);

        // state 0 shows the full panel and switches to 1, state 1 shrinks it back and switches to 0
        switch (service.panelSize) {
            case 0:
                // getChildCount counts the list's attached item views, so an empty list gets a
                // shorter window. On a 2000 px screen, the height is 900 px with items and 660 px
                // without.
                if(service.resultList.getChildCount()>0){
                    service.overlayView.getLayoutParams().height = (int) service.screenHeight * 45/ 100;
                } else {
                    service.overlayView.getLayoutParams().height = (int) service.screenHeight * 33/ 100;

                }
                // The window manager is asked to lay out the overlay again so that the new height
                // takes effect.
                service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                service.zoomButton.setBackgroundResource(R.drawable.dar);
                service.resultList.setVisibility(View.VISIBLE);
                service.countText.setVisibility(View.VISIBLE);
                service.startsWithInput.setVisibility(View.VISIBLE);
                service.endsWithInput.setVisibility(View.VISIBLE);
                service.containsInput.setVisibility(View.VISIBLE);

                service.searchInput.setVisibility(View.VISIBLE);
                service.headerImage.setVisibility(View.VISIBLE);
                service.searchButton.setVisibility(View.VISIBLE);
                service.clearButton.setVisibility(View.VISIBLE);
                service.lengthSpinner.setVisibility(View.VISIBLE);
                service.gameSpinner.setVisibility(View.VISIBLE);
                service.spinnerIcon.setVisibility(View.VISIBLE);
                service.keyboardView.setVisibility(View.GONE);

                service.panelSize = 1;

                // The two checks are exclusive, so exactly one runs. Length mode hides orderLayout
                // and passes 21 for the list; the other mode shows orderLayout with 21 and gives
                // the list 26.
                if (service.showLengths) {
                    service.orderLayout.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams ulpm = (ViewGroup.MarginLayoutParams) service.resultList.getLayoutParams();
                    TextUtil.setMargin((int) service.screenHeight, 21, 100, ulpm, 0, 0, 0);
                }

                if (!service.showLengths) {
                    service.orderLayout.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams lpm = (ViewGroup.MarginLayoutParams) service.orderLayout.getLayoutParams();
                    TextUtil.setMargin((int) service.screenHeight, 21, 100, lpm, 0, 0, 0);
                    ViewGroup.MarginLayoutParams ulpm = (ViewGroup.MarginLayoutParams) service.resultList.getLayoutParams();
                    TextUtil.setMargin((int) service.screenHeight, 26, 100, ulpm, 0, 0, 0);

                }
                break;

            case 1:
                service.zoomButton.setBackgroundResource(R.drawable.genis);
                // The list is hidden first and is made visible again below only when it has child
                // views, so an empty list stays hidden in the compact layout.
                service.resultList.setVisibility(View.GONE);
                service.keyboardView.setVisibility(View.GONE);
                // A list with item views shrinks to 33% of screen height and stays visible while
                // every input control is hidden.
                if(service.resultList.getChildCount()>0){
                    service.overlayView.getLayoutParams().height = (int) service.screenHeight * 33/ 100;
                    service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                    service.resultList.setVisibility(View.VISIBLE);
                    service.countText.setVisibility(View.GONE);
                    service.startsWithInput.setVisibility(View.GONE);
                    service.endsWithInput.setVisibility(View.GONE);
                    service.containsInput.setVisibility(View.GONE);
                    service.searchInput.setVisibility(View.GONE);
                    service.headerImage.setVisibility(View.GONE);
                    service.searchButton.setVisibility(View.GONE);
                    service.clearButton.setVisibility(View.GONE);
                    service.lengthSpinner.setVisibility(View.GONE);
                    service.gameSpinner.setVisibility(View.GONE);
                    service.spinnerIcon.setVisibility(View.GONE);

                    // Compact margins are set here. orderLayout, and the list in length mode, get
                    // zero on all sides, while outside length mode the list gets setMargin with 5
                    // instead of 26.
                    if (service.showLengths) {
                        service.orderLayout.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams ulpm = (ViewGroup.MarginLayoutParams) service.resultList.getLayoutParams();
                        ulpm.setMargins(0,0,0,0);
                    }

                    if (!service.showLengths) {
                        service.orderLayout.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lpm = (ViewGroup.MarginLayoutParams) service.orderLayout.getLayoutParams();
                        lpm.setMargins(0,0,0,0);
                        ViewGroup.MarginLayoutParams ulpm = (ViewGroup.MarginLayoutParams) service.resultList.getLayoutParams();
                        TextUtil.setMargin((int) service.screenHeight, 5, 100, ulpm, 0, 0, 0);
                    }

                } else {
                    // With no item views, the window drops to 12% of screen height (240 px on a
                    // 2000 px screen). Only the list and the keyboard view are hidden; the other
                    // controls keep their visibility.
                    service.overlayView.getLayoutParams().height = (int) service.screenHeight * 12/ 100;
                    service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                }
                // panelSize becomes 0 in both branches, so the next click expands the panel again.
                service.panelSize = 0;
                break;
        }
    }
}
