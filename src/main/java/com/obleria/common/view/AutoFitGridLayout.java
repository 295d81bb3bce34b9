/*
 * Lays out visible children row by row in a fixed number of equal-width columns, with horizontal
 * and vertical gaps between cells. onMeasure gathers the non-GONE children into a cached list,
 * computes the column width, measures each child against it and sums the tallest child of every
 * row into the height; onLayout then walks the same list and positions the children using their
 * measured sizes. The column count and both gaps come from XML attributes or setters, and each
 * setter requests a new layout.
 */
package com.obleria.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.R;

import java.util.ArrayList;

/**
 * Grid that gives every column the same width, split from the available width.
 */
public class AutoFitGridLayout extends ViewGroup {

	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

	}

	/**
	 * Filled by onMeasure and read by onLayout, so layout uses the children gathered in the latest
	 * measure pass.
	 */
	private ArrayList<View> childViews;
	private int verticalSpace;
	private int horizontalSpace;
	/**
	 * Used as a divisor in onMeasure and onLayout, so it must be at least 1 before the first
	 * measure.
	 */
	private int columnCount;
	private int columnWidth;

	public AutoFitGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	public AutoFitGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}

	/**
	 * No attributes are read here, so columnCount and both gaps stay 0 until their setters are
	 * called.
	 */
	public AutoFitGridLayout(Context context) {
		super(context);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitGridLayout);

		columnCount = a.getInt(R.styleable.AutoFitGridLayout_columnCount, 1);
		horizontalSpace = a.getDimensionPixelSize(R.styleable.AutoFitGridLayout_horizontalSpace, 0);
		verticalSpace = a.getDimensionPixelSize(R.styleable.AutoFitGridLayout_verticalSpace, 0);

		a.recycle();
	}

	private void collectVisibleChildren() {
		if (childViews == null) {
			childViews = new ArrayList<View>();
		}
		childViews.clear();

		final int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				childViews.add(child);
			}
		}
	}

	public int getVerticalSpace() {
		return verticalSpace;
	}

	public void setVerticalSpace(int verticalSpace) {
		this.verticalSpace = verticalSpace;
		requestLayout();
	}

	public int getHorizontalSpace() {
		return horizontalSpace;
	}

	public void setHorizontalSpace(int horizontalSpace) {
		this.horizontalSpace = horizontalSpace;
		requestLayout();
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		collectVisibleChildren();

		// The width is computed on every pass from the current width, padding and spacing.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		float totalHorizontalSpace = horizontalSpace * (columnCount - 1) * 1.0f;

		// The gaps between columns are subtracted once and the rest is shared out, rounded to the
		// nearest pixel; for example 960px of content width, 3 columns and a 30px gap give (960 -
		// 60) / 3 = 300px.
		columnWidth = (int) (((measuredWidth - totalHorizontalSpace) / columnCount) + 0.5f);

		final int childCount = childViews.size();
		// Rounds the row count up; for example 7 children in 3 columns make 3 rows, the last
		// holding one child.
		int rowCount = (childCount % columnCount == 0) ? (childCount / columnCount) : (childCount / columnCount + 1);
		int totalHeight = 0;
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

			int childHeight = 0;
			for (int i = 0; i < columnCount; i++) {

				int index = rowIndex * columnCount + i;
				if (index < childCount) {
					View child = childViews.get(index);
					int childWidth = columnWidth;
					int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
					// measureChild treats these as the parent's specs and combines them with the
					// child's layout params, so the child picks its own height and each row takes
					// its tallest child.
					int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
					measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);

					int h = child.getMeasuredHeight();
					if (h > childHeight) {
						childHeight = h;
					}
				}
			}

			totalHeight += childHeight + verticalSpace;
		}

		if (rowCount > 0) {
			// Every row added a trailing gap, so the last one is removed; with no children the
			// height is just the padding.
			totalHeight -= verticalSpace;
		}
		totalHeight = totalHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), totalHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = childViews.size();
		int rowCount = (childCount % columnCount == 0) ? (childCount / columnCount) : (childCount / columnCount + 1);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

			int childHeight = 0;
			for (int i = 0; i < columnCount; i++) {

				int index = rowIndex * columnCount + i;
				if (index < childCount) {
					View child = childViews.get(index);

					// Each child keeps its measured width, and x advances by that width plus the
					// horizontal gap before the next column.
					int w = child.getMeasuredWidth();

					child.layout(x, y, x + w, y + child.getMeasuredHeight());
					x += w + horizontalSpace;

					int h = child.getMeasuredHeight();
					if (h > childHeight) {
						childHeight = h;
					}
				}
			}

			x = getPaddingLeft();
			y += childHeight + verticalSpace;
		}
	}

	/**
	 * Params of any other type make addView convert them through generateLayoutParams(lp).
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof AutoFitGridLayout.LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return newDefaultLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return newLayoutParams(attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		return convertLayoutParams(lp);
	}

	/**
	 * Children added without params fill the width and wrap their height.
	 */
	protected LayoutParams newDefaultLayoutParams() {
		return new LayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
	}

	public LayoutParams newLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams lp) {
		return new LayoutParams(lp);
	}
}
