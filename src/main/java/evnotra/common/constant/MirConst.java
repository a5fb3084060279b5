/*
 * Holds the map key whose value names the SQL statement a request runs.
 */
package evnotra.common.constant;

public class MirConst {
	public static final String QUERY_ID = "queryId";
}
