/*
 * Injects dependencies into a HomeActivityPresenter passed in as Object. It looks up an
 * IMessageProvider through ARouter and assigns it to the presenter's package-visible
 * messageProvider field, and it also fetches a SerializationService into its own field.
 */
package com.zennomex.mainlibrary.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IMessageProvider;

public class HomeActivityPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivityPresenter substitute = (HomeActivityPresenter)target;
    substitute.messageProvider = ARouter.getInstance().navigation(IMessageProvider.class);
  }
}
