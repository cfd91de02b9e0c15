package com.sollalix.testonetest.performance;

/**
 * 
 * This class is the description info about test item.
 *
 */
public class TestItemInfo {

    /**
     * name is the name of test item.
     */
    public String name = "";

}
