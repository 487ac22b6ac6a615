/*
 * Exercises the payment page of three faces against StubServer: m_JoinCard with a card number,
 * m_MobileAPT with a phone number and an ID, and m_Fet with a second step that takes an SMS code.
 * Each payment begins with a request to the init path, so counting its hits shows whether an input
 * check stopped a tap before any network call. Tests read the page index, the requests the server
 * recorded and the result the closed screen returns.
 */
package calvator.paymentStuff.nextRoot;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LzPaymentEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class nextRoot_centerTest {

    private static final String INIT = "/store/mobilepay/mobile/mobile_init.jsp";

    @Test
    public void joinCardPaysAndHandsTheServerReplyBack() throws Exception {
        // The card is issued on the server first so that the later pay request finds it;
        // 5566778800 in the next test is never issued.
        LzPaymentEndpoints.issueCard("5566778899");
        Activity a = open(fromJoinCardPayTask("m_JoinCard", "150"));
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_JOINCORD"), ((TextView) view("lzpay_nextroot_edittextname")).getHint().toString());
        type("lzpay_nextroot_edittextname", "5566778899");
        send();

        assertTrue(StubServer.last(INIT).secure);
        StubServer.Request pay = StubServer.last("/sdkMobile/joincard.aspx");
        // ext1 is compared to a fixed value, not to the typed digits, so any change in what the
        // face sends for this card shows up here.
        assertEquals("q5t5m66778899", pay.get("ext1"));
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_TRANID") + pay.get("tid"), text("lzpay_homeroot_label_one"));
        view("lzpay_homeroot_sentbutton").performClick();
        String result = result(a);
        assertTrue(result, result.startsWith("1000 "));
        // substring(5) drops the four-digit code and its space, leaving the JSON body, whose tid
        // and aoid must match what the page showed.
        JSONObject value = new JSONObject(result.substring(5));
        assertEquals("1", value.getString("status"));
        assertEquals(pay.get("tid"), value.getString("tid"));
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_ORDERID") + value.getString("aoid"), text("lzpay_homeroot_label_two"));
    }

    @Test
    public void joinCardRefusesAnEmptyOrUnknownCard() throws Exception {
        open(fromJoinCardPayTask("m_JoinCard", "150"));
        int inits = StubServer.received(INIT).size();
        view("lzpay_nextroot_sendbutton").performClick();
        assertEquals(string("LUNQIPAYMENT_LOGOUT_PASSWORDERROR"), ShadowToast.getTextOfLatestToast());
        // An empty card box only toasts and sends nothing, so the init count is unchanged.
        assertEquals(inits, StubServer.received(INIT).size());

        type("lzpay_nextroot_edittextname", "5566778800");
        send();
        assertEquals(string("LUNQIPAYMENT_LOGOUT_TITLEERROR"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("查無此卡號", dialogMessage());
        assertEquals(0, pageIndex());
    }

    @Test
    public void aFailedRequestShowsTheNetworkError() throws Exception {
        open(fromJoinCardPayTask("m_JoinCard", "150"));
        // A handler returning null makes the init request fail; the finally block re-registers the
        // endpoints so that later tests get normal replies.
        StubServer.on(INIT, request -> null);
        try {
            type("lzpay_nextroot_edittextname", "5566778899");
            send();
            assertEquals(string("LUNQIPAYMENT_LOGOUT_HTTPERROR"), dialogMessage());
            assertEquals(0, pageIndex());
        } finally {
            LzPaymentEndpoints.register();
        }
    }

    @Test
    public void aptNeedsBothBoxesThenAsksToCheckTheSms() throws Exception {
        Activity a = open(fromJoinCardPayTask("m_MobileAPT", "50"));
        type("lzpay_nextroot_edittextname", "+886912345678");
        view("lzpay_nextroot_sendbutton").performClick();
        // A phone number alone is refused with the ID error toast; both boxes must be filled
        // before anything is sent.
        assertEquals(string("LUNQIPAYMENT_LOGOUT_USEIDERROR"), ShadowToast.getTextOfLatestToast());

        type("lzpay_nextroot_edittextnums", "A123456789");
        send();
        StubServer.Request pay = StubServer.last("/sdkmobile/mobile.aspx");
        assertEquals("+886912345678|A123456789", pay.get("ext1") + "|" + pay.get("ext2"));
        assertEquals(1, pageIndex());
        assertEquals(string("LUNQIPAYMENT_TIPSWORD_SENTBACKMSG"), text("lzpay_homeroot_showtip"));
        a.onBackPressed();
        // Backing out of the tip page returns 1300 with the should-check text instead of a paid
        // result.
        assertEquals("1300 " + string("LUNQIPAYMENT_STRING_RESULT_SHOULDCHECK"), result(a));
    }

    @Test
    public void fetPaysInTwoStepsWithTheSmsCode() throws Exception {
        Activity a = openFetAndSendFirstStep();
        assertEquals(1, pageIndex());
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_YANZHENGMA"), text("lzpay_nextroot_edittextlabel_fortips"));
        assertEquals(View.GONE, view("lzpay_nextroot_edittextnums").getVisibility());

        type("lzpay_nextroot_edittextname", "wrong");
        // A wrong code is answered with the network error dialog, and the page stays at index 1
        // for another try.
        send();
        assertEquals(string("LUNQIPAYMENT_LOGOUT_HTTPERROR"), dialogMessage());
        assertEquals(1, pageIndex());

        String session = nextRoot_privateTempData.getMyKind().getStringValue("SessionID").get("SessionID");
        // The SMS code is computed from the session the first step stored in
        // nextRoot_privateTempData, and the second pay request must carry that same SessionID.
        type("lzpay_nextroot_edittextname", LzPaymentEndpoints.smsCode(session));
        send();
        assertEquals(session, StubServer.last("/sdkmobile/mobile.aspx").get("SessionID"));
        view("lzpay_homeroot_sentbutton").performClick();
        String result = result(a);
        assertEquals("1", new JSONObject(result.substring(5)).getString("status"));
        assertTrue(result, result.startsWith("1000 "));
    }
}
