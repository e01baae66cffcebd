/*
 * Menu action that marks the email entry as the only selected menu item and then opens an email
 * chooser with a preset recipient and subject. dismiss closes the side menu the same way the other
 * menu actions do: it hides menuPanel, animates contentLayout back to x offset 0, and shows the
 * empty-state layout only when there are no results.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class EmailAction extends MenuAction {
    public final BiriciSayfa activity;

    public EmailAction(BiriciSayfa activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Highlight menu item
        if (this.activity.selectedMenuItems.size() > 0) {
            // The previously selected item, if there is one, is reset to white before the list is
            // replaced, so only one item stays grey.
            this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.WHITE);
        }
        this.activity.selectedMenuItems.clear();
        this.activity.selectedMenuItems.add(this.activity.emailItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Send email message
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "almanca kelime bulucu");
        this.activity.startActivity(Intent.createChooser(sendIntent, "Send email..."));
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // menuPanel was set GONE just above, so the result depends only on resultList. With
        // children the empty-state layout becomes INVISIBLE; with none it is shown.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}
