/*
 * Part of the stand-in for the game's servers (see StubServer): what the floating toolbar's screens
 * call. fBShareAndInviteAction.do js_getMBFBPrize hands out a gift's card code once per player,
 * for the player's open session, when the gift's rule holds (the level reached, a share or an
 * invite reported, an upgraded account); js_saveSuccessResult records a share or an invite. The
 * share info (fbshare/index.jsp) describes a game of the catalogue. The discussion board
 * (formAction.do js_getQuestionList, js_question, js_answer, js_getAnswerList) keeps each game's
 * topics, newest first, and their replies, oldest first, and hands them out page by page. In
 * memory, per JVM; players and sessions are those of Accounts.
 */
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ToolbarEndpoints {

    static final String PRIZE = "/fb/fBShareAndInviteAction.do";
    static final String SHARE_INFO = "/fbshare/index.jsp";
    static final String BOARD = "/form/formAction.do";
    /** The games the server runs activities and boards for. */
    private static final Map<String, String> GAMES = Map.of("g01", "星海傳說");
    /** How many replies the topic list carries with each topic. */
    private static final int REPLIES_IN_LIST = 2;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CLAIMED = new ConcurrentHashMap<>();
    private static final Set<String> REPORTED = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<Topic>> BOARDS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_TOPIC = new AtomicInteger(1);

    /** A topic of a game's board, and its replies: {role, content, time} each. */
    private static final class Topic {
        final int id = NEXT_TOPIC.getAndIncrement();
        final String gameCode;
        final String[] post;
        final List<String[]> replies = new ArrayList<>();

        Topic(String gameCode, String[] post) {
            this.gameCode = gameCode;
            this.post = post;
        }
    }

    private ToolbarEndpoints() {
    }

    static void register() {
        StubServer.on(PRIZE, "js_getMBFBPrize", ToolbarEndpoints::prize);
        StubServer.on(PRIZE, "js_saveSuccessResult", ToolbarEndpoints::saveResult);
        StubServer.on(SHARE_INFO, ToolbarEndpoints::shareInfo);
        StubServer.on(BOARD, "js_getQuestionList", ToolbarEndpoints::questionList);
        StubServer.on(BOARD, "js_question", ToolbarEndpoints::question);
        StubServer.on(BOARD, "js_answer", ToolbarEndpoints::answer);
        StubServer.on(BOARD, "js_getAnswerList", ToolbarEndpoints::answerList);
    }

    /** The player of the session "ck" (a "time,ck" pair is taken as its ck), when the passport is theirs. */
    private static Accounts.Account player(StubServer.Request r) {
        String ck = String.valueOf(r.get("ck"));
        Accounts.Account account = Accounts.bySession(ck.substring(ck.lastIndexOf(',') + 1));
        return account != null && account.userId.equals(r.get("passport")) ? account : null;
    }

    private static String prize(StubServer.Request r) {
        Accounts.Account account = player(r);
        String todo = String.valueOf(r.get("todo"));
        if (account == null) {
            return StubServer.json("code", "1001", "msg", "登入已逾時，請重新登入");
        }
        if (!GAMES.containsKey(r.get("gameCode"))) {
            return StubServer.json("code", "1000", "msg", "查無此活動");
        }
        String key = account.userId + "|" + r.get("gameCode") + "|";
        String refusal;
        if (todo.matches("level[0-9]+")) {
            String level = String.valueOf(r.get("glevel"));
            refusal = level.matches("[0-9]+") && Integer.parseInt(level) >= Integer.parseInt(todo.substring(5))
                    ? null : "等級未達" + todo.substring(5) + "級，無法領取";
        } else if (todo.equals("share") || todo.equals("invite")) {
            refusal = REPORTED.contains(key + todo) ? null
                    : todo.equals("share") ? "請先分享後再領取" : "請先邀請好友後再領取";
        } else if (todo.equals("upgradegift")) {
            refusal = account.trial ? "請先升級帳號後再領取" : null;
        } else if (todo.equals("newcard") || todo.equals("zhuanshu")) {
            refusal = null;
        } else {
            return StubServer.json("code", "1000", "msg", "查無此禮包");
        }
        if (refusal != null) {
            return StubServer.json("code", "1004", "msg", refusal);
        }
        String card = r.get("gameCode").toUpperCase() + token(10);
        if (CLAIMED.putIfAbsent(key + todo, card) != null) {
            return StubServer.json("code", "1003", "msg", "您已領取過此禮包");
        }
        return StubServer.json("code", "1002", "msg", "領取成功", "card", card);
    }

    private static String saveResult(StubServer.Request r) {
        Accounts.Account account = player(r);
        String todo = r.get("todo");
        if (account == null) {
            return StubServer.json("code", "1001", "msg", "登入已逾時，請重新登入");
        }
        if (!GAMES.containsKey(r.get("gameCode")) || !("share".equals(todo) || "invite".equals(todo))) {
            return StubServer.json("code", "1000", "msg", "查無此活動");
        }
        REPORTED.add(account.userId + "|" + r.get("gameCode") + "|" + todo);
        return StubServer.json("code", "1002", "msg", "share".equals(todo) ? "分享成功，可領取分享禮包" : "邀請成功，可領取邀請禮包");
    }

    private static String shareInfo(StubServer.Request r) {
        String game = GAMES.get(r.get("gameCode"));
        if (game == null || r.get("packageName") == null || r.get("packageName").isEmpty()) {
            return StubServer.json("code", "0", "msg", "查無此遊戲");
        }
        String base = "https://appsmobile.gamesite.example/fbshare/";
        return StubServer.json("code", "1", "shareUrl", base + "game.jsp?gameCode=" + r.get("gameCode") + "&packageName="
                + r.get("packageName") + "&ref=" + r.get("ref"), "imgUrl", base + "img/" + r.get("gameCode") + ".png",
                "shareTitle", game, "desc", "一起來玩" + game + "！");
    }

    private static String questionList(StubServer.Request r) throws Exception {
        if (!GAMES.containsKey(r.get("gameCode"))) {
            return StubServer.json("code", "1000", "msg", "查無此遊戲");
        }
        List<Topic> topics = board(r.get("gameCode"));
        synchronized (topics) {
            List<Topic> page = page(topics, r.get("pageid"), r.get("pagesize"));
            if (page == null) {
                return StubServer.json("code", "1004", "msg", "沒有此頁", "totalNum", topics.size());
            }
            JSONArray list = new JSONArray();
            for (Topic t : page) {
                list.put(new JSONObject().put("id", t.id).put("gameRoleName", t.post[0]).put("qcontent", t.post[1])
                        .put("qtime", t.post[2]).put("title", t.post[3])
                        .put("answerList", replies(t.replies.subList(0, Math.min(REPLIES_IN_LIST, t.replies.size())))));
            }
            return StubServer.json("code", "1002", "msg", "查詢成功", "totalNum", topics.size(), "qlist", list);
        }
    }

    private static String question(StubServer.Request r) {
        String refusal = refusePost(r);
        String title = String.valueOf(r.get("title")).trim();
        if (refusal == null && (r.get("title") == null || title.isEmpty() || title.length() >= 50)) {
            refusal = title.isEmpty() ? "標題不能為空" : "標題過長";
        }
        if (refusal != null) {
            return StubServer.json("code", "1004", "msg", refusal);
        }
        List<Topic> topics = board(r.get("gameCode"));
        synchronized (topics) {
            topics.add(0, new Topic(r.get("gameCode"), new String[] {r.get("gameRoleName"), r.get("content").trim(), now(), title}));
        }
        return StubServer.json("code", "1003", "msg", "發表成功");
    }

    private static String answer(StubServer.Request r) {
        Topic topic = topic(r.get("qid"));
        String refusal = topic == null || !topic.gameCode.equals(r.get("gameCode")) ? "主題不存在" : refusePost(r);
        if (refusal != null) {
            return StubServer.json("code", "1004", "msg", refusal);
        }
        synchronized (board(topic.gameCode)) {
            topic.replies.add(new String[] {r.get("gameRoleName"), r.get("content").trim(), now()});
        }
        return StubServer.json("code", "1003", "msg", "回覆成功");
    }

    private static String answerList(StubServer.Request r) throws Exception {
        Topic topic = topic(r.get("qid"));
        if (topic == null) {
            return StubServer.json("code", "1004", "msg", "主題不存在", "totalPage", 0);
        }
        synchronized (board(topic.gameCode)) {
            int size = r.get("pagesize") == null || !r.get("pagesize").matches("[1-9][0-9]*") ? 0 : Integer.parseInt(r.get("pagesize"));
            int totalPage = size == 0 ? 0 : (topic.replies.size() + size - 1) / size;
            List<String[]> page = page(topic.replies, r.get("pageid"), r.get("pagesize"));
            if (page == null) {
                return StubServer.json("code", "1004", "msg", "沒有此頁", "totalPage", totalPage);
            }
            return StubServer.json("code", "1003", "msg", "查詢成功", "totalPage", totalPage, "alist", replies(page));
        }
    }

    /** Why a topic or reply by this passport, in this game, with this content is refused, or null. */
    private static String refusePost(StubServer.Request r) {
        String content = String.valueOf(r.get("content")).trim();
        if (!GAMES.containsKey(r.get("gameCode"))) {
            return "查無此遊戲";
        }
        if (Accounts.byId(r.get("passport")) == null) {
            return "請先登入遊戲";
        }
        if (r.get("content") == null || content.isEmpty()) {
            return "內容不能為空";
        }
        return content.length() >= 200 ? "內容過長" : null;
    }

    private static List<Topic> board(String gameCode) {
        return BOARDS.computeIfAbsent(gameCode, g -> new ArrayList<>());
    }

    private static Topic topic(String qid) {
        for (List<Topic> topics : BOARDS.values()) {
            synchronized (topics) {
                for (Topic t : topics) {
                    if (String.valueOf(t.id).equals(qid)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /** Page pageid (from 1) of pagesize items; null past the last page (page 1 of nothing is empty). */
    private static <T> List<T> page(List<T> all, String pageid, String pagesize) {
        if (pageid == null || pagesize == null || !pageid.matches("[1-9][0-9]*") || !pagesize.matches("[1-9][0-9]*")) {
            return null;
        }
        int from = (Integer.parseInt(pageid) - 1) * Integer.parseInt(pagesize);
        if (from > 0 && from >= all.size()) {
            return null;
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Integer.parseInt(pagesize))));
    }

    private static JSONArray replies(List<String[]> replies) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] a : replies) {
            list.put(new JSONObject().put("gameRoleName", a[0]).put("acontent", a[1]).put("crtime", a[2]));
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String token(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        }
        return s.toString();
    }
}
