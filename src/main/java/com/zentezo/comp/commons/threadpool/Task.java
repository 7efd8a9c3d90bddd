package com.zentezo.comp.commons.threadpool;

import com.zentezo.comp.commons.exception.TaskException;

/**
 * <p>
 * Title:所有放入线程池中的任务都必须实现该接口
 * </p>
 * 
 */
public interface Task
{
	/**
	 * 任务执行
	 * 
	 * @throws TaskException
	 */
	public void doTask() throws TaskException;
}
