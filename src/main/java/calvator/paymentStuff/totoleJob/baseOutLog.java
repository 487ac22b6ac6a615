/*
 * Shows one-button alert dialogs and short toasts; myAlertDialog and myToast treat their strings
 * as resource names and resolve them through getIdStuff with the context held in keepData, while
 * the other methods show text as given.
 */
package calvator.paymentStuff.totoleJob;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class				baseOutLog				
						{
						public void myAlertDialog_onebotton(Context ct, String title, String mes)
							{
							// The button label is also a resource lookup against the keepData
							// context; its null listener means the button just closes the dialog.
							String pAccept=new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure");
						    new AlertDialog.Builder(ct)
							.setTitle(title)
							.setMessage(mes)
							.setPositiveButton(pAccept,null)
							.show();
							}
						public void myToast_Base(Context ct, String mes)
							{
							Toast.makeText(ct, mes, Toast.LENGTH_SHORT).show();
							}
						
						
						//-== 通过资源文件取译表中对应的值 ===========
						public void myAlertDialog(Context ct, String title, String mes)
							{
							String titletemp= new getIdStuff().getStringByName(keepData.getMyKind().getContext(), title);
							String mestemp= new getIdStuff().getStringByName(keepData.getMyKind().getContext(), mes);	
							myAlertDialog_onebotton(ct, titletemp, mestemp);
							}
						
						
						public void myToast(Context ct, String mes)
							{
							String mestemp= new getIdStuff().getStringByName(keepData.getMyKind().getContext(), mes);				
							myToast_Base(ct, mestemp);
							}
						//-== 通过资原文件取译表中对应的值 ===========
						
						public void myAlertDialogByString(Context ct, String title, String mes)
							{
							myAlertDialog_onebotton(ct, title, mes);
							}
						
						}
