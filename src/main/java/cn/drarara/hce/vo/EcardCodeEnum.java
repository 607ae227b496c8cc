package cn.drarara.hce.vo;

/**
 * The card systems of the virtual card, by the leading digits of the ecard version code
 * ("30…" Supwisdom, "10…" CAP). toString gives that code.
 */
public enum EcardCodeEnum {
	ECODE_SUPWISDOM("30"), ECODE_CAP_T("10");

	private final String code;

	EcardCodeEnum(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
