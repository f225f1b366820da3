/*
 * Injects the IAppsProvider service that ARouter resolves into a MineFragment's iAppsProvider
 * field when ARouter's inject is called on that fragment. It also looks up the serialization
 * service, which it keeps only in its own field.
 */
package com.zennomex.yndt.contacts.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IAppsProvider;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MineFragment substitute = (MineFragment)target;
        substitute.iAppsProvider = ARouter.getInstance().navigation(IAppsProvider.class);
    }
}
