/*
 * Generated injector that fills MeFragment's iAppsProvider field by asking the ARouter instance
 * for the registered IAppsProvider service.
 */
package com.zennomex.yndt.contacts.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class MeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on every inject call but is not used when filling this
    // target.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeFragment substitute = (MeFragment) target;
    // Assigned directly, so the field in MeFragment cannot be private.
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
