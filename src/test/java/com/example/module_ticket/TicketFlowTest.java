/*
 * Drives the ticket module's screens under Robolectric against the local test server. Each test
 * logs in with its own phone number and seeds state through ApiClient calls, such as buying an
 * exchange coupon and marking it paid or placing an order. It then opens screens through ARouter
 * or built intents, taps views, and checks both the shown text and the server's records through
 * myOrders. Every new screen comes from next(), which consumes the next start recorded by the
 * application shadow, so a test first waits until peekNext() sees one. The fixed screen qualifier
 * keeps list layout and snapshots the same from run to run.
 */
package com.example.module_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.module_ticket.ui.activity.TicketBuyOrderActivity;
import com.example.module_ticket.ui.activity.TicketContentActivity;
import com.example.module_ticket.ui.activity.TicketDetailsActivity;
import com.example.module_ticket.ui.activity.TicketFolderActivity;
import com.example.module_ticket.ui.activity.TicketOrderErrorActivity;
import com.example.module_ticket.ui.activity.TicketOrderInfoActivity;
import com.example.module_ticket.ui.activity.TicketUnpaidActivity;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketFileEntity;
import com.renmelia.eventsmain.AppTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiClient;

@Config(qualifiers = "w360dp-h780dp")
public class TicketFlowTest extends AppTestCase {

    @Test
    public void listsTicketsWithTheUsableCouponsAndOpensOne() {
        // A distinct number per test keeps this user's orders separate, so myOrders(token).get(0)
        // is the order this test just made.
        String token = logIn("13800000101");
        // one exchange coupon bought and paid (the test's own call) shows in the usable count
        PayEntity coupon = (PayEntity) request(r -> ApiClient.createWithoutView().unifiedOrder(token, "c1", "r5", 1, "", 2, r)).data;
        // The coupon order is marked paid directly on the server, skipping the payment screens.
        assertTrue(server.markPaid(coupon.getOrder_number()));

        TicketContentActivity list = openTicketList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // rows() stays -1 until the first row is laid out, so a stale empty adapter cannot satisfy
        // the wait.
        waitFor("the ticket rows", () -> rows(rows) == 4);
        // The usable count shows the one paid coupon bought above.
        assertEquals("1", text(list, R.id.tvTicketNumber));
        assertEquals("电子票", text(list, R.id.tvTitle));
        snapshot(list, "ticket-list");

        // These rows react to a plain click; the folder rows further down need tap() instead.
        rows.getChildAt(0).performClick();
        TicketDetailsActivity details = next(TicketDetailsActivity.class);
        waitFor("the ticket", () -> "电竞总决赛门票1".equals(text(details, R.id.tvTicketTitle)));
        assertEquals("1-2张兑换券", text(details, R.id.tvMoney));
        assertEquals("立即兑换", text(details, R.id.tvBuy));
        snapshot(details, "ticket-details");
    }

    @Test
    public void buysWithAGearAndQuantityLeavesItUnpaidAndFindsItInTheFolder() {
        String token = logIn("13800000102");
        View popup = openBuyPopup(token, 0);
        // Clicking a gear cell's title selects that gear.
        gear(popup, 1).performClick();
        popup.findViewById(R.id.tvPlus).performClick();
        popup.findViewById(R.id.tvPlus).performClick();
        // The two plus presses take the quantity from 1 to 3, and the shown total, 2640 for three
        // tickets, uses a thousands separator.
        assertEquals("¥2,640.00", ((TextView) popup.findViewById(R.id.tvTotal)).getText().toString());
        popup.findViewById(R.id.tvEnter).performClick();
        // The order is placed asynchronously; next() would fail if it ran before the screen start
        // was recorded.
        waitFor("the order", () -> peekNext() != null);

        TicketBuyOrderActivity order = next(TicketBuyOrderActivity.class);
        RecyclerView channels = order.findViewById(R.id.recyclerView);
        waitFor("the pay channels", () -> rows(channels) > 0);
        assertEquals("3张", text(order, R.id.tvNumber));
        snapshot(order, "ticket-buy-order");
        // The newest order comes first in the list.
        TicketEntity stored = myOrders(token).get(0);
        assertEquals(0, (int) stored.getStatus());
        assertEquals(3, (int) stored.getNumber());
        // The stored amount is in cents: 2,640.00 × 100 = 264000.
        assertEquals(264000.0, stored.getAmount(), 0);

        // paying ends unpaid: the order stays open
        order.findViewById(R.id.tvEnter).performClick();
        waitFor("the pay page", () -> peekNext() != null);
        // The pay page belongs to another module, so it is matched by its class name as a string.
        Intent payPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.renmelia.event.h5.X5WxWebActivity", payPage.getComponent().getClassName());
        // Opening the pay page does not change the order's status.
        assertEquals(0, (int) myOrders(token).get(0).getStatus());

        // The back key on the order page opens a leave dialog, and its tvClose button leads to the
        // unpaid screen.
        order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.tvClose).performClick();
        waitFor("the unpaid screen", () -> peekNext() != null);
        TicketUnpaidActivity unpaid = next(TicketUnpaidActivity.class);
        waitFor("the unpaid order", () -> "待支付".equals(text(unpaid, R.id.tvTopStatus)));
        // The unpaid screen counts down 15 minutes from create_time, which is in seconds. The test
        // formats the same remaining time and compares only the first three characters, the
        // minutes, so a second's drift between the two readings cannot fail it. For example, 14
        // min 59 s left gives "14分59秒" and the prefix "14分".
        waitFor("the countdown from the order's creation", () -> text(unpaid, R.id.tvTopTime).startsWith("请尽快完成支付，还剩 "
                + app.util.DateFormatter.formatCountdown(stored.getCreate_time() + 15 * 60 - System.currentTimeMillis() / 1000).substring(0, 3)));
        snapshot(unpaid, "ticket-unpaid");

        RecyclerView folderRows = openFolderTicketTab();
        waitFor("the order in the folder", () -> rows(folderRows) == 1);
        assertEquals("待支付", ((TextView) folderRows.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void cancelsAnUnpaidOrderFromTheFolder() {
        String token = logIn("13800000103");
        // Places an unpaid order straight through the API, without the buy screens.
        request(r -> ApiClient.createWithoutView().buyTicket(token, "t2", "g2a", 1, null, r));
        // The controller is kept, not just the activity, so the returning intent can be delivered
        // to this same instance with newIntent.
        ActivityController<TicketFolderActivity> folder = folderController();
        RecyclerView rows = ticketTab(folder.get());
        waitFor("the order row", () -> rows(rows) == 1);
        // Folder rows listen for touch events, so a performClick would not open the order.
        tap(rows.getChildAt(0));

        TicketUnpaidActivity unpaid = next(TicketUnpaidActivity.class);
        waitFor("the unpaid order", () -> "待支付".equals(text(unpaid, R.id.tvTopStatus)));
        unpaid.findViewById(R.id.tvCancel).performClick();
        // Confirms the cancel in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        waitFor("the cancel", () -> peekNext() != null);
        // The server now holds the order under the status the folder shows as 已取消.
        assertEquals(4, (int) myOrders(token).get(0).getStatus());
        assertTrue(unpaid.isFinishing());

        // the folder (single task) comes back on its ticket tab and reloads
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TicketFolderActivity.class.getName(), back.getComponent().getClassName());
        // A type extra of 1 selects the ticket tab, the same page index that ticketTab() opens.
        assertEquals(1, back.getIntExtra("type", 0));
        // The new intent is delivered to the existing folder, which must reload its rows for the
        // changed status to appear.
        folder.newIntent(back);
        waitFor("the cancelled row", () -> rows(rows) == 1
                && "已取消".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString()));
        snapshot(folder.get(), "ticket-folder");

        // a closed order opens the failed-order page
        tap(rows.getChildAt(0));
        TicketOrderErrorActivity closed = next(TicketOrderErrorActivity.class);
        waitFor("the closed order", () -> "已取消".equals(text(closed, R.id.tvTopStatus)));
        assertEquals("取消订单，已关闭交易", text(closed, R.id.tvTopTime));
        snapshot(closed, "ticket-order-error");
    }

    @Test
    public void redeemsACouponGearWithExchangeCoupons() {
        String token = logIn("13800000104");
        PayEntity coupon = (PayEntity) request(r -> ApiClient.createWithoutView().unifiedOrder(token, "c1", "r5", 1, "", 2, r)).data;
        assertTrue(server.markPaid(coupon.getOrder_number()));

        // Ticket index 1 has the coupon gear at cell 2.
        View popup = openBuyPopup(token, 1);
        gear(popup, 2).performClick();
        // With one usable coupon, the plus press leaves the quantity at 1.
        popup.findViewById(R.id.tvPlus).performClick();
        // one coupon covers one ticket of this gear
        assertEquals("1", ((TextView) popup.findViewById(R.id.tvNum)).getText().toString());
        assertEquals("1张兑换券", ((TextView) popup.findViewById(R.id.tvTotal)).getText().toString());
        popup.findViewById(R.id.tvEnter).performClick();
        waitFor("the order", () -> peekNext() != null);

        TicketBuyOrderActivity order = next(TicketBuyOrderActivity.class);
        assertEquals("需要1张兑换券", text(order, R.id.tvUseCoupon));
        assertEquals("立即兑换", text(order, R.id.tvEnter));
        order.findViewById(R.id.tvEnter).performClick();
        waitFor("the ticket", () -> peekNext() != null);

        TicketOrderInfoActivity info = next(TicketOrderInfoActivity.class);
        TicketEntity issued = myOrders(token).get(0);
        // A redeemed order is issued at once, without payment, and the info page shows its pickup
        // code as text and as an image.
        assertEquals(2, (int) issued.getStatus());
        waitFor("the pickup code", () -> issued.getCaptcha().equals(text(info, R.id.tvCode)));
        assertNotNull(((android.widget.ImageView) info.findViewById(R.id.ivCode)).getDrawable());
        assertEquals("1张兑换券", text(info, R.id.tvPayMoney));
        BaseRespEntity usable = (BaseRespEntity) request(r -> ApiClient.createWithoutView().getUsableOrderNum(token, "27", r)).data;
        // The only coupon was spent on this order, so none are left.
        assertEquals(0, usable.getUsable_num());
        snapshot(info, "ticket-order-info");
    }

    @Test
    public void aCouponLowersTheOrderOfACashGear() {
        String token = logIn("13800000105");
        PayEntity coupon = (PayEntity) request(r -> ApiClient.createWithoutView().unifiedOrder(token, "c1", "r5", 1, "", 2, r)).data;
        assertTrue(server.markPaid(coupon.getOrder_number()));

        View popup = openBuyPopup(token, 0);
        // The coupon row appears once the popup knows the user has a usable coupon.
        waitFor("the coupon row", () -> popup.findViewById(R.id.llCoupon).getVisibility() == View.VISIBLE);
        popup.findViewById(R.id.tvCoupon).performClick();
        // The coupon picker opens as a second popup window on top of the buy popup.
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor("the coupons", () -> rows(list) == 1);
        list.getChildAt(0).performClick();
        assertEquals("已选中推荐优惠，使用优惠券1张，共抵扣¥10.0", ((TextView) coupons.findViewById(R.id.tvYXZ)).getText().toString());
        coupons.findViewById(R.id.tvEnter).performClick();
        // The selected coupon's ¥10 comes off the ¥380 gear price, leaving ¥370.
        assertEquals("¥370.00", ((TextView) popup.findViewById(R.id.tvTotal)).getText().toString());
        popup.findViewById(R.id.tvEnter).performClick();
        waitFor("the order", () -> peekNext() != null);

        TicketBuyOrderActivity order = next(TicketBuyOrderActivity.class);
        waitFor("the price breakdown", () -> "-¥10.00".equals(text(order, R.id.tvCouponMoney)));
        assertEquals("¥380.00", text(order, R.id.tvShopMoney));
        assertEquals("¥370.00", text(order, R.id.tvOrderMoney));
        // The price is stored in cents, so ¥370.00 is saved as 37000.
        assertEquals(37000, myOrders(token).get(0).getPrice());
        BaseRespEntity usable = (BaseRespEntity) request(r -> ApiClient.createWithoutView().getUsableOrderNum(token, "27", r)).data;
        assertEquals(0, usable.getUsable_num());
    }

    @Test
    public void sendsAPriceWithCentsToThePaymentToTheCent() {
        String token = logIn("13800000106");
        TicketEntity order = new TicketEntity();
        // The order page needs only the order number, which is carried in _id.
        order.set_id(((TicketEntity) request(r -> ApiClient.createWithoutView().buyTicket(token, "t1", "g1a", 1, null, r)).data).getOrder_number());
        // 19.99 is used because 19.99 × 100 as a double is 1998.999…, so the amount sent must
        // still come out as exactly 1999 cents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketBuyOrderActivity.class)
                .putExtra("bean", order).putExtra("ticketFileBean", new TicketFileEntity()).putExtra("money", 19.99).putExtra("num", 1);
        TicketBuyOrderActivity buy = Robolectric.buildActivity(TicketBuyOrderActivity.class, intent).setup().get();
        RecyclerView channels = buy.findViewById(R.id.recyclerView);
        // Six pay channels are listed; the third one is used below.
        waitFor("the pay channels", () -> rows(channels) == 6);
        tap(channels.getChildAt(2)); // 云闪付, prepaid through ChinaUMS with the amount in cents
        buy.findViewById(R.id.tvEnter).performClick();
        waitFor("the UnionPay page", () -> peekNext() != null);
        // The request body is found through the log output, not through the network.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("\"totalAmount\":\"1999\"")));
    }

    @Test
    public void aResultWithoutExtrasLeavesTheUnpaidScreenOpen() {
        String token = logIn("13800000107");
        request(r -> ApiClient.createWithoutView().buyTicket(token, "t2", "g2a", 1, null, r));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketUnpaidActivity.class).putExtra("bean", myOrders(token).get(0));
        TicketUnpaidActivity unpaid = Robolectric.buildActivity(TicketUnpaidActivity.class, intent).setup().get();
        Intent page = new Intent(unpaid, TicketFolderActivity.class);
        // Request code 2 is answered below with RESULT_OK and an intent that carries no extras.
        unpaid.startActivityForResult(page, 2);
        shadowOf(unpaid).receiveResult(page, Activity.RESULT_OK, new Intent());
        assertFalse(unpaid.isFinishing());
    }

    @Test
    public void showsACashGiftWithItsCents() {
        TicketEntity ticket = new TicketEntity();
        ticket.set_id("o1");
        ticket.setStatus(2);
        ticket.setCaptcha("C1");
        ticket.setNumber(1);
        // give is in cents: 150 shows as 1.50元.
        ticket.setGive(150);
        ticket.setFunds_type(23);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketOrderInfoActivity.class).putExtra("bean", ticket);
        TicketOrderInfoActivity info = Robolectric.buildActivity(TicketOrderInfoActivity.class, intent).setup().get();
        // The loaded bean is pushed into the view directly, so the assertion does not wait on a
        // server reply.
        info.showTicketDetail(ticket);
        assertEquals("1.50元", text(info, R.id.tvTicketCoin));
    }

    // ------------------------------------------------------------------ helpers

    private static TicketContentActivity openTicketList() {
        // ARouter starts the route's activity from the application, and the start is recorded by
        // the application shadow that next() reads.
        ARouter.getInstance().build("/ticket/TicketListContent").withString("title", "电子票").navigation(RuntimeEnvironment.getApplication());
        return next(TicketContentActivity.class);
    }

    /** From the ticket list: opens ticket {@code index}, waits for its gears and taps buy. */
    private static View openBuyPopup(String token, int index) {
        TicketContentActivity list = openTicketList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the ticket rows", () -> rows(rows) > index);
        rows.getChildAt(index).performClick();
        TicketDetailsActivity details = next(TicketDetailsActivity.class);
        // The buy button must be enabled and the title loaded, which shows that the ticket and its
        // gears have arrived.
        waitFor("the gears", () -> details.findViewById(R.id.tvBuy).isEnabled() && text(details, R.id.tvTicketTitle).length() > 0);
        // The server's coupon count for this user is read here so the wait below can compare
        // against it.
        long usable = ((BaseRespEntity) request(r -> ApiClient.createWithoutView().getUsableOrderNum(token, "27", r)).data).getUsable_num();
        // The activity's private usableNum, read as a Long by reflection, must match before buy is
        // tapped, so the popup opens with the loaded coupon count.
        waitFor("the usable coupons", () -> ReflectionHelpers.<Long>getField(details, "usableNum") == usable);
        details.findViewById(R.id.tvBuy).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's gear list fills asynchronously; three cells means every gear is bound.
        waitFor("the gear cells", () -> ((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildCount() == 3);
        return popup;
    }

    private static View gear(View popup, int index) {
        // The title view is the part of a gear cell that takes the click.
        return ((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildAt(index).findViewById(R.id.tvTitle);
    }

    private static ActivityController<TicketFolderActivity> folderController() {
        ARouter.getInstance().build("/ticket/TicketFolderList").withString("title", "我的票券").navigation(RuntimeEnvironment.getApplication());
        // The route's start is consumed here and asserted, then built through a controller the
        // caller can keep.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TicketFolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TicketFolderActivity.class, intent).setup();
    }

    private static RecyclerView openFolderTicketTab() {
        return ticketTab(folderController().get());
    }

    /** Selects the folder's ticket-order tab (门票) and returns its list. */
    private static RecyclerView ticketTab(TicketFolderActivity folder) {
        android.support.v4.view.ViewPager pager = folder.findViewById(R.id.viewPager);
        // Jumps to the ticket tab without a smooth scroll, so the pager does not animate.
        pager.setCurrentItem(1, false);
        android.support.v4.app.Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The tab's view exists only after the pager has attached the fragment.
        waitFor("the ticket tab", () -> tab.getView() != null);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static List<TicketEntity> myOrders(String token) {
        return (List<TicketEntity>) request(r -> ApiClient.createWithoutView().getTicketOrderList(token, "10", null, r)).data;
    }

    private static Intent peekNext() {
        // Peeks without consuming, so next() still finds the same intent afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Consumes the oldest recorded start, so launches must be read in the order they happened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's data rows, once the first is laid out (-1 before). */
    private static int rows(RecyclerView list) {
        // getData() counts only the adapter's data items, not any header or footer views.
        return list.getChildCount() > 0 ? ((BaseQuickAdapter) list.getAdapter()).getData().size() : -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger tap on a list row, which the touch-driven item listener reads. */
    private static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The row's left and top are relative to the list, so the center point is in the list's
        // own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap rather
        // than a scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
