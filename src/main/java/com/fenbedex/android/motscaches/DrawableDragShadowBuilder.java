/*
 * Drag shadow drawn from a drawable resource, sized by the caller but capped at 550 pixels on each
 * side. create loads the drawable and sets its bounds once, and the framework later asks for the
 * shadow's size and has it drawn.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.DragShadowBuilder;

import androidx.core.content.ContextCompat;

public class DrawableDragShadowBuilder extends View.DragShadowBuilder {
	private Drawable drawable;
	private int width = 0;
	private int height = 0;

	/**
	 * Private so that every instance comes from create, which makes sure drawable is non-null and
	 * bounded.
	 */
	private DrawableDragShadowBuilder() {
	}

	public static DragShadowBuilder create(Context context, int drawableResId,
			int width, int height) {
		DrawableDragShadowBuilder builder = new DrawableDragShadowBuilder();
		builder.drawable = ContextCompat.getDrawable(context, drawableResId);

		// On limite les dimensions à 550
		if (width > 550)
			builder.width = 550;
		else
			builder.width = width;
		// Each side is capped separately, so an 800 x 300 request becomes 550 x 300.
		if (height > 550)
			builder.height = 550;
		else
			builder.height = height;

		if (builder.drawable != null) {
			builder.drawable.setBounds(0, 0, builder.width, builder.height);
		} else {
			throw new NullPointerException("Drawable from id is null");
		}

		return builder;
	}

	@Override
	public void onDrawShadow(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public void onProvideShadowMetrics(Point size, Point touch) {
		size.x = width;
		size.y = height;
		// The touch point is the shadow's bottom-right corner, so the shadow sits above and to the
		// left of the finger.
		touch.x = width;
		touch.y = height;
	}
}
