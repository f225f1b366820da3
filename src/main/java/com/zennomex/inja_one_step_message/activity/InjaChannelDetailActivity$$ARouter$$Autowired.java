/*
 * Fills the activity's autowired IAppsProvider field through ARouter service lookup. inject first
 * fetches a SerializationService into its own field, then casts the target and assigns the
 * provider that navigation returns.
 */
package com.zennomex.inja_one_step_message.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class InjaChannelDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InjaChannelDetailActivity substitute = (InjaChannelDetailActivity)target;
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
