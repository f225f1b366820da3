/*
 * A Response that lists group menu buttons and a flag for whether user messages are enabled. Each
 * Button can hold its own list of sub-buttons of the same type, so the menu is a tree, walked by
 * recursing into getSubButtons.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class GroupMsgMenus extends Response {
    private List<GroupMsgMenus.Button> groupMenuList;
    private boolean userMessageEnabled;

    public List<GroupMsgMenus.Button> getGroupMenuList() {
        return groupMenuList;
    }

    public boolean isUserMessageEnabled() {
        return userMessageEnabled;
    }

    public static class Button {
        private String buttonName;
        /**
         * Uses the same type as the parent, so this class sets no limit on nesting depth. It stays
         * null when unset.
         */
        private List<GroupMsgMenus.Button> subButtons;
        private String contentType;
        private String menuId;
        private String messageId;
        private String redirectUrl;

        public String getButtonName() {
            return buttonName;
        }

        public List<GroupMsgMenus.Button> getSubButtons() {
            return subButtons;
        }

        public String getContentType() {
            return contentType;
        }

        public String getMenuId() {
            return menuId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
