/*
 * Holds one payment entry's level, change flag, name and icon resource. bind sets the first three
 * and derives the icon from the name, which keeps the name and the icon consistent.
 */
package an1.example.testfacec;

class ItemData
{

	/**
	 * Maps a payment channel name to a drawable by exact, case-sensitive matching. Any name not
	 * listed falls back to bg_bg01. Several names share an image: both Mo9 names give bg_mo9_o,
	 * and GashATM_mobile and MycardATM_mobile_DJ both give bg_atm. A null key throws
	 * NullPointerException at the first equals.
	 */
	private int iconFor(String key)
	{
		int trans = R.drawable.bg_bg01;
		if (key.equals("Google"))
		{
			trans = R.drawable.bg_google;
		}
		else if (key.equals("Alipay_mb"))
		{
			trans = R.drawable.bg_zfb;
		}
		else if (key.equals("D91pay"))
		{
			trans = R.drawable.bg_bg02;
		}
		else if (key.equals("Mo9USD") || key.equals("Mo9CNY"))
		{
			trans = R.drawable.bg_mo9_o;
		}
		else if (key.equals("Mol_pin"))
		{
			trans = R.drawable.bg_mol_p;
		}
		else if (key.equals("Mol"))
		{
			trans = R.drawable.bg_mol_o;
		}
		else if (key.equals("Lcard_mobile"))
		{
			trans = R.drawable.bg_lcard;
		}
		else if (key.equals("Gash_mobile"))
		{
			trans = R.drawable.bg_gash;
		}
		else if (key.equals("GashBeanfun_mobile"))
		{
			trans = R.drawable.bg_bfun;
		}
		else if (key.equals("GashATM_mobile"))
		{
			trans = R.drawable.bg_atm;
		}
		else if (key.equals("GashPHONE_mobile"))
		{
			trans = R.drawable.bg_phone;
		}
		else if (key.equals("MycardIngame_mobile"))
		{
			trans = R.drawable.bg_mycard;
		}
		else if (key.equals("MycardPHONE_mobile_DJ"))
		{
			trans = R.drawable.bg_myphonenew;
		}
		else if (key.equals("MycardATM_mobile_DJ"))
		{
			trans = R.drawable.bg_atm;
		}
		else if (key.equals("MycardMember_mobile_DJ"))
		{
			trans = R.drawable.bg_mycardmerber;
		}
		else if (key.equals("MycardIngame_mobile_DJ"))
		{
			trans = R.drawable.bg_mycard;
		}
		else if (key.equals("MycardCreditCard_mobile_DJ"))
		{
			trans = R.drawable.bg_mycardcreditcard;
		}
		else if (key.equals("MycardADSL_mobile_DJ"))
		{
			trans = R.drawable.bg_mycardasdl;
		}
		else if (key.equals("Paypal_mobile"))
		{
			trans = R.drawable.bg_paypal;
		}
		return trans;
	}

	/**
	 * Use bind instead of assigning name directly, because iconRes is recomputed only here. For
	 * example, bind(1, 0, "Google") sets iconRes to bg_google.
	 */
	void bind(int level, int isChange, String name)
	{
		this.level = level;
		this.isChange = isChange;
		this.name = name;
		iconRes = iconFor(name);
	}

	int level;
	int isChange;
	String name;
	int iconRes;
	final MainFaceActivity activity;

	ItemData(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}
}
