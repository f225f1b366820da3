// Stand-in for vivo push (com.vivo.push.util.VivoPushException), which no registry serves.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
