package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * Both callbacks are empty, so the registration response is ignored.
 */
final class RegisterListener implements NetHelperListener
{
    final RegisterHelper registerHelper;

    RegisterListener(final RegisterHelper registerHelper)
    {
        this.registerHelper = registerHelper;
    }

    @Override
	public final void getDataSuccessed(final String response) {
    }

    @Override
	public final void getDataFailed() {
    }
}
