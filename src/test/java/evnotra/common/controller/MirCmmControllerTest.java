/*
 * Drives the common .ax endpoints through MockMvc inside a transaction that is rolled back after
 * each test, so the sample rows a test inserts don't reach the next test. Each request names its
 * mapped statement in queryId. Request parameters, session attributes, headers and the client
 * address reach that statement as parameters. The helpers insert a row and then read its id back
 * as the last entry of the list.
 */
package evnotra.common.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

import com.jayway.jsonpath.JsonPath;

import evnotra.common.dao.MirCmmDao;

/**
 * Maps the session attribute loginId to the parameter loginUser and the header X-Token to
 * headerToken; the last test depends on both.
 */
@SpringBootTest(properties = { "evnotra.sql.param.session.column=loginUser:loginId",
		"evnotra.sql.param.x-header.column=headerToken:X-Token" })
@AutoConfigureMockMvc
@Transactional
class MirCmmControllerTest {
	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private MirCmmDao commonDao;

	// Fails the test on any status other than 200, before any JSON check runs.
	private ResultActions call(String url) throws Exception {
		return mockMvc.perform(get(url)).andExpect(status().isOk());
	}

	private String lastId() throws Exception {
		String list = call("/selectList.ax?queryId=sample.selectList").andReturn().getResponse().getContentAsString();
		// [-1] takes the last row, which relies on sample.selectList listing the newest row last;
		// String.valueOf covers a numeric id.
		return String.valueOf(JsonPath.<Object>read(list, "$.data[-1].sampleId"));
	}

	private String insert(String name) throws Exception {
		call("/insert.ax?queryId=sample.insert&sampleName=" + name).andExpect(jsonPath("$.returnInt").value(1));
		return lastId();
	}

	@Test
	void eachEndpointRunsItsStatement() throws Exception {
		mockMvc.perform(get("/insert.ax?queryId=sample.insert&sampleName=alpha").header("X-Forwarded-For", "10.1.2.3, 10.0.0.1"))
				.andExpect(jsonPath("$.returnInt").value(1));
		String id = lastId();

		call("/selectOne.ax?queryId=sample.selectOne&sampleId=" + id)
				.andExpect(jsonPath("$.data.sampleName").value("alpha"))
				.andExpect(jsonPath("$.data.regIp").value("10.1.2.3"));
		call("/update.ax?queryId=sample.update&sampleName=beta&sampleId=" + id).andExpect(jsonPath("$.returnInt").value(1));
		call("/selectOne.ax?queryId=sample.selectOne&sampleId=" + id).andExpect(jsonPath("$.data.sampleName").value("beta"));
		call("/delete.ax?queryId=sample.delete&sampleId=" + id).andExpect(jsonPath("$.returnInt").value(1));
		call("/selectOne.ax?queryId=sample.selectOne&sampleId=" + id).andExpect(jsonPath("$.data").isEmpty());
	}

	@Test
	void selectListPagesAndCounts() throws Exception {
		insert("a");
		insert("b");
		insert("c");
		// With 2 rows per page, page 2 skips a and b and leaves only c.
		call("/selectList.ax?queryId=sample.selectList&page=2&pageRowCnt=2")
				.andExpect(jsonPath("$.data.length()").value(1))
				.andExpect(jsonPath("$.data[0].sampleName").value("c"));

		Map<String, String> param = new HashMap<String, String>();
		param.put("queryId", "sample.selectTotal");
		// Calls the DAO directly with only queryId; a total of 3 also shows that the table holds
		// nothing but this test's rows.
		assertEquals(3, commonDao.selectTotal(param));
	}

	@Test
	void twoQueryIdsGiveMapById() throws Exception {
		String id = insert("a");
		// A comma-separated queryId runs each statement and files each answer under its own id in
		// data.
		call("/selectOne.ax?queryId=sample.selectOne,sample.selectList&sampleId=" + id)
				.andExpect(jsonPath("$.data['sample.selectOne'].sampleName").value("a"))
				.andExpect(jsonPath("$.data['sample.selectList'].sampleName").value("a"));
		// Through selectList.ax even sample.selectOne yields a list, so the endpoint decides the
		// shape.
		call("/selectList.ax?queryId=sample.selectOne,sample.selectList&sampleId=" + id)
				.andExpect(jsonPath("$.data['sample.selectOne'][0].sampleName").value("a"))
				.andExpect(jsonPath("$.data['sample.selectList'].length()").value(1));
	}

	@Test
	void sessionHeaderAndResultCodeReachTheAnswer() throws Exception {
		// The answer still carries the row even though resultCode is E01, so a failure code does
		// not drop the data.
		mockMvc.perform(get("/selectList.ax?queryId=test.params").sessionAttr("loginId", "kim")
				.header("X-Token", "tok").header("X-Forwarded-For", "10.9.9.9"))
				.andExpect(jsonPath("$.resultCode").value("E01"))
				.andExpect(jsonPath("$.resultMsg").value("failed"))
				.andExpect(jsonPath("$.data[0].clientIp").value("10.9.9.9"))
				.andExpect(jsonPath("$.data[0].loginUser").value("kim"))
				.andExpect(jsonPath("$.data[0].headerToken").value("tok"));
		call("/selectOne.ax?queryId=test.params")
				.andExpect(jsonPath("$.resultCode").value("E01"))
				.andExpect(jsonPath("$.data.clientIp").value("127.0.0.1"));
	}
}
