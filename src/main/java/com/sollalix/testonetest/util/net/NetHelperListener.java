package com.sollalix.testonetest.util.net;

public interface NetHelperListener {
    void getDataSuccessed(String data);
    void getDataFailed();
}
