/*
 * Each public method builds a fresh GradientDrawable and installs it as the view's background
 * through the shape helper. That helper sets rectangle or oval and the stored corner radius. The
 * methods differ only in their fill and stroke, and each call replaces whatever background the
 * view had before.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a GradientDrawable background with rounded corners of the given radius.
 */
public final class ViewBorder {
    public final View view;
    public final int radius;

    public ViewBorder(View view, int radius) {
        this.view = view;
        this.radius = radius;
    }

    /**
     * The drawable is installed before the caller adds colour and stroke. Because the view holds
     * the same object, the later setColor and setStroke calls still change what is drawn.
     */
    private GradientDrawable shape(GradientDrawable drawable, boolean oval) {
        // The corner radius only shows on a RECTANGLE; an OVAL ignores it.
        drawable.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
        return drawable;
    }

    /**
     * Top to bottom gradient through the three colours.
     */
    public void applyGradient(int top, int middle, int bottom) {
        // Always a rectangle, with the stored radius rounding its corners.
        shape(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, middle, bottom}), false);
    }

    /**
     * Solid fill with a stroke. The shadow's colour and size are not drawn: a GradientDrawable has
     * no shadow, and raising the view would draw it over the fields that lie on it.
     */
    public void applyBox(int fillColor, int strokeWidth, int strokeColor, int shadowColor, int shadowSize, boolean oval) {
        GradientDrawable drawable = shape(new GradientDrawable(), oval);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Bottom to top gradient through the three colours, with a stroke.
     */
    public void applyGradientBox(int strokeWidth, int strokeColor, int bottom, int middle, int top, boolean oval) {
        // Colours are given bottom first, matching BOTTOM_TOP, so the top argument is the colour
        // at the top edge.
        shape(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bottom, middle, top}), oval)
                .setStroke(strokeWidth, strokeColor);
    }

    /**
     * White fill with a grey border of the given width.
     */
    public void applyRoundedBorder(int strokeWidth) {
        GradientDrawable drawable = shape(new GradientDrawable(), false);
        drawable.setColor(Color.WHITE);
        drawable.setStroke(strokeWidth, Color.GRAY);
    }
}
