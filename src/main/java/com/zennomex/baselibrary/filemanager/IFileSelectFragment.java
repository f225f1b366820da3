package com.zennomex.baselibrary.filemanager;

import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * View side of the file browser. The presenter answers synchronously, so nothing is called back.
 */
public interface IFileSelectFragment extends IBaseFragment {
}
