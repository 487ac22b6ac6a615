package an1.example.testfacec;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainFaceActivityTest {

    @Test
    public void showsTheServersChannelsTitleNoticeAndRatesThenCloses() throws Exception {
        ready(GAME);
        MainFaceActivity a = open();
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < a.payAdapter.getCount(); i++) {
            channels.add(((ItemData) a.payAdapter.itemMap.get("keyid" + i)).name);
        }
        // Mo9CNY is switched off in the app; the rest come in the server's order.
        assertEquals("[Google, Mol, Mol_pin, Lcard_mobile, Gash_mobile, GashBeanfun_mobile, Mo9USD, Alipay_mb, m_JoinCard, "
                + "m_MobileAPT, m_MobileFET, m_Fami, MycardIngame_mobile, Paypal_mobile]", channels.toString());
        StubServer.Request list = StubServer.last("/store/mobile/dict/mobile_store_cashFlow.jsp");
        assertEquals("g01 s02 12 " + GAME, list.get("gameCode") + " " + list.get("serverCode") + " " + list.get("glevel") + " " + list.get("packageName"));
        assertEquals("星河傳說（二服）", text(a, R.id.an1_mypayonetitle));
        Wait.until("the notice", () -> text(a, R.id.mellevia_marquee).equals("本週儲值加贈 10% L點"));

        a.findViewById(R.id.mellevia_maititle_blvalue).performClick();
        assertTrue(a.popupWindow.isShowing());
        Wait.until("the exchange rates", () -> "1 USD = 30 L點，1 TWD = 1 L點".equals(String.valueOf(a.statusText == null ? null : a.statusText.getText())));

        a.findViewById(R.id.an1_mytitlebut).performClick();
        assertTrue(a.isFinishing());
    }
}
