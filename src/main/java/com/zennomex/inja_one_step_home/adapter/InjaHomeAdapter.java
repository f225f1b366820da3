/*
 * Drives a home screen list in which each entry is one of several section types, each with its own
 * layout and binding. A type string on each entry is mapped to a view type, which chooses both the
 * holder to create and the bind routine to run. Nested pieces are built lazily on the first bind
 * and then reused: the tab strip, its pager fragments, and the horizontal bulk and material lists
 * with their adapters and layout managers. The material section keeps one selected index that tap,
 * scroll-snap and every bind all read and write. Bulk and material binds refill their lists in
 * place, and refresh() then notifies the nested adapters, applying any pending diff for the
 * material list.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.bean.InjaHomeItem;
import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.LinearGradientFontSpan;
import com.zennomex.baselibrary.widget.RadiusImageView;
import com.zennomex.baselibrary.widget.TopRadiusImageView;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.fragment.InjaHomeInviteTendersFragment;
import com.zennomex.inja_one_step_home.weight.InjaHomeBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportActivity;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds the nested helpers, adapters and lists as fields, so they live for the whole adapter and
 * survive holder recycling.
 */
public class InjaHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<InjaHomeItem> homeItems;
    /**
     * Passed to BulkCommodityAdapter on creation. Each bind refills it in place, so that adapter
     * always reads the current contents of this same instance.
     */
    private ArrayList<InjaHomeItemBean> bulkList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Pager pages for the tender tabs. Created once, and refresh() iterates over them.
     */
    private BaseFragment[] fragments;
    private InjaSearchPageAdapter vpAdapter;
    /**
     * Holder of the most recently bound banner row. The start, stop and release methods act on it,
     * and do nothing until a banner has been bound.
     */
    BannerViewHolder bannerViewHolder;
    private FragmentContainerHelper mFragmentContainerHelper;
    private TabIndicatorAdapter indicatorAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Besides laying out the bulk list, its null check is what limits adapter and layout setup to
     * the first bulk bind.
     */
    private LinearLayoutManager lm;
    private BulkCommodityAdapter bulkCommodityAdapter;
    private InjaMaterialFlowAdapter materialFlowAdapter;
    private LinearLayoutManager materialFlowLayoutManager;
    private LinearSnapHelper materialFlowSnapHelper;
    /**
     * Index into materialFlowList of the selected material. The tap listener, the scroll
     * listener's posted task, the header views and refreshMaterialFlow all read or write it.
     */
    int mSelectMaterial = 0;
    /**
     * Passed to InjaMaterialFlowAdapter on creation and refilled in place on each bind, so the
     * nested adapter shares this instance.
     */
    private ArrayList<InjaHomeItemBean> materialFlowList = new ArrayList<>();
    /**
     * Diff from the most recent material flow bind that is not yet applied to the adapter, or null
     * when there is none.
     */
    private DiffUtil.DiffResult diffResult = null;
    /**
     * Target selection worked out by the scroll listener when the material list comes to rest. The
     * task it posts then reads this value.
     */
    private int oldSelectMaterial = 0;

    /**
     * May be null. Every forwarding call below checks it first, so taps are simply dropped when no
     * listener was given.
     */
    private HomeAdapterClickListener clickListener;

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to
     * homeItems are seen once the adapter is notified.
     */
    public InjaHomeAdapter(Context context, ArrayList<InjaHomeItem> homeItems,
                           RecyclerView recyclerView, HomeAdapterClickListener homeAdapterClickListener) {
        this.mContext = context;
        this.homeItems = homeItems;
        this.recyclerView = recyclerView;
        this.clickListener = homeAdapterClickListener;
    }


    /**
     * Compares the entry's type string with seven fixed names and returns 0 to 6. Any other
     * string, including a null type (Objects.equals handles null), gives -1. For example,
     * "MOBILE_Home_Finance_" yields 5.
     */
    @Override
    public int getItemViewType(int position) {
        InjaHomeItem item = homeItems.get(position);
        if (Objects.equals(item.getItemType(), "MOBILE_Home_PublicBidding_")) {
            return 0;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_FeatureNavigation_")) {
            return 1;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_BulkCommodity_")) {
            return 2;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_NormalBanner_")) {
            return 3;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_ConsumerGoods_")) {
            return 4;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_Finance_")) {
            return 5;
        } else if (Objects.equals(item.getItemType(), "MOBILE_Home_MaterialFlow_")) {
            return 6;
        }
        return -1;
    }

    /**
     * Inflates the layout matching the view type. -1, or any value outside 0 to 6, falls through
     * to an empty placeholder row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("getItemViewType", viewType + "");
        if (viewType == 0) {
            return new InviteTendersViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_invite_tenders, parent, false));
        } else if (viewType == 1) {
            return new SelectRoleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_feature_navigation, parent, false));
        } else if (viewType == 2) {
            return new BulkCommodityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_bulk_commodity, parent, false));
        } else if (viewType == 3) {
            return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_normal_banner, parent, false));
        } else if (viewType == 4) {
            return new ConsumerGoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_consumer_goods, parent, false));
        } else if (viewType == 5) {
            return new FinanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_finance, parent, false));
        } else if (viewType == 6) {
            return new MaterialFlowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_materialflow, parent, false));
        }
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_home_empty, parent, false));
    }

    /**
     * Looks up the type again for each branch. A -1 entry matches none, so its placeholder is left
     * unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            onBindInviteTenders(holder, position);
        } else if (getItemViewType(position) == 1) {
            onBindRole(holder, position);
        } else if (getItemViewType(position) == 2) {
            onBindBulkCommodity(holder, position);
        } else if (getItemViewType(position) == 3) {
            onBindBanner(holder, position);
        } else if (getItemViewType(position) == 4) {
            onConsumerGoods(holder, position);
        } else if (getItemViewType(position) == 5) {
            onBindFinance(holder, position);
        } else if (getItemViewType(position) == 6) {
            onBindMaterialFlow(holder, position);
        }
    }

    /**
     * Wires the three image taps to the listener's role callbacks. The position and the entry data
     * are not used, so every feature navigation row behaves the same.
     */
    private void onBindRole(RecyclerView.ViewHolder holder, int position) {
        SelectRoleViewHolder viewHolder = (SelectRoleViewHolder) holder;

        viewHolder.iv_purchaser.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickBeSupplier();
            }
        });

        viewHolder.iv_supplier.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickBePurchaser();
            }
        });

        viewHolder.iv_driver.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickBeDiver();
            }
        });
    }

    /**
     * Sets up the tab strip and its pager once, then on every bind re-attaches the helper and
     * re-binds the pager to the indicator. The null checks make each piece get built only on the
     * first call.
     */
    private void onBindInviteTenders(RecyclerView.ViewHolder holder, int position) {
        InviteTendersViewHolder holder1 = (InviteTendersViewHolder) holder;

        if (mFragmentContainerHelper == null) {
            mFragmentContainerHelper = new FragmentContainerHelper();
        }

        if (indicatorAdapter == null) {
            // A tab tap updates the container helper's selection and moves the pager to the same
            // index, so the indicator and the page stay in step.
            indicatorAdapter = new TabIndicatorAdapter(getTabList(), (v, position1) -> {
                mFragmentContainerHelper.handlePageSelected(position1);
                holder1.viewPager.setCurrentItem(position1);
            });
        }

        // With adjust mode off, tabs keep their own width and the strip can scroll. Pivot scroll
        // keeps the selected tab scrolled toward the middle.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdjustMode(false);
            commonNavigator.setEnablePivotScroll(true);
            commonNavigator.setAdapter(indicatorAdapter);
            holder1.magicIndicator.setNavigator(commonNavigator);
        }
        // Runs on every bind, so a newly bound indicator view is reattached to the shared helper.
        mFragmentContainerHelper.attachMagicIndicator(holder1.magicIndicator);

        // Six pages, one per tab label from getTabList. Page i shows under tab i, so the order
        // here must match the label order there.
        if (fragments == null) {
            fragments = new BaseFragment[]{
                    InjaHomeInviteTendersFragment.newInstance(3),
                    InjaHomeInviteTendersFragment.newInstance(4),
                    InjaHomeInviteTendersFragment.newInstance(5),
                    InjaHomeInviteTendersFragment.newInstance(2),
                    InjaHomeInviteTendersFragment.newInstance(0),
                    InjaHomeInviteTendersFragment.newInstance(1)
            };
        }

        // The pager adapter is only created when the context is a SupportActivity, because the
        // fragment manager comes from it. With any other context the pager gets no adapter.
        if (vpAdapter == null && mContext instanceof SupportActivity) {
            vpAdapter = new InjaSearchPageAdapter(((SupportActivity) mContext).getSupportFragmentManager(), 0, fragments);
            // A limit of fragments.length - 1, here 5, keeps all six pages alive, so swiping
            // between tabs does not recreate them.
            holder1.viewPager.setOffscreenPageLimit(fragments.length - 1);
            holder1.viewPager.setAdapter(vpAdapter);
        }

        // The title, the load-more text and the load-more icon all open the same tender page.
        holder1.tv_title.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.goInviteTenderPage();
            }
        });
        holder1.tv_load_more.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.goInviteTenderPage();
            }
        });
        holder1.iv_load_more.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.goInviteTenderPage();
            }
        });
        // Links pager swipes to the indicator's selection, and runs on every bind.
        ViewPagerHelper.bind(holder1.magicIndicator, holder1.viewPager);
    }

    /**
     * Replaces the bulk entries with those of this row, then lets the shared bulk adapter show
     * them. Views are not notified here. A later refresh() calls notifyDataSetChanged on the
     * nested adapter.
     */
    private void onBindBulkCommodity(RecyclerView.ViewHolder holder, int position) {
        BulkCommodityViewHolder holder1 = (BulkCommodityViewHolder) holder;
        // Turning nested scrolling off lets the outer list handle vertical flings while this inner
        // list scrolls horizontally.
        holder1.rv_list.setNestedScrollingEnabled(false);
        // Clearing and refilling, rather than replacing the list, keeps the instance
        // BulkCommodityAdapter was given.
        if (bulkList != null) {
            bulkList.clear();
        } else {
            bulkList = new ArrayList<>();
        }
        if (homeItems.get(position).getInjaHomeItemBeans() != null) {
            bulkList.addAll(homeItems.get(position).getInjaHomeItemBeans());
        }
        // Opens the first bulk entry's link. When the list is empty the tap does nothing.
        holder1.tv_title.setOnClickListener(v -> {
            if (bulkList != null && bulkList.size() > 0) {
                openUrl(bulkList.get(0));
            }
        });


        // Created once around bulkList. Its item taps pass the link and title straight to the
        // outer listener.
        if (bulkCommodityAdapter == null) {
            bulkCommodityAdapter = new BulkCommodityAdapter(bulkList, mContext);
            bulkCommodityAdapter.setOnItemClickListener(new BulkCommodityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, String linkUrl, String title) {
                    if (clickListener != null) {
                        clickListener.openUrl(linkUrl, title);
                    }
                }
            });
        }
        // Layout manager and adapter are attached only on the first bulk bind.
        if (lm == null) {
            lm = new LinearLayoutManager(mContext);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder1.rv_list.setLayoutManager(lm);
            holder1.rv_list.setAdapter(bulkCommodityAdapter);
        }
    }

    /**
     * Redraws every bulk entry from the shared list. Does nothing before the first bulk bind.
     */
    private void refreshBulkCommodity() {
        if (bulkCommodityAdapter != null) {
            bulkCommodityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores this holder so the host can start, stop or release autoplay later. Only the last
     * bound banner is kept.
     */
    private void onBindBanner(RecyclerView.ViewHolder holder, int position) {
        bannerViewHolder = (BannerViewHolder) holder;
        bannerViewHolder.injaNormalBanner.setBannerList(homeItems.get(position).getInjaHomeItemBeans());
        bannerViewHolder.injaNormalBanner.setClickListener((url, urlTitle) -> {
            if (clickListener != null) {
                clickListener.openUrl(url, urlTitle);
            }
        });
    }

    /**
     * Has no effect until a banner row has been bound.
     */
    public void startAutoPlayBanner() {
        if (bannerViewHolder != null) {
            bannerViewHolder.injaNormalBanner.startAutoPlay();
        }
    }

    public void stopAutoPlayBanner() {
        if (bannerViewHolder != null) {
            bannerViewHolder.injaNormalBanner.stopAutoPlay();
        }
    }

    public void releaseBanner() {
        if (bannerViewHolder != null) {
            bannerViewHolder.injaNormalBanner.releaseBanner();
        }
    }

    /**
     * Chooses one of two layouts by entry count. Three or fewer entries fill the three-slot group,
     * and four or more fill the four-slot group. For example, 5 entries show the second group with
     * entries 0 to 3, and entry 4 is not shown. 2 entries show the first group with slots 1 and 2,
     * and slot 3 is not written.
     */
    private void onConsumerGoods(RecyclerView.ViewHolder holder, int position) {
        ConsumerGoodsViewHolder holder1 = (ConsumerGoodsViewHolder) holder;
        ArrayList<InjaHomeItemBean> injaHomeItemBeans = homeItems.get(position).getInjaHomeItemBeans();
        // A null list returns before any view is touched.
        if (injaHomeItemBeans == null) {
            return;
        }

        // The section title opens the first entry's link, and does nothing on an empty list.
        holder1.tv_title.setOnClickListener(v -> {
            if (injaHomeItemBeans.size() > 0) {
                openUrl(injaHomeItemBeans.get(0));
            }
        });
        // In this branch each slot is filled only if its index exists and the entry at that index
        // is non-null.
        if (injaHomeItemBeans.size() <= 3) {
            holder1.cl_goods_1.setVisibility(View.VISIBLE);
            holder1.cl_goods_2.setVisibility(View.GONE);
            if (injaHomeItemBeans.size() > 0 && injaHomeItemBeans.get(0) != null) {
                holder1.tv_title_1.setText(injaHomeItemBeans.get(0).getTitle());
                holder1.tv_txt_1.setText(injaHomeItemBeans.get(0).getDescribe());
                ImageLoadUtils.loadImage(holder1.iv_1, injaHomeItemBeans.get(0).getImgUrl(), 0);
                holder1.iv_1.setOnClickListener(v -> {
                    openUrl(injaHomeItemBeans.get(0));
                });
            }

            if (injaHomeItemBeans.size() > 1 && injaHomeItemBeans.get(1) != null) {
                holder1.tv_title_2.setText(injaHomeItemBeans.get(1).getTitle());
                holder1.tv_txt_2.setText(injaHomeItemBeans.get(1).getDescribe());
                ImageLoadUtils.loadImage(holder1.iv_2, injaHomeItemBeans.get(1).getImgUrl(), 0);
                holder1.iv_2.setOnClickListener(v -> {
                    openUrl(injaHomeItemBeans.get(1));
                });
            }

            if (injaHomeItemBeans.size() > 2 && injaHomeItemBeans.get(2) != null) {
                holder1.tv_title_3.setText(injaHomeItemBeans.get(2).getTitle());
                holder1.tv_txt_3.setText(injaHomeItemBeans.get(2).getDescribe());
                ImageLoadUtils.loadImage(holder1.iv_3, injaHomeItemBeans.get(2).getImgUrl(), 0);
                holder1.iv_3.setOnClickListener(v -> {
                    openUrl(injaHomeItemBeans.get(2));
                });
            }

        } else {

            // In this branch the count is at least 4, so indices 0 to 3 all exist. Entries
            // themselves are not null-checked here.
            holder1.cl_goods_1.setVisibility(View.GONE);
            holder1.cl_goods_2.setVisibility(View.VISIBLE);
            holder1.tv_title_4_1.setText(injaHomeItemBeans.get(0).getTitle());
            holder1.tv_txt_4_1.setText(injaHomeItemBeans.get(0).getDescribe());
            ImageLoadUtils.loadImage(holder1.iv_4_1, injaHomeItemBeans.get(0).getImgUrl(), 0);
            holder1.iv_4_1.setOnClickListener(v -> {
                openUrl(injaHomeItemBeans.get(0));
            });

            holder1.tv_title_4_2.setText(injaHomeItemBeans.get(1).getTitle());
            holder1.tv_txt_4_2.setText(injaHomeItemBeans.get(1).getDescribe());
            ImageLoadUtils.loadImage(holder1.iv_4_2, injaHomeItemBeans.get(1).getImgUrl(), 0);
            holder1.iv_4_2.setOnClickListener(v -> {
                openUrl(injaHomeItemBeans.get(1));
            });

            holder1.tv_title_4_3.setText(injaHomeItemBeans.get(2).getTitle());
            holder1.tv_txt_4_3.setText(injaHomeItemBeans.get(2).getDescribe());
            ImageLoadUtils.loadImage(holder1.iv_4_3, injaHomeItemBeans.get(2).getImgUrl(), 0);
            holder1.iv_4_3.setOnClickListener(v -> {
                openUrl(injaHomeItemBeans.get(2));
            });

            holder1.tv_title_4_4.setText(injaHomeItemBeans.get(3).getTitle());
            holder1.tv_txt_4_4.setText(injaHomeItemBeans.get(3).getDescribe());
            ImageLoadUtils.loadImage(holder1.iv_4_4, injaHomeItemBeans.get(3).getImgUrl(), 0);
            holder1.iv_4_4.setOnClickListener(v -> {
                openUrl(injaHomeItemBeans.get(3));
            });
        }
    }

    /**
     * Shows only the first entry: title, description and image. A null or empty list returns
     * early.
     */
    private void onBindFinance(RecyclerView.ViewHolder holder, int position) {
        ArrayList<InjaHomeItemBean> injaHomeItemBeans = homeItems.get(position).getInjaHomeItemBeans();
        FinanceViewHolder holder1 = (FinanceViewHolder) holder;
        if (injaHomeItemBeans == null || injaHomeItemBeans.size() <= 0) {
            return;
        }

        holder1.tvFinanceTitle.setText(injaHomeItemBeans.get(0).getTitle());
        if (!StringUtils.isEmpty(injaHomeItemBeans.get(0).getTitle())) {
            // The gradient spans an estimated text width of text size times character count. With
            // a 40 px text size and a 5-character title it runs from x=0 to x=200. CLAMP keeps the
            // end colour beyond that point.
            float textSize = holder1.tvFinanceTitle.getPaint().getTextSize();
            float position0 = textSize * injaHomeItemBeans.get(0).getTitle().length();
            Shader shader = new LinearGradient(0, 0, position0, 0,
                    Color.parseColor("#FF462502"), Color.parseColor("#FFC65F00"), Shader.TileMode.CLAMP);
            holder1.tvFinanceTitle.getPaint().setShader(shader);
            holder1.tvFinanceTitle.setText(injaHomeItemBeans.get(0).getTitle());
        }
        holder1.tvFinanceContent.setText(injaHomeItemBeans.get(0).getDescribe());
        ImageLoadUtils.loadImage(holder1.ivFinance, injaHomeItemBeans.get(0).getImgUrl(), 0);
        // Tapping anywhere on the row opens the first entry's link.
        holder1.itemView.setOnClickListener(v -> {
            openUrl(injaHomeItemBeans.get(0));
        });
    }

    /**
     * Updates the shared material list for this row, then syncs the header views to the selected
     * material.
     */
    private void onBindMaterialFlow(RecyclerView.ViewHolder holder, int position) {
        ArrayList<InjaHomeItemBean> beans = homeItems.get(position).getInjaHomeItemBeans();
        if (beans == null) {
            beans = new ArrayList<>();
        }
        if (materialFlowList != null) {
            // The diff compares the old list contents with the new beans, so it must run before
            // the clear below. The result is only stored here, and refreshMaterialFlow applies it
            // to the nested adapter.
            diffResult = DiffUtil.calculateDiff(new InjaHomeItemDiff(materialFlowList, beans), true);
        }
        if (materialFlowList != null) {
            materialFlowList.clear();
        } else {
            materialFlowList = new ArrayList<>();
        }
        materialFlowList.addAll(beans);
        // An empty list returns before the holder is touched, so the header keeps whatever it
        // showed before.
        if (materialFlowList == null || materialFlowList.size() <= 0) {
            return;
        }

        // Resets the selection when it falls outside a shorter list. For example, index 4 with 3
        // new entries becomes 0.
        if (mSelectMaterial > materialFlowList.size() - 1) {
            mSelectMaterial = 0;
        }
        MaterialFlowViewHolder holder1 = (MaterialFlowViewHolder) holder;
        // Both listeners read mSelectMaterial when tapped, not when bound, so they follow later
        // selection changes.
        holder1.tvTitle.setOnClickListener(v -> {
            openUrl(materialFlowList.get(mSelectMaterial));
        });
        holder1.rivBg.setOnClickListener(v -> {
            openUrl(materialFlowList.get(mSelectMaterial));
        });

        // The layout manager and the snap helper are each attached only on the first material
        // bind.
        if (materialFlowLayoutManager == null) {
            materialFlowLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder1.rvMaterialflow.setLayoutManager(materialFlowLayoutManager);
        }

        if (materialFlowSnapHelper == null) {
            materialFlowSnapHelper = new LinearSnapHelper();
            materialFlowSnapHelper.attachToRecyclerView(holder1.rvMaterialflow);
        }

        // Built once around materialFlowList. A tap on a different item redraws both the old and
        // the new rows, then fills the header from the new selection. A tap on the current item is
        // ignored.
        if (materialFlowAdapter == null) {
            materialFlowAdapter = new InjaMaterialFlowAdapter(materialFlowList, mContext, new InjaMaterialFlowAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mSelectMaterial == position) {
                        return;
                    }
                    materialFlowAdapter.setmSelectPosition(position);
                    materialFlowAdapter.notifyItemChanged(mSelectMaterial);
                    materialFlowAdapter.notifyItemChanged(position);

                    mSelectMaterial = position;

                    ImageLoadUtils.loadImage(holder1.rivBg, materialFlowList.get(mSelectMaterial).getImgUrl(), 0);
                    holder1.tvMaterialflowTitle.setText(materialFlowList.get(mSelectMaterial).getTitle());
                    holder1.tvMaterialflowContent.setText(materialFlowList.get(mSelectMaterial).getDescribe());
                }
            });
            materialFlowAdapter.setmSelectPosition(mSelectMaterial);
            holder1.rvMaterialflow.setAdapter(materialFlowAdapter);
            // A freshly created adapter already reads the current list, so any pending diff is
            // dropped and not dispatched later.
            diffResult = null;

            // When scrolling stops, the selection follows the snapped item, keeping a one-item
            // gap.
            holder1.rvMaterialflow.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getChildCount() > 0 && materialFlowLayoutManager != null) {
                        // Move the selection one step towards the snapped item
                        View view = materialFlowSnapHelper.findSnapView(rv.getLayoutManager());
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int pos = lp.getAbsoluteAdapterPosition();
                        // The selection moves to one short of the snapped position, or stays if it
                        // is already within one. Selected 0 with snapped 3 becomes 2. Selected 5
                        // with snapped 2 becomes 3. Selected 3 with snapped 3 stays 3. The bounds
                        // checks keep the target inside the list.
                        if (mSelectMaterial < pos - 1 && pos - 1 >= 0) {
                            oldSelectMaterial = pos - 1;
                        } else if (mSelectMaterial > pos + 1 && pos + 1 < materialFlowList.size()) {
                            oldSelectMaterial = pos + 1;
                        } else {
                            oldSelectMaterial = mSelectMaterial;
                        }

                        // The change is posted so it runs on a later main-thread pass, outside the
                        // scroll callback.
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads oldSelectMaterial when the task runs, so it acts on the
                                // latest target computed.
                                if (mSelectMaterial == oldSelectMaterial) {
                                    return;
                                }
                                materialFlowAdapter.setmSelectPosition(oldSelectMaterial);
                                materialFlowAdapter.notifyItemChanged(mSelectMaterial);
                                materialFlowAdapter.notifyItemChanged(oldSelectMaterial);
                                mSelectMaterial = oldSelectMaterial;
                                ImageLoadUtils.loadImage(holder1.rivBg, materialFlowList.get(mSelectMaterial).getImgUrl(), 0);
                                holder1.tvMaterialflowTitle.setText(materialFlowList.get(mSelectMaterial).getTitle());
                                holder1.tvMaterialflowContent.setText(materialFlowList.get(mSelectMaterial).getDescribe());
                            }
                        });
                    }
                }
            });
        }

        // Every bind shows the item at mSelectMaterial in the header.
        if (materialFlowList.size() > 0) {

            // The selection was clamped above, so this index is valid for the current list.
            ImageLoadUtils.loadImage(holder1.rivBg, materialFlowList.get(mSelectMaterial).getImgUrl(), 0);
            holder1.tvMaterialflowTitle.setText(materialFlowList.get(mSelectMaterial).getTitle());
            holder1.tvMaterialflowContent.setText(materialFlowList.get(mSelectMaterial).getDescribe());
        }

    }

    /**
     * Sets the selection first, so rows redrawn next show it. A pending diff from the last bind is
     * applied once and then cleared, which animates only the changed rows. Without one, every row
     * is rebound. Does nothing before the first material bind.
     */
    private void refreshMaterialFlow() {
        if (materialFlowAdapter != null) {
            materialFlowAdapter.setmSelectPosition(mSelectMaterial);
            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(materialFlowAdapter);
                diffResult = null;
            } else {
                materialFlowAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Uses only the first child link, and only when it has a non-empty URL. A null bean, a null or
     * empty child list, or an empty URL makes the call do nothing.
     */
    private void openUrl(InjaHomeItemBean bean) {
        if (clickListener != null && bean != null && bean.getChildrenUrl() != null
                && bean.getChildrenUrl().size() > 0 && !StringUtils.isEmpty(bean.getChildrenUrl().get(0).getUrl())) {
            clickListener.openUrl(bean.getChildrenUrl().get(0).getUrl(), bean.getChildrenUrl().get(0).getUrlTitle());
        }
    }

    /**
     * Six localized labels. Index i is the tab shown above fragments[i].
     */
    private List<String> getTabList() {
        List<String> tabList = new ArrayList<>();
        tabList.add(Utils.getString(R.string.inja_tender_announcement));
        tabList.add(Utils.getString(R.string.inja_win_bid_publicity));
        tabList.add(Utils.getString(R.string.inja_win_bid_announcement));
        tabList.add(Utils.getString(R.string.inja_auction_announcement));
        tabList.add(Utils.getString(R.string.inja_recruitment_announcement));
        tabList.add(Utils.getString(R.string.inja_shortlist_announcement));
        return tabList;
    }


    /**
     * Builds the strings "0" up to "size-1". A size of zero or less gives an empty list.
     */
    private ArrayList<String> getTestList(int size) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i + "");
        }
        return list;
    }


    /**
     * Loads the bold typeface from assets each time a holder is created, and applies it to the
     * three numeric fields.
     */
    private final class InviteTendersViewHolder extends RecyclerView.ViewHolder {
        MagicIndicator magicIndicator;
        TextView tv_title;
        TextView tv_transaction_volume;
        TextView tv_order_num;
        TextView tv_buyer_num;
        TextView tv_load_more;
        ImageView iv_load_more;
        ViewPager viewPager;

        public InviteTendersViewHolder(@NonNull View itemView) {
            super(itemView);
            magicIndicator = itemView.findViewById(R.id.mi_tab);
            tv_title = itemView.findViewById(R.id.tv_title);
            viewPager = itemView.findViewById(R.id.vp_invite_tenders);
            tv_transaction_volume = itemView.findViewById(R.id.tv_transaction_volume);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            tv_buyer_num = itemView.findViewById(R.id.tv_buyer_num);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
            iv_load_more = itemView.findViewById(R.id.iv_load_more);

            Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.ttf");
            tv_transaction_volume.setTypeface(mTypeface);
            tv_order_num.setTypeface(mTypeface);
            tv_buyer_num.setTypeface(mTypeface);
        }
    }

    /**
     * Holds the three role images and six text views. Binding uses only the images.
     */
    private final class SelectRoleViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_purchaser;
        ImageView iv_supplier;
        ImageView iv_driver;
        TextView tv_title;
        TextView tv_txt;
        TextView tv_title2;
        TextView tv_txt2;
        TextView tv_title3;
        TextView tv_txt3;

        public SelectRoleViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_purchaser = itemView.findViewById(R.id.iv_purchaser);
            iv_supplier = itemView.findViewById(R.id.iv_supplier);
            iv_driver = itemView.findViewById(R.id.iv_driver);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_txt = itemView.findViewById(R.id.tv_txt);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            tv_txt2 = itemView.findViewById(R.id.tv_txt2);
            tv_title3 = itemView.findViewById(R.id.tv_title3);
            tv_txt3 = itemView.findViewById(R.id.tv_txt3);
        }
    }

    private final class CommonFunctionsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_list;

        public CommonFunctionsViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_list = itemView.findViewById(R.id.rv_list);
        }
    }

    private final class BulkCommodityViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView rv_list;

        public BulkCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv_list = itemView.findViewById(R.id.rv_list);
        }
    }

    /**
     * Wraps the custom banner widget that the start, stop and release calls drive.
     */
    private final class BannerViewHolder extends RecyclerView.ViewHolder {
        InjaHomeBanner injaNormalBanner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            injaNormalBanner = itemView.findViewById(R.id.inja_normal_banner);
        }
    }

    /**
     * Holds both layout groups. Binding shows one and hides the other by entry count.
     */
    private final class ConsumerGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ConstraintLayout cl_goods_1;
        ConstraintLayout cl_goods_2;
        RadiusImageView iv_1;
        TextView tv_title_1;
        TextView tv_txt_1;
        RadiusImageView iv_2;
        TextView tv_title_2;
        TextView tv_txt_2;
        RadiusImageView iv_3;
        TextView tv_title_3;
        TextView tv_txt_3;
        RadiusImageView iv_4_1;
        TextView tv_title_4_1;
        TextView tv_txt_4_1;
        RadiusImageView iv_4_2;
        TextView tv_title_4_2;
        TextView tv_txt_4_2;
        RadiusImageView iv_4_3;
        TextView tv_title_4_3;
        TextView tv_txt_4_3;
        RadiusImageView iv_4_4;
        TextView tv_title_4_4;
        TextView tv_txt_4_4;

        public ConsumerGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            cl_goods_1 = itemView.findViewById(R.id.cl_goods_1);
            cl_goods_2 = itemView.findViewById(R.id.cl_goods_2);
            iv_1 = itemView.findViewById(R.id.iv_1);
            tv_title_1 = itemView.findViewById(R.id.tv_title_1);
            tv_txt_1 = itemView.findViewById(R.id.tv_txt_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            tv_title_2 = itemView.findViewById(R.id.tv_title_2);
            tv_txt_2 = itemView.findViewById(R.id.tv_txt_2);
            iv_3 = itemView.findViewById(R.id.iv_3);
            tv_title_3 = itemView.findViewById(R.id.tv_title_3);
            tv_txt_3 = itemView.findViewById(R.id.tv_txt_3);
            iv_4_1 = itemView.findViewById(R.id.iv_4_1);
            tv_title_4_1 = itemView.findViewById(R.id.tv_title_4_1);
            tv_txt_4_1 = itemView.findViewById(R.id.tv_txt_4_1);
            iv_4_2 = itemView.findViewById(R.id.iv_4_2);
            tv_title_4_2 = itemView.findViewById(R.id.tv_title_4_2);
            tv_txt_4_2 = itemView.findViewById(R.id.tv_txt_4_2);
            iv_4_3 = itemView.findViewById(R.id.iv_4_3);
            tv_title_4_3 = itemView.findViewById(R.id.tv_title_4_3);
            tv_txt_4_3 = itemView.findViewById(R.id.tv_txt_4_3);
            iv_4_4 = itemView.findViewById(R.id.iv_4_4);
            tv_title_4_4 = itemView.findViewById(R.id.tv_title_4_4);
            tv_txt_4_4 = itemView.findViewById(R.id.tv_txt_4_4);
        }
    }

    private final class FeedViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvFeed;

        public FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            rvFeed = itemView.findViewById(R.id.rv_feed);
        }
    }

    /**
     * Holds the views for the finance row, which binding fills from the first entry only.
     */
    private final class FinanceViewHolder extends RecyclerView.ViewHolder {
        TopRadiusImageView ivFinance;
        TextView tvFinanceTitle;
        TextView tvFinanceContent;

        public FinanceViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFinance = itemView.findViewById(R.id.iv_finance);
            tvFinanceTitle = itemView.findViewById(R.id.tv_finance_title);
            tvFinanceContent = itemView.findViewById(R.id.tv_finance_content);
        }
    }

    /**
     * Holds the header views that track the selection, plus the horizontal list that drives it.
     */
    private final class MaterialFlowViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RadiusImageView rivBg;
        TextView tvMaterialflowTitle;
        TextView tvMaterialflowContent;
        RecyclerView rvMaterialflow;

        public MaterialFlowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rivBg = itemView.findViewById(R.id.riv_materialflow);
            tvMaterialflowTitle = itemView.findViewById(R.id.tv_materialflow_title);
            tvMaterialflowContent = itemView.findViewById(R.id.tv_materialflow_content);
            rvMaterialflow = itemView.findViewById(R.id.rv_materialflow);
        }
    }

    /**
     * Used for -1 or unrecognized view types. It has no views to bind.
     */
    private final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Treats a null list as empty.
     */
    @Override
    public int getItemCount() {
        return homeItems == null ? 0 : homeItems.size();
    }

    /**
     * Asks each tab fragment to refresh with an empty string, then redraws the bulk and material
     * lists from their shared data.
     */
    public void refresh() {
        if (fragments != null && fragments.length > 0) {
            for (BaseFragment fragment : fragments) {
                fragment.refresh("");
            }
        }
        refreshBulkCommodity();
        refreshMaterialFlow();
    }

    /**
     * Returns an empty builder for empty input. Otherwise it covers the whole string with one
     * gradient span. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either end is not
     * covered by it.
     */
    private SpannableStringBuilder getGradientSpan(String str, int startColor, int endColor, boolean orientationMode) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (StringUtils.isEmpty(str)) {
            return builder;
        }
        builder.append(str);
        LinearGradientFontSpan span1 = new LinearGradientFontSpan(startColor, endColor, orientationMode);
        builder.setSpan(span1, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
