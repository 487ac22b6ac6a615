/*
 * Drives the discussion board opened from the floating toolbar, with every board request going to
 * /form/formAction.do on StubServer and being told apart by its method parameter. Topics come in
 * pages of 8, newest first: a drag up at the bottom of the list asks for the next page, a drag
 * down at the top reloads page 1, and posting a topic also reloads page 1. The static
 * TaoLunActivity.lastLoadTime is reset before each action and then waited on, because it is shared
 * by every board. Replies are sent through a dialog on each topic row and are paged with the row's
 * "more" button.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel_Chirld;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class TaoLunActivityTest {

    /**
     * Kept as a field so the After method can destroy the toolbar that open started.
     */
    private FxService toolbar;
    private TaoLunActivity board;

    @After
    public void stopToolbar() {
        toolbar.onDestroy();
    }

    @Test
    public void topicsPageByPageRefreshNewTopicRepliesAndNewReply() throws Exception {
        Accounts.Account player = open();
        assertEquals("勇者小明", ((TextView) board.findViewById(R.id.tv_currentgamerole)).getText().toString());
        // Nine topics are one more than a page, so at least two pages exist.
        for (int i = 1; i <= 9; i++) {
            post("主題" + i, "內容" + i);
        }
        StubServer.Request topic = last("js_question");
        assertEquals("主題9 內容9 " + player.userId + " 勇者小明 g01 s01", String.join(" ", topic.get("title"), topic.get("content"),
                topic.get("passport"), topic.get("gameRoleName"), topic.get("gameCode"), topic.get("serverCode")));
        assertTrue(topic.secure);
        // Only the first page of 8 is shown after the post reloads page 1, with the newest topic
        // at index 0.
        assertEquals(8, board.questionModels.size());
        assertEquals("主題9", ((ThemModel) board.questionModels.get(0)).getTitle());

        pull(300, 150);
        assertEquals("2", last("js_getQuestionList").get("pageid"));
        // totalCount is static and counts topics posted by earlier tests too, so page 2 may be
        // partly empty: with 9 topics in total the list grows to 9, not 16.
        assertEquals(Math.min(16, TaoLunActivity.totalCount), board.questionModels.size());
        // Dragging down from the top reloads page 1, which leaves 8 items again.
        pull(100, 400);
        assertEquals("加载最新数据完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(8, board.questionModels.size());

        for (int i = 1; i <= 5; i++) {
            reply(0, "回覆" + i);
        }
        assertEquals("回覆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(((ThemModel) board.questionModels.get(0)).getId() + " 回覆5 " + player.userId, String.join(" ",
                last("js_answer").get("qid"), last("js_answer").get("content"), last("js_answer").get("passport")));
        assertTrue(last("js_answer").secure);
        // A sent reply is appended to the topic's reply list, so the fifth reply sits at index 4.
        assertEquals("回覆5", replies(0).get(4).getContent());
        more(0);
        // The first "more" asks for page 1 with 4 replies per page.
        assertEquals("1 4", last("js_getAnswerList").get("pageid") + " " + last("js_getAnswerList").get("pagesize"));
        assertEquals("回覆1 回覆4", replies(0).get(0).getContent() + " " + replies(0).get(3).getContent());
        more(0);
        // The second "more" brings page 2, which puts the fifth reply back at index 4.
        assertEquals("回覆5", replies(0).get(4).getContent());
    }

    @Test
    public void noPageIsAskedPastTheLastOneAndRepliesLeaveTheTopicCount() throws Exception {
        open();
        // Posts until the static count is above 8, so the board has at least two pages whatever
        // earlier tests left behind.
        do {
            post("又一個主題", "內容");
        } while (TaoLunActivity.totalCount <= 8);
        int topics = TaoLunActivity.totalCount;
        reply(0, "一則回覆");
        more(0);
        assertEquals(topics, TaoLunActivity.totalCount);
        // (topics + 7) / 8 rounds the page count up: 9 topics give 2 pages, so only page 2 is
        // dragged for; 17 topics give 3 pages.
        for (int page = 2; page <= (topics + 7) / 8; page++) {
            pull(300, 150);
            assertEquals(String.valueOf(page), last("js_getQuestionList").get("pageid"));
        }
        int asked = sent("js_getQuestionList");
        // One drag past the last page must end with the no-more-data toast and send no request.
        pull(300, 150);
        assertEquals("沒有更多數據！", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, sent("js_getQuestionList"));
    }

    @Test
    public void emptyTopicAndTooLongReplyAreRefusedAndEachDialogKeepsItsFields() throws Exception {
        open();
        // An empty title is refused on the device with the incomplete-information toast.
        topicDialog("", "沒有標題").findViewById(R.id.btn_send).performClick();
        assertEquals("請輸入完整信息", ShadowToast.getTextOfLatestToast());
        post("有標題", "有內容");
        more(0);
        assertEquals("獲取評論列表成功", ShadowToast.getTextOfLatestToast());
        int replies = replies(0).size();
        board.commentAdapter.getView(0, null, board.listView).findViewById(R.id.tv_user_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_comments)).setText(new String(new char[200]).replace('\0', '長'));
        reply.findViewById(R.id.btn_send).performClick();
        assertEquals("輸入內容不允許超過200字！", ShadowToast.getTextOfLatestToast());
        assertEquals(replies, replies(0).size());
        // The refused dialog stays open with its text, and the reply list keeps its size.
        assertTrue(reply.isShowing());
        reply.dismiss();
        post("再一個主題", "再一段內容");
        // A new topic dialog sends its own fields, not those of the reply dialog typed into
        // before.
        assertEquals("再一個主題 再一段內容", last("js_question").get("title") + " " + last("js_question").get("content"));

        // pulled down while page 1 is still being reloaded (as after a post): the pull ends, no more is loaded
        board.canRefresh = "0";
        // drag, not pull, because this drag is expected to end without a toast to wait for.
        drag(100, 400);
        assertEquals("", ((TextView) board.listView.getAdapter().getView(0, null, board.listView)).getText().toString());
    }

    /** A player's board, from the toolbar, once its first page is in. */
    private Accounts.Account open() throws Exception {
        // Toolbar.player prepares the player that the toolbar and the board will use.
        Accounts.Account player = Toolbar.player("35");
        toolbar = Toolbar.start();
        // Clearing the static load time first makes the wait below pass only on this board's first
        // load, not on a value left by an earlier board.
        TaoLunActivity.lastLoadTime = 0;
        board = Toolbar.open(toolbar, R.id.mellevia_toppop_root_rightserver2, TaoLunActivity.class);
        Wait.until("the first page", () -> TaoLunActivity.lastLoadTime > 0);
        return player;
    }

    private Dialog topicDialog(String title, String content) {
        board.findViewById(R.id.btn_main_send).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_title)).setText(title);
        ((EditText) d.findViewById(R.id.edt_comments)).setText(content);
        return d;
    }

    /** A new topic, sent from its dialog; the board then shows page 1 again. */
    private void post(String title, String content) {
        // Same reset as in open, so the wait is met only by the reload that follows this post.
        TaoLunActivity.lastLoadTime = 0;
        topicDialog(title, content).findViewById(R.id.btn_send).performClick();
        Wait.until("page 1 again", () -> TaoLunActivity.lastLoadTime > 0);
    }

    private void reply(int topic, String text) {
        int asked = sent("js_answer");
        // The reply button lives in the row view that the adapter builds for the given topic
        // position.
        board.commentAdapter.getView(topic, null, board.listView).findViewById(R.id.tv_user_reply).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_comments)).setText(text);
        d.findViewById(R.id.btn_send).performClick();
        answered("js_answer", asked);
    }

    /** The topic's "more" button: the next page of its replies. */
    private void more(int topic) {
        int asked = sent("js_getAnswerList");
        board.commentAdapter.getView(topic, null, board.listView).findViewById(R.id.btn_more).performClick();
        answered("js_getAnswerList", asked);
    }

    @SuppressWarnings("unchecked")
    private List<ThemModel_Chirld> replies(int topic) {
        // answerLists is indexed by topic position; the cast is unchecked because the list holds
        // Objects.
        return (List<ThemModel_Chirld>) board.answerLists.get(topic);
    }

    /**
     * A finger dragged over the list from y to y, five seconds after the last load: up at the
     * bottom loads more, down at the top refreshes.
     */
    private void pull(int fromY, int toY) {
        // The board answers every pull with a toast, so a higher toast count marks that the pull
        // was handled.
        int toasts = ShadowToast.shownToastCount();
        drag(fromY, toY);
        Wait.until("the board's answer", () -> ShadowToast.shownToastCount() > toasts);
    }

    private void drag(int fromY, int toY) {
        // A load time of 0 places the last load long ago, so the board does not skip the drag as
        // coming too soon after a load.
        TaoLunActivity.lastLoadTime = 0;
        // An upward drag starts with the last row selected, at the bottom; a downward drag starts
        // with row 1 selected, near the top.
        board.listView.setSelection(fromY > toY ? board.listView.getCount() - 1 : 1);
        // Runs the layout that the selection posted before any touch events are sent.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        board.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves in steps of 10 pixels, so fromY and toY must differ by a multiple of 10 or the
        // loop never reaches toY; 300 to 150 takes 15 moves.
        for (int y = fromY; y != toY; y += fromY < toY ? 10 : -10) {
            board.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        board.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs what the touch-up posted, so the pull has started by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int sent(String method) {
        int n = 0;
        // Every board request arrives at the same path, so requests are counted by their method
        // parameter.
        for (StubServer.Request r : StubServer.received("/form/formAction.do")) {
            n += method.equals(r.get("method")) ? 1 : 0;
        }
        return n;
    }

    private static StubServer.Request last(String method) {
        List<StubServer.Request> all = StubServer.received("/form/formAction.do");
        // Scans from the newest request backward. The method must already have been sent,
        // otherwise the index goes below 0 and get throws.
        for (int i = all.size() - 1; ; i--) {
            if (method.equals(all.get(i).get("method"))) {
                return all.get(i);
            }
        }
    }

    /** Waits until a request of the method was sent after the first `before` and its answer was handled. */
    private static void answered(String method, int before) {
        int toasts = ShadowToast.shownToastCount();
        // Both conditions are needed: a new request of the method, and a toast, which the board
        // shows after handling the server's answer.
        Wait.until(method, () -> sent(method) > before && ShadowToast.shownToastCount() > toasts);
    }
}
