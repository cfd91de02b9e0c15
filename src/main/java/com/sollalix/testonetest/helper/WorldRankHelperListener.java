package com.sollalix.testonetest.helper;

import java.util.List;

public interface WorldRankHelperListener {

	public void successed(List infos);

	public void failed();
}
