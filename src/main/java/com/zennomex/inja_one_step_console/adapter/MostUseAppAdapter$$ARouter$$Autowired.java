/*
 * ARouter injector for MostUseAppAdapter. inject casts the target to that adapter and assigns the
 * IAppsProvider found through ARouter navigation to its package-visible field, replacing any value
 * the constructor stored.
 */
package com.zennomex.inja_one_step_console.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class MostUseAppAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a MostUseAppAdapter throws ClassCastException here.
    MostUseAppAdapter substitute = (MostUseAppAdapter)target;
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
