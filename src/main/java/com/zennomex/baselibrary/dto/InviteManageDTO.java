/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.zennomex.baselibrary.dto;

public class InviteManageDTO {
}
