package com.sollalix.testonetest.util.net;

import java.io.IOException;

public interface BaseTaskCB {

	public abstract String todo() throws IOException;

}
