/*
 * Draws five circles spread evenly across its width, filling the first rating circles in orange
 * and the rest in grey. The rating comes from a digit character.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分：五个格子，按评分（'0' 到 '5'）填满前几个
 */
public class AppsRatingView extends View {

	private static final int MAX = 5;

	private int rating;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(char rating) {
		// The character maps by its distance from '0' and is clamped to 0..5: '3' gives 3, '9'
		// gives 5, and a space or '-' gives 0.
		this.rating = Math.max(0, Math.min(MAX, rating - '0'));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (16 * getResources().getDisplayMetrics().density);
		// Asks for 16 dp per circle, 80 dp by 16 dp in total, unless the parent's measure spec
		// says otherwise.
		setMeasuredDimension(resolveSize(size * MAX, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / (float) MAX;
		// The radius is 40% of the smaller of cell width and height, so neighbouring circles never
		// touch.
		float radius = Math.min(cell, getHeight()) * 0.4f;
		for (int i = 0; i < MAX; i++) {
			paint.setColor(i < rating ? Color.rgb(0xF5, 0xA6, 0x23) : Color.rgb(0xDD, 0xDD, 0xDD));
			canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
		}
	}
}
