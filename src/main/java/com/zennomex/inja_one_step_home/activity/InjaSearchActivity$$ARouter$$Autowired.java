/*
 * Fills the activity's Autowired IAppsProvider field by looking the service up through ARouter.
 * InjaSearchActivity triggers this with ARouter.getInstance().inject(this) at the start of
 * onBindView.
 */
package com.zennomex.inja_one_step_home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class InjaSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an InjaSearchActivity, or this cast throws ClassCastException.
    InjaSearchActivity substitute = (InjaSearchActivity)target;
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
