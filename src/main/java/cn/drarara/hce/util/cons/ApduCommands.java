package cn.drarara.hce.util.cons;

import cn.drarara.hce.util.se.Hex;

/**
 * The reader commands the HCE service tells apart. A reader first selects a payment directory:
 * 2PAY.SYS.DDF01 (PPSE, contactless) or 1PAY.SYS.DDF01 (PSE), with Le (SELECT_), without it (PRE_)
 * or, for the PPSE, asking for the next occurrence (ALT). The same AIDs stand in
 * res/xml/hce_apdu_service.xml.
 */
public class ApduCommands {
	public static final byte[] PRE_PPSE = Hex.decodeHexString("00A404000E325041592E5359532E4444463031");
	public static final byte[] SELECT_PPSE = Hex.decodeHexString("00A404000E325041592E5359532E444446303100");
	public static final byte[] SELECT_PPSE_ALT = Hex.decodeHexString("00A404020E325041592E5359532E444446303100");
	public static final byte[] PRE_POSE = Hex.decodeHexString("00A404000E315041592E5359532E4444463031");
	public static final byte[] SELECT_POSE = Hex.decodeHexString("00A404000E315041592E5359532E444446303100");
	/** GET DATA of the card serial, with which the reader looks up the card's public key. */
	public static final byte[] PUBLIC_KEY_PREFIX = Hex.decodeHexString("80CA");
}
