/*
 * Fills the @Autowired fields of an InjaMsgListActivity when ARouter's inject runs. It first looks
 * up the SerializationService, then resolves IAppsProvider through ARouter navigation and stores
 * it on the activity.
 */
package com.zennomex.inja_one_step_message.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class InjaMsgListActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   public void inject(Object target) {
      this.serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
      InjaMsgListActivity substitute = (InjaMsgListActivity)target;
      substitute.iAppsProvider = (IAppsProvider)ARouter.getInstance().navigation(IAppsProvider.class);
   }
}
