package calvator.paymentStuff.nextRoot;

/**
 * nextRoot_privateData
 * <br/>二级界面存放一些常量
 */
public class nextRoot_privateData {

    /**
     * nextRoot  第三方支付方式的 name
     */
    public static final String[] payMentName = {"LUNQIPAYMENT_PAYMENTNAME_JOINCARD", "LUNQIPAYMENT_PAYMENTNAME_YATAI", "LUNQIPAYMENT_PAYMENTNAME_YUANCHUAN", "LUNQIPAYMENT_PAYMENTNAME_QUANJIA", "LUNQIPAYMENT_PAYMENTNAME_ALIPAY",};

    /**
     * nextRoot  第三方支付方式的图片名
     */
    public static  final   String[] payMentImageName=  {
            "lzpayment_joincard"
            ,"lzpayment_channeliconaptg"
            ,"lzpayment_channeliconfet"
            ,"lzpayment_channeliconfarmiport"
            ,"lzpayment_zfb",
    };

}
