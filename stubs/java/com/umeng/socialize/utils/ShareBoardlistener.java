// Stand-in for Umeng Share (com.umeng.socialize.utils.ShareBoardlistener), which no registry
// serves: told which share board entry was picked; the platform is null for a custom button.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
}
