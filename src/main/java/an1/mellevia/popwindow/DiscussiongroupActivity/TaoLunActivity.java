/*
 * Discussion board screen that lists topics with their replies and lets the user post topics and
 * replies. Network calls run on worker threads, send an HTTP form POST, and pass the JSON reply to
 * a Handler as a Message. parseQuestions and parseAnswers then fill questionModels and
 * answerLists, which stay aligned by index, and showList rebuilds the adapter. The list's
 * pull-down and pull-up callbacks arrive in onRefreshStateChange, and the String flags
 * initialLoaded, refreshing and loadingMore decide which toast follows a parse. Leaving by back or
 * the title button finishes the screen and starts FxService with ActID 200.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import an1.example.testfacec.R;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.staticDataForPop;
import an1.mellevia.popwindow.Discussiongroup.view.DynamicListView;
import an1.mellevia.popwindow.Discussiongroup.view.RefreshStateListener;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel_Chirld;
import an1.mellevia.popwindow.comment.CommentAdapter;
import an1.mellevia.popwindow.comment.CommentReplyAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaoLunActivity extends Activity implements
		RefreshStateListener,View.OnClickListener {
	DynamicListView listView;  
	/**
	 * Static total topic count from the last parsed totalNum; LoadMoreTask divides it by the page
	 * size 8 to find the last page.
	 */
	public static int totalCount = 0 ;//总数
	// 最近一次请求的响应
	HttpResponse response = null;
	// 列表适配器
	CommentAdapter commentAdapter = null;
	// 回复结构
	ArrayList answerLists = null;
	// 当前页数
	public int pageNo = 1;

	// 重载逻辑控制
	public String canRefresh = "1";
	/**
	 * Stays "1" until the first parse that yields topics, then becomes "2"; parseQuestions tests
	 * it before refreshing and loadingMore, so each parse shows at most one toast.
	 */
	public String initialLoaded = "1";
	public String refreshing = "0";
	public String loadingMore = "0";
	public String lastAnswerRequest = null;
	private View.OnClickListener replyClickListener = new ShowDialogClickListener(this);
	private View.OnClickListener answerClickListener = new AnswerClickListener(this);
	/**
	 * Row tapped by AnswerClickListener; loadAnswers and parseAnswers use it to index
	 * questionModels and answerLists.
	 */
	public int clickedIndex;
	/**
	 * Position passed to listView.setSelection each time showList rebuilds the adapter.
	 */
	public int selection = 0;
	/**
	 * 1 makes onCreateDialog inflate the reply layout; any other value inflates the new-topic
	 * layout with a title field.
	 */
	public int dialogMode;
	public int refreshMode;

	private Button sendButton;
	private Button dialogSendButton;
	private Button moreButton;
	private Button titleButton;
	EditText commentEdit, titleEdit;
	private TextView replyText;
	private TextView roleText;
	private CommentReplyAdapter replyAdapter;
	// 数据缓存装置
	private List questionsTemp;
	private List answersTemp;
	/**
	 * One ThemModel per topic; entry i belongs with the reply list at answerLists index i.
	 */
	List questionModels;
	public String unusedText;
	public String postContent;
	public String postTitle;
	public String lastPostResult;
	public int answerQid;
	public String totalPage;
	public int scrollPosition;
	/**
	 * Row whose topic postAnswer replies to.
	 */
	public int selectedIndex;
	// 角色相关
	public String passport, gameCode;
	/**
	 * Replaced in initViews by the server code from staticDataForPop, or by a default label when
	 * that is null, blank or the text "null".
	 */
	String serverCode = "null";// 服务器编号

	// 角色名称- 如未取到则显示为"匿名"
	public String gameRoleName;

	
	private static boolean logEnabled = true;
	// 首次加载标志
	static boolean firstLoad = true;
	/**
	 * Time in seconds compared with the current time in onRefreshStateChange; a refresh or load
	 * more starts only when more than 5 seconds have passed.
	 */
	public static long lastLoadTime = 0;
	public static long refreshElapsed = 0;
	public static String refreshNetState = "Dnoin";
	public static long loadMoreElapsed = 0;
	public static String loadMoreNetState = "Unoin";
	
	Thread postThread, replyThread, answerThread;
	private Thread initThread;
    //UI消息循环
	Handler mainHandler = new RefreshHandler(this);
	
	/**
	 * questionHandler receives what 0 with list JSON or what 1 with an error text from
	 * loadQuestionPage and postQuestion; postHandler gets what 3 from postQuestion,
	 * answerPostHandler what 4 or 5 from postAnswer, and answerListHandler what 6 or 7 from
	 * loadAnswers.
	 */
	private Handler questionHandler = new PostResultHandler(this);
	Runnable refreshRunnable = new RefreshRunnable(this);
	private Handler postHandler = new ReplyResultHandler(this);
	Runnable postRunnable = new SendPostRunnable(this);
	private Handler answerPostHandler = new MessageResultHandler(this);
	Runnable answerPostRunnable = new SendReplyRunnable(this);
	private Handler answerListHandler = new CommentListHandler(this);
	Runnable answerListRunnable = new ReplyPageRunnable(this);

// 解析具有嵌套关系的JSON数据，这是关键
	void parseQuestions(String jsonString) {
		JSONObject jsonObj;
		try {

			// Expects an object with msg, code, totalNum and qlist, where each qlist entry carries
			// id, title, qcontent, qtime, gameRoleName and an answerList of replies with
			// gameRoleName, acontent and crtime.
			jsonObj = new JSONObject(jsonString);

			// Read only so that a reply missing either key throws and skips the parse.
			jsonObj.getString("msg");
			jsonObj.getString("code");
			totalCount = Integer.valueOf(jsonObj.getString("totalNum"))  ;//留言总数
			
			// qlist is read as text and parsed again, which accepts either a nested array or a
			// string holding one.
			JSONArray jsonArr = new JSONArray(jsonObj.getString("qlist"));
			JSONArray jsonAnswArr;
			int arrayLength = jsonArr.length();
			JSONObject jo;
			if (jsonArr != null && jsonArr.length() > 0) {
				// Each topic appended here gets exactly one list in answerLists, empty when it has
				// no replies, which keeps both lists aligned by index.
				for (int i = 0; i < jsonArr.length(); i++) {
					jo = jsonArr.getJSONObject(i);
					ThemModel model = new ThemModel();
					// 设置主要的一条留言
					model.setGameRoleName(jo.getString("gameRoleName"));
					model.setId(jo.getInt("id"));
					model.setContent(jo.getString("qcontent"));
					model.setTime(jo.getString("qtime"));
					model.setTitle(jo.getString("title"));
					questionModels.add(model);
					// 添加留言中回复系列
					jsonAnswArr = new JSONArray(jo.getString("answerList"));
					if (jsonAnswArr != null && jsonAnswArr.length() > 0) {
						int jsonAnswLength = jsonAnswArr.length();
						List replies = new ArrayList();
						for (int j = 0; j < jsonAnswLength; j++) {
							JSONObject js = jsonAnswArr.getJSONObject(j);
							ThemModel_Chirld reply = new ThemModel_Chirld();
							reply.setGameRoleName(js.getString("gameRoleName"));
							reply.setContent(js.getString("acontent"));
							reply.setTime(js.getString("crtime"));
							replies.add(reply);
						}
						answerLists.add(replies);
					} else {
						answerLists.add(new ArrayList());
					}
				}
			}

		} catch (JSONException e) {

			// Parsing stops at the first JSONException; entries appended before it stay, and the
			// list below is still shown.
			e.printStackTrace();
		}

		// 更新布局
		if (questionModels != null && questionModels.size() > 0) {
			showList(questionModels, answerLists);
			if (initialLoaded.equals("1")) {
				initialLoaded = "2";
				Toast.makeText(getApplicationContext(), "初始化数据加载完成！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (refreshing.equals("1")) {
					refreshing = "0";
					Toast.makeText(getApplicationContext(), "加载最新数据完成！",
							Toast.LENGTH_SHORT).show();
				} else {
					if (loadingMore.equals("1")) {
						loadingMore = "0";
						Toast.makeText(getApplicationContext(), "加载更多数据完成！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		}

	}

	/**
	 * Posts a new topic with the user's role data. On HTTP 200 with code "1003" it fetches page 1
	 * and sends what 0 with that list JSON to questionHandler when the list code is "1002", or
	 * what 1 with an error text otherwise. Other codes go to postHandler as what 3 with the raw
	 * reply, and a non-200 reply sends nothing. It must run off the UI thread, since it makes
	 * blocking network calls.
	 */
	void postQuestion(String title, String content) {
		HttpPost httpRequest = new HttpPost(
				"https://activity.discussion.example/form/formAction.do?method=js_question");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("passport", passport));
		params.add(new BasicNameValuePair("gameRoleName", gameRoleName));
		params.add(new BasicNameValuePair("gameCode", gameCode));
		params.add(new BasicNameValuePair("serverCode", serverCode));

		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			response = new DefaultHttpClient()
					.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(
						response.getEntity()).toString();

				lastPostResult = "0";
				// JSON解析
				JSONObject jsonResult = new JSONObject(strResult);
				String msg = jsonResult.getString("msg");
				String resultCode = jsonResult.getString("code");
				if (resultCode.equals("1003")) {
					HttpPost listRequest = new HttpPost(
							"http://activity.discussion.example/form/formAction.do?method=js_getQuestionList");
					List listParams = new ArrayList();
					listParams.add(new BasicNameValuePair("pageid", String.valueOf(1)));
					listParams.add(new BasicNameValuePair("pagesize", "8"));
					listParams.add(new BasicNameValuePair("gameCode", gameCode));

					listRequest.setEntity(new UrlEncodedFormEntity(listParams,
							"UTF-8"));
					response = new DefaultHttpClient()
							.execute(listRequest);
					if (response.getStatusLine().getStatusCode() == 200) {
						String listText = EntityUtils
								.toString(response.getEntity()).toString();
						JSONObject listResult = new JSONObject(
								listText);
						String listMsg = listResult.getString("msg");
						String listCode = listResult.getString("code");
						if (listCode.trim().equals("1002")) {
							canRefresh = "0";
							// 成功加载
							questionHandler.obtainMessage(0, listText)
									.sendToTarget();
						} else {
							questionHandler.obtainMessage(1, "获取数据失败")
									.sendToTarget();
						}
					} else {
						questionHandler.obtainMessage(1, "网络请求异常")
								.sendToTarget();
					}
				} else {
					postHandler.obtainMessage(3, strResult).sendToTarget();
				}
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		}
	}

	// 显示列表
	private void showList(List questionModels, List answerLists) {

		// A new adapter is built on every call, so each parse redraws the whole list from
		// questionModels and answerLists and then scrolls back to selection.
		commentAdapter = new CommentAdapter(this, questionModels, answerLists,
				replyClickListener,
				answerClickListener, replyAdapter);
		listView.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
		listView.setSelection(selection);// 显示列表同时重置listView位置
		// 不在滚动到底部时自动加载更多
		listView.setDoMoreWhenBottom(false);
		// used to update
		listView.setOnRefreshListener(this);
		// 设置上拉加载更多
		listView.setOnMoreListener(this);

	}

	// 检查网络是否连接
	public static boolean isNetworkAvailable(Context context) {
		// Returns false when there is no active network as well as when the active one is
		// unavailable.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	/**
	 * 初始化提问及问题回答列表
	 */
	private void initLists() {

		// Only the topic list is created here; onCreate allocates answerLists before calling this.
		questionsTemp = new ArrayList();
		answersTemp = new ArrayList();
		questionModels = new ArrayList();
	}

	/**
	 * Posts a reply to the topic at selectedIndex; code "1003" sends what 4 with the raw reply to
	 * answerPostHandler, any other code sends what 5, and a non-200 reply sends nothing.
	 */
	final void postAnswer(String content) {
		try {
			// An index outside questionModels throws here and is rethrown by the catch below.
			int themeId = ((ThemModel) questionModels.get(selectedIndex)).getId();
			((ThemModel) questionModels.get(selectedIndex)).getGameRoleName();
			HttpPost httpRequest = new HttpPost(
					"https://activity.discussion.example/form/formAction.do?method=js_answer");
			List params = new ArrayList();
			params.add(new BasicNameValuePair("qid", String.valueOf(themeId)));// 问题ID
			params.add(new BasicNameValuePair("content", content));
			params.add(new BasicNameValuePair("passport", passport));
			params.add(new BasicNameValuePair("gameCode", gameCode));
			params.add(new BasicNameValuePair("gameRoleName", gameRoleName));
			params.add(new BasicNameValuePair("serverCode", serverCode));
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			response = new DefaultHttpClient()
					.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == 200) {
				String strResult = "0";
				strResult = EntityUtils
						.toString(response.getEntity()).toString();

				// JSON解析
				JSONObject jsonResult = new JSONObject(strResult);
				String msg = jsonResult.getString("msg");
				String resultCode = jsonResult.getString("code");
				if (resultCode.equals("1003")) {
					answerPostHandler.obtainMessage(4, strResult)
							.sendToTarget();
				} else {
					answerPostHandler.obtainMessage(5, strResult)
							.sendToTarget();
				}
			}

		} catch (Exception ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Reads role data and binds views; it must run after setContentView, since the findViewById
	 * calls need the inflated layout.
	 */
	private void initViews() {

		// 从staticDataForPop获取服务器及角色信息
		serverCode = staticDataForPop.getServerCode();
		if (serverCode == null || "".equals(serverCode.trim())
				|| "null".equals(serverCode)) {
			serverCode = "默认服";
		}
		gameRoleName = staticDataForPop.getMoreinfo();
		// Same rule as serverCode: null, blank or "null" falls back to the anonymous label shown
		// in roleText.
		if (gameRoleName == null || "".equals(gameRoleName.trim())
				|| "null".equals(gameRoleName)) {
			gameRoleName = "匿名";
		}
		passport = staticDataForPop.getGameid();
		listView = (DynamicListView) this.findViewById(R.id.lv_comments1);
		sendButton = (Button) findViewById(R.id.btn_main_send);
		moreButton = (Button) findViewById(R.id.btn_more);
		replyText = (TextView) findViewById(R.id.tv_user_reply);
		titleButton = (Button) findViewById(R.id.an1_mytitlebut);//返回
		roleText = (TextView) findViewById(R.id.tv_currentgamerole);
		roleText.setText(gameRoleName);// 显示当前用户昵称
		sendButton.setOnClickListener(this);
		titleButton.setOnClickListener(this);
		// Disabled so the list does not scroll itself to the bottom when the adapter changes; its
		// position comes only from setSelection.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

	}
	//载入回复信息
	final void loadAnswers(String pageNo) {
		try {
			int themeId = 0;
			// Takes the topic from the row AnswerClickListener stored in clickedIndex and keeps
			// its id in answerQid.
			themeId = ((ThemModel) questionModels.get(clickedIndex)).getId();
			answerQid = themeId;
			HttpPost httpRequest = new HttpPost("http://activity.discussion.example/form/formAction.do?method=js_getAnswerList");
			List params = new ArrayList();
			params.add(new BasicNameValuePair("qid", String.valueOf(themeId)));
			params.add(new BasicNameValuePair("pageid", pageNo));
			// Replies are fetched 4 per page, unlike topics at 8.
			params.add(new BasicNameValuePair("pagesize", "4"));
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			response = new DefaultHttpClient()
					.execute(httpRequest);

			if (response.getStatusLine().getStatusCode() == 200) {
				String listText = EntityUtils.toString(
						response.getEntity()).toString();
				JSONObject jsonResult = new JSONObject(listText);
				String msg = jsonResult.getString("msg");
				String resultCode = jsonResult.getString("code");
				// totalPage is read before the code is checked, so a reply without it throws even
				// when the code is a failure.
				int totalPageN = jsonResult.getInt("totalPage");
				totalPage = ""+totalPageN;
				// Success here is "1003", while topic lists use "1002".
				if (resultCode.equals("1003")) {// 成功加载
					answerListHandler.obtainMessage(6, listText)
							.sendToTarget();
				} else {
					answerListHandler.obtainMessage(7, msg)
							.sendToTarget();
				}
			}

		} catch (Exception ex) {
			throw sneakyThrow(ex);
		}

	}  
	//解析回复
	final void parseAnswers(String jsonString) {

		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonString);
			jsonObj.getString("msg");
			jsonObj.getString("code");
			JSONArray jsonArr = new JSONArray(jsonObj.getString("alist"));
			if (jsonArr.length() > 0 && jsonArr != null) {
				if (jsonArr != null && jsonArr.length() > 0) {
					// New replies are appended to the row's existing list, so loading page 2 adds
					// to what page 1 and the initial topic load already placed there.
					List replies = (List) answerLists.get(clickedIndex);

					int jsonAnswLength = jsonArr.length();

					for (int j = 0; j < jsonAnswLength; j++) {

						JSONObject js = jsonArr.getJSONObject(j);
						ThemModel_Chirld reply = new ThemModel_Chirld();
						reply.setGameRoleName(js.getString("gameRoleName"));
						reply.setContent(js.getString("acontent"));
						reply.setTime(js.getString("crtime"));

						replies.add(reply);
					}
				} else {
					answerLists.add(new ArrayList());
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
		// The whole list is rebuilt to show the new replies, reusing the selection set by
		// AnswerClickListener.
		if (answerLists != null && answerLists.size() > 0) {
			showList(questionModels, answerLists);
		}
	}

	/**
	 * Fetches topic page pn with 8 per page, for RefreshTask and LoadMoreTask on their worker
	 * threads; code "1002" sends what 0 with the list JSON to questionHandler, and anything else
	 * sends what 1 with an error text.
	 */
	public void loadQuestionPage(int pn) {

		try {
			HttpPost httpRequest = new HttpPost("http://activity.discussion.example/form/formAction.do?method=js_getQuestionList");
			List params = new ArrayList();
			params.add(new BasicNameValuePair("pageid", String.valueOf(pn)));
			params.add(new BasicNameValuePair("pagesize", "8"));
			params.add(new BasicNameValuePair("gameCode", gameCode));

			httpRequest.setEntity(new UrlEncodedFormEntity(params,
					"UTF-8"));

			response = new DefaultHttpClient()
					.execute(httpRequest);

			if (response.getStatusLine().getStatusCode() == 200) {
				String listText = EntityUtils.toString(
						response.getEntity()).toString();
				JSONObject jsonResult = new JSONObject(listText);
				String msg = jsonResult.getString("msg");
				String resultCode = jsonResult.getString("code");
				// The code is trimmed before comparing, so surrounding whitespace from the server
				// still matches.
				if (resultCode.trim().equals("1002")) {
					questionHandler.obtainMessage(0, listText)
							.sendToTarget();
				} else {
					questionHandler.obtainMessage(1, "获取数据失败").sendToTarget();
				}
			} else {
				questionHandler.obtainMessage(1, "网络请求异常").sendToTarget();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Called by the list with up true for pull-down refresh and false for pull-up load more. Each
	 * branch sends mainHandler a message right away (what 0 or 1) so the header or footer closes,
	 * whether or not a worker thread was started.
	 */
	@Override
	public boolean onRefreshStateChange(DynamicListView listView, boolean up) {
		Log.d("------------------------->", logEnabled ? "1":"0");
		if (up) {// 下拉刷新
			if (TaoLunActivity.isNetworkAvailable(getApplicationContext())) {// 如果网络可用，执行更新
				refreshElapsed = System.currentTimeMillis()/1000 - lastLoadTime;
				// Example: with lastLoadTime 0 the difference is the whole current epoch in
				// seconds, so only canRefresh decides; RefreshTask sets canRefresh to "0" once it
				// runs.
				if (((System.currentTimeMillis()/1000) - lastLoadTime) > 5 && "1".equals(canRefresh)) {
					refreshNetState = "Din";
					// 正常执行刷新内容
					new Thread(new RefreshTask(this)).start();

					Message msg = new Message();
					msg.what = 0;
					mainHandler.sendMessage(msg);
				} else {
					// 最新数据不可加载
					Message msg = new Message();
					msg.what = 0;
					mainHandler.sendMessage(msg);
				}
			} else {
				refreshNetState = "noin";
				// 不可刷新状态
				Message msg = new Message();
				msg.what = 0;
				mainHandler.sendMessage(msg);
				// 给用户提示
				Toast.makeText(this, "網絡連接不可用！", Toast.LENGTH_LONG).show();
			}
		} else {// 上拉加载更多
			if (TaoLunActivity.isNetworkAvailable(getApplicationContext())) {// 如果网络可用，执行更多加载内容
				loadMoreElapsed = System.currentTimeMillis()/1000 - lastLoadTime;
				// Load more checks only the 5 second gap, not canRefresh.
				if ((System.currentTimeMillis()/1000) - lastLoadTime > 5) {
					loadMoreNetState = "uin";
					new Thread(new LoadMoreTask(this)).start();

					Message msg = new Message();
					msg.what = 1;
					mainHandler.sendMessage(msg);
				} else {
					// 最新数据不可加载
					loadMoreNetState = "Unoin";

					Message msg = new Message();
					msg.what = 1;
					mainHandler.sendMessage(msg);
				}
			} else {
				// 不可刷新状态
				Message msg = new Message();
				msg.what = 1;
				mainHandler.sendMessage(msg);
				// 给用户提示
				Toast.makeText(this, "網絡連接不可用！", Toast.LENGTH_LONG).show();
			}

		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// The send button opens the new-topic dialog: dialogMode 0 selects its layout, and id -1
		// keeps it apart from the reply dialogs, whose ids are row indexes starting at 0.
		if (view.getId() == R.id.btn_main_send) {
			dialogMode = 0;
			showDialog(-1);
		}else if (view.getId() == R.id.an1_mytitlebut) {
			finish();
			Intent intent = new Intent(TaoLunActivity.this, FxService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("ActID", 200);
			intent.putExtras(bundle);
			startService(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_taolun);
		// gameCode comes from the starting Intent and is sent with every topic list, topic post
		// and reply post request.
		gameCode = getIntent().getStringExtra("gameCode");//游戏编号
		// answerLists must exist before the first parse; initLists does not create it.
		answerLists = new ArrayList();
		initLists();
		initViews();
		// Without a network only a toast is shown and the list stays empty.
		if (TaoLunActivity.isNetworkAvailable(getApplicationContext())) {
			// 新建子线程并初始化初始数据
			initThread = new Thread(refreshRunnable);
			initThread.start();

		} else {
			// 显示网络有问题
			Toast.makeText(this, "網絡連接不可用！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Android calls this once per dialog id and reuses the result, so dialogMode is read only the
	 * first time an id is shown.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = new Dialog(this);
		LayoutInflater li = this.getLayoutInflater();
		View dialogView;
		if (dialogMode == 1) {
			dialogView = li.inflate(R.layout.dialog_comment, null);
			commentEdit = (EditText) dialogView.findViewById(R.id.edt_comments);
			dialogSendButton = (Button) dialogView.findViewById(R.id.btn_send);

		} else {
			dialogView = li.inflate(R.layout.dialog_comment_them, null);
			commentEdit = (EditText) dialogView.findViewById(R.id.edt_comments);
			titleEdit = (EditText) dialogView.findViewById(R.id.edt_title);
			dialogSendButton = (Button) dialogView.findViewById(R.id.btn_send);

		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		// PostClickListener receives the dialog id, which is the topic row for replies or -1 for a
		// new topic, together with the dialog.
		dialogSendButton.setOnClickListener(new PostClickListener(this, id,
				dialog));
		return dialog;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rlt = true;
		// Only the first back press is handled, while repeats from a held key go to super;
		// returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			// 返回时重新启动悬浮窗服务
			finish();
			Intent intent = new Intent(TaoLunActivity.this, FxService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("ActID", 200);
			intent.putExtras(bundle);
			startService(intent);

		} else {
			rlt = super.onKeyDown(keyCode, event);
		}
		return rlt;
	}

	// 将异常原样抛给调用方
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable, checked ones included,
		// propagates unwrapped; the RuntimeException return type only lets callers write throw
		// sneakyThrow(ex).
		throw (T) thrown;
	}

}
