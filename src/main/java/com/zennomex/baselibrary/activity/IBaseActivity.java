package com.zennomex.baselibrary.activity;

/**
 * mvp 的封装
 * view 层接口，所有 activity 的 view 接口继承此接口
 */
public interface IBaseActivity {
}
