/*
 * Runs caller-named SQL statements through the shared DAO and wraps the rows or affected counts in
 * a MirBaseVO. Before each call, when a request is given, the parameter map gains the client IP
 * plus values copied from the session and request headers as listed in two configured properties.
 * List and single-row queries accept several comma-separated statement ids and then return a map
 * of results keyed by id. resultCode and resultMsg are lifted from the returned rows into the
 * result object.
 */
package evnotra.common.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import evnotra.common.constant.MirConst;
import evnotra.common.dao.MirCmmDao;
import evnotra.common.util.MirPagingUtil;
import evnotra.common.util.MirRequestUtil;
import evnotra.common.util.MirStringUtil;
import evnotra.common.vo.MirBaseVO;
import evnotra.common.vo.interfaces.MirInterfVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MirCmmService {
	@Autowired
	private MirCmmDao commonDao;

	@Autowired
	private HttpSession session;

	@Value("${evnotra.sql.param.session.column:@null}")
	private String SESSION_COLUMN;

	/**
	 * Same entry format as the session setting, but values come from request headers; X-Token
	 * alone stores header X-Token under key X-Token.
	 */
	@Value("${evnotra.sql.param.x-header.column:@null}")
	private String X_HEADER_COLUMN;

	/**
	 * Without a request, no client IP, session or header values are added.
	 */
	public MirInterfVO selectList(Map<String, String> param) {
		return selectList(param, null);
	}

	public MirInterfVO selectList(Map<String, String> param, HttpServletRequest request) {
		MirBaseVO vo = new MirBaseVO();
		// Paging setup and session values are applied to param before the query so the statement
		// can reference them.
		MirPagingUtil.setPaging(param);
		setSessionParam(param, request);
		// queryId must be present, or indexOf throws NullPointerException; a comma switches to
		// multi-statement mode.
		if (param.get(MirConst.QUERY_ID).indexOf(",") > -1) {
			String[] queryIdList = param.get(MirConst.QUERY_ID).split(",");
			Map<String, Object> resultMap = new HashMap<String, Object>();
			for (String queryId : queryIdList) {
				// The same map is rewritten per id, so every statement sees the same parameters
				// and afterwards queryId holds only the last id. Ids are not trimmed, so "a, b"
				// runs " b".
				param.put(MirConst.QUERY_ID, queryId);
				List<Map<String, String>> selectMapList = commonDao.selectList(param);
				if (selectMapList != null && selectMapList.size() > 0) {
					// Status comes from the first row only; with several ids, a later query's
					// resultCode or resultMsg overwrites an earlier one.
					if (selectMapList.get(0).containsKey("resultCode")) {
						vo.setResultCode(selectMapList.get(0).get("resultCode").toString());
					}
					if (selectMapList.get(0).containsKey("resultMsg")) {
						vo.setResultMsg(selectMapList.get(0).get("resultMsg").toString());
					}
				}
				// For "a,b" data becomes {a: rowsOfA, b: rowsOfB}; a repeated id keeps only its
				// last run.
				resultMap.put(queryId, selectMapList);
			}

			vo.setData(resultMap);
			return vo;

		} else {
			List<Map<String, String>> selectMapList = commonDao.selectList(param);
			if (selectMapList != null && selectMapList.size() > 0) {
				if (selectMapList.get(0).containsKey("resultCode")) {
					vo.setResultCode(selectMapList.get(0).get("resultCode").toString());
				}
				if (selectMapList.get(0).containsKey("resultMsg")) {
					vo.setResultMsg(selectMapList.get(0).get("resultMsg").toString());
				}
			}
			// Single mode returns the row list itself as data, which MyBatis gives as an empty
			// list when nothing matches.
			vo.setData(selectMapList);
			return vo;
		}
	}

	public MirInterfVO selectOne(Map<String, String> param) {
		return selectOne(param, null);
	}

	public MirInterfVO selectOne(Map<String, String> param, HttpServletRequest request) {
		setSessionParam(param, request);
		MirBaseVO mirBaseVO = new MirBaseVO();

		if (param.get(MirConst.QUERY_ID).indexOf(",") > -1) {
			String[] queryIdList = param.get(MirConst.QUERY_ID).split(",");
			Map<String, Object> resultMap = new HashMap<String, Object>();
			for (String queryId : queryIdList) {
				param.put(MirConst.QUERY_ID, queryId);
				Map<String, Object> selectMap = commonDao.selectOne(param);
				// A missing row becomes an empty map so the key checks and the returned data never
				// see null.
				if (selectMap == null) {
					selectMap = new HashMap<String, Object>();
				}
				if (selectMap.containsKey("resultCode")) {
					mirBaseVO.setResultCode(selectMap.get("resultCode").toString());
				}
				if (selectMap.containsKey("resultMsg")) {
					mirBaseVO.setResultMsg(selectMap.get("resultMsg").toString());
				}
				resultMap.put(queryId, selectMap);
			}
			mirBaseVO.setData(resultMap);
			return mirBaseVO;

		} else {

			Map<String, Object> selectMap = commonDao.selectOne(param);
			if (selectMap == null) {
				selectMap = new HashMap<String, Object>();
			}
			if (selectMap.containsKey("resultCode")) {
				mirBaseVO.setResultCode(selectMap.get("resultCode").toString());
			}
			if (selectMap.containsKey("resultMsg")) {
				mirBaseVO.setResultMsg(selectMap.get("resultMsg").toString());
			}
			mirBaseVO.setData(selectMap);
			return mirBaseVO;
		}
	}

	public MirInterfVO insert(Map<String, ?> param) {
		return insert(param, null);
	}

	public MirInterfVO insert(Map<String, ?> param, HttpServletRequest request) {
		MirBaseVO vo = new MirBaseVO();
		setSessionParam(param, request);
		// returnInt carries the affected row count reported by MyBatis.
		vo.setReturnInt(commonDao.insert(param));
		return vo;
	}

	public MirInterfVO update(Map<String, ?> param) {
		return update(param, null);
	}

	public MirInterfVO update(Map<String, ?> param, HttpServletRequest request) {
		MirBaseVO vo = new MirBaseVO();
		setSessionParam(param, request);
		vo.setReturnInt(commonDao.update(param));
		return vo;
	}

	public MirInterfVO delete(Map<String, ?> param) {
		return delete(param, null);
	}

	public MirInterfVO delete(Map<String, ?> param, HttpServletRequest request) {
		MirBaseVO vo = new MirBaseVO();
		setSessionParam(param, request);
		vo.setReturnInt(commonDao.delete(param));
		return vo;
	}

	/**
	 * Mutates param in place; the raw Map lets it store non-String values, such as session
	 * attributes, into any of the callers' map types.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setSessionParam(Map param, HttpServletRequest request) {
		if (request != null) {
			// clientIp 값 넣어주기
			param.put("clientIp", MirRequestUtil.getClientIp(request));

			// Header values are read only inside this check, so they are skipped too when no
			// session is injected.
			if (session != null) {
				// session
				if (MirStringUtil.isNotNull(SESSION_COLUMN)) {
					// Configured keys replace same-named values that came from request parameters.
					for (String sessionColumn : SESSION_COLUMN.split(",")) {
						// Only the first colon separates the keys; a:b:c reads attribute b and
						// drops c.
						if (sessionColumn.contains(":")) {
							// list[0] = parameter key , list[1] = session key
							param.put(sessionColumn.split(":")[0], session.getAttribute(sessionColumn.split(":")[1]));
						} else {
							// A missing attribute puts null under the key.
							param.put(sessionColumn, session.getAttribute(sessionColumn));
						}
					}
				}
				// request header
				if (MirStringUtil.isNotNull(X_HEADER_COLUMN)) {
					// Headers follow the same rules: a missing header stores null, and only the
					// first colon splits the keys.
					for (String xHeaderColumn : X_HEADER_COLUMN.split(",")) {
						if (xHeaderColumn.contains(":")) {
							// list[0] = parameter key , list[1] = header key
							param.put(xHeaderColumn.split(":")[0], request.getHeader(xHeaderColumn.split(":")[1]));
						} else {
							param.put(xHeaderColumn, request.getHeader(xHeaderColumn));
						}
					}
				}
			}
		}
	}
}
