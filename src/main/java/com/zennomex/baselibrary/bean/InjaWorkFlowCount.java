/*
 * Response subtype holding three counters for to-do items, done items and items about the user.
 * Each counter is an int that stays zero until it is set.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaWorkFlowCount extends Response {
    // 待办数量
    private int waitToDo;
    // 已办数量
    private int haveDone;
    // 关于我的数量
    private int aboutMe;

    public int getWaitToDo() {
        return waitToDo;
    }

    public void setWaitToDo(int waitToDo) {
        this.waitToDo = waitToDo;
    }

    public int getHaveDone() {
        return haveDone;
    }

    public void setHaveDone(int haveDone) {
        this.haveDone = haveDone;
    }

    public int getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(int aboutMe) {
        this.aboutMe = aboutMe;
    }
}
