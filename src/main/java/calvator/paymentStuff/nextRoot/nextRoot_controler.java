/*
 * Drives the on-screen widgets of the second-level payment screen. Every method takes the screen's
 * root view, finds a child by its resource name through getIdStuff, and changes its visibility,
 * text, hint, image, margin or click handler. The class keeps no state, so its methods can be
 * called in any order and the same instance can serve any screen. The caller must pass a view
 * whose layout holds the named children.
 */
package calvator.paymentStuff.nextRoot;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import calvator.paymentStuff.baseRoot.baseRoot_totleReact;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

/**
 * 二级界面的controler类
 * <br/>1，二级界面上简单类动作操作类；如修改控件内的显示数据等
 */
public class nextRoot_controler {

    public nextRoot_controler() {

    }

    /**
     * Always applies the top margin to the amount field first, then picks which input fields show.
     * TWOEDIT shows both fields. ONEEDIT shows only the name field and leaves the amount field's
     * visibility as it was. NOEDIT hides both fields. Any other type changes only the margin.
     */
    public void buildEditText(View vi, int type) {
        // 初始化editext框
        View vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
        // 处理margins_top
        (new layoutStuff()).dealMarginByTime(vitemp, facesizedeal.getmykind().getDtr(), layoutStuff.MARGIN_TOP, null);
        switch (type) {
            case baseRoot_totoleRecatData.NEXTROOT_EDITYPE_TWOEDIT:
                vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                vitemp.setVisibility(View.VISIBLE);
                vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                vitemp.setVisibility(View.VISIBLE);
                break;
            case baseRoot_totoleRecatData.NEXTROOT_EDITYPE_ONEEDIT:
                vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                vitemp.setVisibility(View.VISIBLE);
                break;
            case baseRoot_totoleRecatData.NEXTROOT_EDITYPE_NOEDIT:
                vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                // INVISIBLE rather than GONE keeps the hidden fields' space, so the widgets below
                // them do not move up.
                vitemp.setVisibility(View.INVISIBLE);
                vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                vitemp.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 设置 两个Label的数据
     *
     * @param vi          当前界面的view
     * @param isShowTop   是否显示顶端的label
     * @param isShowBotom 是否显示底端的label
     * @param strtop      上面的数据
     * @param strBottom   下面的数据
     */
    public void setLabel(View vi, boolean isShowTop, boolean isShowBotom, String strtop, String strBottom) {
        TextView vitop;
        vitop = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_label_top"));
        // INVISIBLE keeps the label's space in the layout when it is hidden.
        vitop.setVisibility(isShowTop == true ? View.VISIBLE : View.INVISIBLE);
        // Null or empty text leaves the label's current text in place instead of clearing it.
        if (strtop != null && strtop.length() != 0) {
            vitop.setText(strtop);
        }
        TextView viBottom = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_label_bottom"));
        viBottom.setVisibility(isShowBotom == true ? View.VISIBLE : View.INVISIBLE);
        if (strBottom != null && strBottom.length() != 0) {
            viBottom.setText(strBottom);
        }
    }

    /**
     * 设置logo的图片
     *
     * @param vi  当前界面的view
     * @param rid 图片的drawableid
     */
    public void setImageViewImg(View vi, int rid) {
        ImageView vitemp = (ImageView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_logoimage"));
        vitemp.setImageResource(rid);
    }

    /**
     * 设置金额的显示，$符号使用较小的字号
     *
     * @param vi  当前界面的view
     * @param str 金额信息
     */
    public void setMoneyValue(View vi, String str) {
        // A null amount leaves the current text unchanged.
        if (str != null) {
            String s = "$" + str;
            TextView temp = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_moneyvalue"));
            // The size comes from the orientation and the length of the text including "$", scaled
            // by 0.9. For example, a base size of 100 gives 90 for the digits and 90 / 5 = 18 for
            // the "$" sign.
            int hight = (int) (0.9 * facesizedeal.getmykind().getNumsTextViewSize(privateData_atAll.getMyKind().getOrientationId(), s.length()));
            int hight_l = hight / 5;
            Spannable WordtoSpan = new SpannableString(s);
            // The span covers only index 0, the "$" just added, so the rest of the string keeps
            // the larger size.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight_l), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/* $符号  */
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp.setText(WordtoSpan);
        }
    }

    /**
     * 功能: 1，  设置 底部按钮的点击事件； <br/>
     * 2 , 设置点击事件的传递参数：clickType--> tag
     *
     * @param vi        view
     * @param clickType 底部按钮的类型
     */
    public void setBottomButtonClick(View vi, String clickType) {
        View vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_sendbutton"));
        // The tag carries clickType to the shared handler through the clicked view, so one handler
        // can tell which action the button stands for.
        vitemp.setTag(clickType);
        vitemp.setOnClickListener(new View.OnClickListener() {
            // A fresh baseRoot_totleReact is built on each click, so the handler keeps nothing
            // from earlier clicks.
            public void onClick(View v) {
                (new baseRoot_totleReact()).nextRoot_bottomButtonClick(v);
            }
        });
    }

    /**
     * <br/>功能说明：取得edit的数据
     *
     * @param vi 当前界面的view
     * @param id 当前edit的id  0-->name  1-->nums
     * @return String
     * @Parmeters [vi, id]
     */
    public String getEditDta(View vi, int id) {
        String str = null;
        EditText vitemp;
        // Id 0 reads the name field and id 1 reads the amount field. Any other id returns null.
        switch (id) {
            case 0:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                // Leading and trailing spaces are removed, so input of only spaces comes back as
                // an empty string.
                str = vitemp.getText().toString().trim();
                break;
            case 1:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                str = vitemp.getText().toString().trim();
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * <br/>功能说明：设置第一edit的数据
     *
     * @Parmeters [vi, data]
     * @return void
     */
    public void setEditData(View vi, String data) {
        // Writes only to the name field, the same one as id 0 in setEditDta.
        EditText vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
        vitemp.setText(data);
    }

    /**
     * <br/>功能说明：设置Edit的数据 id:Edit的id
     *
     * @Parmeters [vi, id, str]
     * @return void
     */
    public void setEditDta(View vi, int id, String str) {
        EditText vitemp;
        // Ids other than 0 and 1 change nothing.
        switch (id) {
            case 0:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                vitemp.setText(str);
                break;
            case 1:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                vitemp.setText(str);
                break;
            default:
                break;
        }
    }

    /**
     * <br/>功能说明：设置Edit的提示文字(hint) id:Edit的id
     *
     * @Parmeters [vi, id, str]
     * @return void
     */
    public void setEditDtahide(View vi, int id, String str) {
        EditText vitemp;
        // Sets only the hint, which shows while the field is empty, and leaves any typed text
        // alone.
        switch (id) {
            case 0:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
                vitemp.setHint(str);
                break;
            case 1:
                vitemp = (EditText) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                vitemp.setHint(str);
                break;
            default:
                break;
        }
    }

    /**
     * <br/>功能说明：设置buttom button的title
     *
     * @Parmeters [vi, str]
     * @return void
     */
    public void setBottomButtonTitle(View vi, String str) {
        TextView vitemp;
        vitemp = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_sendbutton"));
        vitemp.setText(str);
    }

    /**
     * <br/>功能说明： 设置tipstextview
     *
     * @Parmeters [vi, isShow, str]
     * @return void
     */
    public void setTipsTextView(View vi, int isShow, String str) {
        TextView vitemp;
        vitemp = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextlabel"));
        // isShow is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        vitemp.setVisibility(isShow);
        // The text is replaced only when the label is shown and str is not null.
        if (str != null && isShow == View.VISIBLE) {
            vitemp.setText(str);
        }
    }

    /**
     * <br/>功能说明：设置tips的文字，return_type 为 1 或 2 时分别使用不同的tips控件
     *
     * @Parmeters [vi, str, return_type]
     * @return void
     */
    public void setTipsWords( View vi ,String str, int return_type) {
        View vitempa;
        TextView vitemp;
        // Type 1 swaps the amount field for the first tips label. Type 2 swaps the third tips
        // label for the second one. Any other value changes nothing.
        switch (return_type) {
            case 1:
                vitempa = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
                // GONE frees the amount field's space, so the tips label can take its place in the
                // layout.
                vitempa.setVisibility(View.GONE);
                vitemp = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextlabel_fortips"));
                vitemp.setVisibility(View.VISIBLE);
                if (str != null && vitemp.getVisibility() == View.VISIBLE) {
                    vitemp.setText(str);
                }
                break;
            case 2:
                vitempa = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextlabel_fortips_3"));
                vitempa.setVisibility(View.GONE);
                vitemp = (TextView) vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextlabel_fortips_2"));
                vitemp.setVisibility(View.VISIBLE);
                if (str != null && vitemp.getVisibility() == View.VISIBLE) {
                    vitemp.setText(str);
                }
                break;
        }
    }

}
