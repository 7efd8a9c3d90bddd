/*
 * Runtime-visible annotation declaring a required key plus optional sequence and table-name
 * values, which default to sentinel constants.
 */
package com.zentezo.comp.commons.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DBTable {
	public static final String NONE_SEQ_KEY = "noneSeqKey" ;
	public static final String AUTO_TABLE_NAME = "autoTableName" ;
	
	/**
	 * No default, so every use must supply key.
	 */
	public String key() ;
	public String keySeq() default NONE_SEQ_KEY ;
	public String tableName() default AUTO_TABLE_NAME ;
}
