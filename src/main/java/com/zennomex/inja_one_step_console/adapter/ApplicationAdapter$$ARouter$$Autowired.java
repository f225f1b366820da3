/*
 * Resolves services from the ARouter singleton inside inject and writes them into the target
 * adapter, so the adapter's provider field is set only after inject has run.
 */
package com.zennomex.inja_one_step_console.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

/**
 * Fills ApplicationAdapter.iAppsProvider with the IAppsProvider service found through ARouter.
 * This runs from the injecting constructor.
 */
public class ApplicationAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not an ApplicationAdapter makes this cast throw ClassCastException.
    ApplicationAdapter substitute = (ApplicationAdapter)target;
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
