/*
 * Maps four payment-way codes to drawable resource ids, looking each image up by name at run time
 * rather than through compiled resource constants.
 */
package calvator.paymentStuff.homeRoot;

import android.content.Context;

public class homeRoot_viewPaperData {
    public final static int HOMEROOT_PAYMENTWAY_JOINCARD = 10110;
    public final static int HOMEROOT_PAYMENTWAY_YATAI = 10111;
    public final static int HOMEROOT_PAYMENTWAY_YUANCHUAN = 10112;
    public final static int HOMEROOT_PAYMENTWAY_FAMILYMARK = 10113;
    public final static int row = 2;
    /**
     * The float casts make this 0.625; plain integer division would give 0.
     */
    public final static float itemDt = (float)5/(float)8;
    static final int[] paymentWayName = new int[]{
            HOMEROOT_PAYMENTWAY_JOINCARD,
            HOMEROOT_PAYMENTWAY_YATAI,
            HOMEROOT_PAYMENTWAY_YUANCHUAN,
            HOMEROOT_PAYMENTWAY_FAMILYMARK
    };



    /**
     * Picks a drawable name for the code and resolves it through the context's resources and
     * package. A code outside the four constants keeps the initial name, so it gets the same image
     * as HOMEROOT_PAYMENTWAY_YATAI. getIdentifier returns 0 when no drawable has that name, so a
     * caller may receive 0.
     */
    public int getPictureId(Context context, int id){
        String pictureName = "lzpayment_mainroot_button_yatai";
        switch (id){
            case HOMEROOT_PAYMENTWAY_JOINCARD:{
                pictureName = "lzpayment_joincard";
                break;
            }
            case HOMEROOT_PAYMENTWAY_YATAI:{
                pictureName = "lzpayment_mainroot_button_yatai";
                break;
            }
            case HOMEROOT_PAYMENTWAY_YUANCHUAN:{
                pictureName = "lzpayment_channeliconfet";
                break;
            }
            case HOMEROOT_PAYMENTWAY_FAMILYMARK:{
                pictureName = "lzpayment_channeliconfarmiport";
                break;
            }
            default:{
                break;
            }
        }
        return context.getResources().getIdentifier(pictureName ,"drawable", context.getPackageName());
    }
}
