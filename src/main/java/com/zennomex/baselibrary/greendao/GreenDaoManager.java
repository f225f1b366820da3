package com.zennomex.baselibrary.greendao;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.greendao.gen.DaoMaster;
import com.zennomex.baselibrary.greendao.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the one database session of the app. The database is opened on first use, on the
 * application context that Hippius keeps, so Hippius.init must have run before.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "hippius.db";

    private static volatile GreenDaoManager instance;

    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Hippius.getApplicationContext(), DB_NAME);
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
