/*
 * Two-method callback through which a listener learns whether the qcc step failed or succeeded.
 */
package com.zennomex.inja_one_step_mine.fragment;

public interface IFragmentCallback {
  void onQccError();

  void onQccSuccess();
}
