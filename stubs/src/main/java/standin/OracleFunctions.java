/*
 * Stand-in for Oracle's INSTR in the H2 database that stands in for Oracle. H2's own INSTR takes
 * no occurrence; the connection URL replaces it with these (CREATE ALIAS INSTR FOR
 * "standin.OracleFunctions.instr").
 */
package standin;

public class OracleFunctions {

	public static Integer instr(String text, String search) {
		return instr(text, search, 1, 1);
	}

	public static Integer instr(String text, String search, int position) {
		return instr(text, search, position, 1);
	}

	/**
	 * The 1-based position of the occurrence-th match of search in text, searching forward from
	 * position, or backward from the end when position is negative; 0 when there is no such match.
	 */
	public static Integer instr(String text, String search, int position, int occurrence) {
		if (text == null || search == null)
			return null;
		if (position == 0 || occurrence < 1)
			return 0;
		int at = position > 0 ? position - 2 : text.length() + position + 1;
		for (int found = 0; found < occurrence; found++) {
			at = position > 0 ? text.indexOf(search, at + 1) : text.lastIndexOf(search, at - 1);
			if (at < 0)
				return 0;
		}
		return at + 1;
	}
}
