/*
 * Tests the balance section of the home screen and the two tabs of ShareBalanceActivity. Each test
 * first records requests and loads a prepaid user into App's static fields. The requests sent
 * while the screens start fail under the test host. The tests check the texts formatted from that
 * user, the empty views each tab shows after its list fails, and which activity each button
 * starts. getNextStartedActivity removes each intent it returns, so each click is checked against
 * its own intent.
 */
package com.allemex.android.balance;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.ShareBalanceActivity;
import com.allemex.android.activity.ShareBalanceInActivity;
import com.allemex.android.activity.ShareBalanceOutActivity;
import com.allemex.android.adapter.ShareBalanceOutAdapter;
import com.allemex.android.app.App;
import com.allemex.android.fragment.BalanceFragment;
import com.allemex.android.fragment.ShareBalanceInFragment;
import com.allemex.android.fragment.ShareBalanceOutFragment;
import com.allemex.android.model.ShareBalanceContact;
import com.allemex.android.model.UserDataFromServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F1 (balance section of home), F2 and F3 (the two tabs of ShareBalanceActivity). */
@RunWith(RobolectricTestRunner.class)
public class BalanceScreensTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        prepaidUser();
    }

    /** App.userData as PresentationFragment's user-data answer leaves it for a prepaid client. */
    static void prepaidUser() {
        // Replaced before every test, so values a screen set in an earlier test cannot carry over.
        App.userData = new UserDataFromServer();
        App.userData.setClientType("PREPAID");
        App.userData.setLogin("ana@example.com");
        App.userData.setIsValidated(true);
        App.userData.setCountryCode2("ES");
        // These amounts drive the expected texts: the total shown is balance plus received, 12.5 +
        // 2 = 14.50, while the 1.25 sent is shown on its own and not subtracted.
        App.userData.setBalance(new BigDecimal("12.5"));
        App.userData.setCurrencyCode("EUR");
        App.userData.setCurrencySymbol("€");
        App.userData.setSharedBalanceIn(new BigDecimal("2"));
        App.userData.setSharedBalanceOut(new BigDecimal("1.25"));
        App.clientToken = "client-1";
        // Empty rather than null.
        App.userPhone = "";
        App.userName = "Ana";
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view does not have it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceSectionShowsTheBalancesAndItsButtonsOpenBuyCreditsAndShareBalance() throws Exception {
        // Section 3 makes HomeActivity place BalanceFragment in the container.
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 3);
        Fragment section = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(section instanceof BalanceFragment);
        View root = section.getView();
        // Amounts are shown with two decimals, a space and the symbol: 12.5 becomes "12.50 €".
        assertEquals("12.50 €", text(root, R.id.tv_my_balance));
        assertEquals("1.25 €", text(root, R.id.tv_shared_balance_out));
        assertEquals("2.00 €", text(root, R.id.tv_shared_balance_in));
        assertEquals("14.50 €", text(root, R.id.tv_user_total_balance));
        // The home screen with this section sends three requests while it starts.
        assertEquals(3, TestSupport.sentRequests().size());
        TestSupport.awaitRequests();
        // Checked again after those requests fail, to show that a failed answer leaves the total
        // from App.userData in place.
        assertEquals("14.50 €", text(root, R.id.tv_user_total_balance));

        root.findViewById(R.id.btn_buy_credit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BuyCreditsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.btn_share_balance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier intent was already removed, so this one belongs to the share button.
        assertEquals(ShareBalanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareBalanceTabsShowSentAndReceivedAndOpenTheirContactScreens() throws Exception {
        ShareBalanceActivity activity = Robolectric.buildActivity(ShareBalanceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's adapter gives the Spanish tab titles in order: sent first, then received.
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Enviado", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Recibido", pager.getAdapter().getPageTitle(1).toString());
        ShareBalanceOutFragment sent = null;
        ShareBalanceInFragment received = null;
        // Both tab fragments are looked up in the fragment manager; if one is missing, its
        // variable stays null and the getView calls below throw.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareBalanceOutFragment) sent = (ShareBalanceOutFragment) f;
            if (f instanceof ShareBalanceInFragment) received = (ShareBalanceInFragment) f;
        }
        // Each tab asks for its list and its total (s33 sent, s34 and s35 received).
        assertEquals(4, TestSupport.sentRequests().size());
        // Waits for all four requests to fail before the labels and empty views are checked.
        TestSupport.awaitRequests();

        View sentRoot = sent.getView();
        assertEquals("Total enviado", text(sentRoot, R.id.tv_total_label));
        View receivedRoot = received.getView();
        assertEquals("Total recibido", text(receivedRoot, R.id.tv_total_label));
        assertEquals("No has compartido saldo todavía.", text(sentRoot, R.id.tv_empty_text));
        assertEquals("Compartir saldo", text(sentRoot, R.id.btn_empty));
        assertEquals("Nadie te ha compartido saldo todavía.", text(receivedRoot, R.id.tv_empty_text));
        assertEquals("Pedir saldo", text(receivedRoot, R.id.btn_empty));
        // The list requests failed: each tab shows its empty view.
        for (View root : new View[]{sentRoot, receivedRoot}) {
            assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
            // The list panel and spinner are GONE, not just hidden, once the empty view shows.
            assertEquals(View.GONE, root.findViewById(R.id.rl_share).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
        }

        sentRoot.findViewById(R.id.btn_empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareBalanceOutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A sent row's more button opens the same screen.
        RecyclerView list = sentRoot.findViewById(R.id.listTabShareBalance2);
        // The adapter is filled by hand, without a server answer.
        ShareBalanceOutAdapter rows = (ShareBalanceOutAdapter) list.getAdapter();
        rows.addContact(new ShareBalanceContact(1, "Luis", 2, new BigDecimal("3"), "€"));
        // The row is created and bound directly with view type 0, so no layout pass of the list is
        // needed.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ib_body).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareBalanceOutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The empty view's button asks for the contacts permission, then opens the ask screen.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        receivedRoot.findViewById(R.id.btn_empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareBalanceInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
