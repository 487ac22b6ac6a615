/*
 * Builds and drives the pages of a payment flow that sit on a paged view. buildViewRoot,
 * buildViewRootNow and buildViewRoot_quanjia inflate a page into the current or next page
 * container. The runBuildFace methods fill a page through buildFaceNextRoot, and each passes the
 * step constant for its bottom button. dealClick switches on that step to build a face, validate
 * edit fields or send an async HTTP request. On a 20000 reply it builds the result page into the
 * next container, calls goNextView to slide there and marks the flow as ending.
 */
package calvator.paymentStuff.nextRoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.guidImage.guidImage_center;
import calvator.paymentStuff.homeRoot.homeRoot_center;
import calvator.paymentStuff.httpstuff.httpstuff;
import calvator.paymentStuff.httpstuff.myHttpAsyncTask;
import calvator.paymentStuff.httpstuff.myHttpAsyncTaskNew;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.resultRoot.resultRoot_center;
import calvator.paymentStuff.totoleJob.baseOutLog;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

import org.apache.http.message.BasicNameValuePair;

public class nextRoot_center 
{
	
	/**
	 * Moves the pager one page forward; with the current item at 2 the call receives (2, 3, 3).
	 */
	public void goNextView()
	{
		baseRoot_center temp=new baseRoot_center();
		int count=temp.getViewPaper().getCurrentItem();
		count+=1;
		temp.greenPointAndViewPaperRun(count-1, count, count);
	}
	/**
	 * Sets up one page face. It builds the edit fields, labels, image, amount and button tag from
	 * the arguments, with the image found by resource name.
	 */
	public void buildFaceNextRoot(View vi,int type,int edittype,String imgName
			,boolean isshowone,boolean isshowtwo
			,String Labelone,String Labeltwo,String money,String strtwo)
	{
		nextRoot_controler temp=new nextRoot_controler();
		temp.buildEditText(vi,edittype);
		temp.setLabel(vi, isshowone, isshowtwo, Labelone, Labeltwo);
		temp.setImageViewImg(vi, new getIdStuff().getDrawableIdByName(vi.getContext(), imgName));
		temp.setMoneyValue(vi, money);
		// The button tag is three fields joined by "|": the base marker, the face type, then the
		// step constant the caller picked, for example RUNJOINCARD for the join-card face.
		temp.setBottomButtonClick(vi, baseRoot_totoleRecatData.NEXTROOT_BASEDATA+"|"+type+"|"+strtwo);
	}
	/**
	 * Only vi and step are read here; type, what, arg1, arg2 and obj are not used by any branch.
	 */
	public void dealClick(View vi,int type,int step,int what,int arg1,int arg2,Object obj)
	{
		switch (step) {
		// Builds the join-card face straight into vi, then sets the hidden hint of edit field 0 to
		// the join-card wording and hides the tips text.
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_INJOINCARD :{
			runBuildFace_joinCard(vi);//直接进入第一页接卡面板
			nextRoot_controler ctr_jc=new nextRoot_controler();
			String str=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_JOINCORD");		
			ctr_jc.setEditDtahide(vi, 0, str);
			ctr_jc.setTipsTextView(vi, View.INVISIBLE, null);
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI  : {
			runBuildFace_yatai(vi,-1);
			break;
		}
		// Since step equals the YUANCHUAN constant and not -1, it is used as the face type;
		// runBuildFace_yuanchuan reads only vi, step and strCtr from these arguments.
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN : {
			runBuildFace_yuanchuan(vi, step, true, false
					, new getIdStuff().getStringByName
					(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])
					, "", String.valueOf(baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN_ONE));
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN_ONE : {
			setDataUp_yuanchuan_one();
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI_ONE : {
			// Both fields are read from the current page, not from vi, so they must already hold
			// the user's input there.
			String tranId=new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 0);
			String money=new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 1);
			// Both values must be non-null and non-empty before the request is sent; otherwise a
			// toast shows the user-id error key.
			if(tranId!=null&&money!=null&&money.length()>0&&tranId.length()>0)
				new myHttpAsyncTaskNew(vi.getContext())
				{
					@Override
					protected void onPostExecute(String... Str) 
					{
						// Str[0] must be numeric text or Integer.valueOf throws; any code other
						// than 20000 shows Str[1] in an error dialog.
						switch (Integer.valueOf(Str[0])// 对返回值进行处理
								.intValue())
						{
							case 20000 : // 成功
								String orderid,tranid;
								orderid=privateData_atAll.getMyKind().getOrderId();
								tranid=privateData_atAll.getMyKind().getTranId();
								// The result face goes into the next page before goNextView, so
								// the page the pager slides to already holds the order and
								// transaction lines and the tips text.
								View vitemp=runBuildFace_result(new baseRoot_center().getContextViewNext()
										, orderid, tranid);
								String strtemp=new getIdStuff().getStringByName(keepData.getMyKind().getContext()
										, "LUNQIPAYMENT_TIPSWORD_SENTBACKMSG");
								new baseRoot_center().setTipsWords(vitemp, strtemp);
								goNextView();
								nextRoot_privateTempData.getMyKind().putIsTheLastOne(true);
							break;
							default:
								String id_title;
								id_title=new getIdStuff().getStringByName(keepData.getMyKind().getContext()
										, "LUNQIPAYMENT_LOGOUT_TITLEERROR");
								new baseOutLog().myAlertDialogByString
								(keepData.getMyKind().getContext(), id_title, Str[1]);
							break;
						}
					}
					@Override
					public void putData(HashMap temp) {
						// Keeps the response map in the shared temp-data holder, which
						// setDataUp_yuanchuan_two later reads for tid and SessionID.
						nextRoot_privateTempData.getMyKind().setInResultDataHashMap(temp);
					}
				}.execute("","","",new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 0)
						,new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 1)
						,privateData_atAll.getMyKind().getTranId(),""
						,"ps3");
			else
			{
				new baseOutLog().myToast(keepData.getMyKind().getContext()
						, "LUNQIPAYMENT_LOGOUT_USEIDERROR");
			}
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_RESULT : {
			new homeRoot_center().dealGoToResultClkick(vi, "交易序號：jksffsfjbfjkbfiofheo", "訂單編號：DJHO126665787562897872");			
			break;
		}
		// Builds the guide-image face into the next page container, moves to it and marks the flow
		// as ending.
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA_ONE  : {
			guidImage_center guidroot=new guidImage_center();
			guidroot.runFace(guidroot.getguidImageRoot(vi.getContext()
					, (RelativeLayout)new baseRoot_center().getContextViewNext()));
			goNextView();
			nextRoot_privateTempData.getMyKind().putIsTheLastOne(true);
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN_TWO : {
			setDataUp_yuanchuan_two();
			break;
		}
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_RUNJOINCARD : {
			//点击接卡流程
			String carId=new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 0);
			// At least two characters are required; shorter or null input shows the password-error
			// toast and sends nothing.
			if(carId!=null&&carId.length()>=2)
			{
				new myHttpAsyncTaskNew(vi.getContext())
				{
					@Override
					protected void onPostExecute(String... Str) 
					{
						switch (Integer.valueOf(Str[0])// 对返回值进行处理
								.intValue())
						{
							case 20000 : // 成功
								String orderid,tranid;
								orderid=privateData_atAll.getMyKind().getOrderId();
								tranid=privateData_atAll.getMyKind().getTranId();
								runBuildFace_result(new baseRoot_center().getContextViewNext()
										, orderid, tranid);
								goNextView();
								nextRoot_privateTempData.getMyKind().putIsTheLastOne(true);
							break;
							default:
								String id_title;
								id_title=new getIdStuff().getStringByName(keepData.getMyKind().getContext()
										, "LUNQIPAYMENT_LOGOUT_TITLEERROR");
								new baseOutLog().myAlertDialogByString
								(keepData.getMyKind().getContext(), id_title, Str[1]);
							break;
						}
					}
					@Override
					public void putData(HashMap temp) {
						nextRoot_privateTempData.getMyKind().setInResultDataHashMap(temp);
					}
				}.execute("","","",this.getJoinCardString(carId)
						,"",privateData_atAll.getMyKind().getTranId(),""
						,"ps3");
			}
			else
				new baseOutLog().myToast(keepData.getMyKind().getContext(), "LUNQIPAYMENT_LOGOUT_PASSWORDERROR");
			break;
		}
		// The face is built first, then its button title, edit text and camera view are adjusted,
		// so these calls override what buildFaceNextRoot set.
		case baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA : {
			runBuildFace_quanjia(vi, step);			
			//设置按钮文字
			quanjiaRoot_controler qj_ctr=new quanjiaRoot_controler();
			String strtemp=new getIdStuff().getStringByName(keepData.getMyKind().getContext()
					, "LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI");
			qj_ctr.setBottomButtonTitle(vi, strtemp);
			qj_ctr.buildFace_edittext(vi);
			qj_ctr.getPicture(vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_cameraview")));
			nextRoot_privateTempData.getMyKind().putIsTheLastOne(true);
			break;
		}
		default:
			break;
		}
	}
	public void putHttpData()
	{
	}
	//接口使用
	public View getNextRootView(Context context)
	{
		// The parent is null, so the layout's root layout params are not applied until addView
		// attaches it.
		return LayoutInflater.from(context).inflate
				(new getIdStuff().getLayoutIdByName
						(context, "lzpayment_layoutroot_nextroot"), null);
	}
	/**
	 * vi supplies only the Context; the new page is attached to the next pager container, which
	 * must be a RelativeLayout for the cast.
	 */
	public View buildViewRoot(View vi)
	{
		baseRoot_center baseRoottemp=new baseRoot_center();
		RelativeLayout viRoot=(RelativeLayout)baseRoottemp.getContextViewNext();
		nextRoot_center nextRootcenterclass=new nextRoot_center();
		View viFace=nextRootcenterclass.getNextRootView(vi.getContext());
		viRoot.addView(viFace);
		return viFace;
	}
	public View buildViewRoot_quanjia(View vi)
	{
		baseRoot_center baseRoottemp=new baseRoot_center();
		RelativeLayout viRoot=(RelativeLayout)baseRoottemp.getContextViewNext();
		View viFace = LayoutInflater.from(vi.getContext()).inflate
				(new getIdStuff().getLayoutIdByName(vi.getContext(), "lzpayment_layoutroot_framroot"), null);
		viRoot.addView(viFace);
		return viFace;
	}
	/**
	 * Same as buildViewRoot but attaches to the page now shown.
	 */
	public View buildViewRootNow(View vi)
	{
		baseRoot_center baseRoottemp=new baseRoot_center();
		RelativeLayout viRoot=(RelativeLayout)baseRoottemp.getContextViewNow();
		nextRoot_center nextRootcenterclass=new nextRoot_center();
		View viFace=nextRootcenterclass.getNextRootView(vi.getContext());
		viRoot.addView(viFace);
		return viFace;
	}
	//接口使用END
	//独立使用的模块
	public void runBuildFace_joinCard(View vi)
	{
		// Uses image and name entry 0 with a single edit field. The amount goes through
		// Integer.valueOf and back, so "0100" becomes "100", and non-numeric text throws.
		buildFaceNextRoot(vi
				, baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_INJOINCARD, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_ONEEDIT
				, nextRoot_privateData.payMentImageName[0], true,false
				, new getIdStuff().getStringByName
				(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[0]),null
				, String.valueOf(Integer.valueOf
				(privateData_atAll.getMyKind().getMoneyValue()))
				, String.valueOf(baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_RUNJOINCARD));//直连接卡流程
	}
	/**
	 * Puts each localized label in front of its value; the transaction line is passed before the
	 * order line.
	 */
	public void runBuildFace_resultByClick(View vi,String orderId,String tranId)
	{
		String orderid,tranid;
		orderid=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
		tranid=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
		new homeRoot_center().dealGoToResultClkick(vi, tranid+tranId, orderid+orderId);
	}
	/**
	 * vi must be a RelativeLayout. The built face is returned so callers such as the YATAI_ONE
	 * branch can set tips text on it.
	 */
	public View runBuildFace_result(View vi,String orderId,String tranId)
	{
		String orderid,tranid;
		orderid=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
		tranid=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
		resultRoot_center resultroottemp=new resultRoot_center();
		View vitemp=resultroottemp.buildFace(vi.getContext()
				, tranid+tranId,orderid+orderId
				,String.valueOf(Integer.valueOf(privateData_atAll.getMyKind().getMoneyValue())));
		((RelativeLayout)vi).addView(vitemp);
		return vitemp;
	}
	/**
	 * A step of -1 selects the default YATAI type; any other value is used as the type as given.
	 */
	public void runBuildFace_yatai(View vi,int step)
	{
		buildFaceNextRoot(vi
				, step==-1?baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI:step, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_TWOEDIT
				, nextRoot_privateData.payMentImageName[1], true,false
				, new getIdStuff().getStringByName(keepData.getMyKind()
						.getContext(),nextRoot_privateData.payMentName[1])
				,null,String.valueOf(Integer.valueOf(privateData_atAll.getMyKind().getMoneyValue()))
				, String.valueOf(baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI_ONE));
	}
	public void runBuildFace_quanjia(View vi,int step)
	{
		// The stored money value must have the form amount|data. For "150|abc" the face shows 150
		// and the edit field gets "abc". Without a "|" strary[1] does not exist and the call
		// throws.
		String[] strary=privateData_atAll.getMyKind().getMoneyValue().split("\\|");
		String tranId=new getIdStuff().getStringByName(
				keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
		buildFaceNextRoot(vi
				, step==-1?baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA:step, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_ONEEDIT
				, nextRoot_privateData.payMentImageName[3], true,true
				, new getIdStuff().getStringByName(keepData.getMyKind().
						getContext(),nextRoot_privateData.payMentName[3])
				, tranId+privateData_atAll.getMyKind().getTranId()
				, String.valueOf(Integer.valueOf(strary[0]))
				, String.valueOf(baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA_ONE));
				new nextRoot_controler().setEditData(vi, strary[1]);
	}
	public void runBuildFace_yuanchuan(View vi,int step,boolean isShowOne,boolean isShowTwo
			,String labelOne,String labelTwo,String strCtr)
	{
		buildFaceNextRoot(vi
				, step==-1?baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN:step, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_TWOEDIT
				, nextRoot_privateData.payMentImageName[2], true,false
				, new getIdStuff()
				.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])
				,null, String.valueOf(Integer.valueOf
				(privateData_atAll.getMyKind().getMoneyValue())),strCtr);
	}
	/**
	 * Writes name into edit field 0 and value into edit field 1.
	 */
	public void setEditValue(View vi,String name,String value)
	{
		nextRoot_controler temp=new nextRoot_controler();
		temp.setEditDta(vi, 0, name);
		temp.setEditDta(vi, 1, value);
	}
	//其它杂物
	public void setDataUp_yuanchuan_one()
	{
		String strputin,strputin_2;
		strputin=new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 0);
		strputin_2=new nextRoot_controler().getEditDta(new baseRoot_center().getContextViewNow(), 1);
		// Same non-empty check as the YATAI_ONE branch; failure shows the user-id error toast.
		if(strputin!=null&&strputin_2!=null&&strputin_2.length()>0&&strputin.length()>0)
			new myHttpAsyncTaskNew(keepData.getMyKind().getContext())
			{
				@Override
				protected void onPostExecute(String... Str) 
				{
					switch (Integer.valueOf(Str[0])// 对返回值进行处理
							.intValue())
					{
						case 20000 : // 成功
							nextRoot_center nextroottemp=new nextRoot_center();
							// On success a fresh page is inflated into the next container instead
							// of reusing vi.
							View vitemp=nextroottemp.buildViewRoot(keepData.getMyKind().getRootView());
							String strtranid=new getIdStuff()
							.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
							// The new face has one edit field and both labels shown, and its
							// button carries YUANCHUAN_TWO, so the next click runs
							// setDataUp_yuanchuan_two.
							nextroottemp.buildFaceNextRoot(vitemp
									, baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN_ONE
									, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_ONEEDIT
									, nextRoot_privateData.payMentImageName[2], true,true
									, new getIdStuff().getStringByName
									(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])
									, strtranid+privateData_atAll.getMyKind().getTranId()
									, String.valueOf(Integer.valueOf
									(privateData_atAll.getMyKind().getMoneyValue()))
									, String.valueOf(baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN_TWO));
							nextRoot_controler temp=new nextRoot_controler();
							String strma=new getIdStuff().getStringByName(
									keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_YANZHENGMA");
							// The verification-code wording is used both as the hidden hint of
							// field 0 and as tips text. Unlike the other success paths, this one
							// does not mark the flow as ending.
							temp.setEditDtahide(vitemp, 0, strma);
							temp.setTipsWords(vitemp, strma, 1);
							goNextView();
						break;
						default:
							String id_title;
							id_title=new getIdStuff().getStringByName(keepData.getMyKind().getContext()
									, "LUNQIPAYMENT_LOGOUT_TITLEERROR");
							new baseOutLog().myAlertDialogByString
							(keepData.getMyKind().getContext(), id_title, Str[1]);
						break;
					}
				}
				@Override
				public void putData(HashMap temp)
				{
					nextRoot_privateTempData.getMyKind().setInResultDataHashMap(temp);
				}
			}.execute("","","",strputin,strputin_2
					,privateData_atAll.getMyKind().getTranId(),"","ps3");
		else
			new baseOutLog().myToast(keepData.getMyKind().getContext(), "LUNQIPAYMENT_LOGOUT_USEIDERROR");
	}
	public void setDataUp_yuanchuan_two()
	{
		// Reads tid and SessionID saved by an earlier putData; a null map shows the HTTP error
		// dialog and sends nothing.
		final HashMap<String,String> str=nextRoot_privateTempData.getMyKind().getStringValue("tid", "SessionID");
		if(str!=null)
		{
			new myHttpAsyncTask()
			{
				@Override
				protected void onPostExecute(String... result) 
				{
					switch (Integer.valueOf(result[0]).intValue())
					{
					case 20000:
						String orderid,tranid;
						orderid=privateData_atAll.getMyKind().getOrderId();
						tranid=privateData_atAll.getMyKind().getTranId();
						runBuildFace_result(new baseRoot_center().getContextViewNext(), orderid, tranid);
						goNextView();
						nextRoot_privateTempData.getMyKind().putIsTheLastOne(true);
						break;
					default:
						new baseOutLog().myAlertDialog
									(keepData.getMyKind().getContext()
											, "LUNQIPAYMENT_LOGOUT_TITLEERROR"
											, "LUNQIPAYMENT_LOGOUT_HTTPERROR");
							break;
					}
				}

				@Override
				public void putData(HashMap temp) {
					nextRoot_privateTempData.getMyKind().setInResultDataHashMap(temp);				
				}
				@Override
				public String[] getStep2(String... str)
				{
					httpstuff httptemp=new httpstuff();
					List<BasicNameValuePair> tempdata=httptemp.getValuePair
							("tid", privateData_atAll.getMyKind().getTranId(), "SessionID", str[0]
									,"O_OPT", str[1], "v_code", str[2], "lang", "1");
					String[] step2=httptemp.setbypost(privateData_atAll.getMyKind().getSDKUrl(), tempdata);
					return step2;
				}
				@Override
				public String[] getDataForHttp(String... str) 
				{
					String[] step1=getStep1(str);
					String[] step2;
					if(Integer.valueOf(step1[0])==20000)
						step2=getStep2(str[2],str[6],step1[1]);
					else
						step2=new String[]{"20001",""};
					return step2;
				}
			}.execute("","",str.get("SessionID") ,"","",str.get("tid")+str.get("SessionID")
							,new nextRoot_controler().getEditDta
							(new baseRoot_center().getContextViewNow(), 0) ,"ps4");
		}
		else
		{
			new baseOutLog().myAlertDialog
				(keepData.getMyKind().getContext()
						, "LUNQIPAYMENT_LOGOUT_TITLEERROR"
						, "LUNQIPAYMENT_LOGOUT_HTTPERROR");
		}
	}
	//在第0、2、4位插入q、t、m，其余位置依次填入原字符
	private String getJoinCardString(String str)
	{
		// "12345" becomes "q1t2m345". Positions not yet set still hold '\0', so only those take
		// input characters, and the loop stops once all input is copied.
		String strout=str;
		char[] chrs=str.toCharArray();
		char[] chrstemp=new char[chrs.length+3];
		chrstemp[0]='q';
		chrstemp[2]='t';
		chrstemp[4]='m';
		int nums=0;
		for(int i=0;i<chrstemp.length;i++)
		{
			if(chrstemp[i]!='q'&&chrstemp[i]!='t'&&chrstemp[i]!='m')
			{
				chrstemp[i]=chrs[nums];
				nums++;
			}
			// For a two-character input "ab" the loop stops at index 3, and the preset 'm' at
			// index 4 still gives "qatbm".
			if(chrs.length<=nums)
				break;
		}
		strout=String.valueOf(chrstemp);
		return strout;
	}
}
