package cn.drarara.hce.util.cons;

/**
 * Preference keys of the HCE data cache (HceDataHelper).
 */
public class Const {
	/** The card user's info. */
	public static final String KEY_CACHE_CARDDATA = "cn.drarara.hce.core.CACHE_CARDDATA";
	/** Finger info, followed by _asn_cardtype. */
	public static final String KEY_CACHE_FINGERINFO = "cn.drarara.hce.core.CACHE_FINGERINFO";
	/** The HCE key, followed by _asn_cardtype. */
	public static final String KEY_CACHE_HCEDKEY = "cn.drarara.hce.core.CACHE_HCEDKEY";
	/** The Supwisdom activation, followed by _asn_cardtype. */
	public static final String KEY_CACHE_HCEDKEY_SUPWISDOM = "cn.drarara.hce.core.CACHE_HCEDKEY_SUPWISDOM";
}
