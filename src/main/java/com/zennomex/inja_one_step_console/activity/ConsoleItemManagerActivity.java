/*
 * Lists console items so the user can switch each one on or off and reorder them by dragging.
 * onBindView copies the presenter's items into consoleDataList and gives that list to the adapter.
 * The toggle and drag callbacks then change this same list by position and save all of it through
 * the presenter after each change. The lifecycle overrides surround each super call with
 * performance-monitoring trace calls.
 */
package com.zennomex.inja_one_step_console.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.DefaultItemTouchHelpCallback;
import com.zennomex.baselibrary.utils.DefaultItemTouchHelper;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.R2;
import com.zennomex.inja_one_step_console.adapter.ConsoleItemMgrAdapter;
import com.zennomex.inja_one_step_console.bean.ConsoleData;
import com.zennomex.inja_one_step_console.presenter.ConsoleItemManagerPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;
import java.util.Collections;

public class ConsoleItemManagerActivity
    extends BaseActivity<ConsoleItemManagerPresenter, IConsoleItemManagerActivity>
    implements IConsoleItemManagerActivity {

  @BindView(R2.id.rv_console_item) RecyclerView rvConsoleItem;

  private ConsoleItemMgrAdapter adapter;

  /**
   * This is the list that adapter positions index into, and it is the list that saveConsoleItem
   * sends to the presenter.
   */
  private ArrayList<ConsoleData> consoleDataList;

  @Override protected Object setLayout() {
    return R.layout.inja_activity_console_item_manager;
  }

  @Override protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override protected void onBindView(Bundle savedInstanceState) {
    // A new list is filled from the presenter's result, so swaps and toggles act on this
    // activity's own ArrayList.
    consoleDataList = new ArrayList<>();
    consoleDataList.addAll(getPresenter().getConsoleItemList());
    adapter = new ConsoleItemMgrAdapter(this, consoleDataList, new ConsoleItemMgrAdapter.SwToggleListener() {
      @Override public void doToggleToOn(int position) {
        // The position comes from the adapter and is expected to be a valid index into
        // consoleDataList, then the change is saved at once.
        consoleDataList.get(position).setOpen(true);
        saveConsoleItem();
      }

      @Override public void doToggleToOff(int position) {
        consoleDataList.get(position).setOpen(false);
        saveConsoleItem();
      }
    });
    rvConsoleItem.setLayoutManager(new LinearLayoutManager(this));
    rvConsoleItem.setAdapter(adapter);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    // A vertical divider is drawn between rows using the drawable from the base library's Utils.
    itemDecoration.setDrawable(Utils.getDrawable(R.drawable.inja_rv_alpha_divider));
    rvConsoleItem.addItemDecoration(itemDecoration);

    DefaultItemTouchHelpCallback callback = new DefaultItemTouchHelpCallback(new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
      @Override public boolean onMove(int srcPosition, int targetPosition) {
        // A move is refused if the list has not been created yet.
        if (consoleDataList == null) {
          return false;
        }

        // Each call swaps only the two given slots. For example, [A,B,C] with onMove(0,1) becomes
        // [B,A,C].
        Collections.swap(consoleDataList, srcPosition, targetPosition);
        // notifyItemMoved animates that single move instead of rebinding every row.
        adapter.notifyItemMoved(srcPosition, targetPosition);
        // The list is saved on every move step of a drag, not only when the item is dropped.
        saveConsoleItem();
        return true;
      }

      // Swiping does nothing, because only dragging is enabled below.
      @Override public void onSwiped(int position) {
      }
    });
    callback.setDragEnable(true);
    DefaultItemTouchHelper touchHelper = new DefaultItemTouchHelper(callback);
    touchHelper.attachToRecyclerView(rvConsoleItem);
  }

  @Override protected ConsoleItemManagerPresenter createPresenter() {
    return new ConsoleItemManagerPresenter();
  }

  /**
   * The full list is written each time, so both the order and the open flags are saved together.
   */
  private void saveConsoleItem() {
    getPresenter().saveConsoleItemList(consoleDataList);
  }

  @Override protected IConsoleItemManagerActivity createView() {
    return this;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The trace starts before super.onCreate so that it covers the base class's setup, including
    // onBindView if the base calls it there.
    TraceManager.startActivityTrace(getClass().getName());
    super.onCreate(savedInstanceState);
    AppInstrumentation.onActivityCreateEnd();
  }

  @Override protected void onRestart() {
    AppInstrumentation.onActivityRestartBegin(getClass().getName());
    super.onRestart();
    AppInstrumentation.onActivityRestartEnd();
  }

  @Override protected void onResume() {
    AppInstrumentation.onActivityResumeBegin(getClass().getName());
    super.onResume();
    AppInstrumentation.onActivityResumeEnd();
  }

  @Override protected void onStart() {
    AppInstrumentation.onActivityStartBegin(getClass().getName());
    super.onStart();
    AppInstrumentation.onActivityStartEnd();
  }
}
