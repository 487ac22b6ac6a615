/*
 * Plain data holder for one cash-flow item, filled through its setters and carried between screens
 * as a Parcelable. The Parcel constructor reads the fields in the exact order writeToParcel writes
 * them: amount, itemCode, lpoint, paymentType, coinName, currency, desc. Adding or reordering a
 * field means changing both together, or every later field reads the wrong value. The display
 * getters are aliases: getPayMoney and getPrice return amount and lpoint, and getAmountUnit and
 * getPriceUnit return currency and coinName.
 */
package an1.payfor_mycard_model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a cash-flow item list (cashFlowItemArray), filled by JsonParser.parseCashFlowItems.
 * amount is the money paid in currency, lpoint the points it buys in coinName, so a row reads
 * "amount currency = lpoint coinName".
 */
public class MycardIngame_mobile_DJ_model implements Parcelable {

	/**
	 * Parcelable needs a static field named CREATOR to rebuild instances, and it uses the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<MycardIngame_mobile_DJ_model> CREATOR = new IngameParcelableCreator();

	private int amount;
	private String itemCode;
	private int lpoint;
	private String paymentType;
	private String coinName;
	private String currency;
	private String desc;

	/**
	 * Leaves the ints at 0 and the strings null until the setters run.
	 */
	public MycardIngame_mobile_DJ_model() {
	}

	MycardIngame_mobile_DJ_model(Parcel source) {
		amount = source.readInt();
		itemCode = source.readString();
		lpoint = source.readInt();
		paymentType = source.readString();
		coinName = source.readString();
		currency = source.readString();
		desc = source.readString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(amount);
		dest.writeString(itemCode);
		dest.writeInt(lpoint);
		dest.writeString(paymentType);
		dest.writeString(coinName);
		dest.writeString(currency);
		dest.writeString(desc);
	}

	public int describeContents() {
		return 0;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public int getLpoint() {
		return lpoint;
	}

	public void setLpoint(int lpoint) {
		this.lpoint = lpoint;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/** the item's description, shown as its row title */
	public String getName() {
		return desc;
	}

	/** the money paid for the item */
	public int getPayMoney() {
		return amount;
	}

	public String getAmountUnit() {
		return currency;
	}

	/** the points the item buys */
	public int getPrice() {
		return lpoint;
	}

	public String getPriceUnit() {
		return coinName;
	}
}
