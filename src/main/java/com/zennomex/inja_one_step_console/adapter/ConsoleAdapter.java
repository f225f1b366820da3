/*
 * Builds the console screen as a RecyclerView whose rows are chosen by the type string of each
 * ConsoleData entry: getItemViewType maps the string to a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches to one bind method per card. The workflow,
 * application and dashboard holders are kept in fields when bound, so the public refresh methods
 * can update those cards in place without a full rebind. Most refresh methods first store their
 * data in fields, so a card bound later still shows it. Clicks are passed to
 * ConsoleItemClickListener, except the company bank card and invoice rows, which navigate through
 * ARouter.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.bean.InjaTask;
import com.zennomex.baselibrary.bean.InjaWorkFlowCount;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.bean.ConsoleData;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;
import com.zennomex.inja_one_step_console.fragment.InjaAppFragment;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Rows are not recycled by type alone: some holders and both app pages are shared fields, so a
 * second item of the same card type would replace the first one's stored holder.
 */
public class ConsoleAdapter extends RecyclerView.Adapter {
    /**
     * 工作流 待办
     */
    private static final String PAGE_TYPE_TODO = "TODO";
    /**
     * 工作流 已办
     */
    private static final String PAGE_TYPE_HAVE_DONE = "HAVE_DONE";
    /**
     * 工作流 我的
     */
    private static final String PAGE_TYPE_MINE = "MINE";
    /**
     * Must be a SupportActivity when an application card is bound, and an Activity when a
     * dashboard cell is clicked, because both paths cast it.
     */
    private Context mContext;
    private ArrayList<ConsoleData> consoleDataList;
    private ConsoleItemClickListener mClickListener;
    private ArrayList<Application> mApplications = new ArrayList<>();
    /**
     * Holder of the application card; null until onApplicationViewHolder runs, and the refresh
     * methods skip all view changes while it is null.
     */
    private ApplicationViewHolder applicationViewHolder;
    private CommonAppPageAdapter commonAppPageAdapter;
    /**
     * Created with the adapter, not at bind time, so refresh and download calls can reach both
     * pages before the card is ever shown; index 0 of the pager is this all-apps page.
     */
    private InjaAppFragment commonAppFragment = new InjaAppFragment();
    /**
     * Second pager page, for the most used apps.
     */
    private InjaAppFragment mostUseAppFragment = new InjaAppFragment();
    String[] tabTitle = null;
    /**
     * Holder of the workflow card, saved on bind so refreshWorkFlowList and refreshWorkFlowCount
     * can write to it; null until then.
     */
    private WorkFlowViewHolder workFlowViewHolder;
    private DataDashboardViewHolder dashboardViewHolder;
    /**
     * Last pending task passed to refreshWorkFlowList, replayed whenever the workflow card is
     * bound.
     */
    private InjaTask mInjaTask = null;
    /**
     * Last counts passed to refreshWorkFlowCount, replayed on bind; null shows zeros.
     */
    private InjaWorkFlowCount mWorkFlowCount = null;
    private InjaDashboardAdapter dashboardAdapter;//看板适配器
    /**
     * The same list object is handed to InjaDashboardAdapter and read by its click handler, so
     * refreshDashboardData changes it in place with clear and addAll instead of replacing it.
     */
    private ArrayList<ConsoleDashboardData> dashboardDataList = new ArrayList<>();//看板数据集合
    private GridLayoutManager dashboardLayoutMgr;//看板网格布局管理器
    /**
     * Column spans, out of 6, of the first and second dashboard cells; the default 2 puts three
     * cells in a row.
     */
    int position1 = 2;
    int position2 = 2;

    /**
     * Keeps the given list as the row source; getItemCount reads its current size, so changing it
     * later needs a notify call from the owner.
     */
    public ConsoleAdapter(ArrayList<ConsoleData> consoleDataList, Context mContext, ConsoleItemClickListener listener) {
        this.consoleDataList = consoleDataList;
        this.mContext = mContext;
        this.mClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_work_flow, parent, false);
                holder = new WorkFlowViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_applications, parent, false);
                holder = new ApplicationViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_company_manager, parent, false);
                holder = new CompanyManagerViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_console_setting, parent, false);
                holder = new ConsoleSettingViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_data_dashboard, parent, false);
                holder = new DataDashboardViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_view_null, parent, false);
                holder = new NullViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if ("ONE_STOP_TODO_CATEGORY".equals(consoleDataList.get(position).getType())) {
            return 0;
        } else if ("ONE_STOP_ENTERPRISE_MANAGEMENT".equals(consoleDataList.get(position).getType())) {
            return 2;
        } else if ("TYPE_CONSOLE_SETTING".equals(consoleDataList.get(position).getType())) {
            return 3;
        } else if ("ONE_STOP_SUBAPP_CATEGORY".equals(consoleDataList.get(position).getType())) {
            return 1;
        } else if ("ONE_STOP_CARDAPPLY_MANAGEMENT".equals(consoleDataList.get(position).getType())) {
            return 4;//看板
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // NullViewHolder matches no branch, so unknown rows are left unbound.
        if (holder instanceof WorkFlowViewHolder) {
            onBindWorkFlowViewHolder((WorkFlowViewHolder) holder, position);
        } else if (holder instanceof CompanyManagerViewHolder) {
            onCompanyManagerViewHolder((CompanyManagerViewHolder) holder, position);
        } else if (holder instanceof ConsoleSettingViewHolder) {
            onConsoleSettingViewHolder((ConsoleSettingViewHolder) holder, position);
        } else if (holder instanceof ApplicationViewHolder) {
            onApplicationViewHolder((ApplicationViewHolder) holder, position);
        } else if (holder instanceof DataDashboardViewHolder) {
            onDashboardViewHolder((DataDashboardViewHolder) holder, position);
        }
    }

    /**
     * 工作流模块
     *
     * @param holder
     * @param position
     */
    private void onBindWorkFlowViewHolder(WorkFlowViewHolder holder, int position) {
        // Only the last bound workflow holder is kept; refresh calls write into it directly.
        workFlowViewHolder = holder;
        // Title, "more" and the right arrow all open the workflow app with false; only the pending
        // task row below opens it with true.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(false);
                }
            }
        });
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(false);
                }
            }
        });
        holder.ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(false);
                }
            }
        });
        holder.clTodoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(true);
                }
            }
        });
        // Each counter's label and its number open the same page type, so both must be changed
        // together when adding a page.
        holder.tvTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_TODO);
                }
            }
        });
        holder.tvTodoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_TODO);
                }
            }
        });
        holder.tvHaveDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_HAVE_DONE);
                }
            }
        });
        holder.tvHasDoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_HAVE_DONE);
                }
            }
        });
        holder.tvMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_MINE);
                }
            }
        });
        holder.tvMineNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onOpenWorkFlowApp(PAGE_TYPE_MINE);
                }
            }
        });
        // Replays the cached task so data that arrived before this bind is shown; a null task
        // hides the whole pending row.
        if (mInjaTask == null) {
            workFlowViewHolder.clTodoList.setVisibility(View.GONE);
        } else {
            workFlowViewHolder.clTodoList.setVisibility(View.VISIBLE);
            workFlowViewHolder.tvApprovalTitle.setText(mInjaTask.getWorkFlowName());
            workFlowViewHolder.tvApprovalTime.setText(mInjaTask.getSendDateTime());
        }
        // Same rule as refreshWorkFlowCount: counts are shown with String.valueOf, or "0" for all
        // three when none were received.
        if (mWorkFlowCount != null) {
            workFlowViewHolder.tvTodoNum.setText(String.valueOf(mWorkFlowCount.getWaitToDo()));
            workFlowViewHolder.tvHasDoneNum.setText(String.valueOf(mWorkFlowCount.getHaveDone()));
            workFlowViewHolder.tvMineNum.setText(String.valueOf(mWorkFlowCount.getAboutMe()));
        } else {
            workFlowViewHolder.tvTodoNum.setText("0");
            workFlowViewHolder.tvHasDoneNum.setText("0");
            workFlowViewHolder.tvMineNum.setText("0");
        }
    }

    /**
     * 企业管理模块
     *
     * @param holder
     * @param position
     */
    private void onCompanyManagerViewHolder(CompanyManagerViewHolder holder, int position) {
        // Verification goes through the listener and does nothing without one; bank card and
        // invoice navigate even with no listener, both with is_company set to true.
        holder.clCompanyVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClickCompanyVerify();
                }
            }
        });
        holder.clCompanyBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/injaMine/injaBankCardInfoActivity")
                        .withBoolean("is_company", true)
                        .navigation();
            }
        });
        holder.clCompanyInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/injaMine/injaInvoiceTitleActivity")
                        .withBoolean("is_company", true)
                        .navigation();
            }
        });
    }

    /**
     * 驾驶舱设置模块
     *
     * @param holder
     * @param position
     */
    private void onConsoleSettingViewHolder(ConsoleSettingViewHolder holder, int position) {
        // The settings card has only this click and no data to bind.
        holder.clAddConsoleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onConsoleSetting();
                }
            }
        });

    }

    /**
     * 应用中心模块
     *
     * @param holder
     * @param position
     */
    private void onApplicationViewHolder(ApplicationViewHolder holder, int position) {
        // Stored so refreshAppCardData and refreshMostUseApplications can resize the pager and
        // toggle the placeholder later.
        applicationViewHolder = holder;
        // "More" and the arrow choose by the selected tab: tab 0 opens onApplicationManager, any
        // other tab onMostApplicationManager; the add-apps placeholder always opens
        // onApplicationManager.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    if (holder.tabApp.getSelectedTabPosition() == 0) {
                        mClickListener.onApplicationManager();
                    } else {
                        mClickListener.onMostApplicationManager();
                    }

                }
            }
        });
        holder.clAddApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onApplicationManager();
                }
            }
        });
        holder.ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    if (holder.tabApp.getSelectedTabPosition() == 0) {
                        mClickListener.onApplicationManager();
                    } else {
                        mClickListener.onMostApplicationManager();
                    }
                }
            }
        });

        // On bind, only the all-apps list decides the state: null or empty shows the add-apps
        // placeholder and its border and hides the pager, even if the most used list has items.
        if (mApplications != null && mApplications.size() > 0) {
            holder.clAddApps.setVisibility(View.GONE);
            holder.addAppBorder.setVisibility(View.GONE);
            holder.vpApp.setVisibility(View.VISIBLE);
        } else {
            holder.clAddApps.setVisibility(View.VISIBLE);
            holder.addAppBorder.setVisibility(View.VISIBLE);
            holder.vpApp.setVisibility(View.GONE);
        }
        // Wiring is done once per holder: a rebound holder already has the adapter and the page
        // listener, which would otherwise be added twice; the page adapter itself is created once
        // and shared.
        if (holder.vpApp.getAdapter() == null) {
            if (commonAppPageAdapter == null) {
                InjaAppFragment[] commonAppFragments = new InjaAppFragment[]{commonAppFragment, mostUseAppFragment};
                commonAppPageAdapter = new CommonAppPageAdapter(((SupportActivity) mContext).getSupportFragmentManager(), 0, commonAppFragments);
            }
            holder.vpApp.setAdapter(commonAppPageAdapter);
            // Keeps the tab indicator in step when the user swipes the pager.
            holder.vpApp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(holder.tabApp));
        }
        // Tabs and the selection listener are added only while the tab layout is empty, so
        // rebinding does not duplicate them; each tab's tag holds its page index, and tab 0 starts
        // in the selected style.
        if (holder.tabApp.getTabCount() == 0) {
            tabTitle = new String[]{Utils.getString(R.string.inja_all_func), Utils.getString(R.string.inja_most_use)};
            //循环添加Tab
            for (int i = 0; i < tabTitle.length; i++) {
                TabLayout.Tab tab = holder.tabApp.newTab();
                tab.setCustomView(getTabView(tabTitle[i], i == 0 ? true : false));
                tab.setTag(i);
                holder.tabApp.addTab(tab);
            }
            holder.tabApp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {  // 当点击tab或者滑动viewpager 界面时 会回调它
                    // The tag set when the tab was created is the pager page index; false switches
                    // the page without animation.
                    Integer position = (Integer) tab.getTag();
                    holder.vpApp.setCurrentItem(position, false);
                    View headView = tab.getCustomView();
                    if (headView != null) {
                        TextView title_text_tv = headView.findViewById(R.id.tv_custom_title);
                        TextView title_text_tv_black = headView.findViewById(R.id.tv_custom_title_black);
                        // Each tab has two stacked titles; the selected one shows tv_custom_title
                        // and hides the black one with INVISIBLE, so both keep their space and the
                        // tab width does not change.
                        title_text_tv.setVisibility(View.VISIBLE);
                        title_text_tv_black.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                    View headView = tab.getCustomView();
                    if (headView != null) {
                        TextView title_text_tv = headView.findViewById(R.id.tv_custom_title);
                        TextView title_text_tv_black = headView.findViewById(R.id.tv_custom_title_black);
                        title_text_tv.setVisibility(View.INVISIBLE);
                        title_text_tv_black.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // Only the all-apps page is refreshed on bind; the most used page keeps whatever it last
        // received.
        if (commonAppFragment != null) {
            commonAppFragment.refreshApp(mApplications);
        }
    }

    /**
     * 设置Tab自定义view
     *
     * @param title
     * @param isSelect
     * @return
     */
    private View getTabView(String title, boolean isSelect) {
        // Both text views get the same title, and isSelect picks which is visible, matching the
        // swap done in the tab listener.
        View v = LayoutInflater.from(mContext).inflate(R.layout.console_tab_customview, null);
        TextView title_text_tv = (TextView) v.findViewById(R.id.tv_custom_title);
        TextView title_text_tv_black = (TextView) v.findViewById(R.id.tv_custom_title_black);
        title_text_tv.setText(title);
        title_text_tv_black.setText(title);
        if (isSelect) {
            title_text_tv.setVisibility(View.VISIBLE);
            title_text_tv_black.setVisibility(View.INVISIBLE);
        } else {
            title_text_tv.setVisibility(View.INVISIBLE);
            title_text_tv_black.setVisibility(View.VISIBLE);
        }
        return v;

    }

    /**
     * Sets the all-apps list and, if the card is bound, sizes the pager for the longer of the two
     * lists; when both are null or empty the placeholder is shown and the pager hidden.
     */
    public void refreshAppCardData(ArrayList<Application> appCardList, ArrayList<Application> mostUseAppCardList) {
        this.mApplications = appCardList;
        if (applicationViewHolder == null) {
            // The app card is not bound yet; onApplicationViewHolder shows it from mApplications.
        } else if ((mostUseAppCardList != null && mostUseAppCardList.size() > 0) || (appCardList != null && appCardList.size() > 0)) {
            applicationViewHolder.clAddApps.setVisibility(View.GONE);
            int sizeMost = 0;
            int sizeMine = 0;
            if (mostUseAppCardList != null) {
                sizeMost = mostUseAppCardList.size();
            }
            if (appCardList != null) {
                sizeMine = appCardList.size();
            }
            // Height uses the larger list, 4 apps per row, at most 2 rows: 5 and 3 apps give 5, so
            // 5 / 4 = 1 plus 1 for the remainder, 2 rows; 4 apps give exactly 1 row; 9 give 3,
            // capped to 2.
            int actualSize = sizeMost;
            if (sizeMine > sizeMost) {
                actualSize = sizeMine;
            }
            //修改viewpager的高度
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) applicationViewHolder.vpApp.getLayoutParams();
            //每行4个，计算总共多少行
            int rows = actualSize / 4 + ((actualSize % 4 == 0) ? 0 : 1);
            //大于2行时只展示2行
            if (rows > 2) {
                rows = 2;
            }
            // 每行高度(dp)
            int rowHeight = 78;
            // Each row is 78 dp turned into pixels, so 2 rows give 156 dp; the cast above needs
            // vpApp's parent to be a ConstraintLayout.
            layoutParams.height = Utils.dp2px(rowHeight) * rows;
            applicationViewHolder.vpApp.setLayoutParams(layoutParams);
            applicationViewHolder.vpApp.setVisibility(View.VISIBLE);
        } else {
            applicationViewHolder.clAddApps.setVisibility(View.VISIBLE);
            applicationViewHolder.vpApp.setVisibility(View.GONE);
        }
        // Both fields are set at declaration and never reassigned, so both pages receive their
        // list whether or not the card is bound.
        if (commonAppFragment != null) {
            commonAppFragment.refreshApp(mApplications);
            mostUseAppFragment.refreshApp(mostUseAppCardList);
        }
    }

    /**
     * 刷新常用应用模块
     *
     * @param applications 应用列表
     */
    public void refreshApplications(ArrayList<com.zennomex.baselibrary.bean.Application> applications) {
        // Updates only the stored list and the all-apps page; the pager height and placeholder
        // stay as they are until the next bind or refreshAppCardData.
        mApplications = applications;
        if (commonAppFragment != null) {
            commonAppFragment.refreshApp(mApplications);
        }
    }

    /**
     * 刷新最常用应用模块
     *
     * @param applications 应用列表
     */
    public void refreshMostUseApplications(ArrayList<com.zennomex.baselibrary.bean.Application> applications) {
        // The most used list is not stored in a field, so only the fragment keeps it; the size and
        // visibility logic mirrors refreshAppCardData with the stored all-apps list.
        if (applicationViewHolder == null) {
            // The app card is not bound yet; onApplicationViewHolder shows it from mApplications.
        } else if ((applications != null && applications.size() > 0) || (mApplications != null && mApplications.size() > 0)) {
            applicationViewHolder.clAddApps.setVisibility(View.GONE);
            int sizeMost = 0;
            int sizeAfter = 0;
            if (applications != null) {
                sizeMost = applications.size();
            }
            if (mApplications != null) {
                sizeAfter = mApplications.size();
            }
            // Takes the larger of the two list sizes: 2 most used and 7 all apps give 7, which the
            // next line turns into 2 rows.
            int originSize = sizeMost;
            if (sizeAfter > originSize) {
                originSize = sizeAfter;
            }
            //修改viewpager的高度
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) applicationViewHolder.vpApp.getLayoutParams();
            // Rounds up to whole rows of 4 and caps at 2, as in refreshAppCardData.
            int rows = originSize / 4 + ((originSize % 4 == 0) ? 0 : 1);
            if (rows > 2) {
                rows = 2;
            }
            // Same 78 dp per row as refreshAppCardData; the two must change together to keep
            // heights consistent.
            layoutParams.height = Utils.dp2px(78) * rows;
            applicationViewHolder.vpApp.setLayoutParams(layoutParams);
            applicationViewHolder.vpApp.setVisibility(View.VISIBLE);
        } else {
            applicationViewHolder.clAddApps.setVisibility(View.VISIBLE);
            applicationViewHolder.vpApp.setVisibility(View.GONE);
        }
        if (mostUseAppFragment != null) {
            mostUseAppFragment.refreshApp(applications);
        }
    }

    @Override
    public int getItemCount() {
        // A null row list gives an empty console instead of an error.
        return consoleDataList == null ? 0 : consoleDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself as the id.
        return position;
    }

    public interface ConsoleItemClickListener {
        void onOpenWorkFlowApp(boolean isPendingTaskClick);

        void onOpenWorkFlowApp(String pageType);

        void onApplicationClick(int position);

        void onApplicationManager();

        void onMostApplicationManager();

        void onClickCompanyVerify();

        void onConsoleSetting();
    }

    /**
     * Used for unknown row types; it binds nothing.
     */
    private final class NullViewHolder extends RecyclerView.ViewHolder {
        public NullViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of the workflow card: title, three counters with their labels, and the pending task
     * row.
     */
    private final class WorkFlowViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTodoNum;
        TextView tvHasDoneNum;
        TextView tvMineNum;
        TextView tvMore;
        ImageView ivRightIcon;
        ConstraintLayout clTodoList;
        TextView tvApprovalTitle;
        TextView tvApprovalTime;
        TextView tvTodo;
        TextView tvHaveDone;
        TextView tvMine;

        public WorkFlowViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            // The font is loaded from assets for each new holder and applied only to the three
            // counters.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.ttf");
            tvTodoNum = itemView.findViewById(R.id.tv_todo_num);
            tvTodoNum.setTypeface(typeface);
            tvHasDoneNum = itemView.findViewById(R.id.tv_have_done_num);
            tvHasDoneNum.setTypeface(typeface);
            tvMineNum = itemView.findViewById(R.id.tv_mine_num);
            tvMineNum.setTypeface(typeface);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivRightIcon = itemView.findViewById(R.id.iv_right_icon);
            clTodoList = itemView.findViewById(R.id.cl_todo);
            tvApprovalTitle = itemView.findViewById(R.id.tv_pending_approval_title);
            tvApprovalTime = itemView.findViewById(R.id.tv_pending_approval_time);
            tvTodo = itemView.findViewById(R.id.tv_todo);
            tvHaveDone = itemView.findViewById(R.id.tv_have_done);
            tvMine = itemView.findViewById(R.id.tv_mine);

        }
    }

    /**
     * Views of the enterprise card; the three rows are clickable.
     */
    private final class CompanyManagerViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ConstraintLayout clCompanyVerify;
        ConstraintLayout clCompanyInvoice;
        ConstraintLayout clCompanyBankCard;

        public CompanyManagerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            clCompanyVerify = itemView.findViewById(R.id.cl_company_verify);
            clCompanyInvoice = itemView.findViewById(R.id.cl_company_invoice);
            clCompanyBankCard = itemView.findViewById(R.id.cl_company_bank_card);
        }
    }

    /**
     * Single clickable row that opens console settings.
     */
    private final class ConsoleSettingViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clAddConsoleItem;

        public ConsoleSettingViewHolder(View itemView) {
            super(itemView);
            clAddConsoleItem = itemView.findViewById(R.id.cl_add_console_item);
        }
    }

    /**
     * Views of the application card; vpApp holds the two pages and tabApp selects between them.
     */
    private final class ApplicationViewHolder extends RecyclerView.ViewHolder {
        TextView tvMore;
        ImageView ivRightIcon;
        ConstraintLayout clAddApps;
        View addAppBorder;
        TabLayout tabApp;
        ViewPager vpApp;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivRightIcon = itemView.findViewById(R.id.iv_right_icon);
            clAddApps = itemView.findViewById(R.id.cl_add_apps);
            addAppBorder = itemView.findViewById(R.id.view_add_border);
            tabApp = itemView.findViewById(R.id.tab_app);
            vpApp = itemView.findViewById(R.id.vp_app);
        }
    }

    /**
     * Holds the inner grid of dashboard cells.
     */
    private final class DataDashboardViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcvDashboard;

        public DataDashboardViewHolder(View itemView) {
            super(itemView);
            rcvDashboard = itemView.findViewById(R.id.rcv_data_dashboard);
        }
    }

    /**
     * 刷新待办事项列表
     */
    public void refreshWorkFlowList(InjaTask injaTask) {
        // Stores the task first so a later bind replays it; before the card is bound nothing else
        // happens.
        mInjaTask = injaTask;
        if (workFlowViewHolder == null) {
            return;
        }
        if (injaTask == null) {
            workFlowViewHolder.clTodoList.setVisibility(View.GONE);
        } else {
            workFlowViewHolder.clTodoList.setVisibility(View.VISIBLE);
            workFlowViewHolder.tvApprovalTitle.setText(injaTask.getWorkFlowName());
            workFlowViewHolder.tvApprovalTime.setText(injaTask.getSendDateTime());
        }
    }

    /**
     * 刷新待办事项数量
     */
    public void refreshWorkFlowCount(InjaWorkFlowCount workFlowCount) {
        // Stores the counts first for a later bind, then writes them only if the card is already
        // bound.
        mWorkFlowCount = workFlowCount;
        if (workFlowViewHolder == null) {
            return;
        }
        if (workFlowCount != null) {
            workFlowViewHolder.tvTodoNum.setText(String.valueOf(workFlowCount.getWaitToDo()));
            workFlowViewHolder.tvHasDoneNum.setText(String.valueOf(workFlowCount.getHaveDone()));
            workFlowViewHolder.tvMineNum.setText(String.valueOf(workFlowCount.getAboutMe()));
        } else {
            workFlowViewHolder.tvTodoNum.setText("0");
            workFlowViewHolder.tvHasDoneNum.setText("0");
            workFlowViewHolder.tvMineNum.setText("0");
        }
    }

    /**
     * 更新下载应用进度条
     */
    public void doDownloadUpdate(AppDownloadEvent appDownloadEvent) {
        // Sends the event to both pages, since the same app can be listed on either.
        if (commonAppFragment != null) {
            commonAppFragment.doDownloadUpdate(appDownloadEvent);
        }
        if (mostUseAppFragment != null) {
            mostUseAppFragment.doDownloadUpdate(appDownloadEvent);
        }

    }

    /**
     * 数据看板模块
     *
     * @param holder
     * @param position
     */
    private void onDashboardViewHolder(DataDashboardViewHolder holder, int position) {
        // A new adapter and a new 6-column layout manager are made on each bind, and the click
        // reads the shared list by the tapped position.
        dashboardViewHolder = holder;
        // The web address is the cell's redirectUrl followed by "?token=" with the current access
        // token and "&permissionControl=" with the cell's value; mContext is cast to Activity to
        // start the page.
        dashboardAdapter = new InjaDashboardAdapter(dashboardDataList, mContext, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击看板打开网页
                WebActivity.startActivity((Activity) mContext, dashboardDataList.get(position).getRedirectUrl() + "?token=" + Hippius.getAccessToken() +
                        "&permissionControl=" + dashboardDataList.get(position).getPermissionControl(), false, true);
            }
        }
        );
        // Six columns allow a row of three cells of 2, two of 3, or one of 6.
        dashboardLayoutMgr = new GridLayoutManager(mContext, 6);
        //行宽初始化-默认行宽
        refreshSize();
        // refreshSize must run before this so the span lookup is in place when the grid first lays
        // out.
        holder.rcvDashboard.setLayoutManager(dashboardLayoutMgr);
        holder.rcvDashboard.setAdapter(dashboardAdapter);
        dashboardAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新span的size
     */
    private void refreshSize() {
        // Span sizes make rows come out full: 6 cells, remainder 0, keep 2 and 2 for rows of
        // three; 4 cells, remainder 1, make the first cell 6 wide alone, then three cells of 2; 5
        // cells, remainder 2, make the first two 3 and 3, then three cells of 2. An empty list
        // keeps the previous values.
        if (dashboardDataList != null && dashboardDataList.size() > 0) {
            int size = dashboardDataList.size();
            int remainder3 = size % 3;
            if (remainder3 == 0) {
                position1 = 2;
                position2 = 2;
            } else if (remainder3 == 1) {
                position1 = 6;
                position2 = 2;
            } else  {
                position1 = 3;//50%
                position2 = 3;//50%
            }
        }
        //设置网格布局管理器,适配宽度
        dashboardLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every cell after the first two takes 2 of the 6 columns.
                int colm =2;//占两列
                if (position == 0) {
                    colm = position1;
                } else if (position == 1) {
                    colm = position2;
                }
                return colm;
            }
        });
    }

    /**
     * 刷新看板数据
     *
     * @param dashboardData
     */
    public void refreshDashboardData(ArrayList<ConsoleDashboardData> dashboardData) {
        // The list is cleared first, so null or empty input empties the dashboard; span sizes are
        // then left as they were.
        dashboardDataList.clear();
        if (dashboardData != null && dashboardData.size() > 0) {
            dashboardDataList.addAll(dashboardData);
            //重新设置布局->重新测量
            if (dashboardViewHolder != null) {
                //刷新行宽
                refreshSize();
                // refreshSize swaps the lookup on the existing manager; setting the manager again
                // makes the grid lay out with the new spans. dashboardViewHolder is set only in
                // onDashboardViewHolder, after dashboardLayoutMgr exists, so the manager is not
                // null here.
                dashboardViewHolder.rcvDashboard.setLayoutManager(dashboardLayoutMgr);
            }
        }
        //刷新数据
        if (dashboardAdapter != null) {
            dashboardAdapter.notifyDataSetChanged();
        }
    }
}
