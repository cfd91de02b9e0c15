package com.sollalix.testonetest.helper;

/**
 * Pk对手回调
 */
public interface PKerListener<T> {
    /**
     *发起pk失败
     */
    void failed();

    /**
     * pk成功
     */
    void successed(T pker);

}
