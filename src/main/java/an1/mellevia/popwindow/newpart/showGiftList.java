/*
 * Runs a gift page where each button either starts a Facebook share or invite, or starts a
 * background thread that sends a prize claim to a remote activity endpoint. onCreate reads the
 * player's identity from staticDataForPop and the launching intent, splits the session string into
 * time and ck, binds the buttons and sets up the Facebook callback manager; those identity fields
 * then go into every form POST. Share requests pass through pendingAction, which
 * performPendingAction consumes and which survives activity recreation through the saved state
 * bundle. Every POST method parses a JSON reply and posts a message to one of the Handler fields,
 * which are the only way its result reaches the screen.
 */
package an1.mellevia.popwindow.newpart;

import an1.example.testfacec.R;
import an1.mellevia.fb_invit.action.ApiUrls;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.staticDataForPop;
import an1.mellevia.popwindow.share.ShareUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so all buttons bound in bindButtons share the single onClick
 * dispatcher below, which tells them apart by view id.
 */
public class showGiftList extends FragmentActivity implements View.OnClickListener,
                                                           AdapterView.OnItemClickListener {
    private Button newKardButton;
    private Button shareButton;
    private Button inviteFriendsButton;
    private Button sendCommentButton;
    /**
     * Acts as the close control: its click finishes the page and restarts FxService, the same as
     * the back key in onKeyDown.
     */
    private Button titleButton;
    private Button button121;
    private Button button1212;
    private Button button1;
    private Button button111;
    private Button button1110;
    private Button button1115;
    private Button button1217;
    private Button button12;
    /**
     * Identity and session values filled in onCreate and copied into the form body of every POST;
     * time and ck stay null when the stored session is empty or the text "null".
     */
    public String gameCode, siteCode, roleId, passport, time, ck,glevel ;
    /**
     * Assigned each time onCreateDialog builds the comment dialog, so it refers to the most
     * recently created dialog's text box.
     */
    EditText commentEdit;
    private ShareDialog shareDialog;
    /**
     * Bundle key under which onSaveInstanceState stores pendingAction's enum name and onCreate
     * reads it back.
     */
    private final String pendingActionKey = "com.example.hellofacebook:PendingAction";
    /**
     * The share step still waiting to run; performPendingAction resets it to NONE before
     * dispatching, and shareLink or sharePhoto set it again when they cannot finish.
     */
    PendingAction pendingAction = PendingAction.NONE;
    /**
     * Text placed into the comment box whenever onCreateDialog builds the dialog; a null value
     * leaves the box empty.
     */
    public String pendingComment = null;
    public String statusText;
    /**
     * Overwritten in onCreate from staticDataForPop; the initial text "null" is what a POST would
     * send only if that read never happened.
     */
    String serverCode = "null";
    /**
     * Computed once in onCreate from ShareDialog.canShow, so a change in the device's share
     * support while the page is open is not seen.
     */
    private boolean canShowShareLink;
    private boolean canShowSharePhoto;
    /**
     * Created while the activity is constructed on the main thread, so the Runnable posted to it
     * in onCreate runs on the main looper.
     */
    private Handler handler = new Handler();
    String shareBaseUrl = ApiUrls.fbShareUrl;
    String shareAppName = ShareUtils.getShareType();
    /**
     * Started in onCreate and stopped in onDestroy; the pair must stay together so the tracker
     * does not outlive the activity.
     */
    private ProfileTracker profileTracker;
    /**
     * Shared by the login, share and invite callbacks; onActivityResult must forward results to it
     * or none of those callbacks fire.
     */
    private CallbackManager callbackManager;
    /**
     * Posted from onCreate, so it runs only after onCreate has returned and the layout and fields
     * are in place.
     */
    private Runnable postCreateTask = new WorkerStarter(this);

    /**
     * Registered on each AppInviteDialog created in onClick, receiving the outcome of the invite
     * flow.
     */
    private FacebookCallback inviteCallback = new InviteCallback(this);

    /**
     * Used both by the ShareDialog and by direct ShareApi.share calls, so both share paths report
     * to one place.
     */
    private FacebookCallback shareCallback = new ShareCallback(this);

    /**
     * Each Runnable is handed to a new Thread on its button's click; one task object is reused for
     * every click of that button.
     */
    Runnable newKardTask = new NewCardPrizeTask(this);
    Runnable level5Task = new Level5PrizeTask(this);
    Runnable level12Task = new Level12PrizeTask(this);
    Runnable level20Task = new Level20PrizeTask(this);
    Runnable level32Task = new Level32PrizeTask(this);
    Runnable level40Task = new Level40PrizeTask(this);
    Runnable level50Task = new Level50PrizeTask(this);
    Runnable sharePrizeTask = new SharePrizeTask(this);
    Runnable invitePrizeTask = new InvitePrizeTask(this);
    Runnable zhuanshuTask = new ZhuanshuTask(this);
    /**
     * Each click overwrites the matching reference with a fresh Thread; an earlier thread from the
     * same button keeps running, so repeated taps send repeated requests.
     */
    private Thread newKardThread;
    private Thread button121Thread;
    private Thread button1212Thread;
    private Thread button1Thread;
    private Thread button111Thread;
    private Thread button1110Thread;
    private Thread button1115Thread;
    private Thread button11Thread;
    private Thread button12Thread;
    private Thread button1217Thread;
    Thread saveShareThread;
    Thread saveInviteThread;
    /**
     * Task and handler pairs for recording a finished share or invite; saveShareResult posts its
     * outcome to shareResultHandler and saveInviteResult to inviteResultHandler.
     */
    Runnable saveShareTask=new SaveShareResultTask(this);
    private Handler shareResultHandler=new MessageResultHandler(this);
    Runnable saveInviteTask=new SaveInviteResultTask(this);
    private Handler inviteResultHandler=new InviteResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Queued before the SDK is initialised and the layout is set, yet it runs only after this
        // method returns, because the post waits for the current main-thread message to finish.
        handler.post(postCreateTask);
        // The Facebook SDK must be initialised before any CallbackManager, LoginManager,
        // ProfileTracker or ShareDialog call later in this method.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        Log.e(" onCreate(Bundle savedInstanceState) ", "Canceled");
        setContentView(R.layout.popshowgif);
        final Intent mIntent = this.getIntent();
        // roleId, passport, glevel and serverCode come from staticDataForPop while gameCode and
        // siteCode come from the launching intent; a missing intent extra leaves that field null.
        roleId = staticDataForPop.getRoleId();

        gameCode = mIntent.getStringExtra("gameCode");
        siteCode = mIntent.getStringExtra("siteCode");
        passport=staticDataForPop.getGameid();

        // parse session content
        String session = staticDataForPop.getSsionid();
        glevel=staticDataForPop.getGlevel();
        serverCode=staticDataForPop.getServerCode();
        // The session is used only when it is non-null, not blank and not the literal text "null";
        // otherwise time and ck stay null.
        if (session != null && !"".equals(session.trim()) && !"null".equals(session)) {
            // Expects the form time,ck: for "t1,c1" time becomes "t1" and ck "c1"; any parts after
            // the second comma are ignored.
            String[] sessionArray = session.split(",");
            time = sessionArray[0];
            ck = sessionArray[1];
        }
        // Must run after setContentView, since findViewById returns views only from the inflated
        // popshowgif layout.
        bindButtons();
        callbackManager = CallbackManager.Factory.create();
        // The login callback is registered on the shared callbackManager, so a login started by
        // sharePhoto reports back through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager,new LoginCallback(this));
        // On recreation the pending share step is restored; valueOf succeeds because the stored
        // text always comes from pendingAction.name().
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            pendingAction = PendingAction.valueOf(name);
        }
        profileTracker = new GiftProfileTracker(this);

        // Both flags are checked later to choose between the share dialog, a direct ShareApi post,
        // or deferring the action.
        canShowShareLink = ShareDialog.canShow(ShareLinkContent.class);
        canShowSharePhoto = ShareDialog.canShow(SharePhotoContent.class);

    }

    /**
     * Runs act at once when there is a current access token or the dialog can show; otherwise
     * nothing is stored and the request is dropped.
     */
    private void handlePendingAction(PendingAction act, boolean canShow) {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.e("a","passport");
        if (accessToken != null || canShow) {
            pendingAction = act;

            performPendingAction();

        }
    }

    /**
     * Shows a modal alert whose positive button only dismisses it, since its listener is null.
     */
    void showMessageDialog(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title).setMessage(msg).setPositiveButton("確定", null).show();
    }

    /**
     * Writes the code into the system clipboard through android.content.ClipboardManager, then
     * shows a long toast confirming the copy.
     */
    final void copyToClipboard(String code) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(code);
        Toast.makeText(this, "卡號已成功複製到剪切板", Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up every button in the layout and routes its clicks to this activity's onClick.
     */
    private void bindButtons() {

        newKardButton = (Button) findViewById(R.id.btn_newkard);
        inviteFriendsButton = (Button) findViewById(R.id.bt_invit_friends);
        shareButton = (Button) findViewById(R.id.bt_share);
        button12 = (Button) findViewById(R.id.button12);
        titleButton = (Button) findViewById(R.id.an1_mytitlebut);
        button121 = (Button) findViewById(R.id.button121);
        button1212 = (Button) findViewById(R.id.button1212);
        button1 = (Button) findViewById(R.id.button1);
        button111 = (Button) findViewById(R.id.button111);
        button1110 = (Button) findViewById(R.id.button1110);
        button1115 = (Button) findViewById(R.id.button1115);
        button1217 = (Button) findViewById(R.id.button1217);
        inviteFriendsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        newKardButton.setOnClickListener(this);
        button121.setOnClickListener(this);
        button1212.setOnClickListener(this);
        button1.setOnClickListener(this);
        button111.setOnClickListener(this);
        button1110.setOnClickListener(this);
        button1115.setOnClickListener(this);
        button1217.setOnClickListener(this);
        button12.setOnClickListener(this);
    }

    /**
     * Copies and clears pendingAction before dispatching, so if shareLink or sharePhoto sets it
     * again on failure that new value is not wiped afterwards.
     */
    final void performPendingAction() {
        final PendingAction action = pendingAction;
        pendingAction = PendingAction.NONE;
        // NONE matches no case and does nothing, so calling this with nothing pending is harmless.
        switch (action) {

            case POST_PHOTO:
                sharePhoto();
                break;
            case POST_STATUS_UPDATE:
                shareLink();
                break;

        }
    }

    /**
     * Builds link content from ShareUtils and shares it through the share dialog, through ShareApi
     * when the profile has publish permission, or else leaves POST_STATUS_UPDATE pending.
     */
    private void shareLink() {
        Profile profile = Profile.getCurrentProfile();
        // A new ShareDialog is made on every call and stored in the field, which sharePhoto later
        // reuses.
        shareDialog = new ShareDialog(this);
        staticDataForPop data=new staticDataForPop();

        // Title, image, description and target URL all come from ShareUtils; Uri.parse is applied
        // to the image and content URLs.
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(ShareUtils.getShareTitle())
                .setImageUrl(Uri.parse(ShareUtils.getShareImageUrl()))
                .setContentDescription(
                        ShareUtils.getShareDescription())
                .setContentUrl(Uri.parse(ShareUtils.getShareUrl()))
                .build();
        // The dialog path is chosen first; the direct API path needs both a current profile and
        // the publish_actions permission.
        if (canShowShareLink) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            // Only records the action; unlike sharePhoto, no login is started here.
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
        // Registered after show is called, on the same dialog instance, so the result still
        // reaches shareCallback through onActivityResult.
        shareDialog.registerCallback(callbackManager, shareCallback);
    }

    /**
     * Shares the bundled bp01 drawable as a single-photo post through the dialog, the API, or a
     * publish-permission login that leaves POST_PHOTO pending.
     */
    private void sharePhoto() {
        Bitmap image = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.bp01);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(
                image).build();
        List<SharePhoto> photos = new ArrayList<SharePhoto>();
        // SharePhotoContent takes a list, so the one photo is wrapped in a single-element list.
        photos.add(photo);

        SharePhotoContent photoContent = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();
        if (canShowSharePhoto) {
            // Uses the shareDialog field set by shareLink rather than creating a new one.
            shareDialog.show(photoContent);
        } else if (hasPublishPermission()) {
            ShareApi.share(photoContent, shareCallback);
        } else {
            // Setting the action before starting the login keeps POST_PHOTO pending so it can run
            // once the permission is granted.
            pendingAction = PendingAction.POST_PHOTO;
            LoginManager.getInstance().logInWithPublishPermissions(this,
                    Arrays.asList("publish_actions"));
        }
    }

    /**
     * True only with a current access token whose granted permissions contain publish_actions;
     * with no token it returns false.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Routes a link share through handlePendingAction, with the dialog-availability flag letting
     * it proceed even without a token.
     */
    public void shareStatus() {

        handlePendingAction(PendingAction.POST_STATUS_UPDATE, canShowShareLink);

    }

    /**
     * Forwarding to callbackManager is what delivers login, share and invite results to their
     * callbacks; removing it silently breaks all three.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does the same as the share branch of onClick but without the ShareUtils status check, and
     * always shows a toast.
     */
    public void click(View view) {
        if (view.getId() == R.id.bt_share) {
            shareStatus();
            Toast.makeText(this, "分享", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches every bound button by view id; prize buttons start network work on a new thread
     * so the main thread never blocks on HTTP.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_share) {
            // Sharing is allowed only when ShareUtils reports status 1; any other value shows a
            // communication-error toast instead.
            if (ShareUtils.getShareStatus() == 1) {

                shareStatus();
            } else {
                Toast.makeText(this, "與服務器通訊出錯", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.bt_invit_friends) {
            // The invite dialog gets inviteCallback through the shared callbackManager before it
            // is shown, and both URLs come from ShareUtils.
            AppInviteDialog inviteDialog = new AppInviteDialog(this);
            inviteDialog.registerCallback(callbackManager, inviteCallback);
            inviteDialog.show(new AppInviteContent.Builder().setApplinkUrl(ShareUtils.getShareUrl())
                    .setPreviewImageUrl(ShareUtils.getShareImageUrl()).build());
        } else if (view.getId() == R.id.btn_newkard) {
            // The thread is started at once; its outcome reaches the screen only through the
            // handler the task's request method posts to.
            newKardThread = new Thread(newKardTask);
            newKardThread.start();
        }else if (view.getId() == R.id.button121) {
            // The try only guards creating and starting the thread; failures inside the task
            // happen on the new thread and are not caught here.
            try {
                button121Thread = new Thread(level5Task);
                button121Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button1212) {
            try {
                button1212Thread = new Thread(level12Task);
                button1212Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button1) {
            try {
                button1Thread = new Thread(level20Task);
                button1Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button111) {
            try {
                button111Thread = new Thread(level32Task);
                button111Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button1110) {
            try {
                button1110Thread = new Thread(level40Task);
                button1110Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button1115) {
            try {
                button1115Thread = new Thread(level50Task);
                button1115Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button11) {
            try {
                button11Thread = new Thread(invitePrizeTask);
                button11Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button12) {
            try {
                button12Thread = new Thread(sharePrizeTask);
                button12Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.button1217) {
            try {
                button1217Thread = new Thread(zhuanshuTask);
                button1217Thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (view.getId() == R.id.an1_mytitlebut) {
            // finish is called before startService; the service is told ActID 200 in its extras,
            // the same value the back key sends.
            finish();
            Intent mIntent=new Intent(this, FxService.class);
            Bundle	mBundle	=	new	Bundle();
            mBundle.putInt("ActID",200);
            mIntent.putExtras(mBundle);
            startService(mIntent);
        }
    }

    /**
     * Inflates the comment layout into a fresh untitled dialog, prefills it from pendingComment
     * and gives the send button a ClickListener that knows the dialog id.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = new Dialog(this);
        LayoutInflater inflater = getLayoutInflater();
        final View innerView = inflater.inflate(R.layout.dialog_comment_gift,
                null);
        commentEdit = (EditText) innerView.findViewById(R.id.edt_comments);
        sendCommentButton = (Button) innerView.findViewById(R.id.btn_send);

        commentEdit.setText(pendingComment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(innerView);
        // The dialog is shown here as well as being returned to the framework.
        dialog.show();
        sendCommentButton.setOnClickListener(new ClickListener(
                this,id));

        return dialog;

    }

    /**
     * Home is swallowed and reported as handled; back closes the page and restarts FxService;
     * every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case	KeyEvent.KEYCODE_HOME:
                break;
            case	KeyEvent.KEYCODE_BACK:
                finish();
                Intent mIntent=new Intent(this, FxService.class);
                Bundle	mBundle	=	new	Bundle();
                mBundle.putInt("ActID",200);
                mIntent.putExtras(mBundle);
                startService(mIntent);
                break;
            default:
                flag	=	super.onKeyDown(keyCode,event);
        }
        return flag;
    }

    /**
     * Stores the enum name so onCreate can rebuild pendingAction with valueOf after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(pendingActionKey, pendingAction.name());
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }


    /**
     * Paired with activateApp in onResume, so app-event sessions open and close with the page's
     * visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker created in onCreate so it no longer receives profile changes after the
        // activity is gone.
        profileTracker.stopTracking();
    }

    /**
     * Claims the zhuanshu prize by blocking on a form POST, so it must run off the main thread;
     * the outcome goes to zhuanshuHandler rather than prizeHandler.
     */
    public void requestZhuanshuPrize(String level) {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("todo", "zhuanshu"));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            // Fields are form-encoded as UTF-8, so non-ASCII values such as role ids survive the
            // request.
            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            // Only status 200 is read; any other status posts no message, so the screen gets no
            // feedback for that click.
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                // getString throws JSONException when msg or code is absent or the body is not
                // JSON; the catch below rethrows it and ends the worker thread.
                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                // Code 1002 counts as success: the handler gets what 0 with the full response
                // body; any other code gets what 1 with just the msg text.
                if (resultCode.equals("1002")) {
                    zhuanshuHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    zhuanshuHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            // Rethrows the original exception unchanged, so an I/O or JSON failure ends the worker
            // thread with that exception instead of reaching a handler.
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }

    public void requestNewCardPrize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "newcard"));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Field initialisers run at construction in text order, so both handlers exist well before any
     * click can start a request.
     */
    private Handler prizeHandler = new CardMessageHandler(this);
    private Handler zhuanshuHandler = new CardResponseHandler(this);

    /**
     * 请求分享之后成功的结果 saveShareResult
     */

    public void saveShareResult(String level) {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_saveSuccessResult");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "share"));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    shareResultHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    shareResultHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }


    /**
     * Claims the level-5 prize; unlike newcard, invite and share, the level claims also send
     * glevel so the server can check the player's level.
     */
    public void requestLevel5Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "level5"));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    public void saveInviteResult(String level) {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_saveSuccessResult");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "invite"));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    inviteResultHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    inviteResultHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    public void requestLevel12Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "level12"));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    /**
     * Level-20 claim with glevel, roleid and serverCode; field order in the form differs from the
     * other methods but the set of fields is the same.
     */
    public void requestLevel20Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "level20"));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    /**
     * Level-32 claim; the same 1002 success test applies and a non-200 status is dropped without a
     * message.
     */
    public void requestLevel32Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));
            nameValuePairs.add(new BasicNameValuePair("todo", "level32"));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    /**
     * Level-40 claim, sharing prizeHandler with the other prize requests, so the handler cannot
     * tell which button produced a reply.
     */
    public void requestLevel40Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "level40"));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    /**
     * Level-50 claim; it blocks on the network like the others and must stay off the main thread.
     */
    public void requestLevel50Prize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("glevel", this.glevel));
            nameValuePairs.add(new BasicNameValuePair("todo", "level50"));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    public void requestInvitePrize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "invite"));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }
    public void requestSharePrize() {
        try {
            // Create the client.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Create the request object.
            HttpPost httpAction = new HttpPost("https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize");

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("time", this.time));
            nameValuePairs.add(new BasicNameValuePair("ck", this.ck));
            nameValuePairs.add(new BasicNameValuePair("passport", this.passport));
            nameValuePairs.add(new BasicNameValuePair("gameCode", this.gameCode));
            nameValuePairs.add(new BasicNameValuePair("siteCode", this.siteCode));
            nameValuePairs.add(new BasicNameValuePair("todo", "share"));
            nameValuePairs.add(new BasicNameValuePair("serverCode", this.serverCode));
            nameValuePairs.add(new BasicNameValuePair("roleid", this.roleId));

            httpAction.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse resopnse = httpclient.execute(httpAction);
            int code = resopnse.getStatusLine().getStatusCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String data = EntityUtils.toString(resopnse.getEntity()).toString();

                JSONObject json = new JSONObject(data);
                String msg = json.getString("msg");
                String resultCode = json.getString("code");
                if (resultCode.equals("1002")) {
                    prizeHandler.obtainMessage(0, data.toString()).sendToTarget();
                } else {
                    prizeHandler.obtainMessage(1, msg).sendToTarget();
                }
            }
        } catch (Throwable e) {
            throw showGiftList.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows any exception unchanged, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }

}
