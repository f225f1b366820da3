/*
 * Fills ApplicationActivity's injected field: inject casts the target, looks up an IAppsProvider
 * implementation through ARouter by interface type and stores it in iAppsProvider, after also
 * looking up a SerializationService.
 */
package com.zennomex.yndt.applications.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class ApplicationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplicationActivity substitute = (ApplicationActivity)target;
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
