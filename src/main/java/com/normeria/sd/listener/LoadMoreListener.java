/*
 * Called by ScrollLoadListener when a list settles at its end.
 */
package com.normeria.sd.listener;

public interface LoadMoreListener {
    void onLoadMore();
}
