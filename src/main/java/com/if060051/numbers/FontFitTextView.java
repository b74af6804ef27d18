package com.if060051.numbers;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {

	private Paint mTestPaint;

	public FontFitTextView(Context context) {
		super(context);
		initialise();
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	private void initialise() {
		mTestPaint = new Paint();
		mTestPaint.set(this.getPaint());
	}

	/*
	 * Re size the font so the specified text fits in the text box assuming the
	 * text box is the specified width.
	 */
	private void refitText(String text, int textWidth, int textHeight) {
		// Zero width happens before layout, when there is nothing to fit.
		if (textWidth <= 0)
			return;
		int targetWidth = textWidth - this.getPaddingLeft()
				- this.getPaddingRight();
		int targetHeight = textHeight - this.getPaddingTop()
				- this.getPaddingBottom();
		// Binary search over text sizes 2 to 100 px, stopping when the range is within 1 px, about
		// 7 iterations.
		float hi = 100;
		float lo = 2;
		final float threshold = 1; // How close we have to be

		mTestPaint.set(this.getPaint());

		while ((hi - lo) > threshold) {
			float size = (hi + lo) / 2;
			mTestPaint.setTextSize(size);
			// Too big means either too wide for the padded width or a line spacing taller than the
			// padded height.
			if (mTestPaint.measureText(text) >= targetWidth)
				hi = size; // too big
			else if (mTestPaint.getFontSpacing() >= targetHeight)
				hi = size; // too big
			else
				lo = size; // too small
		}
		// Use lo so that we undershoot rather than overshoot
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
	}

	/*
	 * Re size the font so the specified text fits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured height is kept, but the width is forced to the parent's spec size, even for
		// wrap_content.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int height = getMeasuredHeight();
		/* Make sure we're not wider than our parent */
		refitText(this.getText().toString(), parentWidth, parentHeight);
		setMeasuredDimension(parentWidth, height);
	}

	/*
	 * Re size the font so the specified text fits.
	 */
	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
			refitText(text.toString(), this.getWidth(), this.getHeight());
	}

	/*
	 * Re size the font so the specified text fits.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Refits only on width changes, so a height-only change keeps the old size.
		if (w != oldw) {
			refitText(this.getText().toString(), w, h);
		}
	}
}
