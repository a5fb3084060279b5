/*
 * A raw HashMap that passes each key through MirStringUtil.toCamelCase before storing it.
 */
package evnotra.common.vo;

import java.util.HashMap;

import evnotra.common.util.MirStringUtil;

/**
 * 카멜케이스 처리용 VO
 *
 */
public class MirCamelVO extends HashMap {
    private static final long serialVersionUID = 8360689651829931436L;

    @Override
    public Object put(Object key, Object value) {
        // The key is cast to String, so a non-String key throws ClassCastException.
        return super.put(MirStringUtil.toCamelCase((String) key), value);
    }
}
