package com.alreno.lanberix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alreno.lanberix.R;

/**
 * Always measures square: the side follows the measured width when square is true, the measured
 * height otherwise.
 */
public class RectangleImageView extends ImageView {

	private boolean square;

	public RectangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RectangleImageView);
		try {
			// Index 0 refers to the first entry of R.styleable.RectangleImageView (square); without the attribute, width
			// drives the side.
			square = array.getBoolean(0, true);
			requestLayout();
		} finally {
			array.recycle();
		}
    }

	// Forces a square shape, sized by the measured width or by the measured height
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super fills the measured size first; both getters below read its result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sn_width, sn_height;
		if(square){
			sn_width = getMeasuredWidth();
			sn_height = getMeasuredWidth();
		}
		else{
			sn_width = getMeasuredHeight();
			sn_height = getMeasuredHeight();
		}
		setMeasuredDimension(sn_width, sn_height);
	}
}
