/*
 * Shows at most two search results each for function, workflow and announcement sections, each
 * with an empty-state panel and an 'all (N)' label, and forwards taps to the host activity.
 * Callers push data through refreshFunctionData, refreshWorkFlowData and refreshAnnouncementData,
 * and each one picks between the empty and populated layouts and highlights the keyword in the
 * shown text. clickFunctionOne and clickFunctionTwo later read menu codes from the stored function
 * response. onAttach captures the host as IInjaSearchActivity, and every click handler does
 * nothing when the host does not implement it.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.AnnouncementSearchResult;
import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.bean.SubMenuSearchResult;
import com.zennomex.baselibrary.bean.WorkflowSearchResult;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.RadiusImageView;
import com.zennomex.inja_one_step_home.activity.IInjaSearchActivity;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 首页-搜索界面-全部tab
 * </pre>
 */
public class AllResultFragment extends BaseFragment {

    /**
     * Fields are injected by ButterKnife; the refresh methods write to them directly, so they must
     * run only after the views are bound.
     */
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_announcement)
    ConstraintLayout clAnnouncement;//公告
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_announcement_empty_view)
    ConstraintLayout clAnnouncementEmptyView;//公告无结果
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_announcement_item_one)
    ConstraintLayout clAnnouncementItemOne;//公告第一个
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_announcement_item_two)
    ConstraintLayout clAnnouncementItemTwo;//公告第二个
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_function)
    ConstraintLayout clFunction;//功能
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_function_empty_view)
    ConstraintLayout clFunctionEmptyView;//功能无结果
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_function_item_one)
    ConstraintLayout clFunctionItemOne;//功能第一个
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_function_item_two)
    ConstraintLayout clFunctionItemTwo;//功能第二个
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_work_flow)
    ConstraintLayout clWorkFlow;//流程
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_work_flow_empty_view)
    ConstraintLayout clWorkFlowEmptyView;//流程无结果
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_work_flow_item_one)
    ConstraintLayout clWorkFlowItemOne;//流程第一个
    @BindView(com.zennomex.inja_one_step_home.R.id.cl_work_flow_item_two)
    ConstraintLayout clWorkFlowItemTwo;//流程第二个
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_announcement_one_img)
    RadiusImageView ivAnnouncementOneImg;//公告图片1
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_announcement_right_icon)
    ImageView ivAnnouncementRightIcon;//公告更多图标
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_announcement_two_img)
    RadiusImageView ivAnnouncementTwoImg;//公告图片2
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_function_one_icon)
    ImageView ivFunctionOneIcon;//功能_图标1
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_function_right_icon)
    ImageView ivFunctionRightIcon;//功能更多 图标
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_function_two_icon)
    ImageView ivFunctionTwoIcon;//功能_图标2
    @BindView(com.zennomex.inja_one_step_home.R.id.iv_work_flow_right_icon)
    ImageView ivWorkFlowRightIcon;//流程更多 图标
    @BindView(2131428193)
    TextView tvAnnouncementMore;//公告更多
    @BindView(2131428194)
    TextView tvAnnouncementOneContent;//公告1 内容
    @BindView(2131428195)
    TextView tvAnnouncementOneTitle;//公告1 标题
    @BindView(2131428197)
    TextView tvAnnouncementTwoContent;//公告2 内容
    @BindView(2131428198)
    TextView tvAnnouncementTwoTitle;//公告2 标题
    @BindView(2131428228)
    TextView tvFunctionMore;//功能更多
    @BindView(2131428229)
    TextView tvFunctionOneContent;//功能_内容1
    @BindView(2131428230)
    TextView tvFunctionOneTitle;//功能_标题1
    @BindView(2131428232)
    TextView tvFunctionTwoContent;//功能_内容2
    @BindView(2131428233)
    TextView tvFunctionTwoTitle;//功能_标题2
    @BindView(2131428310)
    TextView tvWorkFlowMore;//流程更多
    @BindView(2131428311)
    TextView tvWorkFlowOneContent;//流程_内容1
    @BindView(2131428312)
    TextView tvWorkFlowOneTitle;//流程_标题1
    @BindView(2131428314)
    TextView tvWorkFlowTwoContent;//流程_内容2
    @BindView(2131428315)
    TextView tvWorkFlowTwoTitle;//流程_标题2

    private IInjaSearchActivity activityEvent;
    private InjaSearchRsp functionSearchRsp;
    private InjaSearchWorkFlowRsp workflowSearchRsp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of another type leaves activityEvent null, which turns every click handler into a
        // no-op.
        if (context instanceof IInjaSearchActivity) {
            activityEvent = (IInjaSearchActivity) context;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter or view contract: the fragment is filled only through the refresh
        // methods.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        // The @BindView ids and @OnClick ids are resolved against this layout.
        return com.zennomex.inja_one_step_home.R.layout.inja_fragment_search_result_all;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * 2131428228 is the same id bound to tvFunctionMore, so that label and tv_all_apply both route
     * to goApplicationPage.
     */
    @OnClick({2131428228, R.id.tv_all_apply})
    public void goApplicationsPage() {
        if (activityEvent != null){
            activityEvent.goApplicationPage();
        }
    }

    /**
     * 2131428310 matches tvWorkFlowMore's binding; it and tv_all_workflow both route to
     * goWorkflowPage.
     */
    @OnClick({2131428310, R.id.tv_all_workflow })
    public void goWorkflowPages() {
        if (activityEvent != null){
            activityEvent.goWorkflowPage();
        }
    }

    @OnClick(2131427511)
    public void clickFunctionOne(){
        // Repeats the populated-case checks of refreshFunctionData, so a tap before any data, or
        // on a failed or empty response, does nothing.
        if (activityEvent != null && functionSearchRsp != null
        && !functionSearchRsp.isFailed()
        && functionSearchRsp.getInfo() != null
        && functionSearchRsp.getInfo().getContent() != null
                && functionSearchRsp.getInfo().getContent().size() > 0){
            // The element is cast to SubMenuSearchResult and its menu code, not its position, is
            // handed to the host.
            activityEvent.openSubmenu(((SubMenuSearchResult) functionSearchRsp.getInfo().getContent().get(0)).getMenuCode());
        }
    }
    @OnClick(2131427512)
    public void clickFunctionTwo(){
        if (activityEvent != null
        && functionSearchRsp != null
        && !functionSearchRsp.isFailed()
        && functionSearchRsp.getInfo() != null
        && functionSearchRsp.getInfo().getContent() != null
                && functionSearchRsp.getInfo().getContent().size() > 1){
            // Needs at least two results, the same condition under which refreshFunctionData shows
            // the second item.
            activityEvent.openSubmenu(((SubMenuSearchResult) functionSearchRsp.getInfo().getContent().get(1)).getMenuCode());
        }
    }

    @OnClick(2131427527)
    public void clickWorkflowOne(){
        if (activityEvent != null){
            // openWorkFlow takes no argument, so both workflow items make the same call whichever
            // result was tapped.
            activityEvent.openWorkFlow();
        }
    }

    @OnClick(2131427528)
    public void clickWorkflowTwo(){
        if (activityEvent != null){
            activityEvent.openWorkFlow();
        }
    }

    public void refreshFunctionData(InjaSearchRsp searchRsp, String searchKeyword) {
        // Stored before validation so the click handlers see the same response the views were
        // built from, even a failed or empty one.
        this.functionSearchRsp = searchRsp;
        if (searchRsp == null
        || searchRsp.isFailed()
        || searchRsp.getInfo() == null
        || searchRsp.getInfo().getContent() == null
        || searchRsp.getInfo().getContent().size() <= 0){
            // Empty state hides both items, the 'all' label and its right icon, so nothing from a
            // previous search stays visible.
            clFunctionEmptyView.setVisibility(View.VISIBLE);
            clFunctionItemOne.setVisibility(View.GONE);
            clFunctionItemTwo.setVisibility(View.GONE);
            tvFunctionMore.setVisibility(View.GONE);
            ivFunctionRightIcon.setVisibility(View.GONE);
        }else{
            clFunctionEmptyView.setVisibility(View.GONE);
            tvFunctionMore.setVisibility(View.VISIBLE);
            ivFunctionRightIcon.setVisibility(View.VISIBLE);
            // The label is the base_all string plus the server's total in full-width parentheses,
            // e.g. a total of 37 gives base_all followed by '（37）', even though at most two items
            // are shown.
            tvFunctionMore.setText(Utils.getString(com.zennomex.inja_one_step_home.R.string.base_all) + "（" + searchRsp.getInfo().getTotalElements() + "）");

            ArrayList<SubMenuSearchResult> content = searchRsp.getInfo().getContent();
            // The guard above ensures the list has at least one element, so index 0 is in range.
            SubMenuSearchResult submenuItemOne = content.get(0);
            clFunctionItemOne.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(ivFunctionOneIcon, submenuItemOne.getMenuIcon(), com.zennomex.inja_one_step_home.R.drawable.app_default_app_icon);
            tvFunctionOneTitle.setText(highlightedText(submenuItemOne.getMenuName(), searchKeyword));
            // Title and category name are both highlighted with the same keyword, so a match in
            // either field is coloured.
            tvFunctionOneContent.setText(highlightedText(submenuItemOne.getCategoryName(), searchKeyword));

            // With exactly one result item two is hidden, clearing any second item left from an
            // earlier search.
            if (content.size() > 1){
                clFunctionItemTwo.setVisibility(View.VISIBLE);
                SubMenuSearchResult submenuItemTwo = content.get(1);
                ImageLoadUtils.loadImage(ivFunctionTwoIcon, submenuItemTwo.getMenuIcon(), com.zennomex.inja_one_step_home.R.drawable.app_default_app_icon);
                tvFunctionTwoTitle.setText(highlightedText(submenuItemTwo.getMenuName(), searchKeyword));
                tvFunctionTwoContent.setText(highlightedText(submenuItemTwo.getCategoryName(), searchKeyword));
            }else{
                clFunctionItemTwo.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshWorkFlowData(InjaSearchWorkFlowRsp searchRsp, String searchKeyword) {
        this.workflowSearchRsp = searchRsp;
        // Unlike the function response, workflow content sits directly on the response object
        // rather than under getInfo.
        if (searchRsp == null
                || searchRsp.isFailed()
                || searchRsp.getContent() == null
                || searchRsp.getContent().size() <= 0){
            // Mirrors the function empty state: items, 'all' label and right icon are all hidden.
            clWorkFlowEmptyView.setVisibility(View.VISIBLE);
            clWorkFlowItemOne.setVisibility(View.GONE);
            clWorkFlowItemTwo.setVisibility(View.GONE);
            tvWorkFlowMore.setVisibility(View.GONE);
            ivWorkFlowRightIcon.setVisibility(View.GONE);
        }else{
            clWorkFlowEmptyView.setVisibility(View.GONE);
            // Item one is shown explicitly because the empty branch of an earlier call may have
            // hidden it.
            clWorkFlowItemOne.setVisibility(View.VISIBLE);
            tvWorkFlowMore.setVisibility(View.VISIBLE);
            ivWorkFlowRightIcon.setVisibility(View.VISIBLE);
            tvWorkFlowMore.setText(Utils.getString(com.zennomex.inja_one_step_home.R.string.base_all) + "（" + searchRsp.getTotalElements() + "）");
            // Elements are cast to WorkflowSearchResult; workflow items show only a highlighted
            // name and description, with no icon.
            WorkflowSearchResult workflowItemOne = (WorkflowSearchResult) searchRsp.getContent().get(0);
            tvWorkFlowOneTitle.setText(highlightedText(workflowItemOne.getFlowName(), searchKeyword));
            tvWorkFlowOneContent.setText(highlightedText(workflowItemOne.getDescription(), searchKeyword));

            if (searchRsp.getContent().size() > 1){
                clWorkFlowItemTwo.setVisibility(View.VISIBLE);
                WorkflowSearchResult workflowItemTwo = (WorkflowSearchResult) searchRsp.getContent().get(1);
                tvWorkFlowTwoTitle.setText(highlightedText(workflowItemTwo.getFlowName(), searchKeyword));
                tvWorkFlowTwoContent.setText(highlightedText(workflowItemTwo.getDescription(), searchKeyword));
            }else{
                clWorkFlowItemTwo.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshAnnouncementData(InjaSearchRsp announRsp, String searchKeyword) {
        // Announcements come from the notice part of an InjaSearchRsp; this response is not
        // stored, and no click handler reads it.
        if (announRsp == null
                || announRsp.isFailed()
                || announRsp.getNotice() == null
                || announRsp.getNotice().getContent() == null
                || announRsp.getNotice().getContent().size() <= 0){
            // Same empty-state handling as the other two sections.
            clAnnouncementEmptyView.setVisibility(View.VISIBLE);
            clAnnouncementItemOne.setVisibility(View.GONE);
            clAnnouncementItemTwo.setVisibility(View.GONE);
            tvAnnouncementMore.setVisibility(View.GONE);
            ivAnnouncementRightIcon.setVisibility(View.GONE);
        }else{
            clAnnouncementEmptyView.setVisibility(View.GONE);
            clAnnouncementItemOne.setVisibility(View.VISIBLE);
            tvAnnouncementMore.setVisibility(View.VISIBLE);
            ivAnnouncementRightIcon.setVisibility(View.VISIBLE);
            // Same 'all (N)' label, built from the notice total.
            tvAnnouncementMore.setText(Utils.getString(com.zennomex.inja_one_step_home.R.string.base_all) + "（" + announRsp.getNotice().getTotalElements() + "）");
            ArrayList<AnnouncementSearchResult> announItemList = announRsp.getNotice().getContent();
            // The guard guarantees at least one notice item, so index 0 exists; a second item is
            // checked below.
            AnnouncementSearchResult announItemOne = announItemList.get(0);
            tvAnnouncementOneTitle.setText(highlightedText(announItemOne.getTitle(), searchKeyword));
            tvAnnouncementOneContent.setText(highlightedText(announItemOne.getContent(), searchKeyword));

            StringUtils.isEmpty(announItemOne.getAttachmentUuid());

            // Item two's visibility is set on every call, so a later single-result search hides a
            // previously shown second announcement.
            if (announItemList.size() > 1){
                AnnouncementSearchResult announItemTwo = announItemList.get(1);
                clAnnouncementItemTwo.setVisibility(View.VISIBLE);
                tvAnnouncementTwoTitle.setText(highlightedText(announItemTwo.getTitle(), searchKeyword));
                tvAnnouncementTwoContent.setText(highlightedText(announItemTwo.getContent(), searchKeyword));
            }else{
                clAnnouncementItemTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Utils.highlightedText receives the text, keyword and colour '#FF8200', and Html.fromHtml
     * parses its returned markup into a styled Spanned for setText.
     */
    private Spanned highlightedText(String str, String keyword) {
        return Html.fromHtml(Utils.highlightedText(str, keyword, "#FF8200"));
    }
}
