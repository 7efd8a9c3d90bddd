/*
 * A response holding a raw ArrayList under MOMTMessageList_Info, a field name that keeps its
 * underscore in XML under ClientAgent's replacer.
 */
package com.zentezo.comp.commons.css;

import java.util.ArrayList;

public class MOMTMessageListResp {
	
	private ArrayList MOMTMessageList_Info;

	public ArrayList getMOMTMessageList_Info() {
		return MOMTMessageList_Info;
	}

	public void setMOMTMessageList_Info(ArrayList messageList_Info) {
		MOMTMessageList_Info = messageList_Info;
	}
	
}
