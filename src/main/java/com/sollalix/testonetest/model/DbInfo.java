/*
 * Groups four integer database figures as a serializable bean with plain accessors and no checks;
 * all start at 0, and nothing here combines them into a total, which HardInfo keeps as a separate
 * dbScore.
 */
package com.sollalix.testonetest.model;

import java.io.Serializable;

public class DbInfo implements Serializable {
    private int dbDel;      // 数据库删除
    private int dbInsert;   // 数据库插入
    private int dbQuery;    // 数据库查询
    private int dbUpdate;   // 数据库更新

    public int getDbDel() {
        return dbDel;
    }

    public int getDbInsert() {
        return dbInsert;
    }

    public int getDbQuery() {
        return dbQuery;
    }

    public int getDbUpdate() {
        return dbUpdate;
    }

    public void setDbDel(int dbDel) {
        this.dbDel = dbDel;
    }

    public void setDbInsert(int dbInsert) {
        this.dbInsert = dbInsert;
    }

    public void setDbQuery(int dbQuery) {
        this.dbQuery = dbQuery;
    }

    public void setDbUpdate(int dbUpdate) {
        this.dbUpdate = dbUpdate;
    }
}
