/*
 * Maps a device-OS code to a push backend. Codes 3 and 4 load a backend class by name, and any
 * other code yields a JPush.
 */
package com.zennomex.pushlibrary;

import com.jpush.JPush;

public class PushFactory {

    public IPush getPush(int type) {
        IPush push = null;
        switch (type) {
            case 3:
                try {
                    // Loading by name needs no compile-time reference to the class; if it is
                    // absent, the catch leaves push null.
                    Class<?> clazz = Class.forName("com.zennomex.rongim.RongPush");
                    push = (IPush) clazz.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    Class<?> clazz = Class.forName("com.zennomex.neteaseimlib.NetPush");
                    push = (IPush) clazz.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
        }
        // The fallback keeps the result non-null, e.g. type 4 with NetPush absent returns a JPush.
        if (push == null) push = new JPush();
        return push;
    }
}
