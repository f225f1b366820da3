/*
 * Builds the contacts home screen as an expandable list whose groups come from one shared list of
 * typed ContactBean rows. onBindView calls init, which hands that list to the adapter and asks the
 * presenter for the main contact list. It asks again whenever a MasterTenantUpdateEvent arrives.
 * The presenter answers through onMainContactList, which rebuilds the rows in a fixed order, then
 * refreshes the adapter and expands every group. The click and long-click listeners look rows up
 * by group position in the same list, so a row's position and type decide where a tap goes. The
 * often-contact group is kept last, so makeOftenContacts can refresh it in place when the fragment
 * becomes visible and after a deletion.
 */
package com.zennomex.yndt.contacts.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.ContactBean;
import com.zennomex.baselibrary.bean.ContactCompany;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.ContactOften;
import com.zennomex.baselibrary.bean.ContactOther;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.greendao.gen.DaoSession;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.OptionsPopupDialog;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.activity.ContactActivity;
import com.zennomex.yndt.contacts.activity.ContactSearchActivity;
import com.zennomex.yndt.contacts.activity.EmployeeActivity;
import com.zennomex.yndt.contacts.activity.OtherTenantContactActivity;
import com.zennomex.yndt.contacts.adapter.ContactAdapter;
import com.zennomex.yndt.contacts.presenter.ContactFragPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this fragment under this path, so it can be built by path string.
 */
@Route(path = "/yndtcontact/contact/contactfragment")
public class ContactFragment extends BaseFragment<ContactFragPresenter, IContactFragment> implements IContactFragment {
    private static final String TAG = "ContactFragment";
    @BindView(R2.id.yndt_lsv_contact)
    ExpandableListView lsvContact;
    @BindView(R2.id.yndt_empty_view)
    EmptyView emptyView;
    private ContactAdapter contactFragmentAdapter;

    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced. The listeners index it by group position.
     */
    private ArrayList<ContactBean> contactBeans = new ArrayList<>();
    /**
     * Holds the last list from the presenter. addContactOften skips the often-contact group while
     * this is null or empty, and the other-tenant screen is built from it.
     */
    private ArrayList<ContactMain> contactMains;

    private DaoSession mDaoSession;
    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        init();
    }

    private void init() {
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();

        lsvContact.setGroupIndicator(null);

        contactFragmentAdapter = new ContactAdapter(getContext(), contactBeans);
        lsvContact.setAdapter(contactFragmentAdapter);

        // This is the first load; the result comes back asynchronously through onMainContactList.
        getPresenter().getMainContactList();

        lsvContact.setOnGroupClickListener(onGroupClickListener);
        lsvContact.setOnChildClickListener(onChildClickListener);
        lsvContact.setOnItemLongClickListener(onItemLongClickListener);

        // Each master tenant change reloads the whole list. Events are handled on the main thread,
        // because the reload ends in view updates.
        compositeDisposable.add(
                RxBus.get()
                        .register(MasterTenantUpdateEvent.class, AndroidSchedulers.mainThread(), this::onMasterTenantChanged)
        );
    }

    private void onMasterTenantChanged(MasterTenantUpdateEvent event) {
        getPresenter().getMainContactList();
    }

    private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
            int groupType = contactFragmentAdapter.getGroupType(groupPosition);
            // group type 0: "other" entries (my groups / other tenants)
            if (groupType == 0) {
                ContactOther contactOther = contactBeans.get(groupPosition).getContactOther();
                if (contactOther.getCode() == ContactOther.CODE.CODE_OTHER_TENANT) {
                    OtherTenantContactActivity.startActivity(getActivity(), getPresenter().getOtherTenantContactBeans(contactMains));
                } else if (contactOther.getCode() == ContactOther.CODE.CODE_MY_GROUP) {
                    ARouter.getInstance().build("/him/mygroup").navigation();
                }
            }
            // Returning false does not consume the tap, so the list still expands or collapses the
            // group as usual.
            return false;
        }
    };

    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
            int groupType = contactFragmentAdapter.getGroupType(groupPosition);
            // group type 1: own company departments, 2: often contacts
            if (groupType == 1) {
                ContactCompany contactCompany = contactBeans.get(groupPosition).getContactCompany();
                ContactCompany.Dept dept = contactCompany.getUnits().get(childPosition);
                ContactActivity.startActivity(getActivity(), contactCompany.getOrganizationId(), dept.getDeptId());
            } else if (groupType == 2) {
                OftenContact oftenContact = contactBeans.get(groupPosition).getContactOften().getOftenContacts().get(childPosition);
                EmployeeActivity.startActivity(getActivity(), oftenContact.getUserId(), oftenContact.getTenantId(), oftenContact.getEmployeeId(), oftenContact.getNickName(), false);
            }
            // Not consumed either; the target activity is started either way.
            return false;
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Finds the flat list position of the pressed row from its own coordinates, then
            // converts it into a packed group/child position.
            int packedPos = lsvContact.pointToPosition((int) view.getX(), (int) view.getY());
            if (packedPos != AdapterView.INVALID_POSITION) {
                long pos = lsvContact.getExpandableListPosition(packedPos);
                // This is -1 (INVALID_POSITION) for a group header, so only child rows go on;
                // otherwise it is the child index within the group.
                int itemType = ExpandableListView.getPackedPositionChild(pos);
                int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
                if (itemType != AdapterView.INVALID_POSITION) {
                    // Only rows of the often-contact group (type 2) offer an action, and that
                    // action is deletion.
                    if (contactBeans.get(groupPosition).getType() == 2) {
                        final OftenContact oftenContact = contactBeans.get(groupPosition).getContactOften().getOftenContacts().get(itemType);
                        showOptionsDialog(oftenContact);
                    }
                }
            }
            // Always true, which consumes the long press so no ordinary click follows it, even on
            // rows that showed no dialog.
            return true;
        }
    };

    private void showOptionsDialog(OftenContact oftenContact) {
        // The dialog has a single option, so any 'which' value passed to the listener means
        // delete.
        String[] items = new String[]{Utils.getString(R.string.base_delete)};
        OptionsPopupDialog.newInstance(getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                removeOftenContact(oftenContact);
                // Re-reads often contacts from the presenter after the delete, so the group
                // reflects the database.
                makeOftenContacts();
            }
        }).show();
    }

    private void removeOftenContact(OftenContact oftenContact) {
        // Deletes the record by its primary key through the greenDAO session; a null contact is
        // ignored.
        if (oftenContact != null)
            mDaoSession.getOftenContactDao().deleteByKey(oftenContact.getId());
    }

    @Override
    public void onMainContactList(boolean success, ArrayList<ContactMain> contactMains, String msg) {
        // On failure, the previous rows stay as they were and only the message is shown.
        if (!success) {
            Toast(msg);
            return;
        }

        contactBeans.clear();

        // Rows use these types: 0 is a tappable entry (my group or other tenants), 1 is the
        // company with its departments, 2 is often contacts, and 3 is a spacer.
        if (Constants.IM_ENABLE) {
            ContactBean groupBean = new ContactBean();
            groupBean.setType(0);
            ContactOther myGroup = new ContactOther();
            myGroup.setCode(ContactOther.CODE.CODE_MY_GROUP);
            myGroup.setTitle(Utils.getString(R.string.base_my_group));
            myGroup.setResIcon(R.drawable.contact_icon_mygroup);
            groupBean.setContactOther(myGroup);
            contactBeans.add(groupBean);
            // The spacer after "my group" is added only when contactMains has entries that can
            // follow it.
            if (contactMains != null && contactMains.size() > 0) {
                // type 3: spacer item
                ContactBean spaceItemType1 = new ContactBean();
                spaceItemType1.setType(3);
                contactBeans.add(spaceItemType1);
            }
        }

        // This must be stored before addContactOften runs below, because that method checks this
        // field and not the parameter.
        this.contactMains = contactMains;

        ContactCompany contactCompany = getPresenter().getContactCompany(contactMains);
        if (contactCompany != null) {
            ContactBean bean = new ContactBean();
            bean.setType(1);
            bean.setContactCompany(contactCompany);
            contactBeans.add(bean);
        }

        // When other tenants exist, a spacer and then a single entry are added; tapping the entry
        // opens all of them.
        if (getPresenter().getOtherTenants(contactMains).size() > 0) {
            ContactBean spaceItemType1 = new ContactBean();
            spaceItemType1.setType(3);
            contactBeans.add(spaceItemType1);

            ContactBean bean = new ContactBean();
            bean.setType(0);
            ContactOther contactOther = new ContactOther();
            contactOther.setCode(ContactOther.CODE.CODE_OTHER_TENANT);
            contactOther.setResIcon(R.drawable.base_icon_other_company);
            contactOther.setTitle(Utils.getString(R.string.base_other_company));
            bean.setContactOther(contactOther);
            contactBeans.add(bean);
        }

        // The often-contact group goes last. For example, with IM on and every part present, the
        // rows are [0 my group, 3, 1 company, 3, 0 other tenant, 3, 2 often], which is 7 groups.
        List<OftenContact> oftenContacts = getPresenter().getOftenContacts();
        if (oftenContacts != null)
            addContactOften(oftenContacts);

        contactFragmentAdapter.notifyDataSetChanged();

        // Expands every group, with animation, from the last one down; with the 7 rows above, that
        // is indexes 6 to 0.
        for (int i = contactBeans.size() - 1; i >= 0; i--) {
            lsvContact.expandGroup(i, true);
        }

        // The empty view shows only when no row at all was built.
        emptyView.setVisibility(contactBeans.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.yndt_rlt_search)
    void onSearchClick() {
        ContactSearchActivity.startActivity(getActivity());
    }

    private void addContactOften(List<OftenContact> oftenContacts) {
        // Without main contacts there is no often-contact group, and no spacer for it either.
        if (contactMains == null || contactMains.size() == 0)
            return;

        ContactBean spaceItemType3 = new ContactBean();
        spaceItemType3.setType(3);
        contactBeans.add(spaceItemType3);

        ContactBean contactOftenBean = new ContactBean();
        contactOftenBean.setType(2);
        ContactOften contactOften = new ContactOften();
        contactOften.setResId(R.drawable.base_icon_often_contact);
        contactOften.setTitle(Utils.getString(R.string.base_often_contact));
        contactOften.setOftenContacts(oftenContacts);
        contactOftenBean.setContactOften(contactOften);
        contactBeans.add(contactOftenBean);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes often contacts each time the fragment becomes visible, so changes made on
        // other screens show up.
        makeOftenContacts();
    }

    private void makeOftenContacts() {
        List<OftenContact> oftenContacts = getPresenter().getOftenContacts();
        if (oftenContacts != null && contactBeans.size() > 0) {
            // The often-contact group, when it exists, is always the last row, so only the last
            // row is checked. If that row is type 2, its list is swapped in place; otherwise the
            // group is appended.
            ContactBean contactBean = contactBeans.get(contactBeans.size() - 1);
            if (contactBean.getType() == 2)
                contactBean.getContactOften().setOftenContacts(oftenContacts);
            else
                addContactOften(oftenContacts);
        }
        // Notifies the adapter even when nothing changed, such as when the list is still empty.
        contactFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_contact;
    }

    @Override
    protected ContactFragPresenter createPresenter() {
        return new ContactFragPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the tenant-change subscription, so events no longer reach this destroyed
        // fragment.
        compositeDisposable.clear();
    }

    @Override
    protected IContactFragment createView() {
        // The fragment is its own view, so the presenter's IContactFragment callbacks land in
        // onMainContactList here.
        return this;
    }
}
