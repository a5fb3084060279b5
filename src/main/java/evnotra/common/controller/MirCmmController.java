/*
 * Exposes five endpoints that bind every request parameter into a string map and pass it, with the
 * request, straight to the shared service for a list query, single-row query, insert, update or
 * delete. The map's queryId entry picks the mapped statement, so the client chooses which
 * statement runs. The returned result object becomes the response body.
 */
package evnotra.common.controller;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import evnotra.common.service.MirCmmService;
import evnotra.common.vo.interfaces.MirInterfVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class MirCmmController {
	@Autowired
	private MirCmmService commonService;

	@RequestMapping(value = "/selectList.ax")
	public @ResponseBody MirInterfVO selectList(@RequestParam Map<String, String> param, HttpServletRequest request) throws Exception {
		return commonService.selectList(param, request);
	}
	
	@RequestMapping(value = "/selectOne.ax")
	public @ResponseBody MirInterfVO selectOne(@RequestParam Map<String, String> param, HttpServletRequest request) throws Exception {
		return commonService.selectOne(param, request);
	}
	
	/**
	 * The service uses the request to add clientIp and configured session and header values to the
	 * map before the statement runs.
	 */
	@RequestMapping(value = "/insert.ax")
	public @ResponseBody MirInterfVO insert(@RequestParam Map<String, String> param, HttpServletRequest request) throws Exception {
		return commonService.insert(param, request);
	}

	@RequestMapping(value = "/update.ax")
	public @ResponseBody MirInterfVO update(@RequestParam Map<String, String> param, HttpServletRequest request) throws Exception {		
		return commonService.update(param, request);
	}
	
	@RequestMapping(value = "/delete.ax")
	public @ResponseBody MirInterfVO delete(@RequestParam Map<String, String> param, HttpServletRequest request) throws Exception {
		return commonService.delete(param, request);
	}
}
