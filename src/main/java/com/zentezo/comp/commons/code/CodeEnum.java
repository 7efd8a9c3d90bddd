/*
 * Contract for a code table that CodeService registers by name.
 */
package com.zentezo.comp.commons.code;

import java.util.List;

public interface CodeEnum {

	public List<Code> enumAllState(String type, String... state);

	public Code getState(String state);
}
