/*
 * Declares an empty type that carries only a DBTable annotation, with no fields or accessors.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

@DBTable(key="TASKID",keySeq="SEQ_WFTASK_TASKID")
public class WftaskPO {

}
