/*
 * Remembers the latest positions reported by onScroll. When scrolling stops, it asks its
 * LoadMoreListener for more items if the last item is on screen.
 */
package com.normeria.sd.listener;

import android.widget.AbsListView;

public class ScrollLoadListener implements AbsListView.OnScrollListener {

	private LoadMoreListener loadMoreListener;
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;

	public ScrollLoadListener(LoadMoreListener callback) {
		loadMoreListener = callback;
	}

	// firstVisibleItem:当前屏幕显示是第一个条目的索引  
	// visibleItemCount:当换屏幕中显示的条目数
	// totalItemCount:ListView中的总条目数
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;

	}

	//表示状态的改变  有三种状态：滚动动画，滚动状态，空闲状态  
	//SCROLL_STATE_FLING = 2;//滚动动画   
	//SCROLL_STATE_TOUCH_SCROLL = 1;//滚动状态   
	//SCROLL_STATE_IDLE = 0;//空闲状态   
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, first 17, visible 8 and total 25 give 17+8=25, so more items load. Lists of
		// two or fewer items never trigger this, and each stop at the bottom fires it again.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && totalItemCount > 2 && firstVisibleItem + visibleItemCount == totalItemCount) {
			this.loadMoreListener.onLoadMore();
		}
	}
}
