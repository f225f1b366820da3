/*
 * Fills the @Autowired field of InjaChannelMsgSearchActivity. inject is handed the activity (the
 * activity calls ARouter inject in onBindView), casts it, and assigns the IAppsProvider service
 * that ARouter looks up by its interface type.
 */
package com.zennomex.inja_one_step_message.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class InjaChannelMsgSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InjaChannelMsgSearchActivity substitute = (InjaChannelMsgSearchActivity)target;
    // The cast relies on inject being called with an InjaChannelMsgSearchActivity; any other
    // target throws ClassCastException.
    substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
  }
}
