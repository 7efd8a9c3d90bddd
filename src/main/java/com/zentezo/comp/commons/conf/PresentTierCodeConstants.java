/*
 * Negative result codes for config edits: duplicate macro, module or item names, a macro still in
 * use, and a failed save.
 */
package com.zentezo.comp.commons.conf;

/**
 * <p>Title: 业务处理代码</p>
 */
public class PresentTierCodeConstants {
    public static final int MACRO_NAME_DUPLICATED = -21106;
    public static final int MODULE_NAME_DUPLICATED = -21101;
    public static final int ITEM_NAME_DUPLICATED = -21102;
    public static final int MACRO_IN_USE_CANNOT_BE_REMOVED = -21105;

	public static final int CONFIG_SAVE_FAIL = -21100;

}
