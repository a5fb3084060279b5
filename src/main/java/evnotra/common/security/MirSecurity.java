/*
 * Wraps a cipher picked by type and forwards key setting, encoding and decoding to it.
 */
package evnotra.common.security;

import evnotra.common.security.abst.SecurityAbst;

public class MirSecurity {
	private SecurityAbst security;
	public enum TYPE {
		AES256;
	}
	
	/**
	 * Only AES256 creates an implementation; a null argument leaves security unset, so later calls
	 * throw NullPointerException.
	 */
	public MirSecurity(TYPE _type) throws Exception {
		if(TYPE.AES256.equals(_type)) {
			security = new MirAES256();
		}
	}
	
	public void setKey(String key) throws Exception {
		security.setKey(key);
	}
	
	public String encode(String encodeText) throws Exception {
		return security.encode(encodeText);
	}
	
	public String decode(String decodeText) throws Exception {
		return security.decode(decodeText);
	}
	
}
