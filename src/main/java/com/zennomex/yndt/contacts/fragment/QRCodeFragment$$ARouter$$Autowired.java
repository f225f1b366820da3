/*
 * Fills QRCodeFragment's codeProvider by looking up the IQRCodeProvider service through ARouter.
 * inject expects a QRCodeFragment as its target and runs when that fragment calls
 * ARouter.getInstance().inject(this).
 */
package com.zennomex.yndt.contacts.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IQRCodeProvider;

public class QRCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeFragment substitute = (QRCodeFragment)target;
    substitute.codeProvider = ARouter.getInstance().navigation(IQRCodeProvider.class);
  }
}
