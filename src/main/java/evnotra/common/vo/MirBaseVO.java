/*
 * Carries one service answer back to the caller, with status text in resultCode and resultMsg next
 * to the data.
 */
package evnotra.common.vo;

import evnotra.common.vo.interfaces.MirInterfVO;

/**
 * Answer of every MirCmmService call; returnInt is the row count of insert, update and delete.
 */
public class MirBaseVO implements MirInterfVO {
	/**
	 * The shape follows the endpoint: one row, a list of rows, or a map keyed by query id when
	 * several ids are asked for.
	 */
	private Object data;
	private String resultCode;
	private String resultMsg;
	private Integer returnInt;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public Integer getReturnInt() {
		return returnInt;
	}

	public void setReturnInt(Integer returnInt) {
		this.returnInt = returnInt;
	}
}
