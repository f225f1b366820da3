/*
 * Keeps a per-user search history in a greenDAO table and runs three kinds of remote search for
 * the current tenant: submenus, notices and workflows. The user id and tenant id are read once, in
 * the constructor, and they scope every history statement and every request. Inserting a history
 * entry runs on the IO scheduler in three steps: delete the duplicate, insert the new row, then
 * trim to ten rows, after which the view is told to refresh on the main thread. Clearing and
 * reading history run on whichever thread calls them. Each search sends its response to its own
 * view setter, so the three searches can be in flight at once.
 */
package com.zennomex.inja_one_step_home.presenter;

import android.database.sqlite.SQLiteDatabase;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.InjaSearchHistory;
import com.zennomex.baselibrary.greendao.gen.InjaSearchHistoryDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_home.activity.IInjaSearchActivity;
import com.zennomex.inja_one_step_home.net.ApiService;


import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class InjaSearchPresenter extends BasePresenter<IInjaSearchActivity> {
    private String userId;
    private InjaSearchHistoryDao searchHistoryDao;
    private ApiService apiService;
    private String currentTenantId;
    public InjaSearchPresenter() {
        // When no user id is stored, the value falls back to "0", so history written in that state
        // is filed under "0" and read back under it too.
        userId = SPConfig.getString("sp_userid", "0");
        searchHistoryDao = GreenDaoManager.getInstance().getDaoSession().getInjaSearchHistoryDao();
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    public void insertHistory(String historyStr) {
        // The order of steps matters. Deleting the term first means a repeated search moves to the
        // newest id instead of being stored twice, and the trim runs after the insert so that the
        // new row is counted. For example, with ten stored rows, a new term makes eleven, and the
        // trim then removes the oldest one.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                deleteHistory(historyStr);
                InjaSearchHistory history = new InjaSearchHistory(historyStr, userId);
                searchHistoryDao.insert(history);
                insertSaveTenData();
                // Completion alone triggers the refresh, since no item is ever emitted. If the
                // database throws, the error goes to onError, and refreshHistory is not called.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        getView().refreshHistory();
                    }
                });
    }

    /**
     * This method runs on the calling thread. The term is passed as a bound argument, so quotes
     * inside it are matched as text and do not alter the SQL.
     */
    public void deleteHistory(String historyStr) {
        String sql = "DELETE FROM INJA_SEARCH_HISTORY WHERE LOGIN_NAME = ?" + " AND " + "HISTORY_STR = ?";
        Object[] bindArgs = new Object[]{userId, historyStr};
        Database db = searchHistoryDao.getDatabase();
        // Both branches run the same statement with the same bound arguments, so either path
        // removes the same rows.
        if (((Object) db) instanceof SQLiteDatabase) {
            ((SQLiteDatabase) (Object) db).execSQL(sql, bindArgs);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Only the current user's rows are removed. The view is then refreshed on the caller's thread,
     * with no scheduler switch.
     */
    public void clearHistory() {
        String sql = "DELETE FROM INJA_SEARCH_HISTORY WHERE LOGIN_NAME = ?";
        Object[] bindArgs = new Object[]{userId};
        Database db = searchHistoryDao.getDatabase();
        if (((Object) db) instanceof SQLiteDatabase) {
            ((SQLiteDatabase) (Object) db).execSQL(sql, bindArgs);
        } else {
            db.execSQL(sql, bindArgs);
        }
        getView().refreshHistory();
    }

    /**
     * Rows are returned newest first by their auto-increment id, which rises with insertion order,
     * and only the current user's rows are included.
     */
    public List<InjaSearchHistory> getHistory() {
        return searchHistoryDao.queryBuilder().where(InjaSearchHistoryDao.Properties.LoginName.eq(userId))
                .orderDesc(InjaSearchHistoryDao.Properties.Id).list();
    }

    /**
     * The outer count condition makes this a no-op until the user has more than ten rows. The
     * subquery lists that user's ids newest first, skips the first ten, and uses the total count
     * as its limit, so every older id is selected. For example, with rows 1 to 12, it deletes ids
     * 2 and 1. The three placeholders are all bound to userId. Because the _id list is filtered by
     * LOGIN_NAME, other users' rows are never removed.
     */
    private void insertSaveTenData(){
        String sql = "DELETE FROM INJA_SEARCH_HISTORY where (select count(_id) from INJA_SEARCH_HISTORY where LOGIN_NAME = ?)>10 and _id in " +
                "(select _id from INJA_SEARCH_HISTORY where LOGIN_NAME = ? order by _id desc" +
                " limit (select count(_id) from INJA_SEARCH_HISTORY where LOGIN_NAME = ?)" +
                " offset 10)";
        Object[] bindArgs = new Object[]{userId, userId, userId};
        Database db = searchHistoryDao.getDatabase();
        if (((Object) db) instanceof SQLiteDatabase) {
            ((SQLiteDatabase) (Object) db).execSQL(sql, bindArgs);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }
    //查找子菜单
    public void getSubmenuBySearchData(String search) {
        // Sends flag "0" through the unpaged overload, and the result goes to setSubmenuRsp.
        apiService.getSubmenuOrAnnouncement(currentTenantId, search, "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InjaSearchRsp>() {
                    @Override
                    public void accept(InjaSearchRsp injaSearchRsp) throws Exception {
                        onSubmenuSearchSuccess(injaSearchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSubmenuSearchError(throwable);
                    }
                });
    }

    private void onSubmenuSearchSuccess(InjaSearchRsp rsp) {
        getView().setSubmenuRsp(rsp);
    }

    private void onSubmenuSearchError(Throwable throwable) {

    }
    //查公告
    public void getAnnouncementBySearchData(String search) {
        // Uses the same endpoint as the submenu search but with flag "1", and the result goes to
        // setAnnouncementRsp instead.
        apiService.getSubmenuOrAnnouncement(currentTenantId, search, "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InjaSearchRsp>() {
                    @Override
                    public void accept(InjaSearchRsp injaSearchRsp) throws Exception {
                        onAnnouncementSearchSuccess(injaSearchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onAnnouncementSearchError(throwable);
                    }
                });
    }

    private void onAnnouncementSearchSuccess(InjaSearchRsp rsp) {
        getView().setAnnouncementRsp(rsp);
    }

    private void onAnnouncementSearchError(Throwable throwable) {

    }
//查工作流
    public void getWorkflowBySearchData(String search, int size) {
        // This uses the overload without a page parameter, so size alone limits the batch. Note
        // that the API takes size before the search text, while this method takes them the other
        // way round.
        apiService.getSearchWorkFlow(currentTenantId, size, search).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InjaSearchWorkFlowRsp>() {
                    @Override
                    public void accept(InjaSearchWorkFlowRsp injaSearchWorkFlowRsp) throws Exception {
                        onWorkflowSearchSuccess(injaSearchWorkFlowRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onWorkflowSearchError(throwable);
                    }
                });
    }

    private void onWorkflowSearchSuccess(InjaSearchWorkFlowRsp rsp) {
        getView().setWorkflowRsp(rsp);
    }

    private void onWorkflowSearchError(Throwable throwable) {

    }
}
