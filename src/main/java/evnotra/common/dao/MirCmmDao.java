/*
 * Runs a MyBatis statement named by the map's queryId entry and passes the whole map as that
 * statement's parameter object.
 */
package evnotra.common.dao;

import static evnotra.common.constant.MirConst.QUERY_ID;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class MirCmmDao {

	@Autowired
	private SqlSessionTemplate sqlSession;
	
	public List<Map<String, String>> selectList(Map<String, String> param){
		return sqlSession.selectList(param.get(QUERY_ID), param);
	}
	
	/**
	 * MyBatis selectOne yields null when no row matches and throws when more than one row comes
	 * back.
	 */
	public Map<String, Object> selectOne(Map<String, String> param){
		return sqlSession.selectOne(param.get(QUERY_ID), param);
	}
	
	/**
	 * String.valueOf lets maps with non-String values supply the id; the result is the affected
	 * row count from MyBatis.
	 */
	public Integer insert(Map<String, ?> param){
		return sqlSession.insert(String.valueOf(param.get(QUERY_ID)), param);
	}
	
	public Integer update(Map<String, ?> param){
		return sqlSession.update(String.valueOf(param.get(QUERY_ID)), param);
	}
	
	public Integer delete(Map<String, ?> param){
		return sqlSession.delete(String.valueOf(param.get(QUERY_ID)), param);
	}
	
	/**
	 * Runs the named statement through insert, so it suits any write statement and returns its
	 * affected row count.
	 */
	public Integer excute(Map<String, String> param){
		return sqlSession.insert(param.get(QUERY_ID), param);
	}
	
	/**
	 * The named statement must return one value castable to Integer, such as a count; a row map
	 * fails with ClassCastException, and no row gives null.
	 */
	public Integer selectTotal(Map<String, String> param){
		return sqlSession.selectOne(param.get(QUERY_ID), param);
	}
	
}
