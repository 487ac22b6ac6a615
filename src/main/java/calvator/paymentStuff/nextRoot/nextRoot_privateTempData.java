/*
 * Holds the outcome of the most recent payment request for the whole process, plus a temporary
 * Alipay string and a flag marking the last request in a chain. The result is a String map whose
 * "Value" entry holds JSON text. The getters read single fields out of that JSON text or return
 * the text as a whole. A result map must be stored first, or the getters return null or false.
 * clearAllTempData empties every field and drops the shared instance.
 */
package calvator.paymentStuff.nextRoot;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br/>说明:本类只是为了解决 不同请求地址 放回过来的类容也不尽相同
 *
 * @singleclass 保存本次提交请求的结果数据
 */


public class nextRoot_privateTempData {

    // some static data
    public static final String NAME_VALUE_VALUE = "Value";
    //类单例的字段
    static nextRoot_privateTempData myKind = null;
    /**
     * Null until a result is stored. It is replaced whole on each store, never merged.
     */
    private HashMap<String, String> resultDataHashMap = null;
    private String aplipayTemp = null;
    private boolean isTheLastOne = false;

    private nextRoot_privateTempData() {

    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show up here.
     */
    protected void setInResultDataHashMap(HashMap<String, String> temp) {
        this.resultDataHashMap = temp;
    }

    public HashMap<String, String> getResultDataHashMap() {

        return this.resultDataHashMap;
    }

    // 单例模式
    public static nextRoot_privateTempData getMyKind() {
        // Built on first use, and built again after clearAllTempData has set it to null.
        if (myKind == null) {
            myKind = new nextRoot_privateTempData();
        }
        return myKind;
    }

    /**
     * 功能: 设置一个返回值表， 检查传递过来的 key是否包括在里面
     *
     * @param key the  请求接口返回的 NodeName
     * @return 返回一个新的 HashMap 如果是健  可以提取到数据的话
     */
    public HashMap<String, String> getStringValue(String... key) {
        HashMap<String, String> str = null;
        // Returns null when no map is stored or it has no "Value" entry.
        if (this.resultDataHashMap != null && this.resultDataHashMap.containsKey(NAME_VALUE_VALUE)) {
            JSONObject jsonTemp = null;
            try {
                jsonTemp = new JSONObject(this.resultDataHashMap.get(NAME_VALUE_VALUE));
                str = new HashMap<String, String>();
                for (int i = 0; i < key.length; i++) {
                    // Keys that are absent or hold JSON null are skipped, so the result can hold
                    // fewer entries than the keys asked for.
                    if (!jsonTemp.isNull(key[i])) {
                        str.put(key[i], jsonTemp.getString(key[i]));
                    }
                }
            } catch (JSONException e) {
                // If "Value" is not valid JSON, the method returns null. If a later read fails, it
                // returns the entries collected so far.
                e.printStackTrace();
            }

        }
        return str;
    }

    /**
     * 功能：取得http返回的数据是否正确
     *
     * @return 返回本次httprequest 的结果是否为真
     */

    public boolean isHashMapOk() {
        // True for any non-empty map, even one without a "Value" entry.
        return (this.resultDataHashMap != null && !this.resultDataHashMap.isEmpty());
    }

    /**
     * @return 取得前一个接口的返回的具体数值
     */
    public String getHttpValueString() {
        String str = null;
        if (this.resultDataHashMap != null && !this.resultDataHashMap.isEmpty() && this.resultDataHashMap.containsKey(NAME_VALUE_VALUE)) {
            str = resultDataHashMap.get(NAME_VALUE_VALUE);
        }
        return str;
    }

    /**
     * 标记当前请求是否是接口表中的最后一个
     *
     * @param pd 如果这是接口表中的 最后一个
     * @return void
     */
    public void putIsTheLastOne(boolean pd) {
        this.isTheLastOne = pd;
    }

    /**
     * @return 是否 是最后一个
     */
    public boolean getIsTheLastOne() {
        return this.isTheLastOne;
    }

    /**
     * 清除最后一个的标记
     *
     * @return 清除后的标记值
     */
    public boolean clearIsTheLastOne() {
        this.isTheLastOne = false;
        return this.isTheLastOne;
    }

    /**
     * zifubao zhifu dui yin de http  charu de
     * @param temp
     */
    public void setInResultDataHashMap_zfb(HashMap<String, String> temp) {
        // Same effect as setInResultDataHashMap, but public.
        this.resultDataHashMap = temp;
    }
    /**
     * 清除掉本类中保存的所有数据
     * <br/>功能说明：
     * @Parmeters
     * @return void
     */
    public void clearAllTempData() {
        this.resultDataHashMap = null;
        this.aplipayTemp = null;
        this.isTheLastOne = false;
        // Dropping the shared reference makes the next getMyKind return a fresh, empty instance.
        this.myKind = null;
    }

    /**
     * <br/>功能说明：保存支付宝的临时数据
     * @Parmeters [str]
     * @return void
     */
    public void putinAlipayTemp(String str){
        // An empty or null stored value is always replaced. A non-empty one is replaced only by a
        // different string, and that can be null.
        if(this.aplipayTemp==null||this.aplipayTemp.length()<=0){
         this.aplipayTemp = str;
        }else if(this.aplipayTemp!=null&&this.aplipayTemp.length()>0&&(!this.aplipayTemp.equals(str))){
         this.aplipayTemp =str;
        }
    }
    
    public String getAlipayTemp(){
        return  this.aplipayTemp;
    }
    /**
     * <br/>功能说明：清除支付宝的临时数据
     * @Parmeters
     * @return void
     */
    public void clearAlipayData(){
        this.aplipayTemp = null;
    }
}
