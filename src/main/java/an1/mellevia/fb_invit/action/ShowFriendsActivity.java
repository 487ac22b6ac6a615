/*
 * Lists the user's invitable Facebook friends in a paged grid and hosts the invite and reward
 * buttons. onCreate copies UserSession into fields and sends a Graph request for up to 20 friends;
 * parseFriendsJson appends each page to friendList and stores the next page link in UserSession.
 * An idle scroll to the bottom calls onLoadMore, which posts a RefreshRunnable, and loadShareUrl
 * fetches the stored link with Volley. The static selections and callbackManager are shared with
 * classes such as SendInviteRunnable, and onPause resets the selections.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表Activity（邀請頁面）
 */
public class ShowFriendsActivity extends Activity implements LoadMoreListener {

    public  static String  selectedIds;
    public  static String  selectedNames;
    /**
     * initViews and onPause replace these with new lists rather than clearing them, so code still
     * holding an old list keeps its contents; SendInviteRunnable reads the current list when it
     * runs.
     */
    public  static List selectedFriends;
    public  static List  invitedFriends;
    public  static int	pageCount;

    private String token;
    private String email;
    private String phone;
    private String userId;
    private String userName;
    private String avatar;

    /**
     * Static so that the static showToast can reach it; it is set at the start of initViews, and
     * showToast needs that to have happened.
     */
    private static Context appContext = null;


    private String pictureUrl;


    private static String shareUrl;

    /**
     * The paging.next link of the last parsed page, or null when that page had none; it is also
     * copied into UserSession.
     */
    private String nextPageUrl;//FB 'pagination'功能的url


    public LinkedList<FriendInfo> friendList; //用于加载更多的数据列表

    private FriendsAdapter friendsAdapter;  //好友列表adapter



    private Button giftButton1;
    private Button giftButton2;
    private Button giftButton3;

    static CallbackManager callbackManager;


    private Button backButton;
    private Button inviteButton;

    //流程进行时的邀请用文字栏
    private TextView stateText;


    //用户信息齐全时请求领取邀请奖励，否则提示错误
    void requestInvitePrize(int type) {
        // The literal string "null" is UserSession's default, so RewardTask runs only after all
        // seven values have been set through setUserInfo.
        if (!userName.equals("null") && !token.equals("null") && !email.equals("null") && !phone.equals("null")
                && !level.equals("null") && !userId.equals("null") && !avatar.equals("null")) {
            new RewardTask(this, userName, token, email, phone, level, userId, avatar, pageCount, type)
                    .execute(new String[]{ApiUrls.invitePrizeUrl});
        } else {
            showToast(getApplicationContext().getString(R.string.ivit_success_request_erro));
        }
    }

    public static void reset() {
    }

    static void showToast(String txt) {
        Toast.makeText(appContext, txt, Toast.LENGTH_SHORT).show();
    }

    //parse好友信息的詳細流程
    final void parseFriendsJson(String jsonString) {
        //傳過來的jsonstring是一個封裝了数据圖片url链接的Jason對象
        try {
            //拿到了json中的數組fromat：data[{name:，picture：，id},{}]
            JSONObject friendsJson = null;
            // A null or empty string returns early and leaves friendList and nextPageUrl as they
            // were.
            if(jsonString!=null&&!"".equals(jsonString)){
                friendsJson = new JSONObject(jsonString);
            }
            if (friendsJson == null) {
                return;
            }

            JSONArray allFriendsJsonArray = friendsJson.getJSONArray("data");

            for (int i = 0; i < allFriendsJsonArray.length(); i++) {
                FriendInfo friend = new FriendInfo();
                JSONObject friendJson = allFriendsJsonArray.getJSONObject(i);
                //FB graph api得到url的模式不同，分开处理
                Object picture = friendJson.opt("picture");
                // picture comes either as a plain URL string or as an object whose data.url holds
                // the URL, which is the shape of the picture field expansion; a missing data
                // object gives a null URL.
                if(picture instanceof String) {
                    pictureUrl = (String) picture;
                } else if(picture instanceof JSONObject) {
                    JSONObject pictureJSON = ((JSONObject) picture).optJSONObject("data");
                    pictureUrl = pictureJSON != null ? pictureJSON.optString("url") : null;
                }
                // getString throws when name or id is missing. The outer catch then drops the rest
                // of the page and skips the paging update, while friends already added stay.
                friend.setName(friendJson.getString("name"));
                friend.setId(friendJson.getString("id"));
                friend.setImageUrl(pictureUrl);
                friendList.add(friend);
                //在添加数据信息到 friendList的同时，刷新adapter显示列表
                if (friendList.size() > 0) {
                    showFriends(friendList);
                }
            }
            //每次parse之后，要把nextPageUrl从paging的jason标签中取出
            try {

                // getString throws when paging or its next link is absent, as on the last page.
                // The catch then sets nextPageUrl and the session link to null, and loadShareUrl
                // stops requesting.
                String pagingText = friendsJson.getString("paging");
                Log.d("TAG", "-----paging----" + pagingText);
                JSONObject pagingJson = new JSONObject(pagingText.toString());
                if (pagingText != null && pagingText.length() > 0) {
                    nextPageUrl = pagingJson.getString("next");
                } else {
                    nextPageUrl = null;
                }

                UserSession.clearShareUrl();
                UserSession.setShareUrl(nextPageUrl);

            } catch (Exception e) {
                nextPageUrl = null;
                UserSession.setShareUrl(null);
            }
            Log.d("下一頁TAG", "nextStr" + nextPageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call creates the adapter and attaches it to gridView, so initViews must have set
     * gridView; later calls hand the list to the existing adapter.
     */
    private void showFriends(LinkedList friendList) {
        if (friendsAdapter == null) {
            friendsAdapter = new FriendsAdapter(this, friendList);
            gridView.setAdapter(friendsAdapter);
            friendsAdapter.notifyDataSetChanged();
        } else {
            friendsAdapter.setFriends(friendList);
            friendsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * appContext is set first because showToast and requestFriendsPage read it. footerView stays
     * hidden until a page request shows it, and gridView is looked up last, before onCreate
     * attaches its listeners.
     */
    private void initViews() {
        appContext = this.getApplicationContext();

        friendList = new LinkedList();
        footerView = findViewById(R.id.footer_ll);
        footerView.setVisibility(View.GONE);
        backButton = (Button) findViewById(R.id.bu_back_friendsList);
        inviteButton = (Button) findViewById(R.id.bt_send_invite);
        stateText = (TextView) findViewById(R.id.tv);


        backButton.setOnClickListener(new ActionButtonListener(this, 1));
        inviteButton.setOnClickListener(new ActionButtonListener(this, 2));

        giftButton1 = (Button) findViewById(R.id.ivit_bt_get_gift_1);
        giftButton2 = (Button) findViewById(R.id.ivit_bt_get_gift_2);
        giftButton3 = (Button) findViewById(R.id.ivit_bt_get_gift_3);

        giftButton1.setOnClickListener(new ActionButtonListener(this, 3));
        giftButton2.setOnClickListener(new ActionButtonListener(this, 4));
        giftButton3.setOnClickListener(new ActionButtonListener(this, 5));

        selectedFriends = new ArrayList<String>();
        invitedFriends = new ArrayList<String>();

        inviteDialog = new GameRequestDialog(this);

        userName = UserSession.getUserName();
        userId = UserSession.getUserId();


        token = UserSession.getToken();
        phone = UserSession.getPhone();
        avatar = UserSession.getAvatar();
        email = UserSession.getEmail();
        level = UserSession.getLevel();
        inviterId = Profile.getCurrentProfile() == null ? null : Profile.getCurrentProfile().getId();
        handler = new Handler();
        // An email equal to "null" means no session info was stored, so the invite count is not
        // fetched and the ivit_showGame_state text is shown instead.
        if (this.email.equals("null")) {
            stateText.setText(appContext.getString(R.string.ivit_showGame_state));
        } else {
            //繼續拿邀請碼或抽獎次數
            FetchCountTask fetchCountTask = new FetchCountTask(level,stateText,ShowFriendsActivity.this);
            fetchCountTask.execute(new String[]{ApiUrls.inviteNumUrl});
        }

        gridView = (CreatMyGridView) findViewById(R.id.pagination_lv);
    }

    //拿到鏈接之後進行刷新
    @SuppressLint("SimpleDateFormat")
    final void loadShareUrl() {
        // Only a Java null stops the request, and setShareUrl(null) after a final or failed parse
        // gives exactly that.
        shareUrl = UserSession.getShareUrl();
        if (shareUrl != null) {
            requestFriendsPage(shareUrl);
        }
    }

    static View footerView;

    private void requestFriendsPage(String url) {
        footerView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(appContext).add(new StringRequest(Request.Method.GET, url,
                new FriendsResponseListener(this), new FriendsErrorListener(this)));
    }

    GameRequestDialog inviteDialog;
    CreatMyGridView gridView;

    Handler handler;
    String inviterId;
    String level;

    //获取整个好友信息url连接的过程
    private void requestInvitableFriends() {
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "me/invitable_friends",
                new FriendsGraphCallback(this));

        Bundle parameters = request.getParameters();
        // Asks for 50 by 50 pictures and at most 20 friends per page; executeBatchAsync sends the
        // request off the main thread, and FriendsGraphCallback gets the response.
        String[] columns = {"id", "name", "picture.height(50).width(50)"};
        parameters.putString("fields", TextUtils.join(",", columns));
        parameters.putString("limit", "20");

        request.setParameters(parameters);

        GraphRequest.executeBatchAsync(request);

    }


    @Override
    public void onLoadMore() {
        // Posting instead of running directly lets the current scroll event finish first; the new
        // Handler is bound to the calling thread's looper, here the main thread.
        new Handler().post(new RefreshRunnable(this));

    }

    private LoginManager loginManager = null;

    void logoutAndFinish() {
        this.finish();

        friendsAdapter = null;
        loginManager.logOut();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbinvit_friends_list_activity);

        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();

        initViews();

        requestInvitableFriends();
        //上拉加载更多监听方法
        gridView.setOnLoadListener(this);
        gridView.setOnItemClickListener(new FriendItemClickListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs out of Facebook every time this activity is destroyed, including after
        // logoutAndFinish, which has already logged out once.
        loginManager.logOut();
        this.finish();
        friendsAdapter = null;
    }


    @Override
    protected void onPause() {
        //清空表單和寫紀錄的地方
        selectedFriends = new ArrayList<String>();
        invitedFriends = new ArrayList<String>();
        selectedIds="";
        selectedNames="";

        // The selections are reset on every pause before the superclass call, so the screen
        // resumes with nothing selected.
        super.onPause();
    }

    @Override
    protected void onResume() {
        showFriends(friendList);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
