// Stand-in for Umeng Share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves: the
// share and sign-in platforms the code names.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, SMS, EMAIL;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
