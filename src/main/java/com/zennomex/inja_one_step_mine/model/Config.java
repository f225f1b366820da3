/*
 * Static strings naming a license ID, a license file and a key file; they are public and not
 * final, so any code can reassign them.
 */
package com.zennomex.inja_one_step_mine.model;

public class Config {
    public static String licenseID = "INJAFaceVerifyProd-face-android";
    public static String licenseFileName = "idl-license.face-android";
    public static String keyName = "idl-key.face-android";
}
