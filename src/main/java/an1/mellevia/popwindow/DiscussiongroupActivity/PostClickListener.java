/*
 * Handles the click on a post dialog's button. It reads the dialog's comment and title fields,
 * checks the trimmed text, stores it on the activity and starts a worker thread that sends it.
 * With action -1, both fields must be non-blank, the comment must be under 200 characters and the
 * title under 50 before postRunnable runs. Any other action is a reply to the topic at that index:
 * the comment must be non-blank and under 200 characters, and answerPostRunnable then starts. The
 * reply is also appended to that topic's list at once, so the adapter shows it before the server
 * answers.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel_Chirld;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

class PostClickListener implements android.view.View.OnClickListener
{
    private final int action;
    final TaoLunActivity activity;
    private final Dialog dialog;

    /**
     * action is -1 for a new topic, or else the index of the topic being replied to.
     */
    PostClickListener(TaoLunActivity activity, int action, Dialog dialog)
    {
        this.activity=activity;
        this.action=action;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view)
    {
        // showDialog reuses each dialog once made: read the text fields of this one
        activity.commentEdit = (EditText) dialog.findViewById(R.id.edt_comments);
        activity.titleEdit = (EditText) dialog.findViewById(R.id.edt_title);
        // -1 posts a new topic; any other value replies to the topic at that index
        switch(this.action)
        {
        case -1:
        	// The trim makes input of only spaces count as empty, so it gets the fill-in toast.
        	if(!activity.commentEdit.getText().toString().trim().equals("")
        		&&!activity.titleEdit.getText().toString().trim().equals(""))
        	{
        		activity.postContent = activity.commentEdit.getText().toString().trim();
        		activity.postTitle = activity.titleEdit.getText().toString().trim();
        		// Limits count characters of the trimmed text: a 199-character comment passes and
        		// 200 is rejected; for the title, 49 passes and 50 is rejected.
        		if(activity.commentEdit.getText().toString().trim().length()<200)
        		{
        			if(activity.postTitle.length()<50)
        			{
        				activity.unusedText = "0";
        				// The worker thread reads postTitle and postContent, so both are
        				// set before start().
        				activity.postThread = new Thread(activity.postRunnable);
        				activity.postThread.start();
        	            // Dismissing and clearing happen only after the thread starts; on any
        	            // failed check the dialog stays open with its text for editing.
        	            this.dialog.dismiss();
        	            activity.commentEdit.setText("");
        	            activity.titleEdit.setText("");
        			}
        			else
        			Toast.makeText(activity.getApplicationContext(), "發表標題不允許超過15字！", Toast.LENGTH_SHORT).show();
        		}
        		else Toast.makeText(activity.getApplicationContext(), "發表內容不能超過50字！", Toast.LENGTH_SHORT).show();
        	}
        	else
        		Toast.makeText(activity.getApplicationContext(), "請輸入完整信息", Toast.LENGTH_SHORT).show();
        	break;

        default:
        	if(activity.commentEdit.getText().toString().trim().equals(""))
        		Toast.makeText(activity.getApplicationContext(), "您沒有輸入回復內容！", Toast.LENGTH_SHORT).show();
        	else
        	{
        		activity.postContent = activity.commentEdit.getText().toString().trim();
        		// selectedIndex is written before the reply thread starts.
        		activity.selectedIndex=this.action;
        		if(activity.postContent.length()<200){
        		activity.replyThread = new Thread(activity.answerPostRunnable);
        		activity.replyThread.start();
        		}
        		 else { Toast.makeText(activity.getApplicationContext(), "輸入內容不允許超過200字！", Toast.LENGTH_SHORT).show(); break; }

        		// The local reply carries only its content, which is non-null here because it is
        		// the trimmed text.
        		ThemModel_Chirld model = new ThemModel_Chirld();
        		model.setContent(activity.postContent);
        		((List) activity.answerLists.get(this.action)).add(model);
        		// setData followed by notifyDataSetChanged rebinds the rows so the appended reply
        		// appears; this happens whatever the server later answers.
        		activity.commentAdapter.setData(activity.questionModels,activity.answerLists);
        		activity.commentAdapter.notifyDataSetChanged();
        		this.dialog.dismiss();
        		// Only the comment field is cleared on a reply; the title field is left as it was.
        		activity.commentEdit.setText("");
        	}
        	break;
        }
    }
}
