package com.zentezo.comp.commons.css;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:MOMTListSynchronizer.java</p>
 * <p>Description: MOMT消息同步器</p>
 */
public class MOMTListSynchronizer {
	/** 日志输出对象 */
	private static Log logger = LogFactory.getLog(MOMTListSynchronizer.class);

}
