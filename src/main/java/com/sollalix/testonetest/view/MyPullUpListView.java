/*
 * Extends ListView with a hidden footer that the user drags up from the bottom of the list to
 * request a refresh. init collapses the footer with negative padding, and onScroll tracks the last
 * visible row. onTouchEvent starts tracking a drag only once that row index equals the value given
 * to setCount, then moves through DONE, PULL_To_REFRESH and RELEASE_To_REFRESH as the upward
 * distance grows. Releasing in RELEASE_To_REFRESH enters REFRESHING and calls the
 * OnRefreshListener, and the caller then calls onRefreshComplete to return to DONE.
 * changeHeaderViewByState turns each state into the footer's arrow, spinner, text and padding.
 */
package com.sollalix.testonetest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.hawkeye.R;

import java.util.Date;

public class MyPullUpListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * States of the pull-up gesture held in state; moves are ignored while in REFRESHING or
	 * LOADING.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	// 实际的padding的距离与界面上偏移距离的比例
	private static final int RATIO = 3;

	private LayoutInflater inflater;

	private LinearLayout footView;

	private TextView lastUpdatedTextView;
	private TextView tipsTextview;

	private ImageView arrowImageView;
	private ProgressBar progressBar;

	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean isRecored;

	/**
	 * Y of the touch where tracking began; the drag distance is startY minus the current Y,
	 * positive when pushing up.
	 */
	private int startY;
	private int lastItemIndex;// 当前ListView中最后一个Item的索引
	private int count;// 当前ListView中Item总数
	/**
	 * Natural footer height measured in init; the footer is hidden and revealed through padding
	 * offsets of this size.
	 */
	private int footContentHeight;

	private int state;

	/**
	 * Set on entering RELEASE_To_REFRESH so that dropping back to PULL_To_REFRESH plays the
	 * reverse arrow rotation once.
	 */
	private boolean isBack;

	private OnRefreshListener refreshListener;

	/**
	 * Stays false until setonRefreshListener, so onTouchEvent does nothing beyond normal ListView
	 * handling.
	 */
	private boolean isRefreshable;

	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	public MyPullUpListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyPullUpListView(Context context) {
		super(context);
		init(context);
	}

	public MyPullUpListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		// 透明的缓存背景色
		setCacheColorHint(0);

		inflater = LayoutInflater.from(context);

		// The footer reuses the head layout, and its views are looked up by head_ ids.
		footView = (LinearLayout) inflater.inflate(R.layout.head, null);

		arrowImageView = (ImageView) footView.findViewById(R.id.head_arrowImageView_up);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		arrowImageView.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) footView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) footView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) footView.findViewById(R.id.head_lastUpdatedTextView);

		// Measured before it is attached so its natural height is known; a top padding of minus
		// that height then hides it.
		measureView(footView);
		footContentHeight = footView.getMeasuredHeight();
		footView.setPadding(0, -1 * footContentHeight, 0, 0);
		footView.invalidate();

		// Added as a non-selectable footer row; with no header views its position equals the
		// adapter's item count.
		addFooterView(footView, null, false);
		setOnScrollListener(this);

		// Flips the arrow 180 degrees about its center and keeps it rotated (fillAfter) on
		// entering release state; reverseAnimation turns it back.
		animation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = DONE;
		isRefreshable = false;
	}

	public void onScroll(AbsListView arg0, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, footer row included; onTouchEvent compares it against
		// count to detect the list bottom.
		lastItemIndex = firstVisiableItem + visibleItemCount - 1;
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records the start only once per gesture and only at the bottom; the same check
				// in ACTION_MOVE covers gestures that reach the bottom mid-drag.
				if (lastItemIndex == count && !isRecored) {
					isRecored = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:

				// A release collapses a partial pull back to DONE or starts a refresh once the
				// threshold was passed; the tracking flags are reset afterwards in every case.
				if (state != REFRESHING && state != LOADING) {
					if (state == DONE) {
						// 什么都不做
					}
					if (state == PULL_To_REFRESH) {
						state = DONE;
						changeHeaderViewByState();
					}

					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}

				isRecored = false;
				isBack = false;

				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();

				if (!isRecored && lastItemIndex == count) {
					isRecored = true;
					startY = tempY;
				}

				if (state != REFRESHING && isRecored && state != LOADING) {

					// 保证在设置padding的过程中，当前的位置一直是在底部，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动

					// 可以松手去刷新了
					if (state == RELEASE_To_REFRESH) {

						setSelection(count);

						// 往上推了，但还没有推到足以松手刷新的程度
						if (((startY - tempY) / RATIO < footContentHeight) && (startY - tempY) > 0) {
							state = PULL_To_REFRESH;
							changeHeaderViewByState();
						}
						// 推回到起点或更低
						else if (startY - tempY <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					}

					// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
					if (state == PULL_To_REFRESH) {

						setSelection(count);

						// 上推到可以进入RELEASE_TO_REFRESH的状态
						if ((startY - tempY) / RATIO >= footContentHeight) {
							state = RELEASE_To_REFRESH;
							isBack = true;
							changeHeaderViewByState();
						}
						// 推回到起点或更低
						else if (startY - tempY <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					}

					// DONE状态下
					if (state == DONE) {
						// The state checks run in sequence, so a single move can go from DONE to
						// PULL_To_REFRESH and update the padding in the same event.
						if (startY - tempY > 0) {
							state = PULL_To_REFRESH;
							changeHeaderViewByState();
						}
					}

					// 更新footView的paddingBottom
					if (state == PULL_To_REFRESH) {
						// Bottom padding rises from -footContentHeight toward zero as the drag
						// lengthens, e.g. a 60-pixel footer and a 90-pixel drag give -60 + 30 =
						// -30; the top padding is reset to zero here.
						footView.setPadding(0, 0, 0, -1 * footContentHeight + (startY - tempY) / RATIO);
					}

					// 更新footView的paddingBottom
					if (state == RELEASE_To_REFRESH) {
						// Past the threshold the bottom padding turns positive, stretching the
						// footer beyond its natural height.
						footView.setPadding(0, 0, 0, (startY - tempY) / RATIO - footContentHeight);
					}
				}

				break;
			}
		}

		// The event always goes on to ListView, so the list keeps its normal touch behavior during
		// the gesture.
		return super.onTouchEvent(event);
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void changeHeaderViewByState() {
		// REFRESHING shows the whole footer with zero padding, and DONE hides it again with a
		// negative top padding.
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(animation);

			tipsTextview.setText(getResources().getString(R.string.release_update));

			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);

			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseAnimation);
			}

			tipsTextview.setText(getResources().getString(R.string.pull_up_update));
			break;

		case REFRESHING:
			footView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextview.setText(getResources().getString(R.string.updating));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case DONE:
			footView.setPadding(0, -1 * footContentHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.ico_arrow_up_bg);
			tipsTextview.setText(getResources().getString(R.string.pull_update));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Setting any listener, even null, is what enables pull handling.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		isRefreshable = true;
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Until this is called the state stays REFRESHING and moves are ignored; it also stamps the
	 * last-update text with the current local time.
	 */
	public void onRefreshComplete() {
		state = DONE;
		lastUpdatedTextView.setText(getResources().getString(R.string.pull_up_recent_update)
				+ new Date().toLocaleString());
		changeHeaderViewByState();
	}

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	// 用于获取FooterView的size
	private void measureView(View child) {
		// Without layout params the footer is measured as match-parent width and wrap-content
		// height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; otherwise height is unconstrained so the
		// footer reports its natural content height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * An overload, not an override: only calls whose argument is statically typed BaseAdapter
	 * reach it and set the timestamp text.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText(getResources().getString(R.string.pull_up_recent_update)
				+ ":" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	/**
	 * Pull tracking starts only when lastItemIndex equals this value.
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
