/*
 * Shows the files of a folder in a list and lets the user enter subfolders and go back, filter the
 * current folder by keyword, and open a file with a tap. The presenter supplies each listing for
 * the current folder. Each later change clears and refills mFiles, tells the adapter to redraw and
 * shows the empty view when the list is empty. A stack of parent folders drives back navigation
 * until it runs out, after which the base fragment handles back.
 */
package com.zennomex.baselibrary.filemanager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.GlobalConfigUtils;
import com.zennomex.baselibrary.utils.OpenFileUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.SearchBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

public class FileSelectFragment extends BaseFragment<FileSelectFragPresenter, IFileSelectFragment> implements IFileSelectFragment {
    private static final String ARG_FILE = "arg_file";
    private static final String TAG = FileSelectFragment.class.getSimpleName();
    @BindView(R2.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R2.id.searchBar)
    SearchBar searchBar;
    @BindView(R2.id.empty_view)
    EmptyView emptyView;


    /**
     * Handed to the adapter in init and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<File> mFiles = new ArrayList<>();
    private FileSelectAdapter mAdapter;
    /**
     * The folder being shown; onSearch filters this folder, so it must follow every move in or
     * back.
     */
    private File file;

    // parent directories of the folders entered, for back navigation
    private Stack<File> fileStack = new Stack<>();


    public FileSelectFragment() {
    }

    /**
     * The start folder goes into the arguments and is read back in init, so it is still there when
     * the fragment is re-created.
     */
    public static FileSelectFragment newInstance(File file) {
        FileSelectFragment fragment = new FileSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILE, file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_frag_fileselect;
    }

    private void init() {
        // Must run first, because the listing below needs file to be set.
        readArguments();
        ArrayList<File> fileList = getPresenter().getFileList(file, null);
        if ( !GlobalConfigUtils.isEmptyStateConfigDefault() ) {
            emptyView.setSrc(R.drawable.base_empty_channel_subscribe_style1);
        }
        emptyView.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);
        mFiles.addAll(fileList);
        mAdapter = new FileSelectAdapter(getContext(), mFiles);
        mAdapter.setOnItemClickListener(this::onItemClick);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(mAdapter);
        searchBar.setCallback(callback);
    }

    private void readArguments() {
        file = (File) getArguments().getSerializable(ARG_FILE);
    }

    private void onItemClick(int position) {
        File file = mFiles.get(position);
        if ( file.isDirectory() ) {
            searchBar.setSearchText("");
            this.file = file;
            ArrayList<File> fileList = getPresenter().getFileList(file, null);
            mFiles.clear();
            mFiles.addAll(fileList);
            mAdapter.notifyDataSetChanged(null);
            emptyView.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
            // The clicked folder's parent is pushed. For example, entering /a/b then /a/b/c pushes
            // /a then /a/b, and two back presses return to /a/b and then /a.
            fileStack.push(file.getParentFile());
        } else {
            OpenFileUtil.openFileByPath(getContext(), file.getAbsolutePath());
        }
    }

    @Override
    protected FileSelectFragPresenter createPresenter() {
        return new FileSelectFragPresenter();
    }

    @Override
    protected IFileSelectFragment createView() {
        return this;
    }

    /**
     * Reloads the last pushed folder and consumes the press; with an empty stack the base fragment
     * decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        if ( !fileStack.empty() ) {
            searchBar.setSearchText("");
            File fileBack = fileStack.pop();
            this.file = fileBack;
            ArrayList<File> fileList = getPresenter().getFileList(fileBack, null);
            mFiles.clear();
            mFiles.addAll(fileList);
            mAdapter.notifyDataSetChanged(null);
            emptyView.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * Delegates to the adapter, so calling it before onBindView throws NullPointerException.
     */
    public ArrayList<File> getSelectedList(){
        return mAdapter.getSelectedFile();
    }

    private SearchBar.Callback callback = new SearchBar.Callback() {
        @Override
        public void onClick() {

        }

        @Override
        public void onSearch(String keyWord) {

            // An empty keyword becomes null, which lists the whole current folder again, as in
            // init.
            ArrayList<File> fileList = getPresenter().getFileList(file, StringUtils.isEmpty(keyWord) ?
                    null : keyWord);
            mFiles.clear();
            mFiles.addAll(fileList);
            mAdapter.notifyDataSetChanged(StringUtils.isEmpty(keyWord) ? null : keyWord);
            emptyView.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onCancel() {

        }
    };

}
