/*
 * Exercises the message tab and push handling. Each test signs in a user of a fresh tenant with
 * signIn, seeds groups and messages through MessageApi, and drives screens with Robolectric. It
 * then checks rows, the unread badge, the greenDAO group cache and MessageApi's per-user state.
 * Screens chain by reading the intent each activity started from its shadow and building the next
 * activity from it. RecyclerViews are measured and laid out by hand in list and row so view
 * holders exist before rows are read or clicked, and text and badge walk a row's view tree. The
 * tenant and user fields are set by signIn and read by cached and later steps, so signIn comes
 * first in each test.
 */
package com.zennomex.inja_one_step_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.MessageApi;
import backend.Store;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.baselibrary.widget.WatermarkViewGroup;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.inja_one_step_message.activity.InjaChannelDetailActivity;
import com.zennomex.inja_one_step_message.activity.InjaChannelMsgSearchActivity;
import com.zennomex.inja_one_step_message.activity.InjaMsgListActivity;
import com.zennomex.inja_one_step_message.activity.InjaOtherTenantMsgActivity;
import com.zennomex.inja_one_step_message.activity.InjaTenantMsgGroupActivity;
import com.zennomex.inja_one_step_message.activity.InjaTextMsgContentActivity;
import com.zennomex.inja_one_step_message.fragment.InjaMessageFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import java.util.List;

import androidx.fragment.app.DialogFragment;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message tab and push, from the home page's message tab (MsgProvider through ARouter) against
 * the backend stand-in's message service, and push from the app's start through the JPush stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Counter raised by each signIn; it goes into the tenant name and the phone number so
     * successive sign-ins get different values.
     */
    private static int seq;

    private Store.Tenant tenant;
    private Store.User user;

    /** A signed-in user of a fresh tenant (plus the other tenants given), as the login leaves it. */
    private Store.User signIn(Store.Tenant... others) {
        // A tenant created by the caller before signIn used the value from before this increment.
        seq++;
        tenant = TestSupport.backend().store.addTenant("Acme " + seq);
        // The number is "1390000", the counter padded to four digits, then nanoTime modulo 1000
        // unpadded. Counter 3 with remainder 42 gives "1390000000342", so lengths may differ.
        user = TestSupport.signIn("1390000" + String.format("%04d", seq) + (System.nanoTime() % 1000), "Msg " + seq);
        user.tenantIds.add(tenant.id);
        for (Store.Tenant other : others) {
            user.tenantIds.add(other.id);
        }
        // The fresh tenant is current; the other tenants only feed the other-tenants entry on the
        // tab.
        user.currentTenantId = tenant.id;
        // The app reads the user id from sp_userid, which the greenDAO OwnerId filter in cached
        // also relies on.
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        return user;
    }

    /** Home page with the message tab selected; returns the tab's fragment once its list is drawn. */
    private InjaMessageFragment openMessageTab(HomeActivity[] holder) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        TestSupport.idle();
        holder[0] = home;
        TabLayout tabs = home.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        // Tab index 2 is taken as the message tab. The touchable view is the parent of its custom
        // view.
        View tab = (View) tabs.getTabAt(2).getCustomView().getParent();
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A down and an up touch are sent before performClick, then idle lets the tab's fragment
        // attach.
        tab.performClick();
        TestSupport.idle();
        // The tab fragment can sit in a child FragmentManager, so find searches nested managers
        // too.
        InjaMessageFragment fragment = find(home.getSupportFragmentManager().getFragments(), InjaMessageFragment.class);
        assertNotNull("message tab shown", fragment);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rcv = activity.findViewById(id);
        // A width of exactly 1080 and a height of at most 4000 px, followed by layout, bind the
        // view holders of rows that fit.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rcv.layout(0, 0, 1080, rcv.getMeasuredHeight());
        return rcv;
    }

    private static View row(RecyclerView rcv, int position) {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rcv.layout(0, 0, 1080, rcv.getMeasuredHeight());
        // Only rows placed inside that height have a holder; for any other position the holder is
        // null and itemView throws.
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        // Joins the text of every TextView in the row, depth-first, each followed by '|', so tests
        // match with contains.
        StringBuilder sb = new StringBuilder();
        collect(row, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static BadgeView badge(View v) {
        // Returns the first visible BadgeView found depth-first, or null, so a hidden badge counts
        // as absent.
        if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) {
            return (BadgeView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BadgeView b = badge(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Picks an option of the latest OptionsPopupDialog by its label. */
    private static void option(String label) {
        // Works on the most recently shown dialog. A label that matches no option fails the test
        // with an AssertionError.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup options = dialog.findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            View v = options.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** The user's groups in the app's greenDAO cache. */
    private List<TMessageGroup> cached() {
        // Only groups whose OwnerId equals the signed-in user's id as a string, so other tests'
        // users stay out.
        return GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao().queryBuilder()
                .where(TMessageGroupDao.Properties.OwnerId.eq(String.valueOf(user.id))).list();
    }

    private InjaMsgListActivity openChannel(MessageApi.Group group) {
        HomeActivity[] home = new HomeActivity[1];
        InjaMessageFragment tab = openMessageTab(home);
        RecyclerView groups = (RecyclerView) tab.getView().findViewById(R.id.rcv_msg_groups);
        TestSupport.await("groups listed", () -> groups.getAdapter().getItemCount() > 0);
        // Opens whichever group is in the first row once the list has loaded, and builds the list
        // activity from the intent it started.
        row(groups, 0).performClick();
        Intent open = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(InjaMsgListActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(InjaMsgListActivity.class, open).setup().visible().get();
    }

    // The message service behind the tab and the unread badge on it.
    @Test
    public void messageTabComesFromMsgProviderWithUnreadBadge() throws Exception {
        signIn();
        MessageApi.Group news = MessageApi.addGroup(tenant.id, "News");
        MessageApi.Group hr = MessageApi.addGroup(tenant.id, "HR");
        // Two unread in News and one in HR make the expected badge total of 3.
        MessageApi.post(news.id, 0, "Welcome");
        MessageApi.post(news.id, 0, "Lunch at noon");
        MessageApi.post(hr.id, 0, "Payslips are out");

        HomeActivity[] home = new HomeActivity[1];
        InjaMessageFragment tab = openMessageTab(home);
        // Reflection reads HomeActivity's private messageProvider to prove it holds a MsgProvider.
        java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("messageProvider");
        field.setAccessible(true);
        assertTrue("HomeActivity got IMessageProvider through ARouter", field.get(home[0]) instanceof MsgProvider);

        TabLayout tabs = home[0].findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        View messageTab = (View) tabs.getTabAt(2).getCustomView().getParent();
        TestSupport.await("badge", () -> badge(messageTab) != null && badge(messageTab).getBadgeCount() == 3);
        // The same total is also pushed to the app icon badge.
        assertEquals("app badge through HPushClient", 3, JPushInterface.getBadgeNumber());
    }

    // Groups from the server, cached, mark all read, other tenants' groups with pin and remove.
    @Test
    public void groupsListMarkAllReadAndOtherTenants() {
        // The other tenant is made before signIn and passed in, so its name carries the counter
        // from before this sign-in.
        Store.Tenant other = TestSupport.backend().store.addTenant("Other Co " + seq);
        signIn(other);
        MessageApi.Group news = MessageApi.addGroup(tenant.id, "News");
        MessageApi.Group hr = MessageApi.addGroup(tenant.id, "HR");
        MessageApi.Group far = MessageApi.addGroup(other.id, "Far news");
        MessageApi.Group far2 = MessageApi.addGroup(other.id, "Far HR");
        MessageApi.post(news.id, 0, "one");
        MessageApi.post(hr.id, 0, "two");
        MessageApi.post(far.id, 0, "three");
        MessageApi.post(far2.id, 0, "four");

        HomeActivity[] home = new HomeActivity[1];
        InjaMessageFragment tab = openMessageTab(home);
        RecyclerView groups = tab.getView().findViewById(R.id.rcv_msg_groups);
        // Three rows: News, HR and one entry for all other tenants. The cache holds all four
        // groups, with one unread in News.
        TestSupport.await("groups + other tenants entry", () -> groups.getAdapter().getItemCount() == 3);
        assertEquals(4, cached().size());
        assertTrue(cached().stream().anyMatch(g -> news.id.equals(g.getGroupId()) && g.getUnreadMessageCount() == 1));

        // mark all read
        tab.getView().findViewById(R.id.header_tv_right_txt).performClick();
        TestSupport.await("all read", () -> cached().stream().allMatch(g -> g.getUnreadMessageCount() == 0));

        // the other tenants' entry -> their tenant -> that tenant's groups
        int otherRow = -1;
        // The other-tenants row is found by the tenant name it shows, since its position is not
        // fixed.
        for (int i = 0; i < 3; i++) {
            if (text(row(groups, i)).contains(other.name)) {
                otherRow = i;
            }
        }
        assertTrue("other tenants entry names the tenant", otherRow >= 0);
        row(groups, otherRow).performClick();
        Intent intent = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(InjaOtherTenantMsgActivity.class.getName(), intent.getComponent().getClassName());
        InjaOtherTenantMsgActivity tenants = Robolectric.buildActivity(InjaOtherTenantMsgActivity.class, intent).setup().visible().get();
        // The first tenant row opens that tenant's groups: two of them.
        row(list(tenants, R.id.rcv_tenants_msg), 0).performClick();
        intent = shadowOf(tenants).getNextStartedActivity();
        InjaTenantMsgGroupActivity tenantGroups = Robolectric.buildActivity(InjaTenantMsgGroupActivity.class, intent).setup().visible().get();
        RecyclerView rcv = list(tenantGroups, R.id.rcv_msg_groups);
        assertEquals(2, rcv.getAdapter().getItemCount());
        String second = text(row(rcv, 1));
        // Pinning the second row moves it to the top, and exactly one cached group then has status
        // 1.
        row(rcv, 1).performLongClick();
        option(tenantGroups.getString(R.string.base_to_top));
        assertTrue("pinned group moves to the top", text(row(rcv, 0)).equals(second));
        assertEquals(1, (int) cached().stream()
                .filter(g -> g.getStatus() == 1).count());
        // Removing the top row, the pinned one, leaves a single row.
        row(rcv, 0).performLongClick();
        option(tenantGroups.getString(R.string.base_remove));
        assertEquals(1, rcv.getAdapter().getItemCount());
    }

    // A pushed "group created" and a pushed new message (as HPushClient posts them) reload the groups
    // from the server: on the tab, and on another tenant's groups opened from it.
    @Test
    public void pushedGroupAndMessageReloadTheGroups() {
        Store.Tenant other = TestSupport.backend().store.addTenant("Other Co " + seq);
        signIn(other);
        MessageApi.Group news = MessageApi.addGroup(tenant.id, "News");
        MessageApi.post(news.id, 0, "one");
        MessageApi.post(MessageApi.addGroup(other.id, "Far news").id, 0, "two");
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView groups = openMessageTab(home).getView().findViewById(R.id.rcv_msg_groups);
        TestSupport.await("News and the other tenants' entry", () -> groups.getAdapter().getItemCount() == 2);

        MessageApi.Group hr = MessageApi.addGroup(tenant.id, "HR");
        MessageApi.post(hr.id, 0, "three");
        // A created-group event of type 1 reloads the tab, which then shows HR as a third row.
        RxBus.get().post(new ChannelPermissionUpdateEvent(hr.id, 1));
        TestSupport.await("the new group", () -> groups.getAdapter().getItemCount() == 3);
        MessageApi.post(news.id, 0, "four");
        // The sticky MessageUpdateEvent reloads the groups, and the cached unread count for News
        // rises to 2.
        RxBus.get().postSticky(new MessageUpdateEvent(1));
        TestSupport.await("the new message", () -> cached().stream().anyMatch(g -> news.id.equals(g.getGroupId()) && g.getUnreadMessageCount() == 2));

        for (int i = 0; i < 3; i++) {
            if (text(row(groups, i)).contains(other.name)) {
                row(groups, i).performClick();
            }
        }
        InjaOtherTenantMsgActivity tenants = Robolectric.buildActivity(InjaOtherTenantMsgActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup().visible().get();
        row(list(tenants, R.id.rcv_tenants_msg), 0).performClick();
        InjaTenantMsgGroupActivity farGroups = Robolectric.buildActivity(InjaTenantMsgGroupActivity.class, shadowOf(tenants).getNextStartedActivity()).setup().visible().get();
        assertEquals(1, list(farGroups, R.id.rcv_msg_groups).getAdapter().getItemCount());
        MessageApi.Group farHr = MessageApi.addGroup(other.id, "Far HR");
        MessageApi.post(farHr.id, 0, "five");
        // The same event also reloads the other tenant's groups page opened from the tab.
        RxBus.get().post(new ChannelPermissionUpdateEvent(farHr.id, 1));
        TestSupport.await("the other tenant's new group", () -> list(farGroups, R.id.rcv_msg_groups).getAdapter().getItemCount() == 2);
    }

    // A channel's messages: read, page, send, copy, delete, collect, menus, recall, text page.
    @Test
    public void channelMessagesReadSendCopyDeleteCollectMenuRecall() {
        signIn();
        MessageApi.Group news = MessageApi.addGroup(tenant.id, "News");
        MessageApi.Msg first = null;
        // Twelve posts plus the secret one make 13 messages. The first page shows 10, and paging
        // up adds the older 3.
        for (int i = 1; i <= 12; i++) {
            MessageApi.Msg m = MessageApi.post(news.id, 0, "news " + i);
            if (i == 1) {
                first = m;
            }
        }
        MessageApi.addMenu(news.id, "Hours", "click", "hours");
        MessageApi.Msg secret = MessageApi.post(news.id, 0, "internal only");
        // shareTo is set on the stored message after posting; the text page later checks the
        // watermark that follows from it.
        secret.shareTo = "NONE";

        InjaMsgListActivity channel = openChannel(news);
        RecyclerView rcv = list(channel, R.id.rcv_msg);
        TestSupport.await("first page", () -> rcv.getAdapter().getItemCount() == 10);
        // Opening the channel marks it read up to the newest message, which is the secret one
        // posted last.
        TestSupport.await("read on the server", () -> secret.id.equals(MessageApi.state(user.id).lastRead.get(news.id)));

        // page up: older messages from the server
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) channel.findViewById(R.id.refresh)).autoRefresh();
        TestSupport.await("older page", () -> rcv.getAdapter().getItemCount() == 13);

        // menu button "click": the channel answers
        TestSupport.await("menu bar", () -> ((ViewGroup) channel.findViewById(R.id.ll_menu_container)).getChildCount() == 1);
        ((ViewGroup) channel.findViewById(R.id.ll_menu_container)).getChildAt(0).performClick();
        // The "Hours" menu with key "hours" is answered by a channel message reading "Hours:
        // hours".
        TestSupport.await("menu reply", () -> MessageApi.MESSAGES.values().stream().anyMatch(m -> m.content.equals("Hours: hours")));

        // send text; an empty text is not sent
        EditText input = channel.findViewById(R.id.edt_input);
        // A tap with empty input sends nothing; the later count of exactly one message from this
        // user proves it.
        channel.findViewById(R.id.tv_send).performClick();
        TestSupport.idle();
        input.setText("hello channel");
        channel.findViewById(R.id.tv_send).performClick();
        TestSupport.await("sent", () -> MessageApi.MESSAGES.values().stream().anyMatch(m -> m.content.equals("hello channel") && m.senderId == user.id));
        assertEquals("", input.getText().toString());
        assertEquals(1, MessageApi.MESSAGES.values().stream().filter(m -> m.senderId == user.id).count());
        TestSupport.await("shown", () -> text(row(rcv, rcv.getAdapter().getItemCount() - 1)).contains("hello channel"));
        // The row count after the sent message shows, used to check the delete.
        int count = rcv.getAdapter().getItemCount();

        // copy, collect and delete the first message
        row(rcv, 0).performLongClick();
        option(channel.getString(R.string.base_copy));
        ClipboardManager clip = (ClipboardManager) channel.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.content, clip.getPrimaryClip().getItemAt(0).getText().toString());
        row(rcv, 0).performLongClick();
        option(channel.getString(R.string.base_collect));
        String firstId = first.id;
        // A collected message is recorded as its id plus "#0".
        TestSupport.await("collected", () -> MessageApi.state(user.id).collected.contains(firstId + "#0"));
        row(rcv, 0).performLongClick();
        option(channel.getString(R.string.base_delete));
        TestSupport.await("deleted", () -> MessageApi.state(user.id).deleted.contains(firstId));
        TestSupport.await("row removed", () -> rcv.getAdapter().getItemCount() == count - 1);

        // a recall pushed by the server marks the shown message
        MessageApi.Msg recalled = MessageApi.MESSAGES.get(String.valueOf(Long.parseLong(firstId) + 1));
        MessageApi.recall(recalled.id);
        // The recall reaches the list as a sticky PassThroughMessage, and the row then shows the
        // recalled text.
        com.zennomex.baselibrary.rxbus.RxBus.get().postSticky(com.zennomex.pushlibrary.PassThroughMessage.createRecallPassThroughMessage(recalled.id));
        TestSupport.idle();
        assertTrue(text(row(rcv, 0)).contains(channel.getString(R.string.base_msg_has_revert)));

        // a text message that may not be shared opens with a watermark
        int secretRow = -1;
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            if (text(row(rcv, i)).contains("internal only")) {
                secretRow = i;
            }
        }
        row(rcv, secretRow).performClick();
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(InjaTextMsgContentActivity.class.getName(), intent.getComponent().getClassName());
        InjaTextMsgContentActivity content = Robolectric.buildActivity(InjaTextMsgContentActivity.class, intent).setup().get();
        assertEquals("internal only", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        // watermarkEnable is a static flag on WatermarkViewGroup that the text page turns on for
        // the message marked "NONE".
        assertTrue(WatermarkViewGroup.watermarkEnable);
    }

    // Channel detail (subscribe, pin, do-not-disturb) and search in the channel.
    @Test
    public void channelDetailAndSearch() {
        signIn();
        MessageApi.Group news = MessageApi.addGroup(tenant.id, "News");
        MessageApi.Group hr = MessageApi.addGroup(tenant.id, "HR");
        MessageApi.post(hr.id, 0, "Payslips");
        MessageApi.post(news.id, 0, "budget 2024");
        MessageApi.post(news.id, 0, "picnic");
        MessageApi.post(news.id, 0, "budget 2025");

        InjaMsgListActivity channel = openChannel(news);
        channel.findViewById(R.id.header_iv_right).performClick();
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(InjaChannelDetailActivity.class.getName(), intent.getComponent().getClassName());
        InjaChannelDetailActivity detail = Robolectric.buildActivity(InjaChannelDetailActivity.class, intent).setup().visible().get();
        TextView subscribe = detail.findViewById(R.id.tv_subscribe);
        // The detail has loaded once the subscribe label offers cancelling, meaning the user
        // starts subscribed.
        TestSupport.await("detail", () -> subscribe.getText().toString().equals(detail.getString(R.string.base_cancel_subscribed)));

        detail.findViewById(R.id.rlt_subscribe).performClick();
        TestSupport.await("unsubscribed", () -> MessageApi.state(user.id).unsubscribed.contains(news.id));
        TestSupport.await("label", () -> subscribe.getText().toString().equals(detail.getString(R.string.base_subscribe)));

        SwitchView dnd = detail.findViewById(R.id.switch_no_disturb);
        dnd.performClick();
        TestSupport.await("dnd on the server", () -> MessageApi.state(user.id).dnd.contains(news.id));
        TestSupport.await("dnd switch", dnd::isOpened);

        // Pinning from the detail must leave the cached group with status 1, and with
        // do-not-disturb still set.
        detail.findViewById(R.id.switch_to_top).performClick();
        assertTrue(cached().stream()
                .anyMatch(g -> news.id.equals(g.getGroupId()) && g.getStatus() == 1 && g.getDnd()));

        detail.findViewById(R.id.rlt_search).performClick();
        intent = shadowOf(detail).getNextStartedActivity();
        InjaChannelMsgSearchActivity search = Robolectric.buildActivity(InjaChannelMsgSearchActivity.class, intent).setup().visible().get();
        RecyclerView results = list(search, R.id.rcv_channel_list);
        // each page of results ends with the list's own "bottom" row
        TestSupport.await("all messages", () -> results.getAdapter().getItemCount() == 4);
        ((EditText) search.findViewById(R.id.edit_search)).setText("budget");
        // "budget" matches two messages plus the bottom row, with the newest first.
        TestSupport.await("found", () -> results.getAdapter().getItemCount() == 3);
        assertTrue(text(row(results, 0)).contains("budget 2025"));

        // a load-more that fails ends its footer and gives its page back to the next one
        for (int i = 0; i < 16; i++) {
            MessageApi.post(news.id, 0, "item " + i);
        }
        ((EditText) search.findViewById(R.id.edit_search)).setText("item");
        // Sixteen "item" messages give a first page of 15 rows.
        TestSupport.await("first page", () -> results.getAdapter().getItemCount() == 15);
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = search.findViewById(R.id.refresh_view);
        // Removing the group from GROUPS makes the next load-more request fail; autoLoadMore
        // returns true when it starts one.
        MessageApi.GROUPS.remove(news.id);
        assertTrue(more.autoLoadMore());
        TestSupport.await("the failure ends the load-more", () -> !more.isLoading());
        MessageApi.GROUPS.put(news.id, news);
        assertTrue(more.autoLoadMore());
        // With the group back, the next load-more fetches the page that failed, and the list
        // reaches 17 rows: 16 items and the bottom row.
        TestSupport.await("the second page and the bottom row", () -> results.getAdapter().getItemCount() == 17);
    }

    // Push from the app's start: consent starts HPushClient, the device registers, messages arrive.
    @Test
    public void pushStartsOnConsentRegistersAndHandlesMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent opens SplashActivity, whose privacy dialog is found by its
        // tag.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().visible().get();
        TestSupport.idle();
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("InjaPrivacyPolicyDialog");
        privacy.getDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.idle();

        signIn();
        // The registration id is assigned before registerDevice, so the device record carries it
        // as its token, with pushName "JPUSH".
        JPushInterface.assignRegistrationId("jp-" + user.id);
        IMessageProvider provider = ARouter.getInstance().navigation(IMessageProvider.class);
        provider.registerDevice("device-" + user.id);
        TestSupport.await("device registered", () -> MessageApi.DEVICES.containsKey("device-" + user.id));
        assertEquals("JPUSH", MessageApi.DEVICES.get("device-" + user.id).get("pushName"));
        assertEquals("jp-" + user.id, MessageApi.DEVICES.get("device-" + user.id).get("token"));
        // The flag defaults to true here, so the wait ends only after the app stores false.
        TestSupport.await("registered", () -> !SPConfig.getBoolean("sp_re_register_push_failed", true));

        // group deleted: the tab drops it
        final String[] dropped = new String[1];
        // The listener runs on the main thread and records the channel id and type of each
        // ChannelPermissionUpdateEvent.
        com.zennomex.baselibrary.rxbus.RxBus.get().register(com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent.class,
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), e -> dropped[0] = e.getChannelId() + "/" + e.getType());
        assertTrue(JPushInterface.deliverMessage("SYSTEM", "messageGroupDelete", "g1"));
        TestSupport.idle();
        // The system "messageGroupDelete" push for g1 arrives as channel g1 with type 0.
        assertEquals("g1/0", dropped[0]);

        // a notification opens NotificationActivity, which brings the app up
        assertTrue(JPushInterface.deliverNotification(7, "News", "Lunch at noon"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Lunch at noon", shadowOf(n).getContentText().toString());
        // The tap intent saved in the notification's PendingIntent targets NotificationActivity.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.zennomex.baselibrary.activity.NotificationActivity", tap.getComponent().getClassName());

        // logout pushed by the server signs the user out
        SPConfig.putLong("sp_last_login_time", 0L);
        // A system "logout" push clears the token to null, sets device status 0 and stops the push
        // channel.
        assertTrue(JPushInterface.deliverMessage("SYSTEM", "logout", null));
        TestSupport.idle();
        assertNull(Hippius.getAccessToken());
        assertEquals(0, SPConfig.getInt("inja_sp_device_status", -1));
        assertTrue("push channel stopped", JPushInterface.isPushStopped(app));
    }
}
