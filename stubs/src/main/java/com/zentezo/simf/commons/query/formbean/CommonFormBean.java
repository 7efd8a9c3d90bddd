/*
 * Stand-in for CommonFormBean of the SIMF framework (the maker's own, not served): the empty base
 * of query form beans.
 */
package com.zentezo.simf.commons.query.formbean;

public class CommonFormBean {
}
