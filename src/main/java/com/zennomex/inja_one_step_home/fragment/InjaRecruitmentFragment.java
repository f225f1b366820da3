/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zennomex.inja_one_step_home.fragment;

public class InjaRecruitmentFragment {
}
