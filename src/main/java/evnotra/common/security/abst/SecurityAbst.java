/*
 * Declares the contract each cipher implementation fulfils: accept a key, then encode plain text
 * and decode encoded text.
 */
package evnotra.common.security.abst;

public abstract class SecurityAbst {
	public final String KEY = "CHANGE_ME_SECRET_KEY";
	
	public abstract void setKey(String key) throws Exception;
	
	public abstract String encode(String orgText) throws Exception;
	
	public abstract String decode(String encText) throws Exception;
	
}
