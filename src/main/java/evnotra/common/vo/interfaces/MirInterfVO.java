/*
 * Contract for result objects that carry a payload, a result code and a message.
 */
package evnotra.common.vo.interfaces;

public interface MirInterfVO {
	public void setData(Object data);
	public Object getData();
	public void setResultCode(String resultCode);
	public void setResultMsg(String resultMsg);
}
