package com.zennomex.baselibrary.fragment;

/**
 * mvp 的封装
 * view 层接口，所有 fragment 的 view 接口继承此接口
 */
public interface IBaseFragment {
}
