package com.sollalix.testonetest.activity;

/**
 * The MainTabActivity listening for bottom button click event.
 */
final class BottomIconClickListener implements MainActivity.OnBottomIconClickListener {
	
    /**
     * The MainTabActivity listening for bottom button click event.
     * @param mainTabActivity The MainTabActivity.
     */
    BottomIconClickListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }
    
    /** The MainTabActivity. */
    final MainTabActivity activity;
	
	/**
	 * Bottom icon clicks are ignored here, and whichClick is unused.
	 */
	@Override
	public final void onClicked(int whichClick) {
	}
}
