/*
 * Routes view creation and click handling to the screen modules using integer codes from
 * baseRoot_totoleRecatData. Page and grid views arrive with the type code as a parameter. Click
 * handlers instead read the code from the clicked view's tag, a String of '|'-separated fields
 * whose first field is the type. A code with no matching case yields null or does nothing.
 */
package calvator.paymentStuff.baseRoot;

import android.content.Context;
import android.view.View;

import calvator.paymentStuff.guidImage.guidImage_center;
import calvator.paymentStuff.homeRoot.homeRoot_center;
import calvator.paymentStuff.nextRoot.nextRoot_center;
import calvator.paymentStuff.resultRoot.resultRoot_center;

public class baseRoot_totleReact {
    public View homeRoot_GridView_getView(Context context, int type, int way,
                                          Object obj) {
        View vi = null;
        switch (type) {
            case baseRoot_totoleRecatData.TYPE_HOMEROOT_GRIDVIEW:
                vi = new homeRoot_center().gridView_getView(context, way, obj);
                break;
            default:
                break;
        }
        return vi;
    }

    /**
     * Routing here uses only the tag; e.g. '10510|10512' gives tagType 10510 and sends way 10512
     * to dealGridViewClick. A null tag or a non-numeric field throws.
     */
    public void homeRoot_GridView_clickAction(View vi, int type, int way,
                                              int way2, Object obj) {
        String str = (String) vi.getTag();
        String[] strList = str.split("\\|");
        int tagType = Integer.valueOf(strList[0]);
        switch (tagType) {
            case baseRoot_totoleRecatData.TYPE_HOMEROOT_GRIDVIEW:
                int tagWay = Integer.valueOf(strList[1]);
                new homeRoot_center().dealGridViewClick(tagWay, 0, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    public View baseRoot_viewPaper_getView(Context context, int type, int way,
                                           Object obj) {
        View vi = null;
        switch (type) {
            case baseRoot_totoleRecatData.TYPE_ADAPTER_BASEROOT:
                vi = new baseRoot_center().viewPaperGetView(context, way, obj);
                break;
            default:
                break;
        }
        return vi;
    }

    /**
     * RUSULTROOT_BASEDATA passes its own type code, together with way, on to
     * dealResultButtonClick; any other type is ignored.
     */
    public void homeRoot_getAction(View viTemp, int type, int way, Object obj) {
        switch (type) {
            case baseRoot_totoleRecatData.TYPE_HOMEROOT_ROOT:
                new homeRoot_center().dealAction(viTemp, way, obj);
                break;
            case baseRoot_totoleRecatData.RUSULTROOT_BASEDATA:
                new resultRoot_center().dealResultButtonClick(viTemp, type, way,
                        null);
                break;
        }

    }

    /**
     * The tag format is 'type|paymentType|WORK_tag'; e.g. '10600|10602|1' calls dealClick with
     * 10602 and 1. Tags with a different first field are ignored, but every tag still needs a
     * numeric first field.
     */
    public void nextRoot_bottomButtonClick(View vi) {
        // 在nextroot中所有點擊事件結束之後的調用
        String str = (String) vi.getTag();
        int viewType;
        int paymentType;
        int WORK_tag = 0;
        String[] strings = str.split("\\|");
        viewType = Integer.valueOf(strings[0]);
        switch (viewType) {
            case baseRoot_totoleRecatData.NEXTROOT_BASEDATA:
                paymentType = Integer.valueOf(strings[1]);
                WORK_tag = Integer.valueOf(strings[2]);
                new nextRoot_center().dealClick(vi, paymentType, WORK_tag,
                        0, 0, 0, null);
                break;
        }

    }

    /**
     * The tag format is 'type|code'; e.g. '10800|10802' passes 10802 to dealChangeClick.
     */
    public void guidImage_changeClick(View vi) {
        String str = (String) vi.getTag();
        String[] strtag = str.split("\\|");
        switch (Integer.valueOf(strtag[0])) {
            case baseRoot_totoleRecatData.GUIDIMAGE_BASEDATA:
                new guidImage_center().dealChangeClick(vi,
                        Integer.valueOf(strtag[1]), 0, 0, 0, null);
                break;
            default:
                break;
        }
    }

}
