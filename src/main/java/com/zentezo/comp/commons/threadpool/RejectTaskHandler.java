/*
 * Rejection policy for the thread pool: a refused task is logged as an error with a stack trace,
 * then RejectedExecutionException is thrown back to the code that submitted it.
 */
package com.zentezo.comp.commons.threadpool;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectTaskHandler  implements RejectedExecutionHandler
{
    static JLogger logger = LoggerFactory.getLogger(RejectTaskHandler.class);

	@Override
	public void rejectedExecution(Runnable task, ThreadPoolExecutor executor)
	{
        logger.error("任务被线程池拒绝",new RejectedExecutionException());
		throw new RejectedExecutionException();
	}

}
